/*
 * Shows one tutorial page, an HTML asset named by the launching intent, in a WebView, and lets the
 * user step through the ordered list of asset paths passed with it using previous and next
 * buttons. onCreate reads the extras and sets the toolbar title from the id. Only when a mobile or
 * Wi-Fi network is up does it load the page, prepare two interstitials and a banner, wire the
 * buttons and start a once-a-second timer; offline it only shows a dialog whose OK finishes the
 * activity. The field url is the shared cursor: the buttons move it, and displayActivity reloads
 * the WebView from it with the font size kept in dataclass storage. A back press may first load an
 * interstitial, depending on the shared tap counter, the timer count and whether a next-button ad
 * was requested.
 */
package com.fentatia.LearnCC;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialWebView extends AppCompatActivity {
    //data variables
    String id;
    /**
     * Preference store that keeps the chosen font size under the key "font"; opened in
     * memoryAllocation.
     */
    dataclass storage;
    /**
     * Ordered asset paths from the "strArray" extra; the position of url in this list decides
     * which buttons show and where next and prev go.
     */
    ArrayList<String> tutorialList;
    /**
     * Asset path of the page on screen, relative to the assets folder; replaced by the buttons and
     * read again by displayActivity.
     */
    String url;
    /**
     * Looked up again on each displayActivity call; setFontSize and the font dialog rely on it
     * having been set, which happens only on the online path.
     */
    WebView web1;


    //buttons variables
    Button btnprev;
    Button btnnext;

    /**
     * Ticks added by timer1 on its own thread, about one per second after the first second;
     * onBackPressed treats a value above 130 as enough reading time to request an ad.
     */
    int count =0;
    int delay = 1000;   // delay for 1 sec.
    int period = 1000; // repeat every 1 sec.
    /**
     * Set by the back-press ad listener once that ad has shown, closed or failed; a later back
     * press then goes straight to the default handling.
     */
    boolean flag = false;

    /**
     * Once a next-button ad has been requested, back presses never request the exit ad for the
     * rest of this activity's life.
     */
    private boolean isNextButtonAdShowed = false;


    //ads variables
    private InterstitialAd FullScreenAd;
    /**
     * Uses the same ad unit string as FullScreenAd but has its own listener: this one leaves the
     * user on the page, the other finishes the activity.
     */
    private InterstitialAd FullScreenAdonnextbutton;
    private AdView bannerad2;
    Timer timer1;
    /**
     * Counts next presses; every eighth one (8, 16, 24, ...) requests an interstitial.
     */
    private int nextCounter = 0;

    SpinKitView spinkit;
    /**
     * Page content container, hidden while an ad loads so that only the spinner shows.
     */
    CoordinatorLayout webMainview;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_web_view);

        //toolbar
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setTitle("Learn CC programming");

        //allocate memory
        memoryAllocation();

        //call event for toolbar
        setEvent();

        // memoryAllocation has to run before this point, since setEvent needs id and the online
        // branch needs tutorialList, url and the views. Offline, web1, the ads, the button
        // listeners and the timer are all left unset.
        if (!isconnected(TutorialWebView.this)){
            building(TutorialWebView.this).show();
        }else{
            //display URL page
            displayActivity();

            //ad-call allocate
            fullscreenad();
            viewad();

            //prev and next button
            prevNextBtn();

            //timer to run
            timer1 = new Timer();
            // onDestroy cancels the timer thread, so count stops rising once the activity is gone.
            timer1.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread: the first increment comes after delay ms,
                    // then one every period ms.
                    count++;
                }
            }, delay, period);
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Reads the "id", "url" and "strArray" extras and binds the views. getExtras() is dereferenced
     * directly, so the activity has to be started with extras.
     */
    private void memoryAllocation() {
        storage = new dataclass(TutorialWebView.this);
        id = getIntent().getExtras().getString("id");
        // The cast is unchecked; the extra is used as an ArrayList of String asset paths.
        tutorialList = (ArrayList<String>) getIntent().getSerializableExtra("strArray");

        //assign url from intent to variable url
        url = getIntent().getExtras().getString("url");

        spinkit = findViewById(R.id.spin_kit);
        webMainview = findViewById(R.id.mainWebview);

        btnprev = findViewById(R.id.btnprev);
        btnnext = findViewById(R.id.btnnext);
    }

    private void prevNextBtn() {
        // indexOf gives -1 when url is not in the list, and then neither button is hidden.
        int currentIndex = tutorialList.indexOf(url);

        //remove next button on the last link
        if (currentIndex == tutorialList.size() - 1) {
            btnnext.setVisibility(View.INVISIBLE);
        }

        //remove prev button in the first link
        if (currentIndex == 0) {
            // A list of one entry hides both buttons, because index 0 is then both the first and
            // the last.
            btnprev.setVisibility(View.INVISIBLE);
        }

        //next button onclick event
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nextCounter++;
                // indexOf scans the list on each press, so url has to remain one of its entries
                // for the step to be found.
                int nextIndex = tutorialList.indexOf(url) + 1;

                // Leaving the first page (index 0) makes prev usable again.
                if(nextIndex == 1){
                    btnprev.setVisibility(View.VISIBLE);
                }

                // On an ad press the page still advances, behind the spinner, so the user is on
                // the next page after the ad.
                if (nextCounter % 8 == 0) {
                    // On the 8th press, for example, 8 % 8 == 0, so the spinner replaces the page
                    // and touches are blocked until the next-button listener reports that the ad
                    // loaded or failed.
                    try {
                        isNextButtonAdShowed = true;
                        spinkit.setVisibility(View.VISIBLE);
                        webMainview.setVisibility(View.GONE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        // Loading is asynchronous; interstitialAdListeneronnext shows the ad once
                        // it loads and restores the page if it fails or is closed.
                        FullScreenAdonnextbutton.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                    } finally {
                        // Because this sits in finally, the page advances even if the ad request
                        // throws.
                        if (nextIndex < tutorialList.size()) {

                            // Reaching the last entry hides next.
                            if(nextIndex == tutorialList.size() -1){
                                btnnext.setVisibility(View.INVISIBLE);
                            }
                            url = tutorialList.get(nextIndex);
                            //display url page on webview
                            displayActivity();
                        }
                    }
                } else {
                    // Same advance as the ad branch, without the overlay.
                    if (nextIndex < tutorialList.size()) {

                        if(nextIndex == tutorialList.size() -1){
                            btnnext.setVisibility(View.INVISIBLE);
                        }
                        url = tutorialList.get(nextIndex);
                        //display url page on webview
                        displayActivity();
                    }
                }
            }
        });

        //prev button onclick event
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the first entry prevIndex is -1 and nothing changes. If url is absent from
                // the list, indexOf gives -1 and prevIndex is -2.
                int prevIndex = tutorialList.indexOf(url) - 1;

                // Leaving the last page: in a list of 5, moving back from index 4 gives prevIndex
                // 3 == 5 - 2, so next reappears.
                if(prevIndex == tutorialList.size() - 2){
                    btnnext.setVisibility(View.VISIBLE);
                }

                if (prevIndex >= 0) {
                    if(prevIndex == 0){
                        btnprev.setVisibility(View.INVISIBLE);
                    }
                    url = tutorialList.get(prevIndex);

                    //display url page on webview
                    displayActivity();
                }
            }
        });
    }

    /**
     * Creates both interstitials without loading them; loads are requested on demand in the
     * next-button handler and in onBackPressed.
     */
    private void fullscreenad() {
        //initialize InterstrtialAd class
        FullScreenAd = new InterstitialAd(TutorialWebView.this);
        FullScreenAdonnextbutton = new InterstitialAd(TutorialWebView.this);
        //assign ad id to ad unit at refereance ad unit
        FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad1));
        FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad1));
        //attach the ad listeners
        FullScreenAd.setAdListener(interstitialAdListener);
        FullScreenAdonnextbutton.setAdListener(interstitialAdListeneronnext);
    }

    /**
     * Listener for the ad on every eighth next press; every outcome removes the spinner and the
     * touch block so the page, which has already advanced, is usable.
     */
    private AdListener interstitialAdListeneronnext = new AdListener(){
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            //display activity
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // On load the spinner and touch block are cleared before show(), but the page
            // container stays hidden until onAdClosed makes it visible.
            spinkit.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            FullScreenAdonnextbutton.show();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };

    /**
     * Listener for the back-press ad: after the ad is closed or fails to load, the activity
     * finishes, so the back press takes effect once the ad is done.
     */
    private AdListener interstitialAdListener = new AdListener(){
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // finish() only schedules the close, so the lines after it still run on the live
            // activity.
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            // flag is set once the ad shows, so any later back press on this activity goes to
            // super.onBackPressed instead of loading the ad again.
            FullScreenAd.show();
            flag=true;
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

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };

    /**
     * Loads the banner with a default request; onDestroy releases it.
     */
    private void viewad() {
        bannerad2 = findViewById(R.id.banneradweb);

        //ad1 on page
        bannerad2.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        try {
            // The exit ad is requested when the shared tap counter is a multiple of 5 (0 included)
            // or more than 130 timer ticks have passed, and no next-button ad was requested. For
            // example, counter 10 with count 20 qualifies, and so does counter 7 with count 131.
            if ((dataclass.counter % 5 == 0 || count > 130) && isNextButtonAdShowed == false) {
                if (flag) {
                    super.onBackPressed();
                } else {
                    spinkit.setVisibility(View.VISIBLE);
                    webMainview.setVisibility(View.GONE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // The back press is held until interstitialAdListener finishes the activity
                    // when the ad closes or fails.
                    FullScreenAd.loadAd(new AdRequest.Builder().build());
                }
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            // Any exception, such as FullScreenAd still being null after an offline start, falls
            // back to the default back handling.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the font-size item is handled here; every item still goes on to the superclass.
        if (item.getItemId() == R.id.fontsize) {
            openFontModal();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void openFontModal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TutorialWebView.this, R.style.DialogTheme);
        builder.setTitle("Select your font");

        // Positions 0 to 4 map to the WebSettings.TextSize values SMALLEST through LARGEST.
        // setFontSize uses the same order and the same stored names, so the two have to change
        // together.
        final String[] size = {"Samllest", "Small", "Normal", "Large", "Largest"};
        builder.setItems(size, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        // The choice is stored before it is applied, so pages loaded later by
                        // displayActivity keep it.
                        storage.write("font", "SMALLEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font", "SMALLER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font", "NORMAL");
                        web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font", "LARGER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font", "LARGEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Maps the stored name to an index and then the index to a TextSize. The default that read
     * returns when no font is stored, and any unknown name, match no case, leave value at -1 and
     * fall through to NORMAL.
     */
    public void setFontSize() {
        String fontsize = storage.read("font", dataclass.STRING).toString();
        int value=-1;
        switch (fontsize) {
            case "SMALLEST":
                value = 0;
                break;
            case "SMALLER":
                value = 1;
                break;
            case "NORMAL":
                value = 2;
                break;
            case "LARGER":
                value = 3;
                break;
            case "LARGEST":
                value = 4;
                break;
        }

        switch (value) {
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
     * True only if an active network is connected or connecting and the mobile or Wi-Fi network is
     * too. An active network of another type, such as Ethernet, with neither of those up gives
     * false.
     */
    public boolean isconnected(Context context){
        ConnectivityManager mconnection= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo= mconnection.getActiveNetworkInfo();
        if(activeNetInfo!=null && activeNetInfo.isConnectedOrConnecting()){
            NetworkInfo wifiinfo= mconnection.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileinfo= mconnection.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if(mobileinfo!=null && mobileinfo.isConnectedOrConnecting() || (wifiinfo!=null && wifiinfo.isConnectedOrConnecting()) ){
                return true;
            }
            else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns the builder without showing it, so the caller has to call show(); OK finishes the
     * activity.
     */
    public android.app.AlertDialog.Builder building(Context context){
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(context);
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
     * Titles the toolbar from the id extra. Any other id keeps the title set in onCreate, and a
     * switch on a null String throws NullPointerException.
     */
    private void setEvent() {

        switch (id) {
            case "basic":
                toolbar.setTitle("Learn Basics");
                break;
            case "advance":
                toolbar.setTitle("Learn Advance");
                break;
            case "ds":
                toolbar.setTitle("Deploy & Services");
                break;

        }

    }

    private void displayActivity() {

        web1 = findViewById(R.id.web1);

        //allocated asset file url to new variable
        String htmlfile = "file:///android_asset/" + url;

        //get font size value from storage and load into the webview
        setFontSize();

        //log url in the log section
        Log.d("india",htmlfile);

        //load the url file into the webview
        web1.loadUrl(htmlfile);

        //enable javascript and DOM storage
        WebSettings webSettings = web1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //set method for link click on the webpage
        web1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true tells the WebView the load
                // has been handled here.
                view.loadUrl(url);
                return true;
            }
        });

        web1.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void onDestroy() {
        // Offline, neither the timer nor the banner was set up.
        if (timer1 != null) timer1.cancel();
        if (bannerad2 != null) bannerad2.destroy();
        super.onDestroy();
    }
}
