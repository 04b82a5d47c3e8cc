/*
 * Stand-in for the text-recognition library's detector base, under the short name the app was
 * built with: a(frame) detects, b() says whether it can run, and c(frame), which the camera
 * source's frame thread calls for each frame, detects and hands the result to the processor b,
 * under the lock a_5.
 */
package b.b.a.a.l;

import android.util.SparseArray;

public abstract class b_2<T> {
    public final Object a_5 = new Object();
    public a_2<T> b;

    public abstract SparseArray<T> a(c_2 frame);

    public boolean b() {
        return true;
    }

    public void c(c_2 frame) {
        SparseArray<T> detections = a(frame);
        synchronized (a_5) {
            if (b != null) b.a(detections);
        }
    }

    /** The processor that receives a frame's detections. */
    public interface a_2<T> {
        void a(SparseArray<T> detections);
    }
}
