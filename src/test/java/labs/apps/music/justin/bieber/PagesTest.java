/*
 * Opens the main screen on the server's data and checks each page's rows and taps, reading row
 * text by view id. assertOpensVideo checks that a tap started Activity_video with the extras that
 * activity reads. Names, ids and counts come from the server's data, so they change with it. The
 * ad-slot tests depend on NoAdsManager's grant state, which grantNoAds sets before the screen is
 * opened.
 */
package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.SongsAdsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.TopSongsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums.AlbumSongsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.Activity_video;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

/** The main screen's pages over the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends TestSupport {

    private static ActivityPrincipal open() {
        return Robolectric.buildActivity(ActivityPrincipal.class).setup().get();
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * The title extra follows a fixed artist, song and suffix pattern, which the assertion
     * rebuilds.
     */
    private static void assertOpensVideo(ActivityPrincipal activity, String songName, String videoId, String album) {
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_video.class.getName(), video.getComponent().getClassName());
        assertEquals(songName, video.getStringExtra("songName"));
        assertEquals(videoId, video.getStringExtra("keyYoutube"));
        assertEquals(album, video.getStringExtra("songAlbum"));
        assertEquals("The Stand-ins", video.getStringExtra("songArtists"));
        assertEquals("The Stand-ins - " + songName + " (Official Video)", video.getStringExtra("TitleYoutube"));
    }

    @Test
    public void topSongsListTheMostViewedWithGroupedCounts() {
        ActivityPrincipal activity = open();
        RecyclerView list = page(activity, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Blue Window", text(first, R.id.TitleVideo));
        // View counts are grouped in threes with dots.
        assertEquals("97.363.043", text(first, R.id.videoViewsText));
        row(list, 1).itemView.performClick();
        // Row 1 opens the second most viewed song.
        assertOpensVideo(activity, "Midnight Bus", "video010", "City Nights");
    }

    @Test
    public void allVideosHaveAnAdSlotAtEverySeventhRowAndTapsOpenTheSongUnderTheFinger() {
        ActivityPrincipal activity = open();
        RecyclerView list = page(activity, 1);
        // 20 songs plus 3 ad slots make 23 rows.
        assertEquals(23, list.getAdapter().getItemCount());
        for (int position = 0; position < 23; position++) {
            // Slots sit at every nonzero multiple of 7, so 7 songs come before the first slot and
            // 6 between later ones.
            assertEquals(position == 7 || position == 14 || position == 21 ? 1 : 0, list.getAdapter().getItemViewType(position));
        }
        // Row 8 maps to song index 7 because one slot comes before it; the grant test below finds
        // the same song at row 7.
        RecyclerView.ViewHolder afterAd = row(list, 8);
        assertEquals("Neon Rain", text(afterAd, R.id.TitleVideo));
        afterAd.itemView.performClick();
        assertOpensVideo(activity, "Neon Rain", "video008", "City Nights");
    }

    @Test
    public void allVideosHaveNoAdSlotsDuringAGrant() {
        new NoAdsManager(RuntimeEnvironment.getApplication()).grantNoAds();
        RecyclerView list = page(open(), 1);
        assertEquals(20, list.getAdapter().getItemCount());
        // Without slots, rows map one to one onto songs, so Neon Rain moves up to row 7.
        assertEquals(0, list.getAdapter().getItemViewType(7));
        assertEquals("Late Train", text(row(list, 6), R.id.TitleVideo));
        assertEquals("Neon Rain", text(row(list, 7), R.id.TitleVideo));
    }

    @Test
    public void everySongShowsOnceBetweenTheAdSlots() {
        // Binds every position directly on a bare adapter to check that the mapping from row to
        // song skips no song and repeats none.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Sizes 6 and 7 test the edge around the first slot, and 48 covers many slots. With 7
        // songs the list must not end in a slot.
        for (int size : new int[]{6, 7, 48}) {
            List<Item> songs = new ArrayList<>();
            for (int song = 0; song < size; song++) {
                // Fields not given here are left null, so binding must cope with them.
                songs.add(new Item(null, "video" + song, null, null, null, null, null, "song " + song, 1));
            }
            SongsAdsAdapter adapter = new SongsAdsAdapter(parent.getContext(), songs);
            List<String> shown = new ArrayList<>();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // A holder is created for each position with that position's view type, as
                // RecyclerView would do.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                adapter.onBindViewHolder(holder, position);
                if (adapter.getItemViewType(position) == 0) {
                    shown.add(((TextView) holder.itemView.findViewById(R.id.TitleVideo)).getText().toString());
                }
            }
            List<String> names = new ArrayList<>();
            songs.forEach(song -> names.add(song.getSongName()));
            assertEquals(names, shown);
            // The last row is always a song, even when the song count is a multiple of 7.
            assertEquals(0, adapter.getItemViewType(adapter.getItemCount() - 1));
        }
    }

    @Test
    public void emptyRowsOpenNothingWhenTapped() {
        ActivityPrincipal activity = open();
        RecyclerView list = page(activity, 0);
        // A null item in a row must make a tap open nothing, in both adapters.
        list.setAdapter(new TopSongsAdapter(activity, Arrays.asList((Item) null)));
        row(list, 0).itemView.performClick();
        list.setAdapter(new AlbumSongsAdapter(activity, Arrays.asList((Item) null)));
        row(list, 0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAlbumRowExpandsWithItsNumberedSongsAndCollapsesOnASecondTap() {
        ActivityPrincipal activity = open();
        RecyclerView list = page(activity, 2);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder album = row(list, 2);
        assertEquals("Homecoming", text(album, R.id.TextViewNameAlbum));
        // The nested list of the album's songs lives inside the album row itself.
        RecyclerView songs = album.itemView.findViewById(R.id.recyclerInsideAlbums);

        album.itemView.performClick();
        // Waits for the nested list to show rather than asserting it at once.
        waitFor(() -> songs.getVisibility() == View.VISIBLE);
        assertEquals(6, songs.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = row(songs, 1);
        // Songs are numbered from 1 with a trailing dot.
        assertEquals("2.", text(second, R.id.numSong));
        assertEquals("Back Porch", text(second, R.id.Title_song));
        second.itemView.performClick();
        assertOpensVideo(activity, "Back Porch", "video016", "Homecoming");

        // A second tap hides the nested list and also empties its adapter.
        album.itemView.performClick();
        assertEquals(View.GONE, songs.getVisibility());
        assertEquals(0, songs.getAdapter().getItemCount());
    }
}
