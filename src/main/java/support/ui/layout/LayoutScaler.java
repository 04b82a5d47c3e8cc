/*
 * Scales sizes from a 1080 by 1920 design to the current display and wraps them in RelativeLayout
 * params.
 */
package support.ui.layout;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

/**
 * Sizes views given in pixels of a 1080 x 1920 design for the screen the app runs on.
 */
public class LayoutScaler {

    public static RelativeLayout.LayoutParams scaledParams(int width, int height, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 540 wide on a 720-pixel screen gives 540*720/1080 = 360.
        return new RelativeLayout.LayoutParams(width * metrics.widthPixels / 1080, height * metrics.heightPixels / 1920);
    }
}
