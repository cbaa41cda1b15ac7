/*
 * Shows the bundled interview questions page in a WebView with a banner ad, a saved font size and
 * an interstitial ad that can appear when the user goes back. onCreate first checks connectivity.
 * Offline, it only shows an exit dialog. Online, it loads the page and the banner, prepares the
 * interstitial, and starts a timer that counts seconds into count. onBackPressed weighs that count
 * and the static dataclass.counter to choose between a normal back and loading the interstitial,
 * whose listener finishes the activity once the ad closes or fails to load. The font menu writes
 * the choice to storage, and setFontSize reads it back when the page is set up.
 */
package com.fentatia.LearnCC;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class InterviewWebview extends AppCompatActivity {
SpinKitView spinkit;
CoordinatorLayout webMainview;
/**
 * Created by fullscreenad() only on the online path, so it stays null offline and an offline back
 * press ends up in onBackPressed's catch block.
 */
private InterstitialAd FullScreenAd;
SwitchCompat switchCompat;
Toolbar toolbar;
Context ctx = this;
/**
 * Seconds counted by the timer task on its own thread; onBackPressed treats a value over 130 as
 * reason enough to show the interstitial.
 */
int count =0;
int delay = 1000;   // delay for 1 sec.
int period = 1000;  // repeat every 1 sec.
/**
 * Becomes true once the interstitial has loaded, closed or failed, after which a back press goes
 * straight back instead of requesting another ad.
 */
boolean flag=false;
private AdView bannerad2;
Timer timer;
WebView web1;
String url;
dataclass storage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_webview);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        allocatememory();
        getSupportActionBar().setTitle("Interview Que. & Ans.");
        // Offline, the page, both ads and the timer are all skipped and only the exit dialog
        // appears.
        if (!isconnected(InterviewWebview.this)) building(InterviewWebview.this).show();
        else {
            viewtutorial();
            viewad();
            fullscreenad();
            timer = new Timer();
            // onDestroy cancels the timer thread, so it stops counting once the activity is gone.
            timer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run ()
                {
                    //Called each time when 1000 milliseconds (1 second) (the period parameter)
                    count++;
                }
            },
                    //Set how long before to start calling the TimerTask (in milliseconds)
                    delay,
                    //Set the amount of time between each execution (in milliseconds)
                    period);

        }

    }
    /**
     * onCreate calls this before the connectivity check, so storage, spinkit and webMainview exist
     * on both paths.
     */
    private void allocatememory() {
        storage= new dataclass(this);
        /*-----------------Allocation---------*/
        web1 = findViewById(R.id.web3);
        spinkit = findViewById(R.id.spin_kit);
        webMainview = findViewById(R.id.mainWebview);
    }

    /**
     * Only prepares the interstitial and its listener; no ad is requested until onBackPressed
     * calls loadAd.
     */
    private void fullscreenad() {
        FullScreenAd = new InterstitialAd(this);
        FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad2));
        FullScreenAd.setAdListener(interstitialAdListener);

    }

    private void viewad() {
        bannerad2 = findViewById(R.id.banneradinter);
        bannerad2.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Drives the back-press ad flow: a successful load hides the spinner and shows the ad, while
     * closing the ad or a failed load ends the activity and restores the page views.
     */
    private AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            FullScreenAd.show();
            flag=true;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            // Clears the not-touchable window flag so the window accepts touches again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }


    };
    @Override
    public void onBackPressed() {
        // Takes the ad path when dataclass.counter, raised by each tutorial card tap, is a
        // multiple of 5, or when the screen has been open for more than 130 timer ticks. For
        // example, counter 0 or 10 takes the ad path, while counter 7 with count 40 goes straight
        // back.
        try {if (dataclass.counter%5==0|| count>130){
            if (flag){
                super.onBackPressed();
            }
            else {
                // The spinner stands in for the page until the listener reacts to the load result.
                spinkit.setVisibility(View.VISIBLE);
                webMainview.setVisibility(View.GONE);
                FullScreenAd.loadAd(new AdRequest.Builder().build());
            }
        }
        else {
            super.onBackPressed();
        }}
        catch (Exception e){
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the font-size item opens the dialog; every item is still passed on to the
        // superclass.
        if (item.getItemId()==R.id.fontsize){
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_main,menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Each choice is both saved under the key "font" and applied at once; the saved names must
     * match the cases in setFontSize.
     */
    private void openFontModal(){
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(ctx,R.style.DialogTheme);
        builder.setTitle("Select your font");
        String[] size = {"Samllest", "Small", "Normal","Large", "Largest"};
        builder.setItems(size, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into size, so the array order 0 to 4 must stay aligned with
                // these cases.
                switch (which) {
                    case 0:
                        storage.write("font","SMALLEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;

                    case 1:
                        storage.write("font","SMALLER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;

                    case 2:
                        storage.write("font","NORMAL");
                        web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        builder.create().show();
    }
    /**
     * Maps the saved name to an index, then the index to a text size. For example, "LARGER" gives
     * 3 and so LARGER, while any unknown or missing name gives -1 and falls to NORMAL.
     */
    public void setFontSize(){
        int FontSize;
        String fontsize = storage.read("font",dataclass.STRING).toString();
        switch (fontsize) {
            case "SMALLEST":
                FontSize = 0;
                break;
            case "SMALLER":
                FontSize = 1;
                break;
            case "NORMAL":
                FontSize = 2;
                break;
            case "LARGER":
                FontSize = 3;
                break;
            case "LARGEST":
                FontSize = 4;
                break;
            default:
                FontSize = -1;
                break;
        }
        switch (FontSize){
            case 0:
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
        }
    }

    /**
     * True only when an active network is connected or connecting and the Wi-Fi or mobile network
     * is too; any other transport returns false.
     */
    public boolean isconnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else
            return false;
    }

    /**
     * Returns the builder unshown so the caller decides when to show it; its OK button finishes
     * this activity.
     */
    public android.app.AlertDialog.Builder building(Context c) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(c);
        builder.setTitle("No internet Connection");
        builder.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                    finish();
            }
        });

        return builder;
    }

    /**
     * Loads interview.html from the app's assets after applying the saved font size, with
     * JavaScript and DOM storage turned on for the page.
     */
    private void viewtutorial() {
        web1 = findViewById(R.id.web3);
        this.url="interview.html";
        setFontSize();
        web1.loadUrl("file:///android_asset/"+url);
        WebSettings settings = web1.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page loads in this WebView rather than an outside browser; returning true
                // keeps the WebView from loading the URL a second time.
                view.loadUrl(url);
                return true;
            }
        });
        web1.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void onDestroy() {
        // Offline, neither the timer nor the banner was set up.
        if (timer != null) timer.cancel();
        // Releases the banner ad along with the activity.
        if (bannerad2 != null) bannerad2.destroy();
        super.onDestroy();
    }
}
