/*
 * open sets whether the device reports a camera flash, then builds the screen. tap clicks the
 * flash icon, checks that a camera permission request went out and answers it with request code
 * 50. The tests cover two granted taps toggling the torch, a denial, and a device without flash,
 * where no permission round takes place.
 */
package com.brasatro.allinonee.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.widget.ImageView;

import com.brasatro.allinonee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static FlashLightActivity open(boolean flash) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        return Robolectric.buildActivity(FlashLightActivity.class).setup().get();
    }

    private static void tap(FlashLightActivity activity, int result) {
        activity.findViewById(R.id.iv_flashImage).performClick();
        assertEquals(CAMERA[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request but never replies, so the answer is delivered
        // here by calling the callback directly.
        activity.onRequestPermissionsResult(50, CAMERA, new int[]{result});
    }

    @Test
    public void grantedTapsSwitchTorchOnAndOff() throws Exception {
        FlashLightActivity activity = open(true);
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // Robolectric's camera manager lists no cameras until one is added; id "0" is the camera
        // whose torch mode is read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ImageView icon = activity.findViewById(R.id.iv_flashImage);

        tap(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The icon follows the torch: a lit torch gives R.drawable.off, and an unlit one gives
        // R.drawable.on.
        assertEquals(R.drawable.off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The second granted answer must switch the same camera's torch back off and swap the icon
        // again.
        tap(activity, PackageManager.PERMISSION_GRANTED);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deniedPermissionGivesToast() {
        tap(open(true), PackageManager.PERMISSION_DENIED);
        assertEquals("Permission Denied for the Camera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noFlashGivesToast() {
        FlashLightActivity activity = open(false);
        // No tap helper here: without a flash the toast comes straight from the click, and no
        // permission answer is sent.
        activity.findViewById(R.id.iv_flashImage).performClick();
        assertEquals("No flash available on your device", ShadowToast.getTextOfLatestToast());
    }
}
