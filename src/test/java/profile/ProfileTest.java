/*
 * Checks that a signed-in user's profile changes reach the app's stored session and survive
 * re-opening or re-creating screens. Each test first gets a session written straight into
 * AppPreferences by the @Before method. Profile edits use either the update-profile activity, kept
 * in the screen field and filled through type, or the profile page's sheet, found by its tag.
 * Notification tests open the settings list through the profile row and locate switches by row
 * title with toggleOf. All waits are bounded loops that sleep and advance the main looper until a
 * condition holds, then assert it so a timeout fails clearly.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static settings.ProfileSettingsTest.clickRow;
import static settings.ProfileSettingsTest.laidOut;
import static settings.ProfileSettingsTest.openProfile;
import static start.Screens.screenAfterRestart;
import static start.Screens.settle;
import static start.Screens.until;
import static start.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.useronboarding.updateprofile.UpdateProfileActivity;
import com.calteria.useronboarding.updateprofile.UpdateProfileBottomSheetDialogFragment;
import com.calteria.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import in.calteria.base.Result;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.notification.ui.NotificationSettingActivity;
import in.calteria.notification.ui.NotificationSettingFragment;
import in.calteria.notification.vm.NotificationViewModel;
import in.calteria.profile.ProfileActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import home.SignedInHome;
import start.BackendTest;
import start.TestDevice;

/**
 * A signed-in user's profile settings: the name and email set on the profile page's sheet and on the
 * older update-profile screen, and a notification channel turned off on the notification settings
 * screen, are kept by the server and the app; that screen's back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {
    /**
     * Set only by openUpdateProfile; type and the update-profile tests read it, so they must call
     * openUpdateProfile first or they will hit null.
     */
    private UpdateProfileActivity screen;

    /**
     * Runs before every test; the random token and the nanoTime user id give each test its own
     * session values.
     */
    @Before
    public void signedInUser() throws Exception {
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(Long.toString(System.nanoTime()));
        session.setPhoneNumber("9876543210");
        // Without this the app could treat the user as a guest.
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        // The chat set-up after a profile update reads the Facebook SDK's context.
        TestDevice.startTheFacebookSdk();
    }

    @Test
    public void theNewNameAndEmailAreSavedForTheUser() throws Exception {
        openUpdateProfile();
        type(R.id.userNameEditText, "Asha Rao");
        type(R.id.userEmailEditText, "asha.rao@mail.test");
        Button update = screen.findViewById(R.id.continueButton);
        // The button is enabled only once both fields hold valid text; the invalid-input test
        // checks the opposite case.
        assertTrue(update.isEnabled());
        update.performClick();
        // Up to 200 rounds of a 50 ms sleep plus 50 ms of looper time, about 10 seconds of real
        // time, ending early once the screen finishes.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle(); // the answer's model, posted before the finish, saves the name
        assertTrue("the screen did not close", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AppPreferences session = AppPreferences.getInstance();
        // The single name typed, "Asha Rao", is stored split at the space into a first name and a
        // last name.
        assertEquals("Asha", session.getUserFirstName());
        assertEquals("Rao", session.getUserLastName());
        assertEquals("asha.rao@mail.test", session.getEmailId());
    }

    @Test
    public void theProfileSheetSavesTheNameAndEmailAndThePageShowsThem() throws Exception {
        ProfileActivity profile = openProfile();
        // laidOut returns the list after layout, so the edit button row exists as a child and
        // findViewById can reach it.
        RecyclerView rows = laidOut(profile.findViewById(R.id.profile_recycler_view));
        rows.findViewById(R.id.edit_profile_button).performClick();
        settle(200);
        UpdateProfileBottomSheetDialogFragment sheet = (UpdateProfileBottomSheetDialogFragment)
                profile.getSupportFragmentManager().findFragmentByTag(UpdateProfileBottomSheetDialogFragment.TAG);
        // inputSecond takes the name and inputFirst the email, as the saved values checked below
        // confirm.
        sheet.getBinding().inputSecond.setText("Asha Rao");
        sheet.getBinding().inputFirst.setText("asha.rao@mail.test");
        sheet.getBinding().confirmButton.performClick();
        // Polls until the sheet is no longer added, for at most 100 rounds of settle(50); the
        // assertion that follows fails if it never closes.
        for (int i = 0; i < 100 && sheet.isAdded(); i++) {
            settle(50);
        }
        assertFalse("the sheet did not close", sheet.isAdded());
        assertEquals("Asha Rao", AppPreferences.getInstance().getFullName());
        assertEquals("asha.rao@mail.test", AppPreferences.getInstance().getEmailId());
        // The page shows them, and so does the sheet opened again.
        laidOut(rows);
        assertNotNull(withText(rows, "Hi, Asha Rao!"));
        assertNotNull(withText(rows, "asha.rao@mail.test"));
        rows.findViewById(R.id.edit_profile_button).performClick();
        settle(200);
        // Reopening creates a fresh sheet, so it is looked up again by tag; its name field must be
        // prefilled from the saved name.
        sheet = (UpdateProfileBottomSheetDialogFragment)
                profile.getSupportFragmentManager().findFragmentByTag(UpdateProfileBottomSheetDialogFragment.TAG);
        assertEquals("Asha Rao", sheet.getBinding().inputSecond.getText().toString());
    }

    @Test
    public void theProfileSheetOpenWhenThePhoneIsTurnedSavesAndCloses() throws Exception {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        SignedInHome.fragment(home, TAB.FIRST_TAB).requireView()
                .findViewById(R.id.profileIcon).performClick();
        settle(600);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        settle(500);
        laidOut(profile.get().findViewById(R.id.profile_recycler_view)).findViewById(R.id.edit_profile_button).performClick();
        settle(200);
        // Turning the phone re-creates the profile and the open sheet.
        profile.recreate();
        settle(500);
        // After recreate the old activity is gone, so the sheet is looked up in the new activity's
        // fragment manager and not reused from before.
        UpdateProfileBottomSheetDialogFragment sheet = (UpdateProfileBottomSheetDialogFragment)
                profile.get().getSupportFragmentManager().findFragmentByTag(UpdateProfileBottomSheetDialogFragment.TAG);
        sheet.getBinding().inputSecond.setText("Meera Iyer");
        sheet.getBinding().inputFirst.setText("meera.iyer@mail.test");
        sheet.getBinding().confirmButton.performClick();
        for (int i = 0; i < 100 && sheet.isAdded(); i++) {
            settle(50);
        }
        assertEquals("Meera Iyer", AppPreferences.getInstance().getFullName());
        assertFalse("the sheet did not close", sheet.isAdded());
    }

    @Test
    public void anInvalidEmailOrNameIsRejectedBeforeAnyRequest() throws Exception {
        openUpdateProfile();
        type(R.id.userNameEditText, "Asha Rao");
        // "asha.rao@" has no domain, so the field shows the invalid-email error and the button
        // stays disabled without any request.
        type(R.id.userEmailEditText, "asha.rao@");
        TextInputLayout email = screen.findViewById(R.id.userEmailTextInputLayout);
        assertEquals(screen.getString(R.string.invalid_email), String.valueOf(email.getError()));
        assertFalse(screen.findViewById(R.id.continueButton).isEnabled());

        type(R.id.userEmailEditText, "asha.rao@mail.test");
        // The error is cleared to null once the email becomes valid, which shows validation runs
        // on each change.
        assertNull(email.getError());
        // A name with an apostrophe is rejected with the invalid-name error even though the email
        // is now valid.
        type(R.id.userNameEditText, "Asha O'Rao");
        TextInputLayout name = screen.findViewById(R.id.usernameTextInputLayout);
        assertEquals(screen.getString(R.string.invalid_name), String.valueOf(name.getError()));
        assertFalse(screen.findViewById(R.id.continueButton).isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNotificationChannelTurnedOffStaysOff() throws Exception {
        ProfileActivity profile = openProfile();
        SwitchCompat offers = toggleOf(openNotificationSettings(profile), "offers");
        // The channel starts out on, so the click below turns it off.
        assertTrue(offers.isChecked());
        offers.performClick();
        // findFragment walks up from the switch to the fragment that owns it, to reach the view
        // model that sends the change.
        NotificationViewModel saving = FragmentManager.<NotificationSettingFragment>findFragment(offers).getNotificationViewModel();
        // A null LiveData value means no answer has arrived yet; the wait ends only on a SUCCESS
        // status, not on any answer.
        until(() -> saving.getSaveNotificationChannelSettingResponseLiveData().getValue() != null
                && saving.getSaveNotificationChannelSettingResponseLiveData().getValue().getStatus() == Result.Status.SUCCESS ? saving : null,
                "the server's answer to the change");
        assertFalse(offers.isChecked());
        // Opened again from the profile, the screen shows what the server now holds.
        RecyclerView again = openNotificationSettings(profile);
        assertFalse(toggleOf(again, "offers").isChecked());
        // Only the offers channel was changed; order updates must still be on.
        assertTrue(toggleOf(again, "order updates").isChecked());
    }

    @Test
    public void theProfilePageStillShowsItsRowsAfterThePhoneIsTurned() throws Exception {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        SignedInHome.fragment(home, TAB.FIRST_TAB).requireView()
                .findViewById(R.id.profileIcon).performClick();
        settle(600);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        settle(500);
        // Turning the phone re-creates the profile and its list from their saved state.
        profile.recreate();
        settle(500);
        RecyclerView rows = laidOut(profile.get().findViewById(R.id.profile_recycler_view));
        // The notification-settings row must still be present after re-creation.
        assertNotNull(withText(rows, profile.get().getString(R.string.notification_settings)));
    }

    @Test
    public void theNotificationSettingsBackArrowClosesTheScreen() throws Exception {
        // The signed-in user starts the app from the launcher, which opens home, and goes on to the profile.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, screenAfterRestart()).setup().get();
        settle(2000);
        // The settings activity is reached from its list view through the owning fragment, since
        // openNotificationSettings returns only the list.
        Activity settings = FragmentManager.findFragment(openNotificationSettings(openProfile(home))).requireActivity();
        settings.findViewById(R.id.backBtn).performClick();
        settle(200);
        assertTrue("the screen did not close", settings.isFinishing());
    }

    private void openUpdateProfile() throws InterruptedException {
        screen = Robolectric.buildActivity(UpdateProfileActivity.class,
                UpdateProfileActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        idle();
    }

    /** The profile's notification-settings row, tapped: the screen's list of channels once it has come. */
    private static RecyclerView openNotificationSettings(ProfileActivity profile) throws InterruptedException {
        Intent intent = clickRow(profile, R.string.notification_settings);
        assertEquals(NotificationSettingActivity.class.getName(), intent.getComponent().getClassName());
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
        RecyclerView list = settings.findViewById(R.id.rvNotificationChannel);
        // Waits until the adapter exists and holds at least two channels, the offers and order
        // updates rows the tests read, for at most 100 rounds.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            settle(50);
        }
        return laidOut(list);
    }

    /** The switch of the row whose title is the given text. */
    private static SwitchCompat toggleOf(RecyclerView list, String title) {
        // Only attached child rows are scanned, so the wanted row must be laid out, which
        // openNotificationSettings ensures through laidOut.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowTitle = row.findViewById(R.id.tvNotificationChannelTitle);
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return row.findViewById(R.id.scNotificationToggle);
            }
        }
        // Reports how many rows were searched when no title matches.
        throw new AssertionError("no row " + title + " among " + list.getChildCount() + " rows");
    }

    private void type(int field, String text) throws InterruptedException {
        ((EditText) screen.findViewById(field)).setText(text);
        idle();
    }

    /**
     * Six rounds of a 20 ms sleep while the looper advances 50 ms each, so about 300 ms of looper
     * time pass in roughly 120 ms of real time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
