/*
 * Stand-in for the support library's alert controller, of which the app uses only the parameter
 * holder AlertParams: the title, the message, and each button's text and listener.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /**
     * Unlike AppCompat's AlertParams, this has no neutral button, icon, list or custom view.
     */
    public static class AlertParams {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
    }
}
