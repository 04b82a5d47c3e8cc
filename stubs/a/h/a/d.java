/*
 * Stand-in for the support library's fragment base, under the short name the app was built with.
 * Only the members this app calls or overrides: A creates the view, B is destroy; F, H and I are
 * the other lifecycle methods, which this stand-in's activity does not call; E records that a
 * lifecycle method ran.
 */
package a.h.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d {
    Activity host;
    /** The fragment's inflater, null until K() gives one. */
    public LayoutInflater O;
    public boolean E;

    public LayoutInflater K(Bundle savedInstanceState) {
        O = LayoutInflater.from(host);
        return O;
    }

    public Activity c() {
        return host;
    }

    public Context g() {
        return host;
    }

    public Resources o() {
        return host.getResources();
    }

    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void B() {
        E = true;
    }

    public void F() {
        E = true;
    }

    public void H() {
        E = true;
    }

    public void I() {
        E = true;
    }
}
