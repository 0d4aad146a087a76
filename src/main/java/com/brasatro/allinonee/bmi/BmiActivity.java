/*
 * Computes body mass index from a weight and a height typed in units chosen with two spinners,
 * then shows the value, a text category and an image. On click, empty fields and unparseable
 * numbers are stopped with toasts. Otherwise ConvertWeight and ConvertHeight bring the inputs to
 * pounds and inches, Result turns them back into kilograms and metres, and the click handler
 * rounds to two decimals and picks one of four bands split at 18.5, 25 and 30. The result card is
 * made visible on a valid calculation. Two banner ads and an interstitial are loaded when the
 * screen is created.
 */
package com.brasatro.allinonee.bmi;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brasatro.allinonee.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BmiActivity extends AppCompatActivity {
    private EditText et_weight, et_height;
    private TextView tv_result, tv_result2;
    private Spinner sp_weight, sp_height;
    private Button btn_calculate;
    private ImageView iv_type;
    private CardView cv_result;
    private Animation animation;
    private AdView adView_bmi, adView2_bmi;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The ads SDK is initialized before any of the ad requests below.
        MobileAds.initialize(this);

        et_weight = findViewById(R.id.et_weight);
        et_height = findViewById(R.id.et_height);
        tv_result = findViewById(R.id.tv_result);
        tv_result2 = findViewById(R.id.tv_result2);
        sp_weight = findViewById(R.id.sp_weight);
        sp_height = findViewById(R.id.sp_height);
        btn_calculate = findViewById(R.id.btn_calculate);
        iv_type = findViewById(R.id.iv_type);
        cv_result = findViewById(R.id.cv_result);
        adView_bmi = findViewById(R.id.adView_bmi);
        adView2_bmi = findViewById(R.id.adView2_bmi);

        AdRequest adRequest_bmi = new AdRequest.Builder()
                .build();
        adView_bmi.loadAd(adRequest_bmi);

        AdRequest adRequest2_bmi = new AdRequest.Builder()
                .build();
        adView2_bmi.loadAd(adRequest2_bmi);

        // The listener below shows the interstitial as soon as it loads, so it appears over the
        // screen shortly after creation without a user action.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_BMI_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest_intertitial_ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest_intertitial_ad);
// Prepare the Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // The blink animation is loaded once here and attached to the type image on every
        // successful calculation.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float final_weight, final_height;

                // Empty fields are checked first, weight before height, so at most one toast
                // appears per click. Text that is not a number gets its own toast.
                if (et_weight.getText().toString().length() == 0) {
                    showToast("Please enter weight");
                } else if (et_height.getText().toString().length() == 0) {
                    showToast("Please enter height");
                } else {

                    // Both conversions parse with Float.valueOf, which throws
                    // NumberFormatException on text such as "1.2.3"; the catch shows one toast and
                    // returns before the result card is touched.
                    try {
                        final_weight = ConvertWeight();
                        final_height = ConvertHeight();
                    } catch (NumberFormatException e) {
                        showToast("Please enter a valid number");
                        return;
                    }

                    DecimalFormat mFormat;
                    // A '.' separator in every locale, so parseDouble below reads the text back.
                    mFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                    // Reached only after both inputs converted, so invalid input leaves any
                    // earlier result on screen.
                    cv_result.setVisibility(View.VISIBLE);
                    iv_type.setAnimation(animation);

                    // Each branch compares the rounded text, not the raw float, so the band always
                    // matches the number shown: a raw 24.996 formats as "25" and is reported as
                    // overweight, not healthy. Result is recomputed for every comparison and
                    // display; the inputs do not change in between, so each call gives the same
                    // value.
                    if (Double.parseDouble(mFormat.format(Result(final_weight, final_height)).toString()) < 18.5)
                    {
                        tv_result.setText(mFormat.format(Result(final_weight, final_height)).toString());
                        tv_result2.setText("You are considered underweight and possibly malnourished");
                        iv_type.setImageDrawable(getResources().getDrawable(R.drawable.diet));

                    }
                    else if (Double.parseDouble(mFormat.format(Result(final_weight, final_height)).toString()) >= 18.5 &&
                            Double.parseDouble(mFormat.format(Result(final_weight, final_height)).toString()) < 25)
                    {
                        tv_result.setText(mFormat.format(Result(final_weight, final_height)).toString());
                        tv_result2.setText("You are within a healthy weight range for young and middle-aged adults");
                        iv_type.setImageDrawable(getResources().getDrawable(R.drawable.fit));

                    }
                    else if (Double.parseDouble(mFormat.format(Result(final_weight, final_height)).toString()) >= 25 &&
                            Double.parseDouble(mFormat.format(Result(final_weight, final_height)).toString()) < 30)
                    {
                        tv_result.setText(mFormat.format(Result(final_weight, final_height)).toString());
                        tv_result2.setText("You are considered overweight");
                        iv_type.setImageDrawable(getResources().getDrawable(R.drawable.overweight));

                    }
                    else {
                        // Reached for values of 30 and above, the only ones left after the three
                        // lower bands.
                        tv_result.setText(mFormat.format(Result(final_weight, final_height)).toString());
                        tv_result2.setText("You are considered obese");
                        iv_type.setImageDrawable(getResources().getDrawable(R.drawable.obesity));

                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same up-arrow handling as the other screen: the activity finishes and the item still
        // goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Returns the weight in pounds
    private Float ConvertWeight() {

        Float weight = 0.0f;
        String selected_weight_spinner = sp_weight.getSelectedItem().toString();
        switch (selected_weight_spinner) {
            case "kg":
                // Kilograms times 2.2 give pounds: 50 kg becomes 110 lb.
                weight = Float.valueOf(et_weight.getText().toString()) * 2.2f;
                return weight;

            case "lbs":
                weight = Float.valueOf(et_weight.getText().toString());
                return weight;
        }
        // Reached only when the spinner shows neither "kg" nor "lbs"; the weight is then 0.
        return weight;
    }

    // Returns the height in inches
    private Float ConvertHeight() {

        Float inches = 0.0f;
        Float cm = 0.0f;
        String selected_height_spinner = sp_height.getSelectedItem().toString();
        switch (selected_height_spinner) {
            case "cm":
                cm = Float.valueOf(et_height.getText().toString());
                // 0.3937 inches per centimetre: 180 cm gives about 70.87 in.
                return cm * .3937f;

            case "ft":
                // Feet are read as one decimal number, not as feet plus inches: 5.5 ft gives 66
                // in, while "5.11" gives 61.32 in.
                inches = Float.valueOf(et_height.getText().toString()) * 12;
                return inches;

        }
        // Reached only for a unit other than "cm" or "ft", giving a height of 0.
        return inches;
    }

    /**
     * Converts back to metric before dividing: pounds times 0.45 gives kilograms, inches times
     * 0.0254 gives metres, and BMI is kg / m². For example, 70 kg becomes 154 lb and then 69.3 kg.
     * 170 cm becomes 66.93 in and then 1.700 m, which squares to 2.89, so the BMI is about 23.98.
     */
    private Float Result(Float weight, Float height) {
        Float kilograms = weight * .45f;
        Float metres = height * 0.0254f;
        return kilograms / (metres * metres);
    }

    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
