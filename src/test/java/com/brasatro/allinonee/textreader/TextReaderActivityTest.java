/*
 * Robolectric tests drive TextReaderActivity by typing into its text field and clicking the read
 * button. They then inspect the shadow of the most recently created TextToSpeech to see what was
 * spoken.
 */
package com.brasatro.allinonee.textreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brasatro.allinonee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextReaderActivityTest {

    /**
     * Builds a fresh activity on every call, so the last TextToSpeech instance is the one this
     * activity created.
     */
    private static ShadowTextToSpeech read(String text) {
        TextReaderActivity activity = Robolectric.buildActivity(TextReaderActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText(text);
        activity.findViewById(R.id.btn_read).performClick();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void typedTextIsSpoken() {
        assertEquals("Hello there", read("Hello there").getLastSpokenText());
    }

    @Test
    public void emptyFieldGivesToastAndSpeaksNothing() {
        // A null last spoken text shows that speak was never called for empty input.
        assertNull(read("").getLastSpokenText());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
    }
}
