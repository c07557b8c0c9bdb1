package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.home.RatingActivity;
import in.calteria.revampedorderlisting.data.local.OrderDao;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TestDevice;
import support.Orders;

/** Rating a delivered order: the form comes from the backend, the stars and reason go back to it. */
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
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void ratingAnOrderSendsTheStarsAndReason() throws Exception {
        Orders.delivered("T-501", "c-501");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingActivity.Companion.start(home, "T-501", "home_page_load");
        Intent toRating = shadowOf(home).getNextStartedActivity();
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, toRating).setup().get();
        waitFor(() -> text(rating).contains("How was order T-501?"));

        ((RatingBar) rating.findViewById(R.id.ratingOne)).setRating(5f);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(rating.getWindow().getDecorView(), "On time");
        rating.findViewById(R.id.actionButton).performClick();
        waitFor(rating::isFinishing);

        String sent = SupportRoutes.ratings.get("T-501");
        assertTrue(sent, sent != null && sent.contains("\"rating\":\"5\"") && sent.contains("ON_TIME"));
        assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());
        assertEquals("5", shadowOf(rating).getResultIntent().getStringExtra(RatingActivity.PARTNER_RATING));
    }

    @Test
    public void doneDoesNothingBeforeAStarAndSkipEndsTheRatingUnsent() throws Exception {
        Orders.delivered("T-502", "c-502");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingActivity.Companion.start(home, "T-502", null);
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> text(rating).contains("How was order T-502?"));
        rating.findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!rating.isFinishing());

        OrderDao orders = CalteriaRoomDatabase.Companion.getDatabase(rating).orderDao();
        assertNotNull(orders.getOrder("T-502").getRatingExpiryTime());
        rating.findViewById(R.id.tvSkip).performClick();
        waitFor(rating::isFinishing);
        assertTrue(!SupportRoutes.ratings.containsKey("T-502"));
        // The app no longer asks for this order's rating.
        assertNull(orders.getOrder("T-502").getRatingExpiryTime());
    }

    interface Check {
        boolean ok();
    }

    static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(check.ok());
    }

    static String text(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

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

    private static boolean clickText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
