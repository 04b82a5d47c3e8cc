/*
 * Stand-in for the text-recognition library's text recognizer, over its engine: it reads the
 * frame's bitmap, turned upright by the frame's rotation, and returns a TextBlock of Lines for
 * each paragraph of the text, keyed by order.
 */
package com.google.android.gms.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.TextRecognizerEngine;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.List;

public class TextRecognizer extends Detector<TextBlock> {
    private final TextRecognizerEngine engine;

    public TextRecognizer(TextRecognizerEngine engine, Object unused) {
        this.engine = engine;
    }

    @Override
    public boolean isOperational() {
        return engine.isOperational();
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        // Only the bitmap is read; the library also reads frames that carry just NV21 image data.
        Bitmap bitmap = frame.bitmap;
        if (frame.metadata.rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.metadata.rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        SparseArray<TextBlock> blocks = new SparseArray<>();
        List<Line> lines = new ArrayList<>();
        for (String line : (engine.read(bitmap) + "\n").split("\n", -1)) {
            if (!line.trim().isEmpty()) {
                lines.add(new Line(line.trim()));
            } else if (!lines.isEmpty()) {
                blocks.append(blocks.size(), new TextBlock(lines.toArray(new Line[0])));
                lines.clear();
            }
        }
        return blocks;
    }
}
