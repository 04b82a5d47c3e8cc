/*
 * Runnable that opens the start screen by calling SplashActivity.openStartActivity with the
 * activity passed at construction.
 */
package c.a.a.a.ads;

import swan.apps.studio.mathcamera.start.SplashActivity;

public class SplashLauncher implements Runnable {

    public final SplashActivity activity;

    public SplashLauncher(SplashActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        SplashActivity.openStartActivity(activity);
    }
}
