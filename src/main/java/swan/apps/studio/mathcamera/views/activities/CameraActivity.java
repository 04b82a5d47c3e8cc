package swan.apps.studio.mathcamera.views.activities;

import a.a.k.h;
import a.h.a.a_2;
import a.h.a.j;
import app.calc.evaluator.CameraFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import swan.apps.studio.mathcamera.R;

public class CameraActivity extends h{ //This activity is created to use fragment
    @Override
    public void onCreate(final Bundle savedInstanceState) { //Create activity
        // Android requires the superclass onCreate call; omitting it throws at runtime.
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, so the content container that receives
        // the camera fragment already exists.
        setContentView(R.layout.activity_camera); //sets the camera layout
        j supportFragmentManager = (j) i(); //fragment manager used to show the camera fragment
        a_2 fragmentTransaction = new a_2(supportFragmentManager);//transaction that places the camera fragment
        fragmentTransaction.f(R.id.content, new CameraFragment(), null, 2); //put the camera fragment into the content container
        fragmentTransaction.d(); //apply the transaction
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CameraFragment asks with request code 11 and waits for the answer as this broadcast.
        if (requestCode == 11) {
            Intent intent = new Intent("intentfilter");
            intent.putExtra("isGranted", grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            a.l.a.a_2.a(this).sendBroadcast(intent);
        }
    }



}
