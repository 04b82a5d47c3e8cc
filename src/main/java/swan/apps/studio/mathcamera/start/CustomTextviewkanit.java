/*
 * Text view that, outside the layout editor's edit mode, renders in the kanit.ttf font read from
 * the app's assets, and that marks itself selected when built.
 */
package swan.apps.studio.mathcamera.start;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CustomTextviewkanit extends AppCompatTextView
{
    public CustomTextviewkanit(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!this.isInEditMode())
        {
            Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "kanit.ttf");
            this.setTypeface(typeface);
        }
        this.setSelected(true);
    }
}
