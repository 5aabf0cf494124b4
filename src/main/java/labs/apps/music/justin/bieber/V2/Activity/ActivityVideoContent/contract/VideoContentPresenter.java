/*
 * Presenter contract for the video screen: the search callback, plus a start-loading step and a
 * hook that receives a Context.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.contract;

import android.content.Context;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums.SearchCallback;

public interface VideoContentPresenter extends SearchCallback {

    void startLoading();

    void attachContext(Context context);
}
