/*
 * calculate builds a new loan screen, fills principal, yearly rate and years, presses calculate
 * and returns the activity so that field can read the outputs as text. The tests check the
 * instalment and total interest for a normal loan and a zero-rate loan. They also check that bad
 * input leaves the output empty and raises a toast.
 */
package com.brasatro.allinonee.loan;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brasatro.allinonee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    private static LoanActivity calculate(String principal, String rate, String years) {
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_principal)).setText(principal);
        ((EditText) activity.findViewById(R.id.et_interest)).setText(rate);
        ((EditText) activity.findViewById(R.id.et_years)).setText(years);
        activity.findViewById(R.id.btn_loan_calculate).performClick();
        return activity;
    }

    private static String field(LoanActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void principalRateAndYearsGiveEmiAndTotalInterest() {
        LoanActivity activity = calculate("100000", "12", "1");
        // Monthly rate 0.01 over 12 months: 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) = 1000 ×
        // 1.126825 / 0.126825 ≈ 8884.88. Twelve payments make 106618.6, so interest is 6618.6. The
        // tolerances allow for float parsing.
        assertEquals(8884.88, Float.parseFloat(field(activity, R.id.et_emi)), 0.05);
        assertEquals(6618.6, Float.parseFloat(field(activity, R.id.et_interest_total)), 0.5);
    }

    @Test
    public void zeroRateSpreadsPrincipalOverMonths() {
        LoanActivity activity = calculate("12000", "0", "1");
        // 12000 spread over 12 months is exactly 1000.0 with no interest. The exact string match
        // also pins the one-decimal float text.
        assertEquals("1000.0", field(activity, R.id.et_emi));
        assertEquals("0.0", field(activity, R.id.et_interest_total));
    }

    @Test
    public void emptyOrNonNumberFieldGivesToast() {
        LoanActivity activity = calculate("", "12", "1");
        assertEquals("Please enter principle amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(activity, R.id.et_emi));
        // A lone dot is not empty, so it passes the empty check but cannot be parsed, which leads
        // to the second message.
        activity = calculate("100000", ".", "1");
        assertEquals("Please enter a valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(activity, R.id.et_emi));
    }
}
