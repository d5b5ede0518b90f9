// Stand-in for the OSMP player SDK com.telvinex.OSMPPlayerImpl.AdCustomerEngine (SDK not served by any registry).
package com.telvinex.OSMPPlayerImpl;

/** A customer-specific ad logic plugged into the ads engine. */
public class AdCustomerEngine {
}
