/*
 * Receives the song items found by an album search as a list.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public interface ResultsCallback {

    void onResults(ArrayList<Item> results);

}
