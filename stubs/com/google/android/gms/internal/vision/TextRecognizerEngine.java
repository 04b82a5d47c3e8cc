/*
 * Stand-in for the text-recognition library's recognition engine. It hands the reading on to the
 * machine's tesseract command (Debian's tesseract-ocr with its English data): read() gives the
 * text of a bitmap, a line of text for each line, with an empty line between paragraphs.
 */
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizerEngine {
    private final File cacheDir;

    public TextRecognizerEngine(Context context, TextRecognizerOptions options) {
        cacheDir = context.getCacheDir();
    }

    /** Whether the tesseract command runs here. */
    public boolean isOperational() {
        try {
            return new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /** The text of the bitmap, or an empty text where it can't be read. */
    public String read(Bitmap bitmap) {
        File image = null;
        try {
            image = File.createTempFile("frame", ".png", cacheDir);
            try (OutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor() == 0 ? text : "";
        } catch (IOException | InterruptedException e) {
            return "";
        } finally {
            if (image != null) image.delete();
        }
    }
}
