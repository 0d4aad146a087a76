/*
 * A new BMI screen is built before each test. calculate fills the weight and height fields, picks
 * each unit spinner by position and presses calculate. assertResult checks that the result card is
 * visible with the formatted value, the category text and the picture resource. The cases cover
 * metric input, imperial input, a mixed-unit case, a German locale and empty fields.
 */
package com.brasatro.allinonee.bmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brasatro.allinonee.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiActivityTest {
    private BmiActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
    }

    /**
     * Units are chosen by spinner position, not by label, so reordering a spinner's entries
     * changes what these calls mean.
     */
    private void calculate(String weight, int weightUnit, String height, int heightUnit) {
        ((EditText) activity.findViewById(R.id.et_weight)).setText(weight);
        ((Spinner) activity.findViewById(R.id.sp_weight)).setSelection(weightUnit);
        ((EditText) activity.findViewById(R.id.et_height)).setText(height);
        ((Spinner) activity.findViewById(R.id.sp_height)).setSelection(heightUnit);
        activity.findViewById(R.id.btn_calculate).performClick();
    }

    private void assertResult(String bmi, String category, int picture) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_result).getVisibility());
        assertEquals(bmi, ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(category, ((TextView) activity.findViewById(R.id.tv_result2)).getText().toString());
        ImageView type = activity.findViewById(R.id.iv_type);
        // getCreatedFromResId tells which drawable resource the image was set from, since a
        // Drawable carries no resource id of its own.
        assertEquals(picture, shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void kilogramsAndCentimetresGiveBmiCategoryAndPicture() {
        // 72 kg and 170 cm: 71.28 kg over (1.70 m)², just below the overweight border.
        calculate("72", 0, "170", 0);
        assertResult("24.66", "You are within a healthy weight range for young and middle-aged adults", R.drawable.fit);
    }

    @Test
    public void poundsAndFeetGiveBmiCategoryAndPicture() {
        calculate("100", 1, "5.5", 1);
        assertResult("16.01", "You are considered underweight and possibly malnourished", R.drawable.diet);
        // The height stays the same and only the weight spinner changes to position 0, which alone
        // moves the result from underweight to obese.
        calculate("100", 0, "5.5", 1);
        assertResult("35.23", "You are considered obese", R.drawable.obesity);
    }

    /**
     * The de-rDE qualifier runs the screen in a German locale, where decimals are written with a
     * comma; the same input must still give 24.66 with a dot.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void commaDecimalLocaleGivesBmi() {
        calculate("72", 0, "170", 0);
        assertResult("24.66", "You are within a healthy weight range for young and middle-aged adults", R.drawable.fit);
    }

    @Test
    public void emptyFieldsGiveToasts() {
        calculate("", 0, "170", 0);
        assertEquals("Please enter weight", ShadowToast.getTextOfLatestToast());
        calculate("70", 0, "", 0);
        assertEquals("Please enter height", ShadowToast.getTextOfLatestToast());
        // After both refusals the result card is still gone, so partial input never shows a
        // result.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_result).getVisibility());
    }
}
