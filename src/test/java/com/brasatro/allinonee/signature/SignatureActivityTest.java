/*
 * Each test builds a new signature screen and keeps the pad and the pictures directory the
 * activity saves into. sign draws one stroke by dispatching a down event, two moves and an up
 * event. One test checks that saving a drawn pad writes exactly one file, which starts with the
 * PNG signature and is named in the toast. The other checks that clearing empties the pad, so a
 * save writes nothing.
 */
package com.brasatro.allinonee.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brasatro.allinonee.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {
    private SignatureActivity activity;
    private SignaturePad pad;
    private File pictures;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        pad = activity.findViewById(R.id.signature_pad);
        // This is the same getExternalFilesDir call the activity makes, so listFiles sees what it
        // wrote. The count assertions rely on the directory starting empty in each test.
        pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private void sign() {
        // All events share one down time, as a single gesture does, with event times 50 ms apart
        // so the pad sees a moving stroke.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 120, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 120, 30, 0));
    }

    @Test
    public void drawnSignatureIsSavedAsPng() throws Exception {
        sign();
        activity.findViewById(R.id.btn_save).performClick();
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(saved[0])) {
            assertEquals(4, in.read(header));
        }
        // 0x89 followed by the letters PNG starts every PNG file, so this checks the written
        // format rather than only the file name.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, header);
        // endsWith is used because the toast puts its message text before the path.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(saved[0].getAbsolutePath()));
    }

    @Test
    public void clearEmptiesThePadAndAnEmptyPadSavesNothing() {
        sign();
        assertFalse(pad.isEmpty());
        activity.findViewById(R.id.btn_clear).performClick();
        assertTrue(pad.isEmpty());
        activity.findViewById(R.id.btn_save).performClick();
        // Zero files shows that the save click stopped before creating one.
        assertEquals(0, pictures.listFiles().length);
        assertEquals("Please sign first", ShadowToast.getTextOfLatestToast());
    }
}
