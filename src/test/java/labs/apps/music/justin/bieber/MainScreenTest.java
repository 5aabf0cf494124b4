/*
 * Builds ActivityPrincipal through a field ActivityController, so each test gets a set-up main
 * screen that it can also recreate. The tests check that the pager starts on the middle page of
 * three and that drawer entries switch pages and close the drawer. They also check that the
 * current page survives recreation and that the back key finishes the activity.
 */
package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;

/** The main screen's drawer, tabs and pager. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final ActivityController<ActivityPrincipal> controller = Robolectric.buildActivity(ActivityPrincipal.class).setup();

    @Test
    public void drawerEntriesSelectTheirPagesAndCloseTheDrawer() {
        ActivityPrincipal activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        int[] entries = {R.id.top10PlayList, R.id.allPlayList, R.id.AllAlbums};
        // The order 0, 2, 1 makes every step a real change, starting from page 1.
        for (int page : new int[]{0, 2, 1}) {
            // Opened without animation. The close is driven by calling computeScroll inside the
            // wait loop.
            drawer.openDrawer(GravityCompat.START, false);
            activity.findViewById(entries[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            TestSupport.waitFor(() -> {
                drawer.computeScroll();
                return !drawer.isDrawerOpen(GravityCompat.START);
            });
        }
    }

    @Test
    public void theSelectedPageSurvivesARestart() {
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // Recreation goes through saved state, and the short idle lets the restored pager settle
        // before it is read.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void backSendsTheTaskBack() {
        ActivityPrincipal activity = controller.get();
        assertFalse(activity.isFinishing());
        // Back is sent as a key event to onKeyDown rather than through onBackPressed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
