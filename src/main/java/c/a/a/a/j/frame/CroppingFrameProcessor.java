/*
 * Narrows each camera frame to a centred band before passing it to a wrapped text detector. detect
 * reads the frame size and picks a strip cropSize pixels thick: a horizontal band across the full
 * width in landscape, or a vertical band down the full height in portrait. It compresses that
 * region of the NV21 data to JPEG and decodes it to a bitmap. It then wraps the bitmap in a new
 * Frame with the source rotation and returns the delegate's detections for it. isOperational
 * forwards to the delegate.
 */
package c.a.a.a.j.frame;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;

import java.io.ByteArrayOutputStream;

public class CroppingFrameProcessor extends Detector<TextBlock>  {
    public Detector<TextBlock> delegate;

    /**
     * Thickness of the band in pixels; CameraFragment passes dpToPx(50).
     */
    public int cropSize;
    /**
     * These two fields are stored and logged only; the crop is computed from the frame's own size.
     */
    public int previewWidth;
    public int previewHeight;

    public Context context;

    public CroppingFrameProcessor(Context context, Detector<TextBlock> delegate,int sizeLimit, int cropSize, int previewWidth, int previewHeight) {
        this.delegate = delegate;
        this.cropSize = cropSize;

        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;

        this.context=context;
    }

    @Override
    public boolean isOperational() {
        // Passes through delegate.isOperational() unchanged.
        return delegate.isOperational();
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {

        int width = frame.metadata.width;
        int height = frame.metadata.height;


        Log.d("width/height",width+" : "+height+":::::::"+"width/height : "+previewWidth+" : "+previewHeight);

        // Read on every frame, so the band's direction follows the current rotation.
        final int orientation = this.context.getResources().getConfiguration().orientation;

        int top = 0;
        int right = 0;
        int left = 0;
        int bottom = 0;

        // Trace for landscape with a 1280x720 frame and cropSize 131: top = 360 - 65 = 295 and
        // bottom = 360 + 65 = 425, a 130-pixel band, since integer division drops the odd pixel.
        // In portrait the same frame gives left = 575 and right = 705 over the full height.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Landscape mode

            top = (height / 2) - (cropSize / 2);
            right = width;
            left = 0;
            bottom = (height / 2) + (cropSize / 2);

        }else{
            // Portrait mode

            top = 0;
            right = (width / 2) + (cropSize / 2);
            left = (width / 2) - (cropSize / 2);
            bottom = height;

        }


        // The frame's image data is read as NV21 of width by height, and the crop
        // rectangle must lie inside that area.
        YuvImage yuv = new YuvImage(frame.getGrayscaleImageData().array(), ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss in the cropped region as low as the encoder allows before
        // the bitmap is decoded back.
        yuv.compressToJpeg(new Rect(left, top, right, bottom), 100, baos);
        byte[] jpegBytes = baos.toByteArray();

        // The metadata of this empty frame is filled in directly below instead of through a
        // builder.
        Frame croppedFrame = new Frame(null);
        //saves this to custom class
        Bitmap cropped = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        int width1 = cropped.getWidth();
        int height1 = cropped.getHeight();
        // The new frame carries the cropped bitmap with its own width and height, and its rotation
        // from the source frame.
        croppedFrame.bitmap = cropped;
        Frame.Metadata metadata = croppedFrame.metadata;
        metadata.width = width1;
        metadata.height = height1;
        metadata.rotation = frame.metadata.rotation;
        // The delegate sees only the cropped bitmap, so the positions in its results are relative
        // to the band, not the full frame.
        return this.delegate.detect(croppedFrame);

    }
}
