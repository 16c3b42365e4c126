package com.android.launcher3;

public interface ViewSource {
    /**
     * With a single method, this can be implemented with a lambda.
     */
    ViewContent getContent();
}
