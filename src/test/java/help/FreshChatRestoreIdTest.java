package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.HelpRoutes;

import com.freshchat.consumer.sdk.Freshchat;

import in.calteria.freshChat.FreshChatInit;
import in.calteria.freshChat.FreshChatRestoreIdService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import home.SignedInHome;

import in.calteria.homepage.mainActivity.MainActivity;

import start.BackendTest;

/** A user with no chat restore id yet: home starts the restore-id service, which sends the id the chat SDK makes for the user once, then stops. */
@RunWith(RobolectricTestRunner.class)
public class FreshChatRestoreIdTest extends BackendTest {

    @Test
    public void theGeneratedRestoreIdIsSentOnceAndTheServiceStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInHome.signIn();
        // Home, once created, sets the chat user up and, with no restore id, starts the service.
        Robolectric.buildActivity(MainActivity.class).create();
        Intent started = restoreIdService(app);
        assertTrue(started != null);
        ServiceController<FreshChatRestoreIdService> service =
                Robolectric.buildService(FreshChatRestoreIdService.class, started).create().startCommand(0, 1);

        // The chat SDK makes the user's restore id and says so; the service sends it.
        for (int i = 0; i < 100 && HelpRoutes.restoreIds.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, HelpRoutes.restoreIds.size());
        String restoreId = Freshchat.getInstance(app).getUser().getRestoreId();
        assertFalse(restoreId.isEmpty());
        assertEquals(restoreId, HelpRoutes.restoreIds.get(0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Once stopped and gone, the SDK's next word (the user signed out of the chat and set up again)
        // sends nothing more.
        service.destroy();
        FreshChatInit.Companion.logUserFromFreshChat();
        FreshChatInit.Companion.initIfRequired();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, HelpRoutes.restoreIds.size());
    }

    /** The restore-id service among the services started since the last look (the others are passed over), or null. */
    public static Intent restoreIdService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null
                || !FreshChatRestoreIdService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }
}
