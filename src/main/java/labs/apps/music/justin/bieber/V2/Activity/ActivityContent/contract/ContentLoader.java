/*
 * Declares the one request a caller can make: fetch the songs of a named album.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.contract;

/**
 * Loads content from the API and hands it to a callback.
 */
public interface ContentLoader {

    void loadSongsByAlbum(String album);
}
