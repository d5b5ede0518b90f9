// Stand-in for the telco analytics SDK's TMMobileCustomSubscriptionStatus (subscription states sent with a tracked state).
package android;

public enum TMMobileCustomSubscriptionStatus {
    TM_SUBSCRIPTION_INVENUE
}
