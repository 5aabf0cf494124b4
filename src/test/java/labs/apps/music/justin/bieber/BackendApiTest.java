/*
 * Calls each RequestInterface method through the shared client from ContentRepository.getApi. Each
 * test blocks on the first emission, so every call runs synchronously on the test thread. The
 * expected names and counts match the server's data, so a change to that data means changing these
 * values.
 */
package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data.ContentRepository;
import labs.apps.music.justin.bieber.V2.Http_Interface.RequestInterface;
import labs.apps.music.justin.bieber.V2.Models.Albums.Cat;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

/** RequestInterface's five calls through Retrofit, answered from stubs/api-data.json. */
public class BackendApiTest extends TestSupport {

    private final RequestInterface api = ContentRepository.getApi();
    private final String list = ContentRepository.LIST_ID;

    /**
     * Keeps the response order, so the assertions also check how the server orders results.
     */
    private static List<String> names(List<Item> items) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(item.getSongName()));
        return names;
    }

    @Test
    public void theFiveCallsAnswerFromTheDataFile() {
        // Offset 6 with limit 3 yields the seventh to ninth songs. The uppercase search term still
        // matches titles such as Goodnight.
        assertEquals(List.of("Late Train", "Neon Rain", "Rooftops"), names(api.getItemsService(list, "6", "3").blockingFirst().getItems()));
        assertEquals(List.of("Midnight Bus", "Goodnight"), names(api.getSearchService(list, "NIGHT").blockingFirst().getItems()));
        assertEquals(List.of("Old Friends", "Back Porch", "Kitchen Radio", "Slow Dance", "Home Again", "Goodnight"),
                names(api.getSongsAlbumsService(list, "Homecoming").blockingFirst().getItems()));

        List<Cat> albums = api.getAlbumsService(list).blockingFirst().getCats();
        assertEquals(3, albums.size());
        assertEquals("City Nights", albums.get(1).getNameAlbum());
        assertEquals(7, albums.get(1).getCount());
        // An album's total views must equal the sum of its songs' views, which is summed in a
        // long.
        long views = 0;
        for (Item song : api.getSongsAlbumsService(list, "City Nights").blockingFirst().getItems()) {
            views += song.getVideoViews();
        }
        assertEquals(views, albums.get(1).getTotalViews());

        List<Item> tops = api.getTopsService(list).blockingFirst().getItems();
        assertEquals(10, tops.size());
        // The tops must come in non-increasing view order; ties are allowed.
        for (int rank = 1; rank < tops.size(); rank++) {
            assertEquals(true, tops.get(rank - 1).getVideoViews() >= tops.get(rank).getVideoViews());
        }
    }
}
