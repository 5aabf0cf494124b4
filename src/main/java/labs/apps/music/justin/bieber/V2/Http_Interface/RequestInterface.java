/*
 * Retrofit declarations of the HTTP endpoints, each returning an RxJava Observable of the parsed
 * response. Every path is a fixed prefix followed by the id_list value. encoded = true inserts
 * that value without URL-encoding it, so callers must pass it already encoded.
 */
package labs.apps.music.justin.bieber.V2.Http_Interface;

import io.reactivex.Observable;

import labs.apps.music.justin.bieber.V2.Models.Albums.ResponseCatsApi;
import labs.apps.music.justin.bieber.V2.Models.Songs.ResponseApi;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {

 @GET("getList-{id_list}")
 Observable<ResponseApi> getItemsService(@Path(value = "id_list",encoded = true) String path , @Query("offset") String offset, @Query("limit") String limit);
 @GET("getSearch-{id_list}")
 Observable<ResponseApi> getSearchService(@Path(value = "id_list",encoded = true) String path , @Query("query") String query);
 @GET("getSongsAlbums-{id_list}")
 Observable<ResponseApi> getSongsAlbumsService(@Path(value = "id_list",encoded = true) String path , @Query("query") String query);
 @GET("getAlbums-{id_list}")
 Observable<ResponseCatsApi> getAlbumsService(@Path(value = "id_list",encoded = true) String path);
 @GET("getTops-{id_list}")
 Observable<ResponseApi> getTopsService(@Path(value = "id_list",encoded = true) String path);

}
