package com.android.launcher3;

/**
 * One name/value part of a user agent string.
 */
public class Token {
    private final String name;
    private final String value;

    public Token(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
