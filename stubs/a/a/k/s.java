/*
 * Stand-in for the support library helper, under the short name the app was built with, that
 * the camera screen calls just before it releases the camera: it drops the camera's preview
 * callback, so no frame arrives while the camera is released.
 */
package a.a.k;

import android.hardware.Camera;

public class s {
    public static void j(Camera camera) {
        camera.setPreviewCallback(null);
    }
}
