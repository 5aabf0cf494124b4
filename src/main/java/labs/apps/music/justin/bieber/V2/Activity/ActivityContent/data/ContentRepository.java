/*
 * Builds one shared Retrofit client for RequestInterface and runs calls on the io scheduler,
 * delivering each result on the Android main thread. The static getApi and load are used directly
 * by the fragments and the tests. An instance only adds the album-songs request, which hands the
 * response's items to the SearchCallback given at construction.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums.SearchCallback;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.contract.ContentLoader;
import labs.apps.music.justin.bieber.V2.Http_Interface.RequestInterface;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place that talks to the API: it builds RequestInterface once and delivers each answer
 * on the main thread.
 */
public class ContentRepository implements ContentLoader {

    // Settings: where the API answers (the stand-in server in stubs/ listens there) and the list
    // that fills {id_list}.
    public static final String BASE_URL = "http://localhost:18089/";
    public static final String LIST_ID = "1";

    /**
     * Shared by every instance and caller; getApi creates it lazily under the class lock, so
     * concurrent first calls still build it only once.
     */
    private static RequestInterface api;
    private SearchCallback callback;

    public ContentRepository(SearchCallback callback) {
        this.callback = callback;
    }

    public static synchronized RequestInterface getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RequestInterface.class);
        }
        return api;
    }

    /**
     * Runs the call off the main thread and hands its answer to onResult on the main thread. A
     * failed call is logged and delivers nothing.
     */
    public static <T> void load(Observable<T> call, Consumer<T> onResult) {
        // The order matters: subscribeOn moves the request to an io thread, and observeOn switches
        // back so that onResult may touch views. Errors only reach the log.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, error -> Log.e("ContentRepository", "API call failed", error));
    }

    @Override
    public void loadSongsByAlbum(String album) {
        // Queries the fixed LIST_ID and passes on only the response's items list, which Gson
        // leaves null if the JSON has no items key.
        load(getApi().getSongsAlbumsService(LIST_ID, album), response -> callback.onResults(response.getItems()));
    }
}
