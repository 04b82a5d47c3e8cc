/*
 * Stand-in for the support library's text view: a platform TextView built from a context and
 * layout attributes.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView, without the library view's tinting or auto-sizing.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
