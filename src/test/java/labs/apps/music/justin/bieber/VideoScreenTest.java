package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import labs.apps.music.justin.bieber.V2.Activity.ActivityVideoContent.Activity_video;

/** The video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest extends TestSupport {

    private static Activity_video open() {
        // The expected count of 7 and the row positions checked below depend on the contents of
        // stubs/api-data.json.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_video.class)
                .putExtra("keyYoutube", "video002").putExtra("TitleYoutube", "The Stand-ins - Paper Boats (Official Video)")
                .putExtra("songArtists", "The Stand-ins").putExtra("songAlbum", "First Light").putExtra("songName", "Paper Boats");
        // setup() takes the activity through create, start, resume and visible, so the views exist
        // and loading has begun before any assertion.
        return Robolectric.buildActivity(Activity_video.class, intent).setup().get();
    }

    private static int colour(RecyclerView list, int position) {
        // Scrolls the row into view first, because the holder for an off-screen position is null.
        return ((TextView) row(list, position).itemView.findViewById(R.id.Title_song)).getCurrentTextColor();
    }

    @Test
    public void playsTheChosenVideoAndAnotherFromItsAlbum() {
        Activity_video activity = open();
        WebView player = activity.findViewById(R.id.videoWebView);
        assertEquals("https://www.youtube.com/embed/video002", shadowOf(player).getLastLoadedUrl());
        assertEquals("Paper Boats", ((TextView) activity.findViewById(R.id.titleVideo)).getText().toString());
        assertEquals("ImageYoutube", activity.findViewById(R.id.imageYoutube).getTransitionName());
        assertEquals("textTransition", activity.findViewById(R.id.titleVideo).getTransitionName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // One second of looper time ends the loading state on openings where no interstitial ends
        // it sooner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        RecyclerView list = activity.findViewById(R.id.relatedList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getItemCount());
        int highlight = ContextCompat.getColor(activity, R.color.colorAccent2);
        int plain = ContextCompat.getColor(activity, R.color.primary_text);
        // Row 1 starts highlighted as the video that was opened, and row 3 starts plain.
        assertEquals(highlight, colour(list, 1));
        assertEquals(plain, colour(list, 3));

        // The click reloads the same WebView and retitles the screen without starting a new
        // activity.
        row(list, 3).itemView.performClick();
        assertEquals("https://www.youtube.com/embed/video004", shadowOf(player).getLastLoadedUrl());
        assertEquals("Summer Letters", ((TextView) activity.findViewById(R.id.titleVideo)).getText().toString());
        // Idling runs whatever the click posted, so the colours are read after the rows have been
        // redrawn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(plain, colour(list, 1));
        assertEquals(highlight, colour(list, 3));
    }

    @Test
    public void everyFourthVideoShowsAnInterstitial() {
        // The stand-in's interstitial loads, shows and closes at once, and its closing ends the
        // loading state that otherwise lasts 1 s.
        for (int opening = 1; opening <= 8; opening++) {
            Activity_video activity = open();
            // The count starts at this test's first opening: openings 4 and 8 give remainder 0 and
            // expect GONE right after setup, while opening 3, for example, gives 3 and expects
            // VISIBLE.
            assertEquals(opening % 4 == 0 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        }
    }
}
