/*
 * The step detector is looked up once in onCreate. The activity registers itself as the listener
 * in onResume and unregisters in onPause, so it counts only while the screen is in the foreground.
 * Each event adds one to an in-memory counter shown in the text view. The counter restarts at zero
 * whenever a new instance is created, as on rotation.
 */
package com.brasatro.allinonee.steptracker;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brasatro.allinonee.R;

/**
 * Counts the steps that the step detector reports while this screen is open.
 */
public class StepTrackerActivity extends AppCompatActivity implements SensorEventListener {
    private TextView tv_steps;
    private SensorManager sensorManager;
    private Sensor stepSensor;
    private int steps = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_tracker);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        tv_steps = findViewById(R.id.tv_steps);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Devices without a step detector return null. The toast warns the user, and onResume then
        // skips registration, so the count stays at zero.
        if (stepSensor == null) {
            Toast.makeText(this, "No step sensor available on your device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stepSensor != null) {
            // Registering in onResume pairs with unregistering in onPause, so the sensor is not
            // kept running while the screen is hidden.
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step detector reports one event for each step.
        steps++;
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        tv_steps.setText(String.valueOf(steps));
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
