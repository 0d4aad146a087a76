/*
 * Computes a loan's monthly instalment (EMI) and its total interest from a principal, an annual
 * percentage rate and a term in years. The click handler checks the three inputs for empty text
 * and parses them as floats. It then chains the small cal* helpers, each of which computes one
 * term of EMI = p * r * (1+r)^n / ((1+r)^n - 1), and writes the EMI and total interest into two
 * output fields. The same screen carries two banners and an interstitial that is shown as soon as
 * it loads.
 */
package com.brasatro.allinonee.loan;

import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brasatro.allinonee.R;

public class LoanActivity extends AppCompatActivity{

    private EditText et_principal, et_interest, et_years, et_emi, et_interest_total;
    private Button btn_loan_calculate;

    private InterstitialAd mInterstitialAd;
    private AdView adView_loan, adView2_loan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);

        if (getSupportActionBar() !=  null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        et_principal=findViewById(R.id.et_principal);
        et_interest=findViewById(R.id.et_interest);
        et_years=findViewById(R.id.et_years);
        et_emi=findViewById(R.id.et_emi);
        et_interest_total=findViewById(R.id.et_interest_total);

        // TYPE_NULL keeps the soft keyboard from opening on the two output fields, which only
        // setText fills.
        et_emi.setInputType(InputType.TYPE_NULL);
        et_interest_total.setInputType(InputType.TYPE_NULL);

        btn_loan_calculate=findViewById(R.id.btn_loan_calculate);
        btn_loan_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty fields get their own toast; text that is not a number gets one below.
                if(et_principal.getText().toString().length()==0){
                    showToast("Please enter principle amount");
                }else if(et_interest.getText().toString().length()==0){
                    showToast("Please enter interest rate");
                }else if(et_years.getText().toString().length()==0){
                    showToast("Please enter years");
                }else{
                    float principal, rate, years;
                    try {
                        // Float.parseFloat also accepts forms such as 1e3 and surrounding spaces.
                        // Any other text jumps to the catch and ends the calculation before either
                        // output field changes.
                        principal=Float.parseFloat(et_principal.getText().toString());
                        rate=Float.parseFloat(et_interest.getText().toString());
                        years=Float.parseFloat(et_years.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("Please enter a valid number");
                        return;
                    }


                    // Worked example: principal 1000, rate 12 and years 1 give r 0.01, n 12, dvd =
                    // 1.01^12 ≈ 1.1268, fdv ≈ 11.268, dv ≈ 0.1268, EMI ≈ 88.85, total paid ≈
                    // 1066.2 and total interest ≈ 66.2.
                    float p=calPrinciple(principal);
                    float r=calInt(rate);
                    // Years become months, so fractional terms work: 2.5 gives 30. A term of 0
                    // makes dv zero, and the zero-rate branch below then computes p / 0, which in
                    // float arithmetic is Infinity, or NaN when the principal is also 0.
                    float n=calMonth(years);
                    // dvd is the growth factor (1+r)^n; it is used in the numerator and, minus
                    // one, as the divider.
                    float dvd=calDvd(r,n);
                    float fdv=calFinalDvd(p,r,dvd);
                    float dv=calDivider(dvd);
                    // A zero rate leaves a zero divider, and the EMI is then the principal over the months.
                    float emi = dv == 0 ? p / n : calEmi(fdv, dv);
                    // Total paid is the EMI times the number of months, and the total interest is
                    // the amount paid beyond the principal.
                    float ta=calTa(emi,n);
                    float ti=calTotalInt(ta,p);

                    // String.valueOf prints the raw float, so the results keep all their float
                    // digits instead of being rounded to two decimals.
                    et_emi.setText(String.valueOf(emi));
                    et_interest_total.setText(String.valueOf(ti));
                }
            }
        });

        MobileAds.initialize(this);

        adView_loan=findViewById(R.id.adView_loan);
        adView2_loan=findViewById(R.id.adView2_loan);

        AdRequest adRequest=new AdRequest.Builder().build();
        adView_loan.loadAd(adRequest);

        AdRequest adRequest2=new AdRequest.Builder().build();
        adView2_loan.loadAd(adRequest2);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


    }

    /**
     * Called from onAdLoaded, so the interstitial appears as soon as it is ready.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The up arrow enabled in onCreate closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showToast(String msg){
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /*
    EMI = p * r * (1+r)^n / ((1+r)^n - 1)
     */
    public float calPrinciple(float principal){
        //calculate principle
        return principal;
    }

    public  float calInt(float interest){
        //calculate monthly interest rate
        // Turns an annual percentage into a monthly fraction: 12 becomes 0.01.
        return (interest/12)/100;
    }

    public  float calMonth(float years){
        //calculate month
        return years*12;
    }


    /**
     * Math.pow works in double, and the cast narrows the result back to float.
     */
    public float calDvd(float r,float n ){
        //calculate one plus
        float onePlus=1+r;
        //calculate divided part.
        return (float)Math.pow(onePlus,n);
    }

    public float calFinalDvd(float p, float r ,float dvd){
        //calculate final value of divide
        return p*r*dvd;
    }   
    /**
     * Zero whenever r or n is 0, because (1+r)^n is then exactly 1; the caller tests for this
     * before calling calEmi.
     */
    public float calDivider(float dvd){
        //calculate divider value
        return dvd-1;
    }

    /**
     * Has no zero check of its own; only the caller's dv == 0 test keeps it from dividing by zero.
     */
    public float calEmi( float fdv,float dv){
        //calculate emi
        return fdv/dv;
    }

    public float calTa(float emi,float n){
        return emi *n;
    }

    public float calTotalInt(float  ta,float p){
        return ta-p;
    }


}
