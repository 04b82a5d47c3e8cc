/*
 * Stand-in for the support library's alert dialog, under the short name the app was built with.
 * Its builder a_2 holds the dialog's texts and listeners in a_5 and builds a platform AlertDialog.
 */
package a.a.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g {
    public static class a_2 {
        private final Context context;
        public final AlertController.b_2 a_5 = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds a dialog that shows the title, message and both buttons held in a_5. */
        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setTitle(a_5.d)
                    .setMessage(a_5.f)
                    .setPositiveButton(a_5.g, a_5.h)
                    .setNegativeButton(a_5.i, a_5.j)
                    .create();
        }
    }
}
