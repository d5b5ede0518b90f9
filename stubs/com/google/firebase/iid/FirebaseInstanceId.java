// Stand-in for Firebase Instance ID (firebase-iid), which needs the Firebase runtime and Google's push
// servers: the push token is made on this device from the app's name and its installation id.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final Map<String, FirebaseInstanceId> instances = new HashMap<String, FirebaseInstanceId>();

    private final FirebaseApp app;
    private String id;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        if (app == null) {
            throw new IllegalArgumentException("Null is not a valid value of FirebaseApp.");
        }
        synchronized (instances) {
            FirebaseInstanceId instance = instances.get(app.getName());
            if (instance == null) {
                instance = new FirebaseInstanceId(app);
                instances.put(app.getName(), instance);
            }
            return instance;
        }
    }

    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance(FirebaseApp.DEFAULT_APP_NAME));
    }

    /** The local id of this installation, made on first use and dropped by deleteInstanceId. */
    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /** The installation id and a push token for it, made here (no token service can be reached). */
    public Task<InstanceIdResult> getInstanceId() {
        final String instanceId = getId();
        final String token = app.getName() + ":" + instanceId;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }
}
