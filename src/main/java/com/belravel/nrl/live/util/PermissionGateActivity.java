/*
 * Gates entry on the camera and external-storage write permissions: when both are already granted
 * the activity finishes at once, otherwise it requests them, first showing an explanation dialog
 * when Android reports that a rationale is due. The result callback finishes when both are granted
 * and otherwise shows a dialog whose OK also finishes, so every outcome ends the activity.
 */
package com.belravel.nrl.live.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;

public class PermissionGateActivity extends Activity {

    /**
     * Request code tying requestPermissions to the matching case in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_AR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_gate);
        // Both permissions must be granted to skip; the direct request runs only when neither
        // needs a rationale, so one earlier denial is enough to show the dialog first.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            //good to go, just finish
            finish();
        } else if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            //no rationale needed, so just ask for the permissions
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_AR);
        } else {
            //need to be a little more specific, popup an alert dialog then request permission
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("Facepaint State of Origin AR requires both permissions be granted to start.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reuses the same request code so the result reaches the same handler,
                            // then dismisses the dialog.
                            ActivityCompat.requestPermissions(PermissionGateActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_AR);
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Any other request code falls out of the switch and does nothing.
        switch (requestCode) {
            // grantResults follows the order of the requested array, index 0 camera and index 1
            // storage; the length check guards that indexing.
            case MY_PERMISSIONS_REQUEST_AR: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("Facepaint State of Origin AR requires both permissions be granted to start.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }
                return;
            }
        }
    }


}
