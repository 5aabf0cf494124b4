/*
 * Starts a song search from a query and receives the items it finds.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public interface SearchCallback {

    void onResults(ArrayList<Item> results);

    void onSearch(String query);

}
