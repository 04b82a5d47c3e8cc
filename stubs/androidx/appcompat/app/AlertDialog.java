/*
 * Stand-in for the support library's alert dialog. Its Builder holds the dialog's texts and
 * listeners in params and builds a platform AlertDialog.
 */
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder {
        private final Context context;
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds a dialog that shows the title, message and both buttons held in params. */
        public android.app.AlertDialog create() {
            // Returns a platform dialog, unlike AppCompat's Builder.create(), which returns the
            // AppCompat AlertDialog.
            return new android.app.AlertDialog.Builder(context)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                    .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                    .create();
        }
    }
}
