/*
 * Each test builds a new generator screen through generate, which types the text, presses the
 * button and returns the image view. One test checks that text yields a 500 by 500 bitmap of pure
 * black and pure white pixels with both present. The other checks that an empty field leaves the
 * view without a drawable and raises a toast.
 */
package com.brasatro.allinonee.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.brasatro.allinonee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorActivityTest {

    private static ImageView generate(String text) {
        BarcodeGeneratorActivity activity = Robolectric.buildActivity(BarcodeGeneratorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.button).performClick();
        return activity.findViewById(R.id.imageView);
    }

    @Test
    public void textGivesBlackAndWhiteQrImage() {
        Bitmap qr = ((BitmapDrawable) generate("All in One").getDrawable()).getBitmap();
        assertEquals(500, qr.getWidth());
        assertEquals(500, qr.getHeight());
        boolean black = false, white = false;
        // Sampling every fifth pixel in both directions checks 100 by 100 points, enough to meet
        // both colours without reading all 250,000.
        for (int y = 0; y < 500; y += 5) {
            for (int x = 0; x < 500; x += 5) {
                int pixel = qr.getPixel(x, y);
                assertTrue(pixel == Color.BLACK || pixel == Color.WHITE);
                black |= pixel == Color.BLACK;
                white |= pixel == Color.WHITE;
            }
        }
        // Both colours must appear, because an all-white or all-black image would pass the
        // per-pixel check alone.
        assertTrue(black && white);
    }

    @Test
    public void emptyFieldGivesToast() {
        assertNull(generate("").getDrawable());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
    }
}
