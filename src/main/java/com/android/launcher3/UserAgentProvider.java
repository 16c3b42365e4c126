/*
 * Declares one method that returns a user agent as a String.
 */
package com.android.launcher3;

public interface UserAgentProvider {
    String userAgent();
}
