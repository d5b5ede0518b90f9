package com.belravel.common.android.bus.events;

/**
 * This event is posted whenever the subscription config is loaded.
 */

public class SubscriptionConfigLoadedEvent {
}
