/*
 * Stand-in for the text-recognition library's recognizer options, under the short name the app
 * was built with. The app sets none.
 */
package b.b.a.a.h.f;

public class m {
}
