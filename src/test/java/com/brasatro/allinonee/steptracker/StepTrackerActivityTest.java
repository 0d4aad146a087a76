/*
 * Robolectric tests check that StepTrackerActivity counts step-detector events and shows the total
 * in the steps label, and that it shows a toast when no step sensor exists. The first test
 * registers a shadow step-detector sensor before building the activity, so the sensor is already
 * present while setup runs. The second test registers nothing.
 */
package com.brasatro.allinonee.steptracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.brasatro.allinonee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepTrackerActivityTest {

    @Test
    public void sensorStepsRaiseTheCountShown() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        // The sensor must be added before buildActivity below; adding it afterwards would leave
        // setup seeing no step sensor.
        shadowOf(sensors).addSensor(detector);
        StepTrackerActivity activity = Robolectric.buildActivity(StepTrackerActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // Each event carries the value 1, and two events must show "2", so the label counts
            // events sent.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[]{1}).build());
        }
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_steps)).getText().toString());
    }

    @Test
    public void noStepSensorGivesToast() {
        // No sensor was added to the shadow manager here, so setup finds none and should post the
        // toast.
        Robolectric.buildActivity(StepTrackerActivity.class).setup();
        assertEquals("No step sensor available on your device", ShadowToast.getTextOfLatestToast());
    }
}
