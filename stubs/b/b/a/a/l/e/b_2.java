/*
 * Stand-in for the text-recognition library's text recognizer, under the short name the app was
 * built with, over the engine n: it reads the frame's bitmap, turned upright by the frame's
 * rotation, and returns a block a_2 of lines c for each paragraph of the text, keyed by order.
 */
package b.b.a.a.l.e;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;

import b.b.a.a.h.f.n;
import b.b.a.a.l.c_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends b.b.a.a.l.b_2<a_2> {
    private final n engine;

    public b_2(n engine, Object unused) {
        this.engine = engine;
    }

    @Override
    public boolean b() {
        return engine.isOperational();
    }

    @Override
    public SparseArray<b.b.a.a.l.e.a_2> a(c_2 frame) {
        Bitmap bitmap = frame.c;
        if (frame.a.e != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.a.e);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        SparseArray<b.b.a.a.l.e.a_2> blocks = new SparseArray<>();
        List<c> lines = new ArrayList<>();
        for (String line : (engine.read(bitmap) + "\n").split("\n", -1)) {
            if (!line.trim().isEmpty()) {
                lines.add(new c(line.trim()));
            } else if (!lines.isEmpty()) {
                blocks.append(blocks.size(), new b.b.a.a.l.e.a_2(lines.toArray(new c[0])));
                lines.clear();
            }
        }
        return blocks;
    }
}
