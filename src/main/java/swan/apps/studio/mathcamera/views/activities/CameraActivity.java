package swan.apps.studio.mathcamera.views.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.calc.evaluator.CameraFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import swan.apps.studio.mathcamera.R;

public class CameraActivity extends AppCompatActivity{ //This activity is created to use fragment
    @Override
    public void onCreate(final Bundle savedInstanceState) { //Create activity
        // Android requires the superclass onCreate call; omitting it throws at runtime.
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, so the content container that receives
        // the camera fragment already exists.
        setContentView(R.layout.activity_camera); //sets the camera layout
        FragmentManager supportFragmentManager = getSupportFragmentManager(); //fragment manager used to show the camera fragment
        BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);//transaction that places the camera fragment
        fragmentTransaction.doAddOp(R.id.content, new CameraFragment(), null, 2); //put the camera fragment into the content container
        fragmentTransaction.commit(); //apply the transaction
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CameraFragment asks with request code 11 and waits for the answer as this broadcast.
        if (requestCode == 11) {
            Intent intent = new Intent("intentfilter");
            intent.putExtra("isGranted", grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }



}
