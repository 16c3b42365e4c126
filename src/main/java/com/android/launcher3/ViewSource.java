package com.android.launcher3;

import kotlinx.coroutines.CoroutineScope;

public interface ViewSource extends CoroutineScope {
    /**
     * The content this source shows. The source is also a CoroutineScope, so work launched on it
     * runs in the implementer's scope.
     */
    ViewContent getContent();
}
