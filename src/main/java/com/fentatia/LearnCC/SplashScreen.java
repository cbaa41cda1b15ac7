/*
 * Shows a splash screen whose progress bar advances on a background thread for about three
 * seconds, then opens Dashboard and closes itself.
 */
package com.fentatia.LearnCC;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mProgress = findViewById(R.id.splash_screen_progress_bars);

        new Thread(new Runnable() {
            public void run() {
                doWork();
                startApp();
                finish();
            }
        }).start();
    }
    private void doWork() {
        // progress takes the values 0, 30 and 60 and the loop stops at 90, so three one-second
        // sleeps pass and the bar ends at 60.
        for (int progress=0; progress<80; progress+=30) {
            try {
                Thread.sleep(1000);
                mProgress.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startApp() {
        Intent intent = new Intent(SplashScreen.this, Dashboard.class);
        startActivity(intent);
        finish();
    }
}
