package pnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.StartBackend;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;

import in.calteria.deferredregistration.ui.OnBoardingWithBottomSheetActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.location.LocationChooserActivity;
import in.calteria.pnd.PnDActivity;
import in.calteria.pnd.data.PnDScreenData;
import in.calteria.pnd.help.PnDHelpActivity;
import in.calteria.pnd.welcome.PnDWelcomeActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import java.time.Duration;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowDialog;

import home.SignedInHome;
import orders.OrderHistoryTest;
import start.Chooser;
import start.Screens;
import start.TestDevice;

/**
 * Pick-up & drop from home's tile: the introduction and its help for a first visit, then both
 * addresses (picked from the user's saved ones in the location chooser, which has the backend check the
 * drop against the pick-up), a package content, the backend's price and the task, which opens its tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpDropTest {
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
        CalteriaUtils.saveAddressesToDb(RuntimeEnvironment.getApplication().getContentResolver(), Arrays.asList(
                Chooser.saved("a-1", "Home", "12.9716", "77.5946"), Chooser.saved("a-2", "Office", "12.9352", "77.6245"),
                Chooser.saved("a-3", "Gym", "12.9279", "77.6271"), Chooser.saved("a-4", "Mumbai", "19.0760", "72.8777")));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void aUserSendsAParcelFromPickupToDrop() throws Exception {
        // A user who has not seen the pick-up & drop introduction (the other tests here have).
        AppPreferences.getInstance().setPndWelcomeScreenAcknowledged(false);
        MainActivity home = SignedInHome.openHomeAfterLogin();
        Intent toWelcome = fromHome(home);
        assertEquals(PnDWelcomeActivity.class.getName(), toWelcome.getComponent().getClassName());
        PnDWelcomeActivity welcome = Robolectric.buildActivity(PnDWelcomeActivity.class, toWelcome).setup().get();
        welcome.findViewById(R.id.titleText).performClick();
        Intent toHelp = nextScreen(welcome);
        assertEquals(PnDHelpActivity.class.getName(), toHelp.getComponent().getClassName());
        PnDHelpActivity help = Robolectric.buildActivity(PnDHelpActivity.class, toHelp).setup().get();
        // Its titles show what cannot be sent.
        for (int title : new int[] {R.id.titleTextView, R.id.restrictedIllegalItemsTitleTextView, R.id.packageWeightTitleTextView,
                R.id.noPurchaseTitleTextView, R.id.noAutosOrCabsTitleTextView}) {
            assertFalse(((TextView) help.findViewById(title)).getText().toString().trim().isEmpty());
        }
        // The help binding's actionButton (the one the screen wires) is the view under helpArrowImageView.
        help.findViewById(R.id.helpArrowImageView).performClick();
        assertTrue(help.isFinishing());
        assertTrue(AppPreferences.getInstance().isPndWelcomeScreenAcknowledged());

        Intent toPnd = fromHome(home);
        assertEquals(PnDActivity.class.getName(), toPnd.getComponent().getClassName());
        ActivityController<PnDActivity> controller = Robolectric.buildActivity(PnDActivity.class, toPnd).setup();
        PnDActivity pnd = controller.get();
        Button confirm = priced(controller);
        assertEquals(pnd.getString(R.string.pnd_confirm_order), confirm.getText().toString());

        // Confirming creates the task and opens its tracking screen.
        confirm.performClick();
        String taskId = ((PnDScreenData) toPnd.getParcelableExtra("screenData")).getTaskId();
        Intent tracking = null;
        for (int i = 0; i < 100 && tracking == null; i++) {
            idle();
            for (Intent started = shadowOf(pnd).getNextStartedActivity(); started != null; started = shadowOf(pnd).getNextStartedActivity()) {
                if (TaskTrackingActivity.class.getName().equals(started.getComponent().getClassName())) {
                    tracking = started;
                }
            }
        }
        assertEquals(taskId, tracking.getStringExtra("ARG_TASK_ID"));
        // The task is the server's order: its tracking shows it.
        OrderHistoryTest.waitForText(Robolectric.buildActivity(TaskTrackingActivity.class, tracking).setup().get(), "Order placed");
    }

    /** A guest is asked to log in when confirming; no task is created. */
    @Test
    public void aGuestLogsInBeforeTheTaskIsCreated() throws Exception {
        ConfigPreferences.INSTANCE.setGuestModeFlag(true);
        ActivityController<PnDActivity> controller = openAfterTheIntroduction();
        Button confirm = priced(controller);
        confirm.performClick();
        Intent login = null;
        for (int i = 0; i < 40 && login == null; i++) {
            idle();
            ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
            login = started == null ? null : started.intent;
        }
        assertEquals(OnBoardingWithBottomSheetActivity.class.getName(), login.getComponent().getClassName());
        idle();
        for (Intent started = shadowOf(controller.get()).getNextStartedActivity(); started != null;
                started = shadowOf(controller.get()).getNextStartedActivity()) {
            assertFalse(TaskTrackingActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** A changed drop address drops the old quote: no price and no confirming until the new one is priced, by its distance. */
    @Test
    public void aNewDropAddressIsPricedAgain() throws Exception {
        ActivityController<PnDActivity> controller = openAfterTheIntroduction();
        PnDActivity pnd = controller.get();
        Button confirm = priced(controller);
        pnd.findViewById(R.id.deliveryAddressFieldLayout).findViewById(R.id.text_field_clear_icon).performClick();
        idle();
        assertEquals(View.GONE, pnd.findViewById(R.id.priceLayout).getVisibility());
        assertFalse(confirm.isEnabled());
        pickAddress(controller, R.id.deliveryAddressFieldLayout, "Gym");
        waitFor(() -> pnd.findViewById(R.id.priceLayout).getVisibility() == View.VISIBLE);
        assertTrue(confirm.isEnabled());
        // The farther drop (6.0 km) costs more.
        assertEquals("₹73", ((TextView) pnd.findViewById(R.id.priceTextView)).getText().toString());
    }

    /** The chooser keeps no drop the backend finds too far from the pick-up, nor one at the pick-up itself: its message shows instead. */
    @Test
    public void aDropTooFarOrAtThePickupIsNotTaken() throws Exception {
        ActivityController<PnDActivity> controller = openAfterTheIntroduction();
        PnDActivity pnd = controller.get();
        idle();
        pickAddress(controller, R.id.pickupAddressFieldLayout, "Home");
        pnd.findViewById(R.id.deliveryAddressFieldLayout).performClick();
        idle();
        LocationChooserActivity chooser = Chooser.open(pnd);
        Chooser.tapSaved(chooser, "Mumbai");
        assertFalse(chooser.isFinishing());
        Screens.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Too far apart");
        ShadowDialog.getLatestDialog().dismiss();
        Chooser.tapSaved(chooser, "Home");
        assertFalse(chooser.isFinishing());
        Screens.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Closeby locations detected");
    }

    /** Home's tile for a signed-in user who has seen the introduction opens the pick-up & drop screen. */
    public static ActivityController<PnDActivity> openAfterTheIntroduction() throws InterruptedException {
        AppPreferences.getInstance().setPndWelcomeScreenAcknowledged(true);
        return Robolectric.buildActivity(PnDActivity.class, fromHome(SignedInHome.openHomeAfterLogin())).setup();
    }

    /** A tap on home's pick-up & drop tile; gives the screen it opens. */
    private static Intent fromHome(MainActivity home) throws InterruptedException {
        Intent next = SignedInHome.tapOnHome(home, "Pick up & drop");
        return next != null ? next : nextScreen(home);
    }

    /** Both addresses and the first package content chosen; returns the confirm button once the price shows. */
    private static Button priced(ActivityController<PnDActivity> controller) throws InterruptedException {
        PnDActivity pnd = controller.get();
        choose(controller);
        waitFor(() -> pnd.findViewById(R.id.priceLayout).getVisibility() == View.VISIBLE);
        // Home to Office, 5.2 km: the fare (20 + 8 a km) and 5 for the one content.
        assertEquals("₹66", ((TextView) pnd.findViewById(R.id.priceTextView)).getText().toString());
        return pnd.findViewById(R.id.confirmOrderButton);
    }

    /** The saved Home as the pick-up, Office as the drop and the first package content of the app's list. */
    private static void choose(ActivityController<PnDActivity> controller) throws InterruptedException {
        PnDActivity pnd = controller.get();
        idle();
        pickAddress(controller, R.id.pickupAddressFieldLayout, "Home");
        pickAddress(controller, R.id.deliveryAddressFieldLayout, "Office");
        TextView pickup = pnd.findViewById(R.id.pickupAddressFieldLayout).findViewById(R.id.tv_display_address_text);
        assertEquals("Street of a-1", pickup.getText().toString());
        pnd.findViewById(R.id.containerLayout).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        CheckBox documents = (CheckBox) ((ViewGroup) sheet.findViewById(R.id.actionRow)).getChildAt(0);
        assertEquals("Documents", documents.getText().toString());
        documents.setChecked(true);
        sheet.findViewById(R.id.secondaryButton).performClick();
    }

    private static void pickAddress(ActivityController<PnDActivity> controller, int field, String tag) throws InterruptedException {
        Chooser.pick(controller, controller.get().findViewById(field), tag);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
    }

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
}
