/*
 * Stand-in for the support library's fragment base. Only the members this app calls or
 * overrides: onCreateView and onDestroy; F, H and I are the other lifecycle methods, which this
 * stand-in's activity does not call; called records that a lifecycle method ran.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity host;
    /** The fragment's inflater, null until performGetLayoutInflater() gives one. */
    public LayoutInflater layoutInflater;
    public boolean called;

    public LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        layoutInflater = LayoutInflater.from(host);
        return layoutInflater;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        // A detached fragment gives a NullPointerException here, where the library's
        // requireContext() throws IllegalStateException.
        return host.getResources();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
        called = true;
    }

    public void F() {
        called = true;
    }

    public void H() {
        called = true;
    }

    public void I() {
        called = true;
    }
}
