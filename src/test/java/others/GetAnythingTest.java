package others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StartBackend;

import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;

import in.calteria.others.OthersActivity;
import in.calteria.others.OthersInterstitialFragment;
import in.calteria.revampedothers.layout.AddressSelectionLayout;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.calteria.revampedothers.OthersDynamicFormFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import home.SignedInHome;
import orders.OrderHistoryTest;
import start.Chooser;
import start.TestDevice;

/**
 * "Get anything" from home's tile: the introduction of a first visit, the backend's form, a shop and
 * a drop address (picked from the saved ones in the location chooser), the backend's price for the
 * drop's distance from the shop and the task, which opens its tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class GetAnythingTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void setUp() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        SignedInHome.signIn();
        // The user's saved addresses, as OtpVerifyFragment writes them (CalteriaUtils.saveAddressesToDb).
        CalteriaUtils.saveAddressesToDb(RuntimeEnvironment.getApplication().getContentResolver(),
                Arrays.asList(Chooser.saved("a-6", "Shop", "12.9716", "77.5946"), Chooser.saved("a-7", "Home", "12.9352", "77.6245")));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void aUserAsksForAnything() throws Exception {
        Intent toOthers = SignedInHome.tapOnHome(SignedInHome.openHomeAfterLogin(), "Get anything");
        assertEquals(OthersActivity.class.getName(), toOthers.getComponent().getClassName());
        ActivityController<OthersActivity> controller = Robolectric.buildActivity(OthersActivity.class, toOthers).setup();
        OthersActivity others = controller.get();
        waitFor(() -> others.getSupportFragmentManager().findFragmentById(R.id.blur_frame_others) != null);
        idle(100);
        // A first visit shows the "get anything" introduction; its button opens the form.
        Fragment intro = others.getSupportFragmentManager().findFragmentById(R.id.blur_frame_others);
        assertTrue(intro instanceof OthersInterstitialFragment);
        intro.getView().findViewById(R.id.subtitle).performClick();
        waitFor(() -> visibleText(others.getWindow().getDecorView()).contains("Place order"));
        idle(100);

        // The form comes from the backend: titled with the job, a shop to buy from, a drop address to choose and the order button.
        Fragment form = others.getSupportFragmentManager().findFragmentById(R.id.blur_frame_others);
        assertTrue(form instanceof OthersDynamicFormFragment);
        assertEquals("Get anything", ((TextView) form.getView().findViewById(R.id.toolbarTitle)).getText().toString());
        Button placeOrder = form.getView().findViewById(R.id.primaryActionButton);
        assertEquals("Place order", placeOrder.getText().toString());
        // The drop address is mandatory: no order before it is chosen.
        assertFalse(placeOrder.isEnabled());
        // The shop and the drop come from the user's saved addresses in the location chooser.
        Chooser.pick(controller, find(form.getView(), AddressSelectionLayout.class, 0), "Shop");
        Chooser.pick(controller, find(form.getView(), AddressSelectionLayout.class, 1), "Home");
        // The drop address is shown and priced by its distance from the shop; placing the order creates
        // the task and opens its tracking.
        waitFor(() -> visibleText(form.getView()).contains("Delivery fee (5.2 km)") && visibleText(form.getView()).contains("To pay ₹61"));
        String shown = visibleText(form.getView());
        assertTrue(shown, shown.contains("Street of a-7") && shown.contains("Delivery fee (5.2 km)") && shown.contains("To pay ₹61"));
        placeOrder.performClick();
        String taskId = toOthers.getStringExtra("TASK_ID_TYPE");
        Intent tracking = null;
        for (int i = 0; i < 100 && tracking == null; i++) {
            idle(1);
            for (Intent started = shadowOf(others).getNextStartedActivity(); started != null; started = shadowOf(others).getNextStartedActivity()) {
                if (TaskTrackingActivity.class.getName().equals(started.getComponent().getClassName())) {
                    tracking = started;
                }
            }
        }
        assertEquals(taskId, tracking.getStringExtra("ARG_TASK_ID"));
        // The task is the server's order: its tracking shows it.
        OrderHistoryTest.waitForText(Robolectric.buildActivity(TaskTrackingActivity.class, tracking).setup().get(), "Order placed");
    }

    /** The index-th view of the type, depth first. */
    private static <T extends View> T find(View view, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found.get(index);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The screen's visible texts, one after the other. */
    private static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
