/*
 * Stand-in for the support library's alert controller, of which the app uses only the parameter
 * holder b_2: d the title, f the message, g and h the positive button's text and listener, i and
 * j the negative button's.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
    }
}
