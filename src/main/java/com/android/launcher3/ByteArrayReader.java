package com.android.launcher3;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayReader implements StreamSource.Reader {

    public final byte[] buffer;
    /**
     * A one-element array, so the write offset is shared and moves on across calls.
     */
    public final int[] offset;

    public ByteArrayReader(StreamOwner driveServiceApiClient, byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public void readInto(InputStream in, int maxLength) throws IOException {
        try {
            in.read(buffer, offset[0], maxLength);
            offset[0] += maxLength;
        } finally {
            // Closes the stream even when the read throws.
            in.close();
        }
    }
}
