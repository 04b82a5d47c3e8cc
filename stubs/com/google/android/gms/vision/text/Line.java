/*
 * Stand-in for the text-recognition library's line of text: value holds its text.
 */
package com.google.android.gms.vision.text;

public class Line {
    /**
     * The library exposes the text through getValue() instead.
     */
    public final String value;

    public Line(String text) {
        value = text;
    }
}
