/*
 * Drives the main screen's drawer entries under Robolectric. The no-more-ads tests follow the
 * result flow by hand. They build NoMoreAdsActivity from the intent the click started for a
 * result, check its result code after back, and feed the result into the main screen with
 * receiveResult. The feedback tests find the DialogFragment among the fragment manager's fragments
 * and advance the main looper's clock to watch it close itself. The rate and privacy tests read
 * the data of the next started intent.
 */
package labs.apps.music.justin.bieber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.ActivityPrincipal;
import labs.apps.music.justin.bieber.V2.Activity.NoMoreAdsActivity;

/** The drawer's no more ads, feedback, rate and privacy entries. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest extends TestSupport {

    /**
     * Built as a field, so JUnit creates a fresh, fully set-up main screen for every test method.
     */
    private final ActivityPrincipal main = Robolectric.buildActivity(ActivityPrincipal.class).setup().get();

    /**
     * Waits until the play button is clickable, which these tests take as the sign that a rewarded
     * video is ready.
     */
    private NoMoreAdsActivity openNoMoreAds() {
        main.findViewById(R.id.NoAds).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        NoMoreAdsActivity activity = Robolectric.buildActivity(NoMoreAdsActivity.class, request.intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.button_play).isClickable());
        return activity;
    }

    @Test
    public void anAdClosedWithoutRewardShowsTheErrorAndReloads() {
        NoMoreAdsActivity activity = openNoMoreAds();
        activity.findViewById(R.id.button_play).performClick();
        // The video opens and closes; then the next one loads.
        shadowOf(Looper.getMainLooper()).runOneTask();
        TextView alert = activity.findViewById(R.id.alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(activity.getString(R.string.error_rewarded), alert.getText().toString());
        // Right after the close the button is disabled; the wait below covers the next load.
        assertFalse(activity.findViewById(R.id.button_play).isClickable());
        waitFor(() -> activity.findViewById(R.id.button_play).isClickable());
        activity.onBackPressed();
        // Back without a reward ends with RESULT_CANCELED and leaves ads on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(new NoAdsManager(activity).shouldShowAds());
    }

    @Test
    public void aRewardGrantsADayWithoutAdsAndTheMainScreenRebuildsWithoutSlots() {
        // Before the grant, position 7 of the all-videos page is an ad slot, type 1.
        assertEquals(1, page(main, 1).getAdapter().getItemViewType(7));
        NoMoreAdsActivity activity = openNoMoreAds();
        // Calls onRewarded directly with an empty RewardItem instead of going through an ad.
        activity.onRewarded(new RewardItem() {});
        TextView alert = activity.findViewById(R.id.alert);
        assertEquals(activity.getString(R.string.verified_rewarded), alert.getText().toString());
        assertFalse(new NoAdsManager(activity).shouldShowAds());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Hands the main screen the result the way the framework would deliver it. idleFor then
        // advances the looper clock by 1.3 s, so work posted within that window runs.
        shadowOf(main).receiveResult(activity.getIntent(), Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.subtitle).getVisibility());
        // Without slots the page holds exactly the 20 songs, and position 7 is a song.
        waitFor(() -> page(main, 1).getAdapter().getItemCount() == 20);
        assertEquals(0, page(main, 1).getAdapter().getItemViewType(7));
    }

    /**
     * Idling the looper lets the dialog fragment commit, so it is in the fragment manager when the
     * search runs.
     */
    private DialogFragment openFeedback() {
        main.findViewById(R.id.DialogMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).findFirst().get();
    }

    @Test
    public void feedbackSetsEachErrorThenThanksAndCloses() {
        DialogFragment dialog = openFeedback();
        View view = dialog.getView();
        EditText mail = view.findViewById(R.id.mail);
        EditText message = view.findViewById(R.id.message);
        String required = main.getString(R.string.Dialog_message_error);

        // Each click submits the form. The errors appear in order: empty mail, then malformed
        // mail, then empty message.
        view.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(required, mail.getError());
        // An address with no dot after the at sign is rejected with the second email error.
        mail.setText("someone@mail");
        view.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(main.getString(R.string.Dialog_message_email_error_2), mail.getError());
        mail.setText("someone@mail.org");
        view.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(required, message.getError());

        message.setText("Hello");
        view.findViewById(R.id.floatingActionButton).performClick();
        // A valid form switches to the thanks page, and after 2.5 s of looper time the dialog has
        // dismissed itself.
        assertEquals(View.VISIBLE, view.findViewById(R.id.PageDialog2).getVisibility());
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(shown.isShowing());
    }

    @Test
    public void feedbackClosedByBackBeforeItClosesItselfStaysClosed() {
        DialogFragment dialog = openFeedback();
        ((EditText) dialog.getView().findViewById(R.id.mail)).setText("someone@mail.org");
        ((EditText) dialog.getView().findViewById(R.id.message)).setText("Hello");
        dialog.getView().findViewById(R.id.floatingActionButton).performClick();
        Dialog shown = dialog.getDialog();
        // Closing with back before the timer fires must still leave the dialog hidden and the
        // fragment removed once that time has passed.
        shown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(shown.isShowing());
        assertFalse(dialog.isAdded());
    }

    /**
     * Registers an activity that handles VIEW intents for the given scheme, so the package manager
     * can resolve such intents.
     */
    private static void handle(String scheme) {
        ComponentName handler = new ComponentName("handler." + scheme, "handler." + scheme + ".View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void rateOpensTheStoreByMarketOrElseByItsAddress() {
        // checkActivities makes startActivity fail for intents nothing resolves, so the schemes
        // that are registered decide which address is opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only https handled, the web address is opened. Once market is handled as well, the
        // market address is preferred.
        handle("https");
        main.findViewById(R.id.dialogVote).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=labs.apps.music.justin.bieber",
                shadowOf(main).getNextStartedActivity().getDataString());

        handle("market");
        main.findViewById(R.id.dialogVote).performClick();
        assertEquals("market://details?id=labs.apps.music.justin.bieber", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyOpensThePolicyInABrowser() {
        // Only the intent's action and data are checked, not which activity would handle it.
        main.findViewById(R.id.Privacy).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://policy.example/privacy", browser.getDataString());
    }
}
