package com.belravel.common.android.util;

import java.io.Serializable;

/**
 * A named statistic as the feeds give it: its name and its value as display text.
 */
public class NamedValue implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
