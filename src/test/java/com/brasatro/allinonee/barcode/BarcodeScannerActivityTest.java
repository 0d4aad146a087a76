/*
 * scan drives the screen up to the point where the ZXing capture screen would open. It then feeds
 * a result straight back through Robolectric, so no camera runs. The tests check that decoded text
 * reaches the result view and that a cancel raises a toast.
 */
package com.brasatro.allinonee.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brasatro.allinonee.R;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    /** Taps scan, checks that the camera scanner starts, and hands its answer back. */
    private static BarcodeScannerActivity scan(int resultCode, Intent data) {
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        // The click starts the scanner for a result, so the shadow records the intent and request
        // code, and receiveResult reuses that request code.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, resultCode, data);
        return activity;
    }

    @Test
    public void scannedTextIsShown() {
        // SCAN_RESULT is the extra from which IntentIntegrator reads the decoded text.
        BarcodeScannerActivity activity = scan(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        assertEquals("4006381333931", ((TextView) activity.findViewById(R.id.tv_scan_result)).getText().toString());
    }

    @Test
    public void cancelledScanGivesToast() {
        // A cancelled result with no data intent parses to a result whose contents are null.
        scan(Activity.RESULT_CANCELED, null);
        assertEquals("Scan cancelled", ShadowToast.getTextOfLatestToast());
    }
}
