// Stand-in for Splunk Mint's com.splunk.mint.MintLogLevel (SDK not served by any registry).
package com.splunk.mint;

public enum MintLogLevel {
    Info
}
