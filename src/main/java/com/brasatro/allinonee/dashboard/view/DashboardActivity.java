/*
 * Shows the app's launcher screen: onCreate looks up eight tool labels, registers the activity
 * itself as their single click listener and loads two banner ads, after which onClick maps the
 * tapped view's id to the tool activity to start. The label fields and the switch cases have to
 * stay in step: a label with a listener but no matching case does nothing when tapped, and a case
 * whose view never got the listener is never reached.
 */
package com.brasatro.allinonee.dashboard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.brasatro.allinonee.R;
import com.brasatro.allinonee.barcode.BarcodeGeneratorActivity;
import com.brasatro.allinonee.barcode.BarcodeScannerActivity;
import com.brasatro.allinonee.bmi.BmiActivity;
import com.brasatro.allinonee.flashlight.FlashLightActivity;
import com.brasatro.allinonee.loan.LoanActivity;
import com.brasatro.allinonee.signature.SignatureActivity;
import com.brasatro.allinonee.steptracker.StepTrackerActivity;
import com.brasatro.allinonee.textreader.TextReaderActivity;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_bmi, tv_loan, tv_barcode_scanner, tv_text_reader, tv_flash, tv_step, tv_barcode_generator, tv_signature;
    private AdView adView_db, adView2_db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Initializes the Mobile Ads SDK ahead of the two banner loads further down.
        MobileAds.initialize(this);
        tv_bmi=findViewById(R.id.tv_bmi);
        tv_loan=findViewById(R.id.tv_loan);
        tv_barcode_scanner=findViewById(R.id.tv_barcode_scanner);
        tv_text_reader=findViewById(R.id.tv_text_reader);
        tv_flash=findViewById(R.id.tv_flash);
        tv_step=findViewById(R.id.tv_step);
        tv_barcode_generator=findViewById(R.id.tv_barcode_generator);
        tv_signature=findViewById(R.id.tv_signature);

        // All eight labels share this activity as their listener, so every tap arrives in onClick,
        // which tells them apart only by view id.
        tv_bmi.setOnClickListener(this);
        tv_loan.setOnClickListener(this);
        tv_barcode_scanner.setOnClickListener(this);
        tv_flash.setOnClickListener(this);
        tv_step.setOnClickListener(this);
        tv_text_reader.setOnClickListener(this);
        tv_barcode_generator.setOnClickListener(this);
        tv_signature.setOnClickListener(this);

        adView_db=findViewById(R.id.adView_db);
        adView2_db=findViewById(R.id.adView2_db);

        // Each banner gets its own request, built with default settings.
        AdRequest adRequest=new AdRequest.Builder().build();
        adView_db.loadAd(adRequest);

        AdRequest adRequest2=new AdRequest.Builder().build();
        adView2_db.loadAd(adRequest2);
    }

    @Override
    public void onClick(View v) {

        // Starts the matching tool on top of the dashboard, which stays on the back stack so Back
        // returns here; an id with no case falls through the switch and nothing happens.
        switch (v.getId()){
            case R.id.tv_bmi:
                startActivity(new Intent(this, BmiActivity.class));
                break;
            case R.id.tv_loan:
                startActivity(new Intent(this, LoanActivity.class));
                break;
            case  R.id.tv_barcode_scanner:
                startActivity(new Intent(this, BarcodeScannerActivity.class));
                break;
                case  R.id.tv_flash:
                startActivity(new Intent(this, FlashLightActivity.class));
                break;
            case  R.id.tv_step:
                startActivity(new Intent(this, StepTrackerActivity.class));
                break;
            case  R.id.tv_text_reader:
                startActivity(new Intent(this, TextReaderActivity.class));
                break;
            case  R.id.tv_barcode_generator:
                startActivity(new Intent(this, BarcodeGeneratorActivity.class));
                break;

            case  R.id.tv_signature:
                startActivity(new Intent(this, SignatureActivity.class));
                break;
        }

    }
}
