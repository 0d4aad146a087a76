/*
 * The clear button wipes the pad. The save button first checks that something was drawn, then
 * writes the pad's bitmap as a PNG into the app-specific external pictures directory and reports
 * the path or the failure in a toast. Each file is named after the current time in milliseconds,
 * so repeated saves add new files rather than replace one.
 */
package com.brasatro.allinonee.signature;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brasatro.allinonee.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad whose drawing is saved as a PNG file in the app's own pictures folder.
 */
public class SignatureActivity extends AppCompatActivity {
    private SignaturePad signature_pad;
    private Button btn_clear, btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        signature_pad = findViewById(R.id.signature_pad);
        btn_clear = findViewById(R.id.btn_clear);
        btn_save = findViewById(R.id.btn_save);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signature_pad.clear();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty pad stops here, before any file is created, so no blank image is
                // written.
                if (signature_pad.isEmpty()) {
                    showToast("Please sign first");
                } else {
                    saveSignature();
                }
            }
        });
    }

    private void saveSignature() {
        // getExternalFilesDir needs no storage permission, and its files are removed when the app
        // is uninstalled.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "signature_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            signature_pad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            showToast("Signature saved to " + file.getAbsolutePath());
        } catch (IOException e) {
            // Any IOException, including one from opening the file, ends in this message, and no
            // path is shown.
            showToast("Could not save the signature");
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; an unsaved signature is discarded with it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
