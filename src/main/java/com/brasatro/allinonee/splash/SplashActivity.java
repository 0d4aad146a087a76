/*
 * The logo is built in code as a single ImageView rather than from a layout. A runnable posted to
 * the main looper waits SPLASH_DELAY before starting the dashboard.
 */
package com.brasatro.allinonee.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brasatro.allinonee.R;
import com.brasatro.allinonee.dashboard.view.DashboardActivity;

/**
 * Launcher screen. It shows the logo, then opens the dashboard and finishes, so back does not
 * return here.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * In milliseconds, as postDelayed expects; the Start launcher idles the looper for three
     * seconds, so it must stay below that.
     */
    private static final long SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv_logo = new ImageView(this);
        iv_logo.setImageResource(R.drawable.logo);
        setContentView(iv_logo);

        // The main looper runs the runnable on the UI thread, where starting an activity and
        // finishing this one are allowed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
