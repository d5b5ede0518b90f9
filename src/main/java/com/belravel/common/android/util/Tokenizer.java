package com.belravel.common.android.util;

import java.util.ArrayList;

/**
 * Splits delimited config values ("email,public_profile") into their items.
 */
public class Tokenizer {

    private Tokenizer() {
    }

    /**
     * The items between the delimiters, trimmed, with empty items left out.
     */
    public static ArrayList<String> tokenizeString(String s, String delimiter) {
        ArrayList<String> tokens = new ArrayList<>();
        if (s == null) return tokens;
        if (delimiter == null || delimiter.length() == 0) {
            if (s.trim().length() > 0) tokens.add(s.trim());
            return tokens;
        }
        int start = 0;
        while (start <= s.length()) {
            int end = s.indexOf(delimiter, start);
            if (end < 0) end = s.length();
            String token = s.substring(start, end).trim();
            if (token.length() > 0) tokens.add(token);
            start = end + delimiter.length();
        }
        return tokens;
    }
}
