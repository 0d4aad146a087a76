/*
 * A TextToSpeech engine is created in onCreate and initialises asynchronously. Its callback sets
 * the device's default locale once it reports success. The read button speaks the field's text,
 * and onDestroy shuts the engine down to release it.
 */
package com.brasatro.allinonee.textreader;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brasatro.allinonee.R;

import java.util.Locale;

/**
 * Reads the typed text aloud with the device's speech engine.
 */
public class TextReaderActivity extends AppCompatActivity {
    private EditText et_text;
    private Button btn_read;
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_reader);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.getDefault());
                }
            }
        });

        et_text = findViewById(R.id.et_text);
        btn_read = findViewById(R.id.btn_read);
        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = et_text.getText().toString();
                // Only a completely empty field is refused; text made only of spaces is still
                // passed to the engine.
                if (text.length() == 0) {
                    Toast.makeText(TextReaderActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    // QUEUE_FLUSH drops any utterance still queued or playing, so a second tap
                    // restarts speech with the new text. The nulls mean no extra parameters and no
                    // utterance id.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After shutdown the engine object cannot be used again; this instance is not reused.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
