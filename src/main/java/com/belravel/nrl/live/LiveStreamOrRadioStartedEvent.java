/*
 * An empty class whose instances hold no state, so only the type itself carries meaning.
 */
package com.belravel.nrl.live;

public class LiveStreamOrRadioStartedEvent {}
