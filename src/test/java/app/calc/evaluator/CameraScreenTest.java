/*
 * Drives the camera screen under Robolectric with synthetic preview frames and checks the sum
 * shown for their text. frameShowing encodes drawn text as NV21, and ShadowYuvImage decodes NV21
 * back when the app asks for a JPEG. No real surface exists, so createSurface and destroy fire the
 * SurfaceHolder callbacks by hand, in that order. Other tests cover the permission panel and run
 * EvalTask on hand-built TextBlocks.
 */
package app.calc.evaluator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.vision.text.Line;
import com.google.android.gms.vision.text.TextBlock;
import swan.apps.studio.mathcamera.R;
import swan.apps.studio.mathcamera.views.activities.CameraActivity;

/**
 * NATIVE graphics makes Bitmap, Canvas and JPEG compression do real pixel work, and the Config
 * line installs ShadowYuvImage for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraScreenTest.ShadowYuvImage.class)
public class CameraScreenTest {

    /** The phone's native NV21 to JPEG compression, which Robolectric lacks. */
    @Implements(YuvImage.class)
    public static class ShadowYuvImage {
        @RealObject
        private YuvImage image;

        /**
         * Decodes the requested area of tightly packed NV21 (the luma plane, then interleaved V,U
         * bytes) to ARGB and JPEG-encodes it into stream.
         */
        @Implementation
        protected boolean compressToJpeg(Rect area, int quality, OutputStream stream) {
            byte[] nv21 = image.getYuvData();
            int width = image.getWidth();
            int[] colors = new int[area.width() * area.height()];
            for (int y = area.top; y < area.bottom; y++) {
                for (int x = area.left; x < area.right; x++) {
                    // One V,U pair serves each 2x2 block: row y/2 of the chroma plane, and x & ~1
                    // takes the block's even column.
                    int chroma = width * image.getHeight() + (y / 2) * width + (x & ~1);
                    // Fixed-point BT.601 with 8 fraction bits, plus 128 for rounding. Example:
                    // Y=235 with U=V=128 gives 298*219+128 = 65390, and clamp's 65390>>8 is 255,
                    // white.
                    int luma = 298 * ((nv21[y * width + x] & 0xff) - 16) + 128;
                    int v = (nv21[chroma] & 0xff) - 128;
                    int u = (nv21[chroma + 1] & 0xff) - 128;
                    colors[(y - area.top) * area.width() + x - area.left] = Color.rgb(
                            clamp(luma + 409 * v), clamp(luma - 100 * u - 208 * v), clamp(luma + 516 * u));
                }
            }
            return Bitmap.createBitmap(colors, area.width(), area.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(int value) {
            // Drops the fraction bits and pins the channel to 0..255.
            return Math.max(0, Math.min(255, value >> 8));
        }
    }

    /**
     * ShadowCamera keeps camera info statically, so it is cleared before one back camera, id 0, at
     * 90 degrees is registered.
     */
    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A preview frame, as the back camera of an upright phone sees the text. */
    private static byte[] frameShowing(String text, Camera.Size size) {
        // Portrait: size.height wide and size.width tall.
        Bitmap upright = Bitmap.createBitmap(size.height, size.width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(upright);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 12 pixels below the middle, so the 36-pixel glyphs straddle the
        // centre.
        canvas.drawText(text, size.height / 2f, size.width / 2f + 12, paint);
        Matrix turn = new Matrix();
        turn.postRotate(-90);
        // Turning by -90 degrees gives the landscape frame, size.width by size.height, of the
        // orientation-90 camera set in backCamera.
        Bitmap frame = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), turn, true);
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One luma byte per pixel plus one V,U pair per 2x2 block.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = frame.getPixel(x, y);
                int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
                // Studio-range luma: white gives (56100+128)>>8 + 16 = 235, which ShadowYuvImage
                // decodes back to 255.
                nv21[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    // Chroma comes from each block's top-left pixel, at the index ShadowYuvImage
                    // reads; V goes first, then U.
                    int chroma = width * height + (y / 2) * width + x;
                    nv21[chroma] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[chroma + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    /**
     * Pushes one frame through the camera's preview callback, then polls up to 600 times 50 ms,
     * idling the main looper so posted results apply. It stops only when the text changes, so text
     * that gives the same display as before waits the full 30 s and returns the old text.
     */
    private static String read(CameraActivity activity, Camera camera, String text) throws InterruptedException {
        TextView shown = activity.findViewById(R.id.tv_extracted_text);
        String before = shown.getText().toString();
        shadowOf(camera).invokePreviewCallback(frameShowing(text, camera.getParameters().getPreviewSize()));
        for (int wait = 0; wait < 600 && shown.getText().toString().equals(before); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.getText().toString();
    }

    private static ShadowSurfaceView.FakeSurfaceHolder holder(CameraActivity activity) {
        return shadowOf((SurfaceView) activity.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
    }

    /**
     * surfaceCreated is fired on every callback by hand; the first callback is taken to be the
     * CameraFragment, and the cast fails if it is not.
     */
    private static CameraFragment createSurface(CameraActivity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder = holder(activity);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        return (CameraFragment) holder.getCallbacks().iterator().next();
    }

    /**
     * The fragment is fetched while still registered; after surfaceDestroyed and destroy, the
     * broadcast manager must hold neither its permissionReceiver nor a receiver for
     * "intentfilter".
     */
    private static void destroy(ActivityController<CameraActivity> controller) {
        ShadowSurfaceView.FakeSurfaceHolder holder = holder(controller.get());
        CameraFragment fragment = (CameraFragment) holder.getCallbacks().iterator().next();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        controller.destroy();
        assertFalse(LocalBroadcastManager.getInstance(controller.get()).receivers.containsKey(fragment.permissionReceiver));
        assertFalse(LocalBroadcastManager.getInstance(controller.get()).actions.containsKey("intentfilter"));
    }

    @Test
    public void previewFramesShowTheValueOfTheSumTheyRead() throws Exception {
        // Granted before setup, so the camera area shows and the panel is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rllimitcameraarea).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_permission_not_granted).getVisibility());

        Camera camera = createSurface(activity).cameraSource.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        // The display shows the text as read, then " = " and its value.
        assertEquals("12+7 = 19", read(activity, camera, "12+7"));
        assertEquals("3x4 = 12", read(activity, camera, "3x4"));

        destroy(controller);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutPermissionThePanelAsksAndTheAnswerDecides() {
        // Without a grant, setup requests code 11, shows the panel and keeps the surface
        // invisible.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        View panel = activity.findViewById(R.id.ll_permission_not_granted);
        View cameraArea = activity.findViewById(R.id.rllimitcameraarea);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.surface_view).getVisibility());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);

        activity.findViewById(R.id.btn_get_permission).performClick();
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);
        assertEquals(Manifest.permission.CAMERA, askedAgain.requestedPermissions[0]);

        // Idling lets posted view changes run before the denial's outcome is checked.
        activity.onRequestPermissionsResult(11, askedAgain.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, cameraArea.getVisibility());

        // Granting the shadow application first keeps later permission checks in line with the
        // granted reply.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(11, askedAgain.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, cameraArea.getVisibility());
        assertTrue(shadowOf(createSurface(activity).cameraSource.camera).isPreviewing());
        destroy(controller);
    }

    /**
     * Puts one Line per string in a single TextBlock at key 0, runs EvalTask on this thread and
     * returns what it wrote to the view.
     */
    private static String evaluate(CameraFragment fragment, String... lines) {
        Line[] read = new Line[lines.length];
        for (int k = 0; k < lines.length; k++) read[k] = new Line(lines[k]);
        SparseArray<TextBlock> blocks = new SparseArray<>();
        blocks.put(0, new TextBlock(read));
        new EvalTask(fragment, blocks).run();
        return fragment.extractedTextView.getText().toString();
    }

    @Test
    public void evalTaskRewritesWhatWasReadAndRoundsFractions() {
        // The fragment is never attached; only prefs and extractedTextView are set.
        CameraFragment fragment = new CameraFragment();
        fragment.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
        fragment.extractedTextView = new TextView(RuntimeEnvironment.getApplication());

        assertEquals("C5+2P*3 = 21", evaluate(fragment, "C5+2P*3"));
        assertEquals("8\u00f72\u00d73 = 12", evaluate(fragment, "8\u00f72\u00d73"));
        // Fractions show four decimals: 10/3 gives 3.3333.
        assertEquals("10/3 = 3.3333", evaluate(fragment, "10/3"));
        assertEquals("200*10% = 20", evaluate(fragment, "200*10%"));
        assertEquals("6 multiply by 2 = 12", evaluate(fragment, "6 multiply by 2"));
        assertEquals("8 divide by 2 = 4", evaluate(fragment, "8 divide by 2"));
        // Lines are joined with a newline, so "3+" and "4" evaluate to 7.
        assertEquals("3+\n4 = 7", evaluate(fragment, "3+", "4"));
        // Unreadable text leaves the previous display and is stored as the "value" preference.
        assertEquals("3+\n4 = 7", evaluate(fragment, "hello"));
        assertEquals("hello", fragment.prefs.getString("value", null));
    }
}
