package feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.RatingBar;

import backend.OrderRoutes;
import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.home.RatingActivity;
import in.calteria.homepage.mainActivity.MainActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.TestDevice;

/**
 * The in-app feedback sheet that a rated order's answer asks home to show: "not really", one reason
 * ticked, submitted to the backend, thanks shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void feedbackAskedAfterARatingIsSentWithAReasonAndThanked() throws Exception {
        OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread");
        ActivityController<MainActivity> home = RatingTest.openHome();
        RatingActivity rating = RatingTest.ratingOnResume(home, "Groceries from Fresh Mart");
        waitFor(() -> RatingTest.text(rating).contains("How was order"));
        ((RatingBar) rating.findViewById(R.id.ratingOne)).setRating(2f);
        shadowOf(Looper.getMainLooper()).idle();
        rating.findViewById(R.id.actionButton).performClick();
        waitFor(rating::isFinishing);
        // Home gets the rating's answer and shows the app feedback it carries.
        shadowOf(home.get()).receiveResult(rating.getIntent(), shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());

        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not really") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(sheet, "Not really").performClick();
        waitFor(() -> find(sheet, "Late delivery") != null);
        find(sheet, "Late delivery").performClick();
        waitFor(() -> find(sheet, "Submit") != null && find(sheet, "Submit").isEnabled());
        find(sheet, "Submit").performClick();
        waitFor(() -> find(sheet, "Thanks for telling us") != null);

        String sent = SupportRoutes.appFeedback;
        assertTrue(sent, sent != null && sent.contains("\"id\":7"));
    }

    interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(check.ok());
    }

    private static View find(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
