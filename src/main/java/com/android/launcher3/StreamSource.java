/*
 * Holds Reader, which reads from a stream up to a maximum length and may throw IOException.
 */
package com.android.launcher3;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    interface Reader {
        void readInto(InputStream in, int maxLength) throws IOException;
    }
}
