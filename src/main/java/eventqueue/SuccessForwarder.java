/*
 * SuccessCallback that passes onSuccess on to a wrapped callback and tolerates a null target. mode
 * picks a switch branch, but both branches behave alike: call the wrapped callback if present,
 * otherwise return quietly.
 */
package eventqueue;

import callbacks.SuccessCallback;

public final class SuccessForwarder implements SuccessCallback {
    public final int mode;
    public final SuccessCallback callback;

    public SuccessForwarder(SuccessCallback successCallback, int i) {
        this.mode = i;
        this.callback = successCallback;
    }

    @Override
    public final void onSuccess() {
        switch (this.mode) {
            case 0:
                SuccessCallback successCallback = this.callback;
                // A null callback makes success a no-op instead of an exception.
                if (successCallback != null) {
                    successCallback.onSuccess();
                    return;
                }
                return;
            default:
                SuccessCallback otherCallback = this.callback;
                if (otherCallback != null) {
                    otherCallback.onSuccess();
                    return;
                }
                return;
        }
    }
}
