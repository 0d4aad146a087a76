/*
 * launch resolves the launcher intent from the package manager and builds that activity through
 * its lifecycle. It then advances the main looper past the splash delay and builds whatever
 * activity the splash started. start prints that result and walks its view tree for tiles. Other
 * tests call launch to reach the dashboard the way a user would.
 */
package com.brasatro.allinonee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (`mvn -B -q test -Dtest=Start`); its name keeps it out of the test
 * run. Robolectric, standing in for an Android device, launches the activity of the manifest's
 * MAIN/LAUNCHER entry, lets the splash delay pass and prints the screen it reaches and its tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("On screen: " + screen.getClass().getName());
        printTiles(screen.getWindow().getDecorView());
    }

    /** Starts the launcher activity as Android would and returns the screen it opens. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Because the intent is resolved here rather than naming SplashActivity, a change of
        // launcher in the manifest is followed without editing this class.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash's postDelayed runnable runs only when the looper's clock is advanced; three
        // seconds covers its two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash has not finished, its runnable did not run, and getNextStartedActivity
        // below would have nothing to open.
        if (!splash.isFinishing()) {
            throw new AssertionError("the splash screen stays");
        }
        return open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so open works for whatever
        // activity the intent names; asSubclass throws ClassCastException for a non-activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // laid out and its views can be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTiles(View view) {
        // A tile is any TextView with a click listener, which includes buttons because Button
        // extends TextView. Views that are neither this nor a group are skipped.
        if (view instanceof TextView && view.hasOnClickListeners()) {
            System.out.println("  tile: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTiles(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
