/*
 * Main screen: a toolbar and navigation drawer over a tabbed ViewPager. onCreate wires the drawer
 * clicks, then the drawer toggle, then the pager. The toggle must exist before onPostCreate and
 * onConfigurationChanged use it. Drawer entries switch pager pages or open the Play Store listing,
 * an email dialog, a privacy page or NoMoreAdsActivity. NoMoreAdsActivity is started for a result,
 * and a RESULT_OK reply refreshes the no-ads subtitle and rebuilds the pager. The selected tab
 * index is saved under POSITION_KEY and restored after recreation.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import labs.apps.music.justin.bieber.NoAdsManager;
import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.fragment.ContentPagerAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.fragment.PageTransformer;
import labs.apps.music.justin.bieber.V2.Activity.NoMoreAdsActivity;
import labs.apps.music.justin.bieber.V2.dialog.EmailDialogFragment;
import labs.apps.music.justin.bieber.justinbieber;

public class ActivityPrincipal extends AppCompatActivity {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    ViewPager viewPager;
    TabLayout tabLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    public static String POSITION_KEY = "POSITION";
    /**
     * Matched in onActivityResult to recognize the reply from NoMoreAdsActivity.
     */
    private Integer noAdsRequestCode = 5;


    private void openPlayStore(String app_package) {
        Intent intent = null;
        try {
            // The market: scheme opens the store app; if no activity handles it, the
            // ActivityNotFoundException branch opens the same listing as a web page.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package));
            startActivity(intent);
        }
    }


    private void setupViewPager() {
        viewPager = null;
        tabLayout = null;
        viewPager = findViewById(R.id.viewpager);
        viewPager.setPageTransformer(true, new PageTransformer());
        // Each call builds a new adapter, so running this again from onActivityResult recreates
        // the pages.
        ContentPagerAdapter fragmentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
        // Opens on index 1, the same page the all-videos drawer entry selects.
        viewPager.setCurrentItem(1);
        tabLayout = findViewById(R.id.sliding_tabs);
        // Bound after the adapter is set, so TabLayout can build one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    private void updateNoAdsSubtitle(){
        // False only during an unexpired 24-hour grant.
        Boolean showAds = new NoAdsManager(this).shouldShowAds();
        if (!showAds){
            TextView noAds = navigationView.findViewById(R.id.H1);
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) noAds.getLayoutParams();
                    // The margin grows linearly from 0 to dpToPx(24) as interpolatedTime goes from
                    // 0 to 1; halfway through, it is the pixel size of 12 dp.
                    params.bottomMargin = (int) (justinbieber.dpToPx(24, ActivityPrincipal.this) *  interpolatedTime);
                    noAds.setLayoutParams(params);
                }
            };
            animation.setDuration(500);
            // The 500 ms margin animation starts 1000 ms after this call, and the subtitle appears
            // at 1200 ms while the margin is still growing.
            new Handler().postDelayed(() -> noAds.startAnimation(animation),1000);
            new Handler().postDelayed(() -> navigationView.findViewById(R.id.subtitle).setVisibility(View.VISIBLE), 1200);
        } else {
            // Hidden whenever ads are due, including after an earlier grant has expired.
            navigationView.findViewById(R.id.subtitle).setVisibility(View.GONE);
        }
    }

    private void setupNavigationClicks(){

        RelativeLayout top10 = navigationView.findViewById(R.id.top10PlayList);
        RelativeLayout allVideos = navigationView.findViewById(R.id.allPlayList);
        RelativeLayout albums = navigationView.findViewById(R.id.AllAlbums);
        RelativeLayout vote = navigationView.findViewById(R.id.dialogVote);
        RelativeLayout dialogMessage = navigationView.findViewById(R.id.DialogMessage);
        RelativeLayout privacy = navigationView.findViewById(R.id.Privacy);
        RelativeLayout noAds = navigationView.findViewById(R.id.NoAds);

        // Needs navigationView, which onCreate assigns before calling this method.
        updateNoAdsSubtitle();

        top10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three content entries map to pager indexes 0, 1 and 2, and each closes the
                // drawer after a delay.
                viewPager.setCurrentItem(0);
                closeDrawer();
            }
        });

        allVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                closeDrawer();
            }
        });

        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                closeDrawer();
            }
        });

        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this app's own package, so the store shows this app's listing.
                openPlayStore(getPackageName());
            }
        });

        dialogMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailDialogFragment emailDialogFragment = new EmailDialogFragment();
                // A null tag adds the dialog without a name for later lookup.
                emailDialogFragment.show(getSupportFragmentManager(), null);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent privacy = new Intent(Intent.ACTION_VIEW);
                privacy.setData(Uri.parse("http://policy.example/privacy"));
                startActivity(privacy);
            }
        });

        noAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPrincipal.this, NoMoreAdsActivity.class);
                // Started for a result so onActivityResult can refresh the screen once a reward is
                // granted.
                startActivityForResult(intent, noAdsRequestCode);
            }
        });

    }

    /**
     * drawerLayout.closeDrawers() runs 300 ms after the click instead of inside it.
     */
    private void closeDrawer() {
        new Handler().postDelayed(() -> drawerLayout.closeDrawers(), 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NoMoreAdsActivity replies with RESULT_OK only after a reward, so a plain Back changes
        // nothing here.
        if (requestCode == noAdsRequestCode && resultCode == RESULT_OK) {
            updateNoAdsSubtitle();
            setupViewPager();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's drawer icon in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nvView);
        // Wired before the pager exists; the listeners read viewPager only when clicked, and by
        // then setupViewPager has run.
        setupNavigationClicks();
        this.drawerToggle = createDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        setupViewPager();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the task to the background and finishes this activity, and the event is
            // still passed on to super.
            moveTaskToBack(true);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the drawer icon to the drawer's restored open or closed state; this needs the
        // toggle created in onCreate.
        drawerToggle.syncState();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so viewPager is already set; a missing key reads as 0, the first
        // page.
        int position = savedInstanceState.getInt(POSITION_KEY);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the tab index instead of the pager item; setupWithViewPager keeps the two
        // selections in step.
        savedInstanceState.putInt(POSITION_KEY, tabLayout.getSelectedTabPosition());
    }
}
