package others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StartBackend;

import com.calteria.pojo.Addresses;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.home.action.OthersAction;
import in.calteria.location.LocationChooserActivity;
import in.calteria.others.OthersActivity;
import in.calteria.others.OthersInterstitialFragment;
import in.calteria.revampedothers.layout.AddressSelectionLayout;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.calteria.revampedothers.OthersDynamicFormFragment;

import java.io.Serializable;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import orders.OrderHistoryTest;
import start.TestDevice;

/**
 * "Get anything" from home's action: the introduction of a first visit, the backend's form, a drop
 * address (the location chooser's result), the backend's price and the task, which opens its tracking.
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
        // A signed-in user, stored as the OTP login's success stores it (AuthUtils.setInfoAfterVerification).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT 1f3a9c7e");
        session.setUserId("u-20417");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void aUserAsksForAnything() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("home", home, null, new Addresses())
                .gotoOthers(new OthersAction("OTHERS", "OTHERS", "f-3", null, null, null, false, OthersAction.TYPE));
        Intent toOthers = shadowOf(home).getNextStartedActivity();
        assertEquals(OthersActivity.class.getName(), toOthers.getComponent().getClassName());
        ActivityController<OthersActivity> controller = Robolectric.buildActivity(OthersActivity.class, toOthers).setup();
        OthersActivity others = controller.get();
        idle(100);
        // A first visit shows the "get anything" introduction; its button opens the form.
        Fragment intro = others.getSupportFragmentManager().findFragmentById(R.id.blur_frame_others);
        assertTrue(intro instanceof OthersInterstitialFragment);
        intro.getView().findViewById(R.id.subtitle).performClick();
        idle(100);

        // The form comes from the backend: a drop address to choose and the order button.
        Fragment form = others.getSupportFragmentManager().findFragmentById(R.id.blur_frame_others);
        assertTrue(form instanceof OthersDynamicFormFragment);
        Button placeOrder = form.getView().findViewById(R.id.primaryActionButton);
        assertEquals("Place order", placeOrder.getText().toString());
        // The drop address is mandatory: no order before it is chosen.
        assertFalse(placeOrder.isEnabled());
        AddressSelectionLayout drop = find(form.getView(), AddressSelectionLayout.class);
        drop.performClick();
        idle(10);
        Intent toChooser = shadowOf(others).getNextStartedActivityForResult().intent;
        assertEquals(LocationChooserActivity.class.getName(), toChooser.getComponent().getClassName());
        Addresses address = new Addresses();
        address.setId("a-7");
        address.setLat("12.9352");
        address.setLng("77.6245");
        address.setAddress_line("Koramangala 5th Block");
        controller.pause().stop();
        shadowOf(others).receiveResult(toChooser, Activity.RESULT_OK,
                new Intent().putExtra(LocationChooserActivity.KEY_PICKED_ADDRESS, (Serializable) address));
        controller.restart().start().resume();
        idle(60);
        // The drop address is shown and priced; placing the order creates the task and opens its tracking.
        String shown = visibleText(form.getView());
        assertTrue(shown, shown.contains("Koramangala 5th Block") && shown.contains("To pay ₹49"));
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

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
