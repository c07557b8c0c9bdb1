/*
 * Starts the app through the launcher and splash against one shared backend. The release published
 * on that backend decides the update-flags string the fetched config stores, and the tests then
 * check what home does with it: one string opens a blocking update screen, another shows a
 * closable offer dialog. Re-fetching the config after the release is withdrawn must close the
 * update screen. The helpers poll by sleeping and idling the main looper, because the config fetch
 * finishes on other threads.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialogs.AppUpdateDialog;

import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.activities.AppForceUpdateActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.CalteriaUtils;

import in.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.splashScreen.ui.LauncherActivity;
import in.calteria.splashScreen.ui.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import start.FakeAndroidKeyStore;
import start.TestDevice;

/**
 * A release the app no longer supports: the config the app fetches at start makes home open the update screen;
 * a newer release the app is only asked to take is offered on home.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    /** One backend for the class: the app's network singletons keep the address they were built with. */
    private static StartBackend backend;

    @BeforeClass
    public static void deviceKeyStoreAndBackend() throws Exception {
        // Installed before anything reads the app's encrypted preferences.
        FakeAndroidKeyStore.install();
        backend = StartBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestDevice.pointTheAppAt(backend);
    }

    @After
    public void supportedRelease() {
        // Withdraws the published release after each test, so the next one starts from a supported
        // release.
        SupportRoutes.publishRelease(null);
    }

    @Test
    public void anUnsupportedReleaseOpensTheForceUpdateScreen() throws Exception {
        SupportRoutes.publishRelease("3.78.0.0");
        startTheApp("true_true");
        // startTheApp does not fail if the flags never appear, so they are checked here.
        assertEquals("true_true", ConfigPreferences.INSTANCE.getAppUpdateString());

        // Home runs the update check as it comes to the front.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home has to show its update blocker before it starts the update screen.
        assertEquals(ViewStatus.INSTANTIATED_AND_VISIBLE, home.getActivityVM().getAppUpdateBlockerStatus());
        Intent toUpdate = nextScreen(home);
        assertEquals(AppForceUpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        AppForceUpdateActivity update = Robolectric.buildActivity(AppForceUpdateActivity.class, toUpdate).setup().get();
        // Runs the UI work the screen posted, so the text below is complete.
        shadowOf(Looper.getMainLooper()).idle();
        String text = visibleText(update.getWindow().getDecorView(), new StringBuilder()).toString();
        // On failure, the message shows every visible text that was collected.
        assertTrue(text, text.contains(update.getString(com.calteria.user.R.string.force_update_title)));
        // The title stands in the title view and its explanation below it.
        assertEquals(update.getString(com.calteria.user.R.string.force_update_title),
                ((TextView) update.findViewById(com.calteria.user.R.id.titleText)).getText().toString());
        assertEquals(update.getString(com.calteria.user.R.string.force_update_subtitle),
                ((TextView) update.findViewById(com.calteria.user.R.id.subtitleText)).getText().toString());
        update.onBackPressed();
        // Back must not finish the screen, so the user cannot leave it.
        assertTrue(!update.isFinishing());
    }

    @Test
    public void theUpdateScreenClosesOnceTheConfigNoLongerForcesIt() throws Exception {
        SupportRoutes.publishRelease("3.78.0.0");
        startTheApp("true_true");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppForceUpdateActivity update = Robolectric.buildActivity(AppForceUpdateActivity.class, nextScreen(home)).setup().get();

        // The release is supported again; the config is fetched anew, as the push sync does when it stops.
        SupportRoutes.publishRelease(null);
        CalteriaUtils.fetchConfig(10, null);
        // Up to 200 rounds of 50 ms, about 10 s, until both the screen is finishing and the flags
        // have changed. The sleep lets the background fetch run, and idleFor advances the main
        // looper's clock so delayed tasks fire.
        for (int i = 0; i < 200 && !(update.isFinishing() && "false_false".equals(ConfigPreferences.INSTANCE.getAppUpdateString())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("false_false", ConfigPreferences.INSTANCE.getAppUpdateString());
        assertTrue(update.isFinishing());
    }

    @Test
    public void aRecommendedReleaseIsOfferedOnHomeAndTheOfferCanBeClosed() throws Exception {
        SupportRoutes.recommendRelease("3.78.0.0");
        startTheApp("true_false");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewStatus.INSTANTIATED_AND_VISIBLE, home.getActivityVM().getAppUpdateBlockerStatus());
        // The offer is found by the tag the dialog is shown with.
        DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(AppUpdateDialog.TAG);
        View dialog = offer.getDialog().getWindow().getDecorView();
        String text = visibleText(dialog, new StringBuilder()).toString();
        assertTrue(text, text.contains(home.getString(com.calteria.user.R.string.soft_update_title)));
        dialog.findViewById(com.calteria.user.R.id.iv_upgrade_app_close_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.getDialog().isShowing());
        // Closing the offer must reset home's blocker status, not just hide the dialog.
        assertEquals(ViewStatus.UNINSTANTIATED, home.getActivityVM().getAppUpdateBlockerStatus());
    }

    /** The launcher and the splash, as the app starts, until the config the splash fetches gives these update flags. */
    private void startTheApp(String updateFlags) throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Frame callbacks stay paused while the splash waits for its config, and resume before the
        // splash is closed.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, nextScreen(launcher)).setup().get();
        // Up to 400 rounds of 50 ms, about 20 s, waiting for the stored flags to equal the
        // expected string.
        for (int i = 0; i < 400 && !updateFlags.equals(ConfigPreferences.INSTANCE.getAppUpdateString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowChoreographer.setPaused(false);
        // The splash is closed, and the tests build home themselves rather than following the
        // splash.
        splash.finish();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, for the next activity the screen started. It
     * fails naming the screen if none appears.
     */
    private static Intent nextScreen(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " did not move on");
    }

    /**
     * Depth-first and in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree, so a visible child of a gone parent adds nothing. Each text view adds its
     * text and a newline to the same builder, which is returned.
     */
    private static StringBuilder visibleText(View view, StringBuilder text) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visibleText(((ViewGroup) view).getChildAt(i), text);
                }
            }
        }
        return text;
    }
}
