/*
 * Graph request callback that turns a user lookup into the next login step. On completion it
 * copies the JSON "id" into the bundle under the user-ID extra and passes bundle and request to
 * the Links handler. On a JSON error or a request error it completes the handler's topic with an
 * ERROR outcome for the topic's pending source, carrying a message built from the failure.
 */
package login;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import graph.GraphCallback;

public final class UserInfoCallback implements GraphCallback {
    public final Bundle bundle;
    public final Links loginClient;
    public final SourceComponent request;

    public UserInfoCallback(Bundle bundle, Links links, SourceComponent sourceComponent) {
        this.bundle = bundle;
        this.loginClient = links;
        this.request = sourceComponent;
    }

    @Override
    public final void onCompleted(JSONObject json) {
        Bundle bundle = this.bundle;
        Links links = this.loginClient;
        try {
            // With a null response the extra is stored as null and handling still proceeds.
            String str = null;
            if (json != null) {
                str = json.getString("id");
            }
            bundle.putString("com.facebook.platform.extra.USER_ID", str);
            links.handle(bundle, this.request);
        } catch (JSONException e) {
            Topic topic = links.topic();
            SourceComponent source = links.topic().pendingSource;
            String message = e.getMessage();
            // Pieces are joined with ": ", so exception text "x" yields "Caught exception: x",
            // while a null message leaves just "Caught exception".
            ArrayList arrayList = new ArrayList();
            arrayList.add("Caught exception");
            if (message != null) {
                arrayList.add(message);
            }
            topic.complete(new MainContent(source, LoginOutcome.ERROR, null, TextUtils.join(": ", arrayList), null));
        }
    }

    @Override
    public final void onError(FacebookException facebookException) {
        String str;
        MethodHandler handler = this.loginClient;
        Topic topic = handler.topic();
        SourceComponent source = handler.topic().pendingSource;
        // A null exception is accepted and produces the bare "Caught exception" message.
        if (facebookException == null) {
            str = null;
        } else {
            str = facebookException.getMessage();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("Caught exception");
        if (str != null) {
            arrayList.add(str);
        }
        topic.complete(new MainContent(source, LoginOutcome.ERROR, null, TextUtils.join(": ", arrayList), null));
    }
}
