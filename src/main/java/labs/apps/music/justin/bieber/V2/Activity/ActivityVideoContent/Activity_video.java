/*
 * Shows one song's video page. It rebuilds an Item from the launching intent's extras, loads the
 * embed address in a JavaScript-enabled WebView, and fills in the title, artist and thumbnail. It
 * then asks a VideoContentPresenter for the rest of the album. The presenter answers through the
 * VideoContentView methods here, and onResults installs a SongAdapter that gets this activity as
 * its view together with the current video id.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.adapter.SongAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract.VideoContentPresenter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract.VideoContentView;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.presenter.VideoContentPresenterImpl;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

/**
 * Plays the chosen video in a WebView on its embed address and lists the other songs of its
 * album; a tap on one of them plays it here.
 */
public class Activity_video extends AppCompatActivity implements VideoContentView {

    /**
     * The video id is appended as is, so it must be a bare id.
     */
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView player;
    private ImageView thumbnail;
    private TextView titleText, artistText;
    private ProgressBar loading;
    private RecyclerView songsList;
    private String currentVideoId;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        player = findViewById(R.id.videoWebView);
        player.getSettings().setJavaScriptEnabled(true);
        thumbnail = findViewById(R.id.imageYoutube);
        titleText = findViewById(R.id.titleVideo);
        artistText = findViewById(R.id.artistVideo);
        loading = findViewById(R.id.loading);
        songsList = findViewById(R.id.relatedList);
        songsList.setLayoutManager(new LinearLayoutManager(this));

        // The adapters put the video's image under "songImg".
        Intent intent = getIntent();
        // The constructor's argument order decides which extra lands in which field, and the two
        // nulls are never filled from the intent. The keys must match what the launching adapters
        // put, such as keyYoutube for the id and songAlbum for the album search.
        Item item = new Item(null, intent.getStringExtra("keyYoutube"), intent.getStringExtra("TitleYoutube"),
                intent.getStringExtra("songImg"), intent.getStringExtra("songAlbum"),
                intent.getStringExtra("songArtists"), intent.getStringExtra("songImg"),
                intent.getStringExtra("songName"), null);
        // Stored before the presenter starts, so that onResults can hand it to SongAdapter.
        setCurrentVideoId(item.getVideoId());
        showVideo(item);
        showLoading();

        // The presenter gets this activity both as its view and as its context. onSearch searches
        // by the album read from the intent.
        VideoContentPresenter presenter = new VideoContentPresenterImpl(this);
        presenter.attachContext(this);
        presenter.startLoading();
        presenter.onSearch(item.getSongAlbum());
    }

    @Override
    public void showVideo(Item item) {
        // Loading a new address replaces whatever the WebView is playing, so calling this again
        // switches the video in place.
        player.loadUrl(EMBED_URL + item.getVideoId());
        setTitle(item.getVideoTitle());
        titleText.setText(item.getSongName());
        artistText.setText(item.getSongArtists());
        Picasso.with(this).load(item.getVideoImg()).into(thumbnail);
    }

    @Override
    public void setCurrentVideoId(String id) {
        currentVideoId = id;
    }

    @Override
    public void showAd() {
        // A new InterstitialAd is made on each call and kept in the field, so that the listener
        // can show it once it has loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialVideo));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads. Both a load failure and a close hide the loading bar,
                // so the bar clears whether or not an ad appears.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                hideLoading();
            }

            @Override
            public void onAdClosed() {
                hideLoading();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onResults(ArrayList<Item> results) {
        // Replaces the adapter on every result and passes currentVideoId as it stands when the
        // result is delivered.
        songsList.setAdapter(new SongAdapter(this, results, this, currentVideoId));
    }
}
