/*
 * Shows a live camera preview, reads text from each frame and hands the recognized blocks off for
 * evaluation. onCreateView inflates the layout and registers permissionReceiver for "intentfilter"
 * broadcasts. It then either starts the camera or asks for the CAMERA permission with request code
 * 11, and the receiver's "isGranted" extra switches between the camera views and the permission
 * prompt. startCamera wraps a TextRecognizer in a CroppingFrameProcessor, builds the CameraSource
 * and adds the fragment as surface callback. surfaceCreated starts the preview, and
 * surfaceDestroyed stops frame processing and releases the camera. Recognized blocks come back
 * through receiveDetections on the frame thread and are posted to the UI thread as an EvalTask.
 */
package app.calc.evaluator;

import a.a.k.s;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.vision.TextRecognizerEngine;
import com.google.android.gms.internal.vision.TextRecognizerOptions;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import c.a.a.a.j.frame.CroppingFrameProcessor;
import c.a.a.a.j.frame.Placeholder;
import swan.apps.studio.mathcamera.R;

@SuppressLint("WrongConstant")
public class CameraFragment extends Fragment implements Detector.Processor<TextBlock>, SurfaceHolder.Callback {
    public Button grantButton;
    public LinearLayout permissionLayout;
    public RelativeLayout cameraAreaLayout;
    /**
     * Set only by startCamera, and only when the recognizer is operational; the surface callbacks
     * that dereference it are registered in that same branch.
     */
    public CameraSource cameraSource;
    public TextView extractedTextView;
    public RelativeLayout extractedTextLayout;
    public SurfaceView surfaceView;
    public static ArrayList<String> pendingPermissions = new ArrayList<>();
    public View rootView;
    public SharedPreferences prefs;
    /**
     * Created in onCreateView and not read anywhere in this class.
     */
    public Placeholder placeholder;

    /**
     * A true "isGranted" extra starts the camera and shows the camera area, text views and
     * surface, and hides the prompt. It also makes visible again a surface that onCreateView hid
     * while permission was missing. A false or absent extra shows the prompt and hides the camera
     * area and text layout.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isGranted", false)) {
                startCamera();
                cameraAreaLayout.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.GONE);
                extractedTextView.setVisibility(View.VISIBLE);
                extractedTextLayout.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.VISIBLE);
            } else {
                permissionLayout.setVisibility(View.VISIBLE);
                cameraAreaLayout.setVisibility(View.INVISIBLE);
                extractedTextLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's cached layoutInflater rather than the parameter, building
        // one through performGetLayoutInflater(null) when none is cached yet.
        LayoutInflater fragmentInflater = layoutInflater;
        if (fragmentInflater == null) {
            fragmentInflater = performGetLayoutInflater(null);
        }

        rootView = fragmentInflater.inflate(R.layout.fragment_camera, container, false);
        extractedTextLayout = (RelativeLayout) rootView.findViewById(R.id.rl_extracted_text);
        cameraAreaLayout = (RelativeLayout) rootView.findViewById(R.id.rllimitcameraarea);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surface_view);
        extractedTextView = (TextView) rootView.findViewById(R.id.tv_extracted_text);
        permissionLayout = (LinearLayout) rootView.findViewById(R.id.ll_permission_not_granted);
        grantButton = (Button) rootView.findViewById(R.id.btn_get_permission);
        placeholder = new Placeholder();

        // registers permissionReceiver with the local broadcast manager for "intentfilter"
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Each record goes into both the per-receiver list in receivers and the per-action list in
        // actions, all under the receivers lock. onDestroy removes it from both the same way.
        IntentFilter filter = new IntentFilter("intentfilter");
        synchronized (broadcastManager.receivers) {
            LocalBroadcastManager.ReceiverRecord record = new LocalBroadcastManager.ReceiverRecord(filter, permissionReceiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> receiverRecords = broadcastManager.receivers.get(permissionReceiver);
            if (receiverRecords == null) {
                receiverRecords = new ArrayList<>(1);
                broadcastManager.receivers.put(permissionReceiver, receiverRecords);
            }
            receiverRecords.add(record);
            // The filter is built with the single action "intentfilter", so this loop adds the
            // record to exactly one per-action list.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.actions.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.actions.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        // On LOLLIPOP (API 21) and below, the permission check is skipped and the camera views are
        // shown and started at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            cameraAreaLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
            extractedTextView.setVisibility(View.VISIBLE);
            extractedTextLayout.setVisibility(View.VISIBLE);
            startCamera();
        } else {
            // Without permission, only the surface is hidden here; the layout's own visibility
            // stays until permissionReceiver gets a broadcast that picks camera or prompt.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                surfaceView.setVisibility(View.INVISIBLE);
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 11);

            } else {
                // startCamera is where the surface callback is added, so on this path preview
                // starting depends on that call coming first.
                startCamera();
                cameraAreaLayout.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.GONE);
                extractedTextView.setVisibility(View.VISIBLE);
                extractedTextLayout.setVisibility(View.VISIBLE);
            }
        }
        // The button asks again only while CAMERA is still not granted, using the same request
        // code 11 as the first request.
        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 11);
                }
            }
        });
        // prefs is read from the private "MyPref" file once the view has been built.
        this.prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return rootView;
    }

    /**
     * Runs the inverse of onCreateView's registration under the same receivers lock, so a
     * broadcast dispatch cannot see a half-removed receiver.
     */
    @Override
    public void onDestroy() {
        // Reverses the registration done in onCreateView: removes permissionReceiver's records
        // from both maps and marks each record dead.
        this.called = true;
        // unregisters permissionReceiver from the local broadcast manager
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        HashMap<BroadcastReceiver, ArrayList<LocalBroadcastManager.ReceiverRecord>> receivers = broadcastManager.receivers;
        synchronized (receivers) {
            ArrayList<LocalBroadcastManager.ReceiverRecord> receiverRecords = broadcastManager.receivers.remove(permissionReceiver);
            if (receiverRecords != null) {
                for (int i = receiverRecords.size() - 1; i >= 0; i--) {
                    LocalBroadcastManager.ReceiverRecord record = receiverRecords.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.actions.get(action);
                        if (actionRecords != null) {
                            // Walks backward so that remove(k) shifts only entries that have
                            // already been visited.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(k);
                                if (actionRecord.receiver == permissionReceiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // Empty per-action lists are removed so actions keeps no action without a
                            // receiver.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void F() {
        this.called = true;
    }

    @Override
    public void H() {
        this.called = true;
    }

    @Override
    public void I() {
        this.called = true;
    }

    /**
     * Builds the processing chain and camera source. cameraSource is set and the surface callback
     * is added only when textRecognizer.isOperational() returns true.
     */
    public final void startCamera() {
        // Screen size in pixels; it picks the third CroppingFrameProcessor argument and is passed
        // on as its preview width and height.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        Context ctx = getContext();
        Detector<TextBlock> detector;
        TextRecognizerOptions options = new TextRecognizerOptions();

        // The recognizer is built from default TextRecognizerOptions, and the second
        // TextRecognizer argument is null.
        TextRecognizerEngine engine = new TextRecognizerEngine(ctx, options);

        TextRecognizer textRecognizer = new TextRecognizer(engine, null);

        Context context = getContext();
        // Landscape and portrait give the band its direction, and every branch uses the same 50 dp
        // crop band; only the third argument differs: 1280 or 960 when the screen exceeds it,
        // otherwise the screen width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Traces: a 2340x1080 landscape screen passes 1280, and a 1080x2340 portrait screen
            // has height over 960 and passes 960. A 480x800 portrait screen passes its width, 480.
            // Every branch passes dpToPx(50).
            if (width > 1280) {
                int cropSize = dpToPx(50, getContext());
                detector = new CroppingFrameProcessor(context, textRecognizer, 1280, cropSize, width, height);
            } else {
                int cropSize = dpToPx(50, getContext());
                detector = new CroppingFrameProcessor(context, textRecognizer, width, cropSize, width, height);
            }

        } else {
            if (height > 960) {
                int cropSize = dpToPx(50, getContext());
                detector = new CroppingFrameProcessor(context, textRecognizer, 960, cropSize, width, height);
            } else {
                int cropSize = dpToPx(50, getContext());
                detector = new CroppingFrameProcessor(context, textRecognizer, width, cropSize, width, height);
            }
        }
        // When the recognizer is not operational, cameraSource stays null and no surface callback
        // is added, so the preview never starts.
        if (textRecognizer.isOperational()) {
            Context context1 = getContext();
            CameraSource source = new CameraSource(null);
            // The context is checked after the CameraSource object exists but before any of its
            // fields are set.
            if (context1 == null) {
                throw new IllegalArgumentException("No context supplied.");
            }

            source.context = context1;
            source.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            // Asks for a 1280x1024 preview from the back camera with autofocus at 2 frames per
            // second. This paces how often the cropping detector and recognizer run.
            source.requestedPreviewWidth = 1280;
            source.requestedPreviewHeight = 1024;
            source.autoFocus = true;
            source.requestedFps = 2;
            // The runnable wraps detector and is kept as frameProcessor, which surfaceDestroyed
            // later signals.
            source.frameProcessor = source.new FrameProcessingRunnable(detector);
            this.cameraSource = source;

            surfaceView.getHolder().addCallback(this);

            // The fragment can be stored in detector.processor because it implements
            // Detector.Processor; the write is made under detector.processorLock.
            synchronized (detector.processorLock) {
                detector.processor = this;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Returns quietly when the fragment no longer has a context.
            if (getContext() == null) {
                return;
            }
            // Permission is checked again because the surface can be created before the user
            // grants it. In that case the request is repeated and the preview is not started.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 11);
            } else {
                // Starts the camera into surfaceView's own holder; an IOException from start is
                // logged and reported with a short toast.
                cameraSource.start(surfaceView.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Something went wrong while launching camera.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The steps are ordered and run under cameraLock. First the frame runnable is stopped and
        // its thread joined, then the preview is stopped and the camera released, and last the
        // buffer map is emptied.
        CameraSource localCamera = cameraSource;
        synchronized (localCamera.cameraLock) {
            synchronized (localCamera.frameProcessor.lock) {
                // active is cleared and lock notified under lock, as notifyAll requires, before
                // the join below.
                localCamera.frameProcessor.active = false;
                localCamera.frameProcessor.lock.notifyAll();
            }
            // join waits until the processing thread has left its loop after seeing active set to
            // false.
            if (localCamera.processingThread != null) {
                try {
                    localCamera.processingThread.join();
                } catch (InterruptedException e) {
                    // An interrupted join is only logged, and the thread is still set to null.
                    Log.d("CameraSource", "Frame processing thread interrupted on release.");
                }
                localCamera.processingThread = null;
            }
            // Preview and the buffer callback are cleared before release. A failure while
            // detaching the preview targets is logged, and the camera is still released and
            // nulled.
            if (localCamera.camera != null) {
                localCamera.camera.stopPreview();
                localCamera.camera.setPreviewCallbackWithBuffer(null);
                try {
                    localCamera.camera.setPreviewTexture(null);
                    localCamera.camera.setPreviewDisplay(null);
                } catch (Exception e2) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to clear camera preview: ");
                    sb.append(e2);
                    Log.e("CameraSource", sb.toString());
                }
                Camera camera = localCamera.camera;
                s.j(camera);
                camera.release();
                localCamera.camera = null;
            }
            // Emptied last, after the camera that filled it has been released.
            localCamera.bytesToByteBuffer.clear();
        }
    }

    /**
     * Hears the text of each camera frame on the frame thread, and evaluates it on the UI thread.
     */
    @Override
    public void receiveDetections(SparseArray<TextBlock> detections) {
        // EvalTask receives the fragment and this frame's detections, and runs later on the UI
        // thread after this frame-thread call has returned.
        getActivity().runOnUiThread(new EvalTask(this, detections));
    }

    /**
     * Scales by densityDpi/160 and truncates. At 480 dpi, 50 dp gives 50 * 3 = 150 px; at 420 dpi,
     * 50 * 2.625 = 131.25, which becomes 131.
     */
    public static int dpToPx(float dp, Context context) {
        // returns the pixel equivalent of dp
        return (int) ((dp * (context.getResources().getDisplayMetrics().densityDpi / 160f)));
    }

}
