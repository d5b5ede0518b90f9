// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.IDxDataReader (SDK not served by any registry).
package com.brivolor.drmdlc.api;

import java.util.List;

public interface IDxDataReader {
    /** The values of one header joined as HTTP joins repeated headers: with ", ". */
    static String concatenateHeaders(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(value);
        }
        return joined.toString();
    }

    int read(byte[] buffer, int offset, int length) throws java.io.IOException;

    void close();
}
