/*
 * Stand-in for the text-recognition library's text block: lines holds the block's lines.
 */
package com.google.android.gms.vision.text;

public class TextBlock {
    /**
     * The library gives the lines through getComponents() instead.
     */
    public final Line[] lines;

    public TextBlock(Line[] lines) {
        this.lines = lines;
    }
}
