package com.belravel.common.android.util;

import java.io.Serializable;

/**
 * A label with a value, e.g. a spinner choice ("Large", 18) or a profile field ("carrier",
 * "Telstra"). toString gives the key, so a list adapter shows the label.
 */
public class KeyValuePair<V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final V value;

    public KeyValuePair(String key, V value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}
