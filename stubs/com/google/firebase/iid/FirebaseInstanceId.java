// Stand-in for Firebase Instance ID (firebase-iid), which needs the Firebase runtime and Google's push
// servers: no push token can be had here, so every token request fails with an IOException.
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

    /** Fails: the push token service is not available. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }
}
