/*
 * Places a completed order through OrderRoutes, opens home and visits the Orders tab so the order
 * is on the device. It then pauses and resumes home so that home asks for the rating;
 * ratingOnResume builds the RatingActivity from that request. The tests set stars, tick reasons
 * and tap Done or Skip, then read what SupportRoutes.ratings recorded under the task id. openHome,
 * ratingOnResume, waitFor and text are package-visible and are reused by AppFeedbackTest.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static orders.OrderHistoryTest.waitForText;
import static start.Screens.settle;
import static start.Screens.withText;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.OrderRoutes;
import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.user.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.calteria.home.RatingActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import home.SignedInHome;
import orders.OrderHistoryTest;
import start.TestDevice;

/**
 * Rating a delivered order, which home asks for as it resumes: the form comes from the backend, the
 * stars and reason go back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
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
        backend.close();
    }

    /**
     * Five stars and the On time reason are sent. The activity then finishes with RESULT_OK and
     * the stars as its PARTNER_RATING extra.
     */
    @Test
    public void homeAsksForTheDeliveredOrdersRatingAndTheStarsAndReasonAreSent() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread");
        ActivityController<MainActivity> home = openHome();
        RatingActivity rating = ratingOnResume(home, "Groceries from Fresh Mart");
        // The form's title names the task id, so the match shows that the form loaded for this
        // order.
        waitFor(() -> text(rating).contains("How was order " + taskId + "?"));

        ((RatingBar) rating.findViewById(R.id.ratingOne)).setRating(5f);
        // The reasons offered follow the stars, so the looper is run before a reason is looked up
        // by its text.
        shadowOf(Looper.getMainLooper()).idle();
        withText(rating.getWindow().getDecorView(), "On time").performClick();
        rating.findViewById(R.id.actionButton).performClick();
        waitFor(rating::isFinishing);

        String sent = SupportRoutes.ratings.get(taskId);
        assertTrue(sent, sent != null && sent.contains("\"rating\":\"5\"") && sent.contains("ON_TIME"));
        assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());
        assertEquals("5", shadowOf(rating).getResultIntent().getStringExtra(RatingActivity.PARTNER_RATING));
    }

    /**
     * A reason ticked at five stars must be dropped when the stars drop to two, so only LATE goes
     * out with rating 2.
     */
    @Test
    public void aReasonPickedBeforeTheStarsChangeIsNotSent() throws Exception {
        String taskId = OrderRoutes.placeOrder("Fruits from Green Basket", "COMPLETED", "Delivered", "Apples");
        ActivityController<MainActivity> home = openHome();
        RatingActivity rating = ratingOnResume(home, "Fruits from Green Basket");
        waitFor(() -> text(rating).contains("How was order " + taskId + "?"));

        RatingBar stars = rating.findViewById(R.id.ratingOne);
        stars.setRating(5f);
        shadowOf(Looper.getMainLooper()).idle();
        withText(rating.getWindow().getDecorView(), "On time").performClick();
        stars.setRating(2f);
        shadowOf(Looper.getMainLooper()).idle();
        withText(rating.getWindow().getDecorView(), "Late").performClick();
        rating.findViewById(R.id.actionButton).performClick();
        waitFor(rating::isFinishing);

        String sent = SupportRoutes.ratings.get(taskId);
        assertTrue(sent, sent != null && sent.contains("\"rating\":\"2\"") && sent.contains("LATE"));
        // ON_TIME was ticked first; its absence shows that the star change cleared it.
        assertTrue(sent, !sent.contains("ON_TIME"));
    }

    /**
     * Done with no star set leaves the form open. Skip then finishes it without sending a rating,
     * and home does not ask for it again.
     */
    @Test
    public void doneDoesNothingBeforeAStarAndSkipEndsTheRatingUnsent() throws Exception {
        String taskId = OrderRoutes.placeOrder("Medicines from City Pharmacy", "COMPLETED", "Delivered", "Cough syrup");
        ActivityController<MainActivity> home = openHome();
        RatingActivity rating = ratingOnResume(home, "Medicines from City Pharmacy");
        waitFor(() -> text(rating).contains("How was order " + taskId + "?"));
        rating.findViewById(R.id.actionButton).performClick();
        // Gives any work posted by Done a second of looper time before the form is checked to
        // still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!rating.isFinishing());

        rating.findViewById(R.id.tvSkip).performClick();
        waitFor(rating::isFinishing);
        assertTrue(!SupportRoutes.ratings.containsKey(taskId));
        // Home no longer asks for this order's rating.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home.get()).getNextStartedActivityForResult());
    }

    /** Home as the sign-in opens it, on a device whose network is up and that holds no orders yet. */
    static ActivityController<MainActivity> openHome() throws InterruptedException {
        // The tests of a class share the app's database.
        CalteriaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).orderDao().deleteAll();
        // The network is brought up before home opens, so home starts with it available.
        TestDevice.networkUp();
        // The controller is returned rather than the activity, so callers can pause and resume
        // home.
        return SignedInHome.homeAfterLogin();
    }

    /**
     * The Orders tab brings the delivered order (its title) onto the device; back on home, home asks
     * for its rating (RatingActivity for its result).
     */
    static RatingActivity ratingOnResume(ActivityController<MainActivity> home, String title) throws InterruptedException {
        ((BottomNavigationView) home.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(TAB.THIRD_TAB.getId());
        // Waiting for the title on the Orders tab shows that the order is now on the device before
        // home is asked to resume.
        waitForText(home.get(), title);
        home.pause().resume();
        ShadowActivity.IntentForResult toRating = null;
        for (int i = 0; i < 200 && toRating == null; i++) {
            settle(50);
            // Up to 200 rounds of settle(50). Each call takes the next request off the started
            // list, so a request is consumed once it is seen.
            toRating = shadowOf(home.get()).getNextStartedActivityForResult();
        }
        assertNotNull("home asks for the rating", toRating);
        assertEquals(RatingActivity.class.getName(), toRating.intent.getComponent().getClassName());
        // Both the target class and the request code are checked. The activity is then built from
        // the captured intent as if home had launched it.
        assertEquals(RatingActivity.REQUEST_CODE_TASK_FEEDBACK, toRating.requestCode);
        return Robolectric.buildActivity(RatingActivity.class, toRating.intent).setup().get();
    }

    /**
     * A single-method check, so that waitFor can take a lambda or a method reference such as
     * rating::isFinishing.
     */
    interface Check {
        boolean ok();
    }

    /**
     * Re-evaluates the check between rounds of settle(50), up to 200 rounds. The final assertTrue
     * calls the check once more, so a condition that turns true just after the loop still passes.
     */
    static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            settle(50);
        }
        assertTrue(check.ok());
    }

    /**
     * Gathers the text of every TextView under the window, one per line in depth-first order, so
     * callers can test with contains across the whole screen.
     */
    static String text(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Buttons and other TextView subclasses count too, and a ViewGroup's children are visited in
     * index order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
