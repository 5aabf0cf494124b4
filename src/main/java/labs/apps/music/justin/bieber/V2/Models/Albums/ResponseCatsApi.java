/*
 * Gson fills cats from the JSON field of the same name and leaves it null when the field is
 * absent.
 */
package labs.apps.music.justin.bieber.V2.Models.Albums;

import java.util.ArrayList;

/**
 * The API's answer to the albums call: {"cats": [...]}.
 */
public class ResponseCatsApi {
    private ArrayList<Cat> cats;

    public ArrayList<Cat> getCats() {
        return cats;
    }
}
