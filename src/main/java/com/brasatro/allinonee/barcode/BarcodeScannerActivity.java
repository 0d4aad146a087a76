/*
 * A tap on the scan button hands control to the ZXing integration library, which opens its camera
 * capture screen for a result. When that screen returns, onActivityResult parses the answer and
 * either puts the decoded text in the result view or shows a toast. The action bar's up arrow
 * closes the screen.
 */
package com.brasatro.allinonee.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brasatro.allinonee.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Starts the camera scanner and shows the text of the code it reads.
 */
public class BarcodeScannerActivity extends AppCompatActivity {
    private Button btn_scan;
    private TextView tv_scan_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        tv_scan_result = findViewById(R.id.tv_scan_result);
        btn_scan = findViewById(R.id.btn_scan);
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(BarcodeScannerActivity.this).initiateScan();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results whose request code is not the scanner's, so
        // only those go on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() == null) {
            // A parsed result with null contents means the scan ended without reading a code, as
            // when the user cancels.
            Toast.makeText(this, "Scan cancelled", Toast.LENGTH_SHORT).show();
        } else {
            tv_scan_result.setText(result.getContents());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports android.R.id.home; the superclass still sees
        // every item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
