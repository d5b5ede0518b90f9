// Stand-in for Firebase Instance ID's InstanceIdResult: the instance id and push token of one registration.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
