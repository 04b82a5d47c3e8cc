/*
 * Stand-in for the text-recognition library's camera source, over android.hardware.Camera. The
 * caller sets it up field by field (context, facing, requested preview size and frame rate,
 * autoFocus, the frameProcessor pump) and tears it down field by field (cameraLock,
 * processingThread, camera, bytesToByteBuffer). start(holder) opens the camera, shows its preview
 * on the holder and starts the pump, which hands the newest preview frame to the detector until
 * its active flag is cleared.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;

public class CameraSource {
    public Context context;
    public final Object cameraLock = new Object();
    public Camera camera;
    public int facing;
    public float requestedFps = 30f;
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public boolean autoFocus;
    public Thread processingThread;
    public FrameProcessingRunnable frameProcessor;
    public final IdentityHashMap<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();

    private int width;
    private int height;
    private int rotation;

    public CameraSource(Void unused) {
    }

    /** Opens the camera with the chosen facing, shows its preview on the holder, starts the pump. */
    public void start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) return;
            camera = open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            frameProcessor.active = true;
            processingThread = new Thread(frameProcessor);
            processingThread.start();
        }
    }

    private Camera open() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int k = 0; k < Camera.getNumberOfCameras() && id < 0; k++) {
            Camera.getCameraInfo(k, info);
            if (info.facing == facing) id = k;
        }
        if (id < 0) throw new IOException("Could not find requested camera.");
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearest(parameters.getSupportedPreviewSizes());
        width = size.width;
        height = size.height;
        // No picture size is set, where the library picks one to pair with the preview size.
        parameters.setPreviewSize(width, height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] range = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (range != null) parameters.setPreviewFpsRange(range[0], range[1]);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);

        int degrees = 90 * ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Kept in degrees; the library hands frames a rotation index of 0 to 3 quarter turns.
        rotation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);

        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                frameProcessor.setNextFrame(data, camera);
            }
        });
        for (int k = 0; k < 4; k++) {
            byte[] buffer = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1];
            bytesToByteBuffer.put(buffer, ByteBuffer.wrap(buffer));
            camera.addCallbackBuffer(buffer);
        }
        return camera;
    }

    private Camera.Size nearest(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight)
                    < Math.abs(best.width - requestedPreviewWidth) + Math.abs(best.height - requestedPreviewHeight)) {
                best = size;
            }
        }
        return best;
    }

    private int[] nearestFpsRange(List<int[]> ranges) {
        int wanted = (int) (requestedFps * 1000);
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
    public class FrameProcessingRunnable implements Runnable {
        private final Detector<?> detector;
        public final Object lock = new Object();
        public boolean active = true;
        private byte[] pending;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pending != null) camera.addCallbackBuffer(pending);
                pending = data;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (lock) {
                    while (active && pending == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }
                    if (!active) return;
                    data = pending;
                    pending = null;
                }
                // The frame gets no id or timestamp, whereas the library numbers each frame and
                // stamps its preview time.
                Frame frame = new Frame(null);
                frame.imageData = ByteBuffer.wrap(data);
                frame.metadata.width = width;
                frame.metadata.height = height;
                frame.metadata.rotation = rotation;
                try {
                    detector.receiveFrame(frame);
                } finally {
                    Camera camera = CameraSource.this.camera;
                    if (camera != null) camera.addCallbackBuffer(data);
                }
            }
        }
    }
}
