/*
 * Wraps an Android GestureDetector behind an empty marker interface; the holder builds the wrapper
 * and exposes it only as that interface, so reaching the detector needs a cast to
 * GestureDetectorWrapper.
 */
package com.android.launcher3;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public final class GestureDetectorHolder {
    public final GestureDetectorTarget impl;

    public interface GestureDetectorTarget {
    }

    public GestureDetectorHolder(Context context, GestureDetector.OnGestureListener onGestureListener) {
        // With a null handler, the detector uses the constructing thread's looper.
        this.impl = new GestureDetectorWrapper(context, onGestureListener, null);
    }

    public static class GestureDetectorWrapper implements GestureDetectorTarget {
        public final GestureDetector detector;

        public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener onGestureListener, Handler handler) {
            this.detector = new GestureDetector(context, onGestureListener, handler);
        }
    }
}
