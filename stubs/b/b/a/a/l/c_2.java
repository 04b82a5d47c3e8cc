/*
 * Stand-in for the text-recognition library's frame, under the short name the app was built
 * with: metadata a (a width, b height, e rotation in degrees clockwise to turn it upright),
 * b its NV21 bytes, c its bitmap.
 */
package b.b.a.a.l;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class c_2 {
    public final a_2 a = new a_2();
    public ByteBuffer b;
    public Bitmap c;

    public c_2(Void unused) {
    }

    /** The frame's NV21 bytes. */
    public ByteBuffer a() {
        return b;
    }

    public static class a_2 {
        public int a;
        public int b;
        public int e;
    }
}
