/*
 * Copies up to maxLength bytes from a stream into a shared buffer at the position held in a
 * one-element offset array, advancing it as it goes, and closes the stream even when a read
 * throws.
 */
package com.android.launcher3;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayReader implements StreamSource.Reader {

    public final byte[] buffer;
    /**
     * One-element array, so the advanced position is visible through the caller's own reference;
     * after a call offset[0] equals its start plus the bytes read.
     */
    public final int[] offset;

    public ByteArrayReader(StreamOwner owner, byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public void readInto(InputStream in, int maxLength) throws IOException {
        try {
            // read may deliver fewer bytes than asked, so read until maxLength or the stream's end.
            int read = 0;
            int n;
            while (read < maxLength && (n = in.read(buffer, offset[0], maxLength - read)) > 0) {
                read += n;
                offset[0] += n;
            }
        } finally {
            in.close();
        }
    }
}
