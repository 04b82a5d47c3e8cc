/*
 * Stand-in for the text-recognition library's camera source, under the short name the app was
 * built with, over android.hardware.Camera. The caller sets it up field by field (a_5 context,
 * d facing, h x i requested preview size, g requested frame rate, j autofocus, m the frame pump)
 * and tears it down field by field (b lock, l pump thread, c camera, n preview buffers).
 * a(holder) opens the camera, shows its preview on the holder and starts the pump, which hands
 * the newest preview frame to the detector until m.e is cleared.
 */
package b.b.a.a.l;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;

public class a_2 {
    public Context a_5;
    public final Object b = new Object();
    public Camera c;
    public int d;
    public float g = 30f;
    public int h = 1024;
    public int i = 768;
    public boolean j;
    public Thread l;
    public a_3 m;
    public final IdentityHashMap<byte[], ByteBuffer> n = new IdentityHashMap<>();

    private int width;
    private int height;
    private int rotation;

    public a_2(Void unused) {
    }

    /** Opens the camera facing d, shows its preview on the holder and starts the frame thread. */
    public void a(SurfaceHolder holder) throws IOException {
        synchronized (b) {
            if (c != null) return;
            c = open();
            c.setPreviewDisplay(holder);
            c.startPreview();
            m.e = true;
            l = new Thread(m);
            l.start();
        }
    }

    private Camera open() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int k = 0; k < Camera.getNumberOfCameras() && id < 0; k++) {
            Camera.getCameraInfo(k, info);
            if (info.facing == d) id = k;
        }
        if (id < 0) throw new IOException("Could not find requested camera.");
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearest(parameters.getSupportedPreviewSizes());
        width = size.width;
        height = size.height;
        parameters.setPreviewSize(width, height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] range = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (range != null) parameters.setPreviewFpsRange(range[0], range[1]);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (j && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);

        int degrees = 90 * ((WindowManager) a_5.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        rotation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);

        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                m.a(data, camera);
            }
        });
        for (int k = 0; k < 4; k++) {
            byte[] buffer = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1];
            n.put(buffer, ByteBuffer.wrap(buffer));
            camera.addCallbackBuffer(buffer);
        }
        return camera;
    }

    private Camera.Size nearest(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - h) + Math.abs(size.height - i) < Math.abs(best.width - h) + Math.abs(best.height - i)) {
                best = size;
            }
        }
        return best;
    }

    private int[] nearestFpsRange(List<int[]> ranges) {
        int wanted = (int) (g * 1000);
        int[] best = null;
        for (int[] range : ranges == null ? List.<int[]>of() : ranges) {
            if (best == null || Math.abs(wanted - range[0]) + Math.abs(wanted - range[1])
                    < Math.abs(wanted - best[0]) + Math.abs(wanted - best[1])) {
                best = range;
            }
        }
        return best;
    }

    /** The frame pump: keeps only the newest preview frame and hands it to the detector. */
    public class a_3 implements Runnable {
        private final b_2<?> detector;
        public final Object d = new Object();
        public boolean e = true;
        private byte[] pending;

        public a_3(b_2<?> detector) {
            this.detector = detector;
        }

        void a(byte[] data, Camera camera) {
            synchronized (d) {
                if (pending != null) camera.addCallbackBuffer(pending);
                pending = data;
                d.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (d) {
                    while (e && pending == null) {
                        try {
                            d.wait();
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }
                    if (!e) return;
                    data = pending;
                    pending = null;
                }
                c_2 frame = new c_2(null);
                frame.b = ByteBuffer.wrap(data);
                frame.a.a = width;
                frame.a.b = height;
                frame.a.e = rotation;
                try {
                    detector.c(frame);
                } finally {
                    Camera camera = c;
                    if (camera != null) camera.addCallbackBuffer(data);
                }
            }
        }
    }
}
