package com.belravel.nrl.live.subscription;

/**
 * Exception to be thrown when network responses or their contents are not as expected while
 * following the MVP2 workflow.
 */
public class MVP2Exception extends RuntimeException {
}
