/*
 * Stand-in for the text-recognition library's text block, under the short name the app was built
 * with: a holds the block's lines.
 */
package b.b.a.a.l.e;

public class a_2 {
    public final c[] a;

    public a_2(c[] lines) {
        a = lines;
    }
}
