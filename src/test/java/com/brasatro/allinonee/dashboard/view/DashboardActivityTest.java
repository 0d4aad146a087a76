/*
 * TILES and SCREENS are parallel arrays: the tile at each index must open the activity at the same
 * index. One test reaches the dashboard through Start.launch and clicks every tile in turn. The
 * other builds every tool screen on its own and sends it the up arrow.
 */
package com.brasatro.allinonee.dashboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brasatro.allinonee.R;
import com.brasatro.allinonee.Start;
import com.brasatro.allinonee.barcode.BarcodeGeneratorActivity;
import com.brasatro.allinonee.barcode.BarcodeScannerActivity;
import com.brasatro.allinonee.bmi.BmiActivity;
import com.brasatro.allinonee.flashlight.FlashLightActivity;
import com.brasatro.allinonee.loan.LoanActivity;
import com.brasatro.allinonee.signature.SignatureActivity;
import com.brasatro.allinonee.steptracker.StepTrackerActivity;
import com.brasatro.allinonee.textreader.TextReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Order matters: a new tile needs its screen at the same position in SCREENS.
     */
    private static final int[] TILES = {R.id.tv_bmi, R.id.tv_loan, R.id.tv_barcode_scanner, R.id.tv_text_reader,
            R.id.tv_flash, R.id.tv_step, R.id.tv_barcode_generator, R.id.tv_signature};
    private static final Class<?>[] SCREENS = {BmiActivity.class, LoanActivity.class, BarcodeScannerActivity.class,
            TextReaderActivity.class, FlashLightActivity.class, StepTrackerActivity.class,
            BarcodeGeneratorActivity.class, SignatureActivity.class};

    @Test
    public void launcherOpensDashboardAndEachTileItsScreen() throws Exception {
        Activity dashboard = Start.launch();
        assertTrue(dashboard instanceof DashboardActivity);
        for (int i = 0; i < TILES.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against the activity it started, not an earlier one.
            dashboard.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void upArrowClosesEachToolScreen() {
        for (Class<?> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // RoboMenuItem carries android.R.id.home, the id the up arrow reports, so the call
            // takes the same branch a tap would.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // The class name is the failure message and names the screen that did not finish.
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
