/*
 * Rates a completed order low and passes the rating's result back to home. It then drives the
 * feedback sheet that home shows: not really, one reason, submit. One test expects thanks and a
 * request body carrying an id; the other has SupportRoutes refuse the feedback and expects a
 * failure toast and no thanks. Both share submitAReasonAfterARating, which returns the sheet's
 * view so each test can inspect what follows the submit.
 */
package feedback;

import static feedback.RatingTest.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.withText;

import android.os.Looper;
import android.view.View;

import android.widget.RatingBar;

import backend.OrderRoutes;
import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.user.R;

import in.calteria.home.RatingActivity;
import in.calteria.homepage.mainActivity.MainActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import orders.OrderHistoryTest;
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
        OrderHistoryTest.signIn();
    }

    @After
    public void stopBackend() {
        // appFeedbackDown is static and outlives the test, so it is set back to false here before
        // the next test runs.
        SupportRoutes.appFeedbackDown = false;
        backend.close();
    }

    @Test
    public void feedbackAskedAfterARatingIsSentWithAReasonAndThanked() throws Exception {
        View sheet = submitAReasonAfterARating();
        waitFor(() -> withText(sheet, "Thanks for telling us") != null);

        String sent = SupportRoutes.appFeedback;
        // The request body the backend received must carry "id":7; the body itself is the failure
        // message if it does not.
        assertTrue(sent, sent != null && sent.contains("\"id\":7"));
    }

    /** The server refusing the feedback is told as a failure, not thanked as sent. */
    @Test
    public void feedbackTheServerRefusesIsNotThanked() throws Exception {
        // Set before the order is placed and home is opened, so the refusal is already in force
        // when Submit is pressed.
        SupportRoutes.appFeedbackDown = true;
        View sheet = submitAReasonAfterARating();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(withText(sheet, "Thanks for telling us"));
    }

    /**
     * Returns the sheet's decor view right after Submit is tapped; what follows the tap is left to
     * the caller.
     */
    private View submitAReasonAfterARating() throws Exception {
        OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread");
        ActivityController<MainActivity> home = RatingTest.openHome();
        RatingActivity rating = RatingTest.ratingOnResume(home, "Groceries from Fresh Mart");
        waitFor(() -> RatingTest.text(rating).contains("How was order"));
        ((RatingBar) rating.findViewById(R.id.ratingOne)).setRating(2f);
        // Running the main looper lets the two-star change take effect before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        rating.findViewById(R.id.actionButton).performClick();
        waitFor(rating::isFinishing);
        // Home gets the rating's answer and shows the app feedback it carries.
        shadowOf(home.get()).receiveResult(rating.getIntent(), shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());

        // The sheet appears as the latest dialog only after home handles the result, so the wait
        // checks both that a dialog exists and that it holds "Not really".
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not really") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(sheet, "Not really").performClick();
        waitFor(() -> withText(sheet, "Late delivery") != null);
        withText(sheet, "Late delivery").performClick();
        // Submit is only tapped once it is enabled, after the reason has been ticked.
        waitFor(() -> withText(sheet, "Submit") != null && withText(sheet, "Submit").isEnabled());
        withText(sheet, "Submit").performClick();
        return sheet;
    }
}
