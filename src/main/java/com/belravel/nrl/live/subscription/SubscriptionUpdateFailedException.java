/*
 * Unchecked exception with no message, cause or fields; only its implicit no-argument constructor
 * exists.
 */
package com.belravel.nrl.live.subscription;

public class SubscriptionUpdateFailedException extends RuntimeException { }
