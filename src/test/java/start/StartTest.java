package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StartBackend;

import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.useronboarding.fragments.PreSignInFragment;
import com.calteria.utils.AppPreferences;

import in.calteria.splashScreen.ui.LauncherActivity;
import in.calteria.splashScreen.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start for a new user: the launcher opens the splash, the splash gets a guest session
 * from the backend (the local stand-in) and opens onboarding on its login screen, which the guest may skip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private StartBackend backend;

    /** A device keeps the key of the app's encrypted preferences in its AndroidKeyStore; the app reads them as it starts. */
    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void aNewUserLandsOnTheLoginScreen() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent toSplash = nextScreen(launcher);
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        // The splash loops its animation until it has the backend's answer. Robolectric plays an
        // endless animation only twice, so no frames run until the splash has chosen the next screen.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        for (int i = 0; i < 400 && splash.getType().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String token = AppPreferences.getInstance().getUserAuthToken();
        assertTrue("guest token " + token, token != null && token.startsWith("JWT "));
        // The answer ends the animation's loop: frames run again until its last pass ends.
        ShadowChoreographer.setPaused(false);
        Intent toOnBoarding = nextScreen(splash);
        assertEquals(OnBoardingActivity.class.getName(), toOnBoarding.getComponent().getClassName());
        assertEquals(OnBoardingActivity.ON_BOARDING_SKIP, toOnBoarding.getStringExtra(OnBoardingActivity.ON_BOARDING_TYPE));

        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, toOnBoarding).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = onBoarding.getSupportFragmentManager().findFragmentById(R.id.splash_fr_con);
        assertTrue(shown instanceof PreSignInFragment);
        assertNotNull(shown.getChildFragmentManager().findFragmentByTag("BottomSheetPhoneNumber"));
        show(onBoarding);
    }

    /** Prints the screen's visible text and writes a PNG of it to target/start.png (README's start). */
    private static void show(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetRoot = sheet != null && sheet.isShowing() ? sheet.getWindow().getDecorView() : null;
        if (sheetRoot != null) {
            visibleText(sheetRoot, text);
        }
        System.out.println("Screen " + screen.getClass().getName() + ":" + text);
        Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        root.draw(canvas);
        if (sheetRoot != null) {
            sheetRoot.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Runs the main looper, in step with the backend's real time, until the screen starts the next one. */
    private static Intent nextScreen(Activity screen) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " did not move on");
    }
}
