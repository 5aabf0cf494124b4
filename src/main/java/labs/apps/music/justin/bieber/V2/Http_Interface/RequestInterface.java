package labs.apps.music.justin.bieber.V2.Http_Interface;

import a.a.k;

import labs.apps.music.justin.bieber.V2.Models.Albums.ResponseCatsApi;
import labs.apps.music.justin.bieber.V2.Models.Songs.ResponseApi;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {

 /**
  * encoded = true inserts the id as given, without percent-encoding. Offset and limit travel as
  * query strings.
  */
 @GET("getList-{id_list}")
 k<ResponseApi> getItemsService(@Path(value = "id_list",encoded = true) String path , @Query("offset") String offset, @Query("limit") String limit);
 @GET("getSearch-{id_list}")
 k<ResponseApi> getSearchService(@Path(value = "id_list",encoded = true) String path , @Query("query") String query);
 @GET("getSongsAlbums-{id_list}")
 k<ResponseApi> getSongsAlbumsService(@Path(value = "id_list",encoded = true) String path , @Query("query") String query);
 @GET("getAlbums-{id_list}")
 k<ResponseCatsApi> getAlbumsService(@Path(value = "id_list",encoded = true) String path);
 @GET("getTops-{id_list}")
 k<ResponseApi> getTopsService(@Path(value = "id_list",encoded = true) String path);

}
