/*
 * Toggles the camera torch from a single image button and shows banner and interstitial ads around
 * it. Each tap requests the camera permission, and the torch is switched only in the permission
 * callback, which turns it on or off depending on flashLightStatus. That flag changes only after
 * setTorchMode succeeds, and the button image is swapped at the same time. Devices without a flash
 * get a toast instead of the permission request.
 */
package com.brasatro.allinonee.flashlight;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brasatro.allinonee.R;

public class FlashLightActivity extends AppCompatActivity {
    private ImageView iv_flashImage;
    /**
     * True while the torch was last switched on by this screen; it starts false, so the first
     * granted tap turns the torch on.
     */
    private boolean flashLightStatus = false;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the camera
     * permission request.
     */
    private static final int CAMERA_REQUEST = 50;

    private AdView adView_flash, adView2_flash;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        MobileAds.initialize(this);

        adView_flash=findViewById(R.id.adView_flash);
        adView2_flash=findViewById(R.id.adView2_flash);

        AdRequest adRequest=new AdRequest.Builder().build();
        adView_flash.loadAd(adRequest);

        AdRequest adRequest2=new AdRequest.Builder().build();
        adView2_flash.loadAd(adRequest2);



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The interstitial is shown as soon as it finishes loading, with no user action in
        // between.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        this.iv_flashImage = findViewById(R.id.iv_flashImage);

        // Read once and captured by the click listener below, which is why it is final.
        final boolean hasCameraFlash = getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);


       iv_flashImage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (hasCameraFlash){
                   // Asked on every tap. When the permission is already granted, the system
                   // answers at once with a grant, so the request also serves as the trigger for
                   // the toggle.
                   ActivityCompat.requestPermissions(FlashLightActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
               }else {
                   Toast.makeText(FlashLightActivity.this, "No flash available on your device", Toast.LENGTH_SHORT).show();
               }
           }
       });

    }

    private void flashLightOn(){
        // setTorchMode needs API 23; older versions only get a toast, and both the flag and the
        // image stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try{
                // Uses the first camera the system lists. An empty list throws here; the exception
                // is printed, and neither the flag nor the image changes.
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
                flashLightStatus = true;
                // The image shows what the next tap will do, so a lit torch shows the off
                // drawable.
                iv_flashImage.setImageResource(R.drawable.off);
            }catch (Exception e){
                System.out.println(e.getMessage());
            }
        }else {
            Toast.makeText(getApplicationContext(), "Not supported with your device", Toast.LENGTH_SHORT).show();
        }
    }

    private void flashLightOff(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
                flashLightStatus = false;
                iv_flashImage.setImageResource(R.drawable.on);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }else {
            Toast.makeText(getApplicationContext(), "Not supported with your device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case CAMERA_REQUEST:
                // An empty result array, which the system sends when the request is interrupted,
                // is handled like a denial.
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (flashLightStatus) {
                        flashLightOff();
                    } else {
                        flashLightOn();
                    }
                } 
                else
                {
                    Toast.makeText(FlashLightActivity.this, "Permission Denied for the Camera", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The action bar's up arrow, enabled in onCreate, closes this screen and returns to
            // the previous one.
            case android.R.id.home:
                finish();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    private void displayInterstitial() {
        // show is called only once loading has completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
