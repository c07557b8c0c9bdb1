/*
 * UI tests of the referral screens, run under Robolectric against a local backend that is started
 * afresh for each test and closed after it. The setup stores a signed-in session, points the app
 * at the backend and registers FakeContacts as the contacts provider. Each invite test then
 * reaches InviteFriendsActivity the way a user does, from the card on home's cash tab. The tests
 * read the screen through text, which joins the text of every visible TextView. Waits use settle
 * and until from Screens, which poll until the state the test names appears.
 */
package referral;

import static start.Screens.settle;
import static start.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StartBackend;

import com.calteria.activities.CalteriaCashConfirmationActivity;
import com.calteria.pojo.ReferralCodeSuccessModel;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.google.gson.Gson;

import home.SignedInHome;

import in.calteria.dunzocashpage.contacts.InviteFriendsActivity;
import in.calteria.dunzocashpage.contacts.NoContactPermissionFragment;
import in.calteria.homepage.mainActivity.MainActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.TestDevice;

/**
 * Referral screens of a signed-in user: inviting (and searching) phone contacts who are not on the app (with and
 * without the contacts permission), and the confirmation shown after a referral code is applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        // This runs once for the class, before any @Before.
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        // This must follow start, so the app talks to this test's backend.
        TestDevice.pointTheAppAt(backend);
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(UUID.randomUUID().toString());
        session.setPhoneNumber("9000000001");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        // Registering under ContactsContract.AUTHORITY sends the app's phone-number queries to
        // FakeContacts.
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void contactsNotOnTheAppAreListedAndInvitedWithTheSharedMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendsActivity invite = openInviteFriends();
        // A contact's name appearing means the server's answer has been rendered. The label names
        // what was awaited if the wait runs out.
        until(() -> text(invite.getWindow().getDecorView()).contains("Meera Iyer") ? invite : null, "the server's answer");
        String shown = text(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Invite your friends") && shown.contains("Invite friends"));
        RecyclerView list = invite.findViewById(R.id.notOnCalteriaRecyclerView);
        // A RecyclerView binds no rows until it is measured and laid out, so text(list) would
        // otherwise read nothing. Here it gets an exact 1080 x 1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The server's answer: the contacts with a phone number, once each.
        String names = text(list);
        // Worked count: four rows, minus the one without a number, leaves three numbers. Meera
        // Iyer's two numbers count as one contact, which gives 2.
        assertEquals(names, 2, list.getAdapter().getItemCount());
        assertTrue(names, names.contains("Ravi Kumar") && names.contains("Meera Iyer"));

        invite.findViewById(R.id.moreOptionsContainer).performClick();
        // The more-options click starts a share intent, and until polls for it.
        Intent share = until(() -> shadowOf(invite).getNextStartedActivity(), "the share sheet");
        // String.valueOf makes a null share print as "null" in the failure message instead of
        // throwing.
        assertTrue(String.valueOf(share), containsExtraText(share, "Join me on Calteria"));
    }

    @Test
    public void searchNarrowsTheContactsCaseInsensitivelyAndClearingShowsAllAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendsActivity invite = openInviteFriends();
        RecyclerView list = invite.findViewById(R.id.notOnCalteriaRecyclerView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null, "the server's answer");
        invite.findViewById(R.id.searchButton).performClick();
        until(() -> invite.findViewById(R.id.searchHeader).getVisibility() == View.VISIBLE ? invite : null, "the search header");
        assertEquals(View.VISIBLE, invite.findViewById(R.id.searchHeader).getVisibility());
        ((TextView) invite.findViewById(R.id.searchEditText)).setText("mEE");
        until(() -> list.getAdapter().getItemCount() == 1 ? list : null, "one contact");
        assertEquals(1, list.getAdapter().getItemCount());
        ((TextView) invite.findViewById(R.id.searchEditText)).setText("zz");
        until(() -> list.getAdapter().getItemCount() == 0 ? list : null, "no contact");
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing the search text brings both contacts back. Closing the search then hides the
        // header and keeps both.
        invite.findViewById(R.id.searchEditTextClearButton).performClick();
        until(() -> list.getAdapter().getItemCount() == 2 ? list : null, "both contacts");
        assertEquals(2, list.getAdapter().getItemCount());
        invite.findViewById(R.id.closeSearchButton).performClick();
        until(() -> invite.findViewById(R.id.searchHeader).getVisibility() == View.GONE ? invite : null, "the search closed");
        assertEquals(View.GONE, invite.findViewById(R.id.searchHeader).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutThePermissionTheContactsAreAskedForAndShownOnlyOnceGranted() throws Exception {
        // No permission is granted here, so the screen shows NoContactPermissionFragment and asks
        // for READ_CONTACTS.
        InviteFriendsActivity invite = openInviteFriends();
        assertTrue(invite.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof NoContactPermissionFragment);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = {Manifest.permission.READ_CONTACTS};
        // The result is handed straight to the activity with request code 325. A denial shows a
        // toast and keeps the permission fragment.
        invite.onRequestPermissionsResult(325, asked, new int[] {PackageManager.PERMISSION_DENIED});
        settle(200);
        assertEquals("We need contacts permission to be able to show you friends who are not on Calteria",
                ShadowToast.getTextOfLatestToast());
        assertTrue(invite.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof NoContactPermissionFragment);

        // The shadow is granted the permission before the callback, so any later permission check
        // the screen makes while loading also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        invite.onRequestPermissionsResult(325, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        until(() -> text(invite.getWindow().getDecorView()).contains("Ravi Kumar") ? invite : null, "the contacts once granted");
        String shown = text(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Ravi Kumar"));
    }

    @Test
    public void contactsTheServerCannotCheckShowItsErrorWithRetry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The intent is taken while the backend is still up, because reaching the screen goes
        // through home. Closing the backend afterwards makes only the contacts check fail.
        Intent toInvite = inviteFriendsIntent();
        backend.close();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, toInvite).setup().get();
        until(() -> text(invite.getWindow().getDecorView()).contains(invite.getString(R.string.unknown_error_action_button_text)) ? invite : null,
                "the error");
        // While the error and its retry button show, the content container is INVISIBLE, so text
        // skips it.
        assertEquals(View.INVISIBLE, invite.findViewById(R.id.contentContainer).getVisibility());
        String shown = text(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains(invite.getString(R.string.unknown_error_title))
                && shown.contains(invite.getString(R.string.unknown_error_action_button_text)));
    }

    @Test
    public void appliedReferralConfirmationShowsTheServersLinesAndClosesOnOk() throws Exception {
        // ApplyInviteCodeResponse.data.success as the referral answer's JSON gives it.
        ReferralCodeSuccessModel success = new Gson().fromJson(
                "{\"text1\":\"Code applied\",\"text2\":\"50 Calteria Cash added\",\"text3\":\"Use it on your next order\"}",
                ReferralCodeSuccessModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalteriaCashConfirmationActivity.class)
                .putExtras(CalteriaCashConfirmationActivity.buildExtras(success, "dz_cash_page"));
        CalteriaCashConfirmationActivity done = Robolectric.buildActivity(CalteriaCashConfirmationActivity.class, intent).setup().get();
        String shown = text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Code applied") && shown.contains("50 Calteria Cash added")
                && shown.contains("Use it on your next order"));
        done.findViewById(R.id.ok_btn).performClick();
        assertTrue(done.isFinishing());
        // Without the registration flag, OK only finishes the screen and starts nothing.
        assertEquals("not the registration flow: no home screen", null, shadowOf(done).getNextStartedActivity());

        // After sign-up the same screen goes on to the home screen.
        intent.putExtra(CalteriaCashConfirmationActivity.KEY_REGISTRATION_FLOW, true);
        CalteriaCashConfirmationActivity signUp = Robolectric.buildActivity(CalteriaCashConfirmationActivity.class, intent).setup().get();
        signUp.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    /** Home's Calteria Cash tab, whose card of the contacts not on the app (below the referral code's) starts the screen. */
    private static InviteFriendsActivity openInviteFriends() throws InterruptedException {
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, inviteFriendsIntent()).setup().get();
        // settle(1500) gives the screen time to load before tests inspect it.
        settle(1500);
        return invite;
    }

    private static Intent inviteFriendsIntent() throws InterruptedException {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        RecyclerView cards = SignedInHome.openCalteriaCashTab(home);
        // The card at position 2 needs a bound view holder. findViewHolderForAdapterPosition
        // returns null for positions not laid out.
        cards.scrollToPosition(2);
        settle(300);
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The card's click starts InviteFriendsActivity from home. The recorded intent is returned
        // so the caller can build the screen itself.
        return shadowOf(home).getNextStartedActivity();
    }

    private static boolean containsExtraText(Intent share, String text) {
        if (share == null) {
            return false;
        }
        // A chooser intent wraps the real share under EXTRA_INTENT. Without one, the text is read
        // from the share intent itself.
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        CharSequence sent = (inner != null ? inner : share).getCharSequenceExtra(Intent.EXTRA_TEXT);
        return sent != null && sent.toString().contains(text);
    }

    private static String text(View view) {
        // An invisible or gone view adds nothing, and the recursion never reaches its children.
        // The result therefore holds only text whose view and all its ancestors up to the root are
        // VISIBLE.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            // Each text starts on a new line, so text from neighbouring views does not run
            // together.
            text.append('\n').append(((TextView) view).getText());
        }
        // The instanceof test is part of the loop condition, so a view that is not a group skips
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
