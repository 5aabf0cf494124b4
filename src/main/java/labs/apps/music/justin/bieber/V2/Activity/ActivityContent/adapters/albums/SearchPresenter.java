/*
 * Links a ResultsCallback to a ContentRepository: onSearch asks the repository for an album's
 * songs, and onResults passes returned items on to the callback.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.contract.ContentLoader;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data.ContentRepository;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public class SearchPresenter implements SearchCallback {

    private ContentLoader songSearcher;
    private ResultsCallback callback;

    public SearchPresenter(ResultsCallback callBack) {
        this.callback = callBack;
        songSearcher = new ContentRepository(this);
    }


    @Override
    public void onResults(ArrayList<Item> results) {
        if( callback != null) {
            callback.onResults(results);
        }
    }

    @Override
    public void onSearch(String query) {
        // With no callback there is nowhere to send results, so no search starts; onResults drops
        // them the same way.
        if( callback != null ) {
            songSearcher.loadSongsByAlbum(query);
        }
    }



}
