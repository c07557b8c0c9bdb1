/*
 * Covers the Orders tab of a signed-in user and the order details it opens, against a backend
 * started fresh for each test. Each test starts the backend, points the app at it, writes a
 * signed-in session, and then places orders, opens home and reads what the screens show. The
 * public static helpers (signIn, rowOf, waitForText, findText, nextScreen) are used by other test
 * classes as well. The waiting helpers poll by sleeping real time and advancing the main looper,
 * up to 200 rounds of 50 ms each.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;
import backend.StartBackend;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import home.SignedInHome;

import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedorderdetails.model.OrderDetailsScreenData;
import in.calteria.homepage.mainActivity.MainActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Screens;
import start.TestDevice;

/** A signed-in user's order history in home's Orders tab: the list comes from the server and an order opens its details. */
@RunWith(RobolectricTestRunner.class)
// The tests share the app's order database (a process-wide singleton): the empty list goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderHistoryTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        // Runs once for the class, before any backend is started.
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        // The app is pointed at the server before sign-in, and sign-in comes before any screen
        // opens.
        TestDevice.pointTheAppAt(backend);
        signIn();
    }

    @After
    public void stopBackend() {
        // Stops this test's server before the next test starts its own.
        backend.close();
    }

    /**
     * What a verified OTP stores (AuthUtils.setInfoAfterVerification, the saveDataAndLoadHome of
     * OtpVerifyFragment and VerifyOtpBottomSheetDialog).
     */
    public static void signIn() {
        // This is the same singleton the app reads, so these values are the session the screens
        // see.
        AppPreferences session = AppPreferences.getInstance();
        // A random token and user id make every call a distinct session.
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId("u-" + UUID.randomUUID());
        session.setUserFirstName("Asha");
        session.setPhoneNumber("9000000001");
        session.setNewUser(false);
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        // Reset to null, so no page identifier left by an earlier test carries over into the
        // listing.
        session.setTaskNextPageIdentifier(null);
    }

    @Test
    public void pastOrdersShowAndOneOpensItsDetails() throws Exception {
        OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered at 6:40 pm", "Brown bread", "Eggs");
        // The second order has no items and only needs to be listed.
        OrderRoutes.placeOrder("Medicines from City Pharmacy", "CANCELLED", "Cancelled by you");

        MainActivity home = SignedInHome.openHomeAfterLogin();
        View listing = SignedInHome.openOrdersTab(home);
        View title = Screens.shown(listing, "Groceries from Fresh Mart");
        assertNotNull("the other order", findText(listing, "Medicines from City Pharmacy"));

        // The click goes on the list row that contains the title, not on the title's TextView.
        rowOf(title).performClick();
        Intent toDetails = nextScreen(home);
        assertEquals(OrderDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        // Robolectric records the start without launching anything, so the details screen is built
        // from the captured intent.
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get();
        waitForText(details, "Groceries from Fresh Mart");
        waitForText(details, "Delivered at 6:40 pm");
        // The two items placed with the first order give " • 2 items".
        waitForText(details, " \u2022 2 items");
        waitForText(details, "Brown bread");
        waitForText(details, "Eggs");
    }

    @Test
    public void aUserWithoutPastOrdersSeesTheEmptyState() throws Exception {
        View listing = SignedInHome.openOrdersTab(SignedInHome.openHomeAfterLogin());
        View empty = listing.findViewById(R.id.emptyList);
        // Polls for up to 200 rounds of a 50 ms sleep plus 50 ms of looper time, about ten seconds
        // of real time.
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty state is backed by an adapter that holds no rows.
        assertEquals(0, ((RecyclerView) listing.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theSectionTitleOfPastOrdersStaysPinnedAboveTheList() throws Exception {
        OrderRoutes.placeOrder("Snacks from Corner Store", "COMPLETED", "Delivered at 7:10 pm", "Chips");
        View listing = SignedInHome.openOrdersTab(SignedInHome.openHomeAfterLogin());
        String pastOrders = listing.getContext().getString(R.string.orders_tracking_past_orders);
        // The search covers only headerContainer, so the title must be in the header, outside the
        // scrolling rows.
        Screens.shown(listing.findViewById(R.id.headerContainer), pastOrders);
    }

    @Test
    public void detailsTheServerCannotGiveShowTheErrorAndItsRetry() throws Exception {
        // An order the server does not know (a stale link): the details screen shows its error.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A random task id guarantees the server has no such order.
        OrderDetailsActivity.Companion.startActivity(from, new OrderDetailsScreenData("t-" + UUID.randomUUID(), "notification", false, false));
        // The details screen is built from the intent that startActivity recorded on the plain
        // activity.
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View error = details.findViewById(R.id.ll_error_container);
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // The action button shown with the error is the retry.
        assertEquals(View.VISIBLE, details.findViewById(R.id.action_button).getVisibility());
    }

    /**
     * Climbs parents until the next parent is a RecyclerView, and returns that row. The view must
     * sit inside a RecyclerView; otherwise the climb reaches a parent that is not a View and the
     * cast throws.
     */
    public static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Searches the whole window from the decor view each round and returns the first match. After
     * 200 rounds of 50 ms sleep and 50 ms looper time it throws an AssertionError that names the
     * screen's class and the text.
     */
    public static TextView waitForText(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TextView found = findText(screen.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " never showed " + text);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals text
     * exactly, case included. Any view that is not VISIBLE, INVISIBLE included, is skipped
     * together with its whole subtree, so hidden text never matches.
     */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next recorded
     * start. Polls like waitForText and throws an AssertionError naming the screen if nothing was
     * started.
     */
    public static Intent nextScreen(Activity screen) throws InterruptedException {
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
}
