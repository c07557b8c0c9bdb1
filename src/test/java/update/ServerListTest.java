/*
 * Checks the debug server-list screen. Before each test, the androidx startup initializers are run
 * and dev1 is saved as the server. One test types a short gateway name, sees it expanded to the
 * full URL, saves, and expects the base URL to switch and a ProcessPhoenix restart into the
 * splash. The other types a plain-http address and expects save to be disabled and the base URL to
 * stay dev1.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.calteria.pojo.ServerConfigData;
import com.calteria.serverlist.ServerListActivity;
import com.calteria.user.R;
import com.calteria.utils.BaseUrlProvider;
import com.jakewharton.processphoenix.ProcessPhoenix;

import in.calteria.splashScreen.ui.SplashActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.FakeAndroidKeyStore;

/** The debug server list: a developer picks another gateway and the app restarts against it. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private static final String DEV1 = "https://api-gateway-dev1.dev.service.example";

    @BeforeClass
    public static void deviceKeyStore() {
        FakeAndroidKeyStore.install();
    }

    @Before
    public void savedServer() {
        // Runs the startup initializers through their provider's authority, as an app launch
        // would.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.calteria.user.androidx-startup");
        BaseUrlProvider.setServerConfig(new ServerConfigData(DEV1, DEV1, DEV1, DEV1));
    }

    @Test
    public void savingAGatewaySwitchesTheServerAndRestarts() {
        ServerListActivity screen = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.serverBaseUrlEdtTxt);
        // The input shows only the short name taken out of the saved gateway URL.
        assertEquals("dev1", input.getText().toString());

        input.setText("qa7");
        String qa7 = "https://api-gateway-qa7.dev.service.example";
        // The typed short name "qa7" is expanded into the full gateway URL shown below the input.
        assertEquals(qa7, ((TextView) screen.findViewById(R.id.fullPath)).getText().toString());
        screen.findViewById(R.id.saveConfigBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(qa7, BaseUrlProvider.getBaseUrl());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
        // The restart activity has to be declared so the system can start it.
        assertNotNull(screen.getPackageManager().resolveActivity(restart, 0));
        List<Intent> next = restart.getParcelableArrayListExtra("phoenix_restart_intents");
        // The first intent the restart carries is the splash, so the app comes back through its
        // normal start.
        assertEquals(SplashActivity.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void aPlainHttpServerCannotBeSaved() {
        ServerListActivity screen = Robolectric.buildActivity(ServerListActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.serverBaseUrlEdtTxt)).setText("http://10.0.0.5:8080");
        Button save = screen.findViewById(R.id.saveConfigBtn);
        assertFalse(save.isEnabled());
        assertEquals("http is NOT allowed", ((TextView) screen.findViewById(R.id.fullPath)).getText().toString());
        // The base URL is still the one saved in the Before step.
        assertEquals(DEV1, BaseUrlProvider.getBaseUrl());
    }
}
