/*
 * Gson fills items from the JSON field of the same name and leaves it null when the field is
 * absent.
 */
package labs.apps.music.justin.bieber.V2.Models.Songs;

import java.util.ArrayList;

/**
 * The API's answer to the song calls: {"items": [...]}.
 */
public class ResponseApi {
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }
}
