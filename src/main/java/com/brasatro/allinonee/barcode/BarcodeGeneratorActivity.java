/*
 * Turns text typed by the user into a QR code image and shows it, with two banner ads and an
 * interstitial ad on the same screen. A button click reads the text field, stops empty input with
 * a toast, and passes the text to TextToImageEncode. That method asks the ZXing writer for a
 * square bit matrix and paints each module black or white into a bitmap. The bitmap is kept in a
 * field and set on the image view, and an encoding failure clears that view instead. The action
 * bar's up arrow closes the screen.
 */
package com.brasatro.allinonee.barcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brasatro.allinonee.R;

public class BarcodeGeneratorActivity extends AppCompatActivity {
    /**
     * Requested side length in pixels for the square QR image; it is also passed as the row stride
     * when the pixels are copied into the bitmap.
     */
    public final static int QRcodeWidth = 500 ;

    private Bitmap bitmap ;
    private ImageView imageView;
    private EditText editText;
    private String EditTextValue;
    private Button button;
    private AdView adView_barcode_generator,adView2_barcode_generator;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_generator);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        imageView = findViewById(R.id.imageView);
        editText = findViewById(R.id.editText);
        button = findViewById(R.id.button);

        // The text is read at click time, so each click encodes whatever the field holds then; an
        // empty field stops before any encoding.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditTextValue = editText.getText().toString();

                if (EditTextValue.length() == 0) {
                    Toast.makeText(BarcodeGeneratorActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        bitmap = TextToImageEncode(EditTextValue);

                        imageView.setImageBitmap(bitmap);

                    } catch (WriterException e) {
                        // Text too long for a QR code: the old image is cleared and a toast tells why.
                        e.printStackTrace();
                        imageView.setImageBitmap(null);
                        Toast.makeText(BarcodeGeneratorActivity.this, "Text is too long for a QR code", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        MobileAds.initialize(this);

        // Load an ad into the AdMob banner view.
        adView_barcode_generator = findViewById(R.id.adView_barcode_generator);
        adView2_barcode_generator = findViewById(R.id.adView2_barcode_generator);

        AdRequest adRequest_barcode_generator = new AdRequest.Builder()
                .build();
        adView_barcode_generator.loadAd(adRequest_barcode_generator);

        AdRequest adRequest2_barcode_generator = new AdRequest.Builder()
                .build();
        adView2_barcode_generator.loadAd(adRequest2_barcode_generator);

        // The listener set below shows the interstitial as soon as its load finishes, so it
        // appears without any user action; displayInterstitial still checks isLoaded first.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_BARCODE_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest_intertitial_ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest_intertitial_ad);
// Prepare the Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * Returns null rather than throwing when the writer rejects its arguments with
     * IllegalArgumentException, so the caller's setImageBitmap then clears the view; other writer
     * failures reach the caller as WriterException.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // One colour int per module, stored row by row: the pixel at column x of row y sits at y *
        // width + x, so in a 500-wide matrix pixel (3, 2) lands at index 1003.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // A set bit is a dark module and gets the colorBlack resource, and a clear bit
                // gets colorWhite; both are looked up again for every pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.colorBlack):getResources().getColor(R.color.colorWhite);
            }
        }
        // ARGB_4444 stores each pixel in 16 bits, four per channel.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home; the screen finishes, and
        // the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
