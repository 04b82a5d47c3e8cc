/*
 * Stand-in for the text-recognition library's detector base: detect(frame) detects,
 * isOperational() says whether it can run, and receiveFrame(frame), which the camera source's
 * frame thread calls for each frame, detects and hands the result to the processor, under
 * processorLock.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public final Object processorLock = new Object();
    public Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> detections = detect(frame);
        synchronized (processorLock) {
            // With no processor the results are dropped; the library throws IllegalStateException.
            if (processor != null) processor.receiveDetections(detections);
        }
    }

    /** The processor that receives a frame's detections. */
    public interface Processor<T> {
        /**
         * Takes a bare SparseArray, not the library's Detections wrapper.
         */
        void receiveDetections(SparseArray<T> detections);
    }
}
