/*
 * Stand-in for the text-recognition library's frame: its metadata (width, height, and rotation in
 * degrees clockwise to turn it upright), its NV21 bytes in imageData, and its bitmap.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    public final Metadata metadata = new Metadata();
    public ByteBuffer imageData;
    public Bitmap bitmap;

    public Frame(Void unused) {
    }

    /** The frame's NV21 bytes. */
    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public static class Metadata {
        public int width;
        public int height;
        /**
         * Degrees here; the library's frame holds 0 to 3, counting quarter turns.
         */
        public int rotation;
    }
}
