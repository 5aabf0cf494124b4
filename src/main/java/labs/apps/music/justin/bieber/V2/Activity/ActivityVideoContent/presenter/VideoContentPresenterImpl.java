/*
 * Drives the video screen's view. Search ids go to a ContentRepository built around this
 * presenter, and song lists coming back through onResults are passed on to the view. startLoading
 * hides the loading indicator after one second. attachContext keeps a persistent count of video
 * loads. playItem runs the view through loading, setting the current id, showing the video and
 * hiding loading, in that order.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.presenter;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.contract.ContentLoader;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data.ContentRepository;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract.VideoContentPresenter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract.VideoContentView;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;
import labs.apps.music.justin.bieber.SettingsStore;

public class VideoContentPresenterImpl implements VideoContentPresenter{

    VideoContentView view;
    private ContentLoader contentLoader;
    SettingsStore preferences;

    public VideoContentPresenterImpl(VideoContentView view) {
        this.view = view;
        // The repository is handed this presenter, which implements the results callback it
        // reports to.
        contentLoader = new ContentRepository(this);
    }

    @Override
    public void startLoading() {
        // A Handler built without a Looper binds to the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
            }
        },1000);
    }

    // Counts video loads and shows an ad on every fourth one
    @Override
    public void attachContext(Context context) {
        preferences = new SettingsStore(context);
        // The count survives restarts: a stored 7 becomes 8, and 8 % 4 == 0 triggers loading plus
        // an ad; 9, 10 and 11 do not.
        int videoLoads = preferences.getInt("Total_VideoLoads")+1;
            preferences.putInt("Total_VideoLoads",videoLoads);
        if (videoLoads%4 == 0){
            view.showLoading();
            view.showAd();
        }
    }
    @Override
    public void onSearch(String id) {
        if (view != null) {
            contentLoader.loadSongsByAlbum(id);
        }
    }
    @Override
    public void onResults(ArrayList<Item> songs) {
        if (view != null)
            view.onResults(songs);
    }
    // Playing single item
    public void playItem(Item item) {
        // All four calls run synchronously, so loading is shown and hidden around showVideo within
        // the same call.
        view.showLoading();
        view.setCurrentVideoId(item.getVideoId());
        view.showVideo(item);
        view.hideLoading();
    }
}
