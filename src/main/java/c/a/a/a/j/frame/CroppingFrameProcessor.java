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

import b.b.a.a.l.b_2;
import b.b.a.a.l.c_2;
import b.b.a.a.l.e.a_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Crops each frame to a band cropSize pixels thick through its centre, then hands the cropped
 * frame to delegate and returns delegate's result.
 */
public class CroppingFrameProcessor extends b_2<a_2>  {
    public b_2<b.b.a.a.l.e.a_2> delegate;

    public int cropSize;
    public int previewWidth;
    public int previewHeight;

    public Context context;

    public CroppingFrameProcessor(Context context, b_2<b.b.a.a.l.e.a_2> delegate,int xl, int cropSize, int previewWidth, int previewHeight) {
        this.delegate = delegate;
        this.cropSize = cropSize;

        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;

        this.context=context;
    }

    @Override
    public boolean b() {
        // Passes through delegate.b() unchanged.
        return delegate.b();
    }

    @Override
    public SparseArray<b.b.a.a.l.e.a_2> a(c_2 frame) {

        int width = frame.a.a;
        int height = frame.a.b;


        Log.d("width/height",width+" : "+height+":::::::"+"width/height : "+previewWidth+" : "+previewHeight);

        // Orientation comes from the device configuration, not from the frame.
        final int orientation = this.context.getResources().getConfiguration().orientation;

        int top = 0;
        int right = 0;
        int left = 0;
        int bottom = 0;

        // Landscape keeps a full-width horizontal band. For example, width 1280, height 720 and
        // cropSize 150 give top 285 and bottom 435. An odd cropSize loses one pixel to integer
        // division.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Landscape mode

            top = (height / 2) - (cropSize / 2);
            right = width;
            left = 0;
            bottom = (height / 2) + (cropSize / 2);

        }else{
            // Portrait mode

            top = 0;
            // Portrait keeps a full-height vertical band centred on width / 2.
            right = (width / 2) + (cropSize / 2);
            left = (width / 2) - (cropSize / 2);
            bottom = height;

        }


        // The bytes from frame.a().array() are read as NV21 of width by height, and the crop
        // rectangle must lie inside that area.
        YuvImage yuv = new YuvImage(frame.a().array(), ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(left, top, right, bottom), 100, baos);
        byte[] jpegBytes = baos.toByteArray();

        b_2<b.b.a.a.l.e.a_2> bitdulu=this.delegate;
        c_2 bitt =new c_2(null);
        //saves this to custom class
        Bitmap cropped = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        int width1 = cropped.getWidth();
        int height1 = cropped.getHeight();
        // The new frame carries the cropped bitmap with its own width and height, and copies e
        // from the source frame.
        bitt.c = cropped;
        c_2.a_2 metadata = bitt.a;
        metadata.a = width1;
        metadata.b = height1;
        metadata.e = frame.a.e;
        ByteBuffer buffer = bitt.b;
        SparseArray<b.b.a.a.l.e.a_2> bitdulum=bitdulu.a(bitt);
        return bitdulum;

    }
}
