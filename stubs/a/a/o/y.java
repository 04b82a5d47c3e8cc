/*
 * Stand-in for the support library's text view, under the short name the app was built with:
 * a platform TextView built from a context and layout attributes.
 */
package a.a.o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class y extends TextView {
    public y(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
