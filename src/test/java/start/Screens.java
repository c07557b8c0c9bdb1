package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.AppConfigUpdateActivity;

import in.calteria.splashScreen.ui.LauncherActivity;
import in.calteria.splashScreen.ui.SplashActivity;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Looking up what a screen shows, as a user reads it. */
public final class Screens {
    private Screens() {
    }

    /** The first view, depth first, that is a text view showing exactly the wanted text, or null. */
    public static View withText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls each list on the screen a little further down, as a user's swipe does; answers false. */
    public static boolean scrollDown(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 60);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollDown(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /** The view showing exactly the text, waited for while the screen settles (up to 4 s); fails the test without one. */
    public static View shown(View screen, String text) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 40 && view == null; i++) {
            settle(100);
            view = withText(screen, text);
        }
        assertNotNull(text, view);
        return view;
    }

    /** Runs the main looper in step with the backend's real time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The row of a list, laid out on a phone's screen, whose view of the given id shows the text. */
    public static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " among " + list.getChildCount() + " rows");
    }

    /** The launcher, the splash (its animation paused until it has chosen) and the config sync it may start. */
    public static Intent screenAfterRestart() throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent toSplash = until(() -> shadowOf(launcher).getNextStartedActivity(), "splash");
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        until(() -> splash.getType().isEmpty() ? null : splash, "the splash's choice");
        ShadowChoreographer.setPaused(false);
        Intent next = until(() -> shadowOf(splash).getNextStartedActivity(), "the screen after the splash");
        if (!AppConfigUpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
            return next;
        }
        Activity sync = Robolectric.buildActivity(AppConfigUpdateActivity.class, next).setup().get();
        return until(() -> shadowOf(sync).getNextStartedActivity(), "the screen after the config sync");
    }

    /** Runs the main looper, in step with the backend's real time, until the value shows. */
    public static <T> T until(Supplier<T> value, String what) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T current = value.get();
            if (current != null) {
                return current;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("no " + what);
    }
}
