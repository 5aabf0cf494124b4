package labs.apps.music.justin.bieber.V2.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import labs.apps.music.justin.bieber.NoAdsManager;
import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.SettingsStore;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;

/**
 * Splash screen. It animates two labels, then either loads an interstitial or, while a no-ads
 * grant is active, goes straight to ActivityPrincipal.
 */
public class Loader extends AppCompatActivity {
    private InterstitialAd interstitialAd; //Used for show the interstitial ads
    /**
     * Set in onResume and onPause. It decides whether a loaded interstitial is shown or the loader
     * just finishes.
     */
    private boolean resumed; //Controls if the app is resumed
    SettingsStore settings;
    TextView secondText, firstText;



    /**
     * onAdFailedToLoad, onAdClosed and onAdLeftApplication all end in openMainActivity, so every one of
     * those paths leaves this screen.
     */
    private void loadInterstitial() {
        // Request a new interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.InterstitialLoader));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        //Interstitial set all the listeners for the ISS ADS
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                //the interstitial finish loading the content
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //if the app is recently opened and is resumed then show
                        if (resumed){
                            interstitialAd.show();
                        } else {
                            //if is no resumed then finish
                            finish();
                        }
                    }
                }, 1000);

            }
            @Override
            public void onAdFailedToLoad(int i) {
                //The ads fail then open the MainActivty
                openMainActivity();
            }

            @Override
            public void onAdClosed() {
                openMainActivity();
            }

            @Override
            public void onAdLeftApplication() {
                openMainActivity();
            }
        });
    }

    private void makeStatusBarTransparent() { //used to make the statusbar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Starts ActivityPrincipal after 1200 ms and finishes the loader. That removes it from the
     * back stack, so Back from the main screen does not return here. Nothing opens once Back has
     * closed the loader.
     */
    public void openMainActivity(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(Loader.this, ActivityPrincipal.class);
                startActivity(i);
                finish();
            }
        }, 1200);
    }

    /**
     * side 1 slides in from the left and side 2 from the right, each combined with the fade and
     * started after 500 ms. Any other value leaves the view unanimated.
     */
    public void animateView(View view, int side) {
        Animation left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left); //Animation from the left
        Animation right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right); //Animation from the right
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_in); //the alpha  animation

        AnimationSet set;
        switch (side){
            case 1:
                set = new AnimationSet(true);
                set.addAnimation(left);
                break;
            case 2:
                set = new AnimationSet(true);
                set.addAnimation(right);
                break;
            default:
                return;
        }
        set.addAnimation(fade);
        set.setStartOffset(500);
        view.startAnimation(set);
    }

    @Override
    public void onBackPressed() {
        //When the user press the back button we need to close the app
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        makeStatusBarTransparent();
        settings = new SettingsStore(this);
        firstText = findViewById(R.id.textView2);
        secondText = findViewById(R.id.textView3);
        animateView(firstText,1);
        animateView(secondText,2);

        // The grant is checked only once, at creation.
        Boolean showAds = new NoAdsManager(this).shouldShowAds();
        if (showAds){
            loadInterstitial(); //Used for load the interstitial ad
        } else {
            openMainActivity();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false; //the app is not visible to the user
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true; //the app is visible to the user
    }

}
