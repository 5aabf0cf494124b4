package labs.apps.music.justin.bieber.V2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import labs.apps.music.justin.bieber.NoAdsManager;
import labs.apps.music.justin.bieber.R;

/**
 * Screen where a rewarded video earns 24 hours without ads. A non-null rewardItem marks that the
 * reward was earned during this instance.
 */
public class NoMoreAdsActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private RewardedVideoAd rewardedAd;
    private TextView alertText;
    private Button playButton;
    private com.google.android.gms.ads.reward.RewardItem rewardItem;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_more_ads);
        alertText = findViewById(R.id.alert);
        playButton = findViewById(R.id.button_play);
        // The button stays unclickable until onRewardedVideoAdLoaded calls setPlayEnabled(true).
        playButton.setClickable(false);

        // Use an activity context to get the rewarded video instance.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        //Load the Rewarded Ad for the first time
        loadRewardedAd();

        playButton.setOnClickListener((view) ->  {
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
        });

    }

    /**
     * Changes only clickability; the button's enabled state and appearance stay as they are.
     */
    private void setPlayEnabled(Boolean enabled){
        playButton.setClickable(enabled);
    }

    /**
     * Success also locks the button. On failure, clickability is left to the caller.
     */
    private void updateRewardUi(Boolean success){
        if (success){
            alertText.setTextColor(getResources().getColor(R.color.primary_green));
            alertText.setText(getResources().getText(R.string.verified_rewarded));
            alertText.setVisibility(View.VISIBLE);
            playButton.setClickable(false);
        } else {
            alertText.setTextColor(getResources().getColor(R.color.primary_dark));
            alertText.setText(getResources().getText(R.string.error_rewarded));
            alertText.setVisibility(View.VISIBLE);
        }
    }

    private void loadRewardedAd(){
        rewardedAd.loadAd(getResources().getString(R.string.RewardedAdmob),
                new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        rewardedAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Overwrites any stored end time with now plus 24 hours.
     */
    private void grantNoAdsReward(){
        new NoAdsManager(this).grantNoAds();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        setPlayEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        //Reloads the ad while no reward was earned
        if (this.rewardItem == null) {
            updateRewardUi(false);
            setPlayEnabled(false);
            loadRewardedAd();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        //Happens when there is a problem in loading or geting the video
        //Displays a message to the user to retry
        updateRewardUi(false);
        setPlayEnabled(false);
        loadRewardedAd();
    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
        //Happens when the user verifies a rewarded video
        //This is used to goves the user no ads for the day
        updateRewardUi(true);
        setPlayEnabled(false);
        // Kept so onRewardedVideoAdClosed skips the reload once rewarded and so Back can report RESULT_OK.
        this.rewardItem = rewardItem;
        grantNoAdsReward();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        //This is used to make the view clean
        //Used to load the next ad for the user while no reward was earned
        if (this.rewardItem == null) {
            setPlayEnabled(false);
            updateRewardUi(false);
            loadRewardedAd();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only after a reward, which makes ActivityPrincipal refresh the subtitle
        // and the pager. Otherwise the default Back returns RESULT_CANCELED and nothing is
        // refreshed.
        if (this.rewardItem != null){
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
