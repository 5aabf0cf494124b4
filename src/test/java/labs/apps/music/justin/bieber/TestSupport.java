package labs.apps.music.justin.bieber;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.ApiServer;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data.ContentRepository;

/** What the tests share: the API stand-in on the app's port, and a phone's passing time. */
public abstract class TestSupport {

    private static HttpServer api;

    @BeforeClass
    public static void startApi() throws IOException {
        // The port comes from BASE_URL, so the app's own requests reach this server unchanged; a
        // base URL ending in :18089, for example, gives port 18089.
        api = ApiServer.start(URI.create(ContentRepository.BASE_URL).getPort(), "stubs/api-data.json");
    }

    @AfterClass
    public static void stopApi() {
        api.stop(0);
    }

    /** Lets time pass on the main looper, as on a phone, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs tasks that are due on the main looper, including delayed ones. The real
            // sleep gives work on other threads, such as the server's answer, time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list of a main screen page once its content has arrived. */
    public static RecyclerView page(ActivityPrincipal activity, int page) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The page
        // must already be attached, and its root view must be the RecyclerView itself, or the cast
        // fails.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        RecyclerView list = (RecyclerView) fragment.getView();
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The row at a position, scrolled to and laid out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }
}
