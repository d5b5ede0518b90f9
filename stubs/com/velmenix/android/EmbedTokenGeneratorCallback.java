// Stand-in for the Velmenix player SDK com.velmenix.android.EmbedTokenGeneratorCallback (SDK not served by any registry).
package com.velmenix.android;

public interface EmbedTokenGeneratorCallback {
    void setEmbedToken(String token);
}
