// Stand-in for the Velmenix player SDK com.velmenix.android.EmbedTokenGenerator (SDK not served by any registry).
package com.velmenix.android;

import java.util.List;

public interface EmbedTokenGenerator {
    void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback callback);
}
