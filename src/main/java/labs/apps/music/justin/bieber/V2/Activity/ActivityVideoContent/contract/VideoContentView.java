/*
 * View contract for the video screen: it receives result lists, shows a chosen item, tracks the
 * current video id, and shows or hides loading and ads.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums.ResultsCallback;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public interface VideoContentView extends ResultsCallback {
    void showVideo(Item item);
    void setCurrentVideoId(String id);
    void showAd();
    void showLoading();
    void hideLoading();
}
