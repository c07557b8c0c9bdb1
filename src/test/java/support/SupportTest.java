package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.OrderRoutes;
import backend.StartBackend;

import android.widget.EditText;

import com.calteria.activities.ChatSourceInfo;
import com.calteria.activities.SupportChatActivity;
import app.sync.FirebaseChatDownloadManager;

import com.calteria.chat.ChatNotificationService;
import com.calteria.database.DataProvider;
import com.calteria.faq.FaqActivity;
import com.calteria.faq.FaqAnalyticsData;
import com.calteria.faq.faqoptions.FaqQueryInfo;
import com.calteria.services.SyncDataService;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.FirebaseDatabaseUtils;
import com.calteria.utils.TaskStatusUpdater;
import com.calteria.utils.AppPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import contracts.ChatContract;

import in.calteria.revampedtasktracking.TaskTrackingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import orders.OrderHistoryTest;
import repeatorder.RepeatOrderTest;
import start.Screens;
import start.TestDevice;
import start.TestMap;
import sync.OrderSyncBase;

/**
 * Help for an order: the FAQ screen lists the order's questions from the backend; the partner chat, opened from the
 * assigned partner's card on the order's tracking, sends a message to Firebase and shows the partner's reply; the chat sync brings an active order's earlier messages into its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        // The app's own provider of chat messages, from the manifest.
        Robolectric.setupContentProvider(DataProvider.class, "com.calteria.user.provider.auth");
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        // What a verified OTP stores (AuthUtils.setInfoAfterVerification).
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
        AppPreferences.getInstance().setUserFirstName("Asha");
        AppPreferences.getInstance().setPhoneNumber("9000000001");
        // The chat's Firebase sign-in that the OTP answer carries (OtpVerifyFragment), and the
        // first sync done (CalteriaUtils), which the chat service waits for.
        AppPreferences.getInstance().setFirebaseData("{\"firebase\": {\"userProject\": {\"fbAuthToken\": \"" + UUID.randomUUID()
                + "\", \"android\": {\"apiKey\": \"k-4821\", \"googleAppID\": \"1:4821:android:1\"}}}}");
        AppPreferences.getInstance().setDataSyncStatus("FINISHED");
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void faqScreenListsTheOrdersQuestions() throws Exception {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        FaqActivity.Companion.startActivityForResult(order, new FaqQueryInfo("u-4821", "T-77", null), false, "T-77",
                new FaqAnalyticsData());
        Intent toFaq = shadowOf(order).getNextStartedActivity();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, toFaq).setup().get();
        String shown = waitForText(faq, "Where is order T-77?");
        assertTrue(shown, shown.contains("Where is order T-77?"));
    }

    @Test
    public void aMessageSentInTheSupportChatShowsAndReachesTheChatDatabase() throws Exception {
        SupportChatActivity chat = openChat("T-88", "c-88");
        EditText input = chat.findViewById(R.id.fallback_msg_text);
        input.setText("Please ring the bell");
        chat.findViewById(R.id.fallback_btn_send).performClick();
        String shown = waitForText(chat, "Please ring the bell");
        assertTrue(shown, shown.contains("Please ring the bell") && input.getText().length() == 0);

        // The chat service, as the system starts it, pushes the message to the conversation in Firebase.
        Robolectric.buildService(ChatNotificationService.class, sentToChatService()).create().startCommand(0, 1);
        Object[] messages = new Object[1];
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask("T-88"))
                .getReference("conv/c-88/messages").addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        messages[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        for (int i = 0; i < 100 && messages[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(String.valueOf(messages[0]), String.valueOf(messages[0]).contains("content=Please ring the bell"));
    }

    @Test
    public void aPartnersReplyInTheChatDatabaseShowsInTheChat() throws Exception {
        SupportChatActivity chat = openChat("T-90", "c-90");
        // What the app's chat sync records once it has caught up; the chat service then listens to every active order's chat.
        AppPreferences.getInstance().setChatSyncFinished(true);
        Robolectric.buildService(ChatNotificationService.class).create().startCommand(0, 1);
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask("T-90")).getReference("conv/c-90/messages").push()
                .setValue(Orders.partnerMessage("TEXT", "On my way with your order"), null);
        String shown = waitForText(chat, "On my way with your order");
        assertTrue(shown, shown.contains("On my way with your order"));
    }

    @Test
    public void theChatSyncBringsAnActiveOrdersEarlierMessagesIntoItsChat() throws Exception {
        Orders.stored("T-91", "c-91", "ACTIVE");
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask("T-91")).getReference("conv/c-91/messages").push()
                .setValue(Orders.partnerMessage("TEXT", "Picked up your groceries"), null);
        // After a sync the app asks for its active orders' chats (PushBasedSystem), and the system runs the
        // job it enqueued on a worker thread; no chat service is listening.
        ArrayList<String> active = new ArrayList<>(List.of("T-91"));
        FirebaseChatDownloadManager.INSTANCE.setupChats(active);
        SyncDataService sync = Robolectric.buildService(SyncDataService.class).create().get();
        Thread worker = new Thread(() -> sync.onHandleWork(new Intent().putStringArrayListExtra("TASK_DATA", active)));
        worker.start();
        worker.join(10_000);

        TaskStatusUpdater.ensureConversationTable("c-91");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), SupportChatActivity.class)
                .putExtras(SupportChatActivity.Companion.buildArgs("T-91", "order_details", null, new ChatSourceInfo()));
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, toChat).setup().get();
        String shown = waitForText(chat, "Picked up your groceries");
        assertTrue(shown, shown.contains("Picked up your groceries"));
    }

    /** The partner on the way with the order (its tracking shows the live map) answers in its chat. */
    @Test
    @Config(shadows = TestMap.InView.class, instrumentedPackages = "com.google.android.gms.maps")
    public void theAssignedPartnersCardOnTheTrackingOpensTheChatBothWays() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is on the way to you");
        OrderRoutes.partnerOnTheWay(taskId, 12, 12.9352, 77.6245);
        OrderSyncBase.syncedOrder(taskId, "ACTIVE");
        // The sync's task update makes the order's conversation, now that it has one.
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().call(ChatContract.CONTENT_URI,
                "CHECK_CONVERSATION_EXIST_OR_NOT", taskId, null).getBoolean("TABLE_EXISTS"));
        Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class,
                OrderSyncBase.trackingFromOrdersTab("Groceries from Fresh Mart")).setup().get();
        RepeatOrderTest.button(OrderHistoryTest.waitForText(tracking, "Your partner")).performClick();
        Intent toChat = OrderHistoryTest.nextScreen(tracking);
        assertEquals(SupportChatActivity.class.getName(), toChat.getComponent().getClassName());
        // The chat service listens to the active orders' chats once the chat sync has caught up.
        AppPreferences.getInstance().setChatSyncFinished(true);
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, toChat).setup().get();

        // The chat shows once the screen has read its order on a worker thread.
        Screens.until(() -> chat.<EditText>findViewById(R.id.fallback_msg_text), "the chat's input").setText("Please ring the bell");
        chat.findViewById(R.id.fallback_btn_send).performClick();
        Robolectric.buildService(ChatNotificationService.class, sentToChatService()).create().startCommand(0, 1);
        // The partner answers in the order's conversation (the listing's partner_conversation).
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask(taskId)).getReference("conv/" + taskId + "/messages").push()
                .setValue(Orders.partnerMessage("TEXT", "Will do"), null);
        String shown = waitForText(chat, "Will do");
        assertTrue(shown, shown.contains("Please ring the bell") && shown.contains("Will do"));
    }

    /** A message whose write Firebase confirms only after the chat service's 2 s resend timer has run (a slow network). */
    @Test
    public void aMessageConfirmedLateIsInTheChatDatabaseOnce() throws Exception {
        SupportChatActivity chat = openChat("T-93", "c-93");
        ServiceController<ChatNotificationService> service = Robolectric.buildService(ChatNotificationService.class).create();
        Object[] messages = new Object[1];
        FirebaseDatabaseUtils.getDatabase(CalteriaUtils.getTask("T-93")).getReference("conv/c-93/messages")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        messages[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        for (String text : List.of("Hello", "Leave it at the door")) {
            ((EditText) chat.findViewById(R.id.fallback_msg_text)).setText(text);
            chat.findViewById(R.id.fallback_btn_send).performClick();
            waitForText(chat, text);
            service.withIntent(sentToChatService()).startCommand(0, 1);
            // The first message's write, once the service has signed in; the second goes out at once.
            Screens.until(() -> String.valueOf(messages[0]).contains("content=Hello") ? messages : null, "the message");
        }
        // The confirmation (on the main thread) waits while the timer sends the second message again.
        Thread.sleep(2500);
        Screens.settle(500);
        assertEquals(String.valueOf(messages[0]), 2, String.valueOf(messages[0]).split("content=Leave it at the door").length);
    }

    @Test
    public void aMessageOfBlanksIsNotSent() throws Exception {
        SupportChatActivity chat = openChat("T-89", "c-89");
        ((EditText) chat.findViewById(R.id.fallback_msg_text)).setText("   ");
        chat.findViewById(R.id.fallback_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(sentToChatService());
    }

    /** An order with no partner conversation yet: its chat screen closes instead of crashing. */
    @Test
    public void theChatOfAnOrderWithoutAPartnerConversationCloses() throws Exception {
        Orders.stored("T-92", "", "ACTIVE");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), SupportChatActivity.class)
                .putExtras(SupportChatActivity.Companion.buildArgs("T-92", "order_details", null, new ChatSourceInfo()));
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, toChat).setup().get();
        for (int i = 0; i < 100 && !chat.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(chat.isFinishing());
    }

    /** The partner chat of an active order, opened as the order screens open it. */
    private static SupportChatActivity openChat(String taskId, String convId) throws Exception {
        Orders.stored(taskId, convId, "ACTIVE");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), SupportChatActivity.class)
                .putExtras(SupportChatActivity.Companion.buildArgs(taskId, "order_details", null, new ChatSourceInfo()));
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, toChat).setup().get();
        waitForText(chat, "Partner");
        return chat;
    }

    /** The request to send a message that the app handed to its chat service, or null. */
    private static Intent sentToChatService() {
        for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); started != null;
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (started.getBooleanExtra(ChatNotificationService.ACTION_SEND_NEW_MESSAGE, false)) {
                return started;
            }
        }
        return null;
    }

    /** Runs the main looper, in step with the backend's real time, until the screen shows the text. */
    static String waitForText(Activity screen, String wanted) throws InterruptedException {
        String text = "";
        for (int i = 0; i < 200 && !text.contains(wanted); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StringBuilder all = new StringBuilder();
            visibleText(screen.getWindow().getDecorView(), all);
            text = all.toString();
        }
        return text;
    }

    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
