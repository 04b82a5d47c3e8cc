/*
 * Stand-in for the text-recognition library's line of text: f holds its text.
 */
package b.b.a.a.l.e;

public class c {
    public final String f;

    public c(String text) {
        f = text;
    }
}
