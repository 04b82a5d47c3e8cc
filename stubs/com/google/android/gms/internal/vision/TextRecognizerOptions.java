/*
 * Stand-in for the text-recognition library's recognizer options. The app sets none.
 */
package com.google.android.gms.internal.vision;

public class TextRecognizerOptions {
}
