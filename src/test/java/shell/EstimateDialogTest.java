/*
 * Opens an active order's support chat against the backend and starts the chat notification
 * service. It then pushes a partner message whose items are card JSON into the order's Firebase
 * conversation and waits for a card label to appear. Both tests build their cards from the `FARE`
 * template. A `SLAB` card opens the dialog fragment tagged `PriceBreakdownFragment`. A
 * `PER_KM_PRICING` card starts `FareBreakupActivity`. A card without data never appears.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialogs.EstimateDialog;

import com.calteria.activities.ChatSourceInfo;
import com.calteria.activities.FareBreakupActivity;
import com.calteria.activities.SupportChatActivity;
import com.calteria.chat.ChatNotificationService;
import com.calteria.database.DataProvider;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.FirebaseDatabaseUtils;
import com.calteria.utils.TaskStatusUpdater;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;
import support.Orders;

/**
 * The estimate dialog: a fare card that the partner posts in an order's chat (ChatCardBuilder) opens
 * the estimate's slabs and breakdown; a per-km estimate opens the fare screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class EstimateDialogTest extends BackendTest {
    /**
     * Format template with two `%s`: the button text, then the `screenType`. It holds two slabs,
     * the second one selected, and an estimate totalling 140 with one item line of 100.
     */
    private static final String FARE = "{\"type\":\"CTA\",\"text\":\"%s\",\"actionType\":\"OPEN_PRICING_BREAKDOWN\",\"data\":"
            + "{\"screenType\":\"%s\",\"info\":{\"pricingSlabs\":{\"title\":\"Delivery fee\",\"data\":["
            + "{\"text\":\"Up to 2 km\",\"price\":25,\"selected\":false},{\"text\":\"2 to 5 km\",\"price\":40,\"selected\":true}]},"
            + "\"pricingEstimate\":{\"title\":\"Your estimate\",\"total\":{\"text\":\"Total\",\"price\":140},"
            + "\"data\":[{\"text1\":\"Items\",\"text2\":\"3 items\",\"price\":100}]}}}}";

    /**
     * Registering the provider under its authority lets the app's queries on it resolve inside
     * Robolectric. The random token and user id differ in every test.
     */
    @Before
    public void signedInUserWithChat() {
        // The app's own chat provider (manifest); what a verified OTP stores (AuthUtils.setInfoAfterVerification)
        // with the chat's Firebase sign-in, and the sync state the chat service waits for.
        Robolectric.setupContentProvider(DataProvider.class, "com.calteria.user.provider.auth");
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId("u-" + UUID.randomUUID());
        session.setFirebaseData("{\"firebase\": {\"userProject\": {\"fbAuthToken\": \"" + UUID.randomUUID()
                + "\", \"android\": {\"apiKey\": \"k-1\", \"googleAppID\": \"1:1:android:1\"}}}}");
        session.setDataSyncStatus("FINISHED");
        session.setChatSyncFinished(true);
    }

    @Test
    public void aFareCardInTheChatOpensTheEstimate() throws Exception {
        // The items string is a JSON array holding a single `SLAB` card with the button text "See
        // fare".
        SupportChatActivity chat = chatWithCard("T-61", "c-61", "[" + String.format(FARE, "See fare", "SLAB") + "]");
        card(chat, "See fare").performClick();
        idle(10);
        // The dialog is found by its fragment tag after ten idle steps.
        EstimateDialog dialog = (EstimateDialog) chat.getSupportFragmentManager().findFragmentByTag("PriceBreakdownFragment");
        View shown = dialog.getView();
        assertEquals("Delivery fee", dialog.slabTitle.getText().toString());
        assertEquals("2 to 5 km", dialog.slab2Text.getText().toString());
        // A slab price reads as the app's `rupee_symbol` string, a space, then the amount, here 40
        // from the selected slab.
        assertEquals(chat.getString(R.string.rupee_symbol) + " 40", dialog.slab2Price.getText().toString());
        // The data has only two slabs, so the third slab's row is gone.
        assertEquals(View.GONE, dialog.slab3Layout.getVisibility());
        assertEquals("Your estimate", dialog.pricingTitle.getText().toString());
        // The total shows the bare number 140, without the symbol that slab prices carry.
        assertEquals("140", dialog.totalPrice.getText().toString());
        assertTrue(withText(shown, "3 items") != null);

        dialog.closeIcon.performClick();
        idle(10);
        // Closing removes the fragment from the manager, so the tag no longer finds it.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("PriceBreakdownFragment"));
    }

    @Test
    public void aPerKmFareOpensTheFareScreenAndACardWithoutAnEstimateIsLeftOut() throws Exception {
        // A card with `OPEN_PRICING_BREAKDOWN` but no data object; it goes first in the same
        // message as the per-km card.
        String noEstimate = "{\"type\":\"CTA\",\"text\":\"Broken fare\",\"actionType\":\"OPEN_PRICING_BREAKDOWN\"}";
        SupportChatActivity chat = chatWithCard("T-62", "c-62",
                "[" + noEstimate + "," + String.format(FARE, "Per km fare", "PER_KM_PRICING") + "]");
        // The per-km card has shown by now, so the broken card has had its chance to appear and is
        // checked as absent.
        assertNull(withText(chat.getWindow().getDecorView(), "Broken fare"));
        card(chat, "Per km fare").performClick();
        // Read right after the click, with no idling, so the fare screen must be started within
        // the click itself.
        Intent fare = shadowOf(chat).getNextStartedActivity();
        assertEquals(FareBreakupActivity.class.getName(), fare.getComponent().getClassName());
        assertFalse(chat.getSupportFragmentManager().findFragmentByTag("PriceBreakdownFragment") != null);
    }

    /** An active order's chat, opened as the order screens open it, with the partner's card message arrived. */
    private static SupportChatActivity chatWithCard(String taskId, String convId, String items) throws Exception {
        // The order and its conversation table are set up before the chat activity is built from
        // the task id.
        Orders.stored(taskId, convId, "ACTIVE");
        TaskStatusUpdater.ensureConversationTable(convId);
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), SupportChatActivity.class)
                .putExtras(SupportChatActivity.Companion.buildArgs(taskId, "order_details", null, new ChatSourceInfo()));
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, toChat).setup().get();
        // Creates the service and sends it one start command with flags 0 and start id 1.
        Robolectric.buildService(ChatNotificationService.class).create().startCommand(0, 1);
        // The message goes under `conv/<convId>/messages` in the task's Firebase database, with no
        // completion listener.
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask(taskId)).getReference("conv/" + convId + "/messages").push()
                .setValue(Orders.partnerMessage("CUSTOM_UPDATE", items), null);
        // Polls up to 100 steps, five seconds in all, until either test's card label shows. It
        // returns the chat even when neither shows, leaving the later lookup to fail.
        for (int i = 0; i < 100 && withText(chat.getWindow().getDecorView(), "Per km fare") == null
                && withText(chat.getWindow().getDecorView(), "See fare") == null; i++) {
            idle(1);
        }
        return chat;
    }

    /** The chat card whose button reads the given text. */
    private static View card(SupportChatActivity chat, String text) {
        // The card is the parent of its button label. A missing label makes `getParent` throw.
        return (View) withText(chat.getWindow().getDecorView(), text).getParent();
    }

    /**
     * Depth-first search for the first TextView that is shown and whose text has exactly the
     * wanted characters; returns null when none matches.
     */
    private static View withText(View view, String wanted) {
        if (view instanceof TextView && view.isShown() && wanted.contentEquals(((TextView) view).getText())) {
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

    /**
     * Each step sleeps 50 ms of real time, then runs the main looper's tasks due within the next
     * 50 ms.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
