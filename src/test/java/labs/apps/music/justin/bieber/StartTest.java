/*
 * Starts the app from the launch intent the package manager resolves, builds that activity and
 * checks that its two texts are animating. The tests then advance the main looper's clock to
 * follow the splash. With ads, it waits for the interstitial and opens the main screen after it
 * closes. During a no-ads grant it opens the main screen directly, and back cancels the opening.
 * describe turns the main screen's toolbar, tabs and first rows of each page into text, which the
 * first test prints.
 */
package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;

/**
 * The app started as a phone starts it, from the launcher entry of the manifest. Run alone,
 * it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @SuppressWarnings("unchecked")
    private Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof justinbieber);
        // The activity class is read from the manifest's launcher entry rather than named, so the
        // test follows whatever the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> loader = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(loader, launcher).setup().get();
        assertNotNull(activity.findViewById(R.id.textView2).getAnimation());
        assertNotNull(activity.findViewById(R.id.textView3).getAnimation());
        return activity;
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loaderShowsTheInterstitialThenOpensTheMainScreen() throws Exception {
        Activity loader = launch();
        // Loaded at once, shown after 1 s, closed, then the main screen 1.2 s later.
        pass(2000);
        // Nothing has started at 2 s, and the main screen has started by 2.3 s, which brackets the
        // expected 2.2 s: 1 s before the ad shows, then 1.2 s after it closes.
        assertNull(shadowOf(loader).getNextStartedActivity());
        pass(300);
        Intent main = shadowOf(loader).getNextStartedActivity();
        assertEquals(ActivityPrincipal.class.getName(), main.getComponent().getClassName());
        assertTrue(loader.isFinishing());

        ActivityPrincipal screen = Robolectric.buildActivity(ActivityPrincipal.class, main).setup().get();
        System.out.println(describe(screen));
    }

    @Test
    public void loaderDuringANoAdsGrantOpensTheMainScreenDirectly() throws Exception {
        new NoAdsManager(RuntimeEnvironment.getApplication()).grantNoAds();
        Activity loader = launch();
        // Without the ad, the main screen is started within 1.2 s.
        pass(1200);
        assertEquals(ActivityPrincipal.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashClosesTheAppWithoutOpeningTheMainScreen() throws Exception {
        Activity loader = launch();
        // Back before the timer fires must cancel it, so even 3 s later no activity has been
        // started.
        loader.onBackPressed();
        pass(3000);
        assertNull(shadowOf(loader).getNextStartedActivity());
    }

    private static String describe(ActivityPrincipal screen) {
        StringBuilder text = new StringBuilder("Main screen: ");
        text.append(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            // The selected tab is shown in brackets, and the others are indented by a space.
            text.append(tab == tabs.getSelectedTabPosition() ? "\n[" : "\n ").append(tabs.getTabAt(tab).getText()).append(tab == tabs.getSelectedTabPosition() ? "]" : "");
            RecyclerView list = page(screen, tab);
            // At most 8 rows per page, fewer if the list is shorter.
            for (int position = 0; position < Math.min(8, list.getAdapter().getItemCount()); position++) {
                text.append("\n    ").append(position).append(": ").append(texts(row(list, position).itemView));
            }
        }
        return text.toString();
    }

    /**
     * Collects the text of every TextView under the view, depth first, each followed by a space.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        if (!(view instanceof ViewGroup)) {
            return view instanceof com.google.android.gms.ads.AdView ? "(ad) " : "";
        }
        StringBuilder text = new StringBuilder();
        for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
            text.append(texts(((ViewGroup) view).getChildAt(child)));
        }
        return text.toString();
    }
}
