package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.base.hilt.BaseHiltActivity;

/**
 * Injects a Hilt activity as soon as it has a context, before its onCreate runs (what Hilt's
 * generated activity base adds in its constructor). The case numbers the activity: 1 is
 * SplashActivity, and each other activity is its BaseHiltActivity variant plus one.
 */
public final class ActivityResultListener implements OnContextAvailableListener {
    private final BaseHiltActivity activity;
    private final int kind;

    public ActivityResultListener(BaseHiltActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
