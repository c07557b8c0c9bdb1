/*
 * Robolectric tests that drive the profile's wallet rows against the backend that BackendTest
 * provides, starting from the signed-in session that signedInUser writes before each test. Each
 * test reaches the profile through profileRow, taps a row by its title and builds the screen named
 * by the intent that the tap started. The fund tests go through openWallet and check the amount
 * field, the WebView and the result the screen finishes with. The link tests read the code the
 * backend routes recorded as texted, type a wrong code first and then the right one, and check the
 * next screen and what the preferences now hold.
 */
package olderscreens;

import static orders.OrderHistoryTest.nextScreen;
import static start.Screens.settle;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.LoginRoutes;
import backend.WalletRoutes;

import com.calteria.activities.PaytmFundActivity;
import com.calteria.activities.PaytmOTPActivity;
import com.calteria.activities.PaytmRegistrationActivity;
import com.calteria.activities.PaytmSuccessActivity;
import com.calteria.activities.SimplOtpValidationActivity;
import com.calteria.activities.SimplRegistrationActivity;
import com.calteria.activities.SimplVerificationDoneActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;

import in.calteria.errors.BottomSheetErrorDialog;
import in.calteria.profile.ProfileActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import settings.ProfileSettingsTest;

import start.BackendTest;
import start.TestBrowser;

/**
 * The profile's wallet rows: a linked wallet takes an amount and the server's payment page, opened for it, declines
 * it; with none, "Fund wallet" links one, and the user config's "Linked wallet" and "Get credits" link the pay-later
 * accounts, each by an OTP texted to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest extends BackendTest {

    /**
     * The session is written straight into the preferences rather than through the OTP sign-in, so
     * each test starts signed in with a fresh random token; nanoTime keeps the user ids of
     * successive tests apart.
     */
    @Before
    public void signedInUser() {
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(Long.toString(System.nanoTime()));
        // The account phone and the wallet number below are the same value, which the link tests
        // later compare against the "phone" extra and pass to the OTP lookups.
        session.setPhoneNumber("9876543210");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        // A linked wallet, as the wallet OTP check stores it (PaymentDeactivatedViewModel).
        session.setPaytmNumber("9876543210");
        // A non-null access token is what makes the "Fund wallet" row open the fund screen; the
        // first link test clears it to reach registration instead.
        session.setPaytmAccessToken(UUID.randomUUID().toString());
    }

    /**
     * TestBrowser is installed as a shadow only here, the one test that loads the payment page in
     * the WebView.
     */
    @Test
    @Config(shadows = TestBrowser.class)
    public void anAmountPickedOnTheWalletScreenIsPaidOnThePaymentPageWhichDeclinesIt() throws Exception {
        PaytmFundActivity wallet = openWallet();
        TextView add = wallet.findViewById(R.id.addmoney);
        assertFalse("nothing to add yet", add.isEnabled());
        // The quick-amount buttons add to the field instead of replacing it: 500 then 1000 gives
        // the 1500 asserted next, which also enables the add button.
        wallet.findViewById(R.id.button500).performClick();
        wallet.findViewById(R.id.button1000).performClick();
        assertEquals("1500", ((EditText) wallet.findViewById(R.id.amount)).getText().toString());
        assertTrue(add.isEnabled());

        add.performClick();
        // At most 100 rounds of settle(50), about 5 seconds, stopping as soon as the screen
        // finishes; if the page never declines, the asserts below fail instead of the test
        // hanging.
        for (int i = 0; i < 100 && !wallet.isFinishing(); i++) {
            settle(50);
        }
        // The server's answer is posted to its payment page, which loads behind a progress dialog and declines.
        assertTrue(shadowOf((WebView) wallet.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/wallet/pay"));
        // The dialog was shown while the page loaded and has since been dismissed, so it exists
        // but no longer shows.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(wallet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wallet).getResultCode());
        // The declined amount is printed as 1500.0, the decimal form of the 1500 typed from the
        // buttons.
        assertTrue(shadowOf(wallet).getResultIntent().getStringExtra("result").contains("Payment of Rs 1500.0 declined"));
    }

    @Test
    public void anAmountOverTheLoadLimitIsCutToItAndNotSent() throws Exception {
        PaytmFundActivity wallet = openWallet();
        EditText amount = wallet.findViewById(R.id.amount);
        // 12000 is over the limit, so the click below must cut the field to 10000 and leave the
        // WebView hidden, meaning nothing was posted.
        amount.setText("12000");
        wallet.findViewById(R.id.addmoney).performClick();
        settle(500);
        assertEquals("10000", amount.getText().toString());
        assertEquals(View.GONE, wallet.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void withNoWalletLinkedTheRowLinksOneByTheOtpTextedToThePhone() throws Exception {
        // Without an access token the same "Fund wallet" title that openWallet taps now opens
        // registration.
        AppPreferences.getInstance().setPaytmAccessToken(null);
        Intent toLink = profileRow(R.string.fund_wallet);
        assertEquals(PaytmRegistrationActivity.class.getName(), toLink.getComponent().getClassName());
        PaytmRegistrationActivity link = Robolectric.buildActivity(PaytmRegistrationActivity.class, toLink).setup().get();
        // The tap on labelThree asks for the code; the intent that nextScreen returns for this
        // screen is built as the OTP screen.
        link.binding.labelThree.performClick();
        PaytmOTPActivity otpScreen = Robolectric.buildActivity(PaytmOTPActivity.class, nextScreen(link)).setup().get();

        // A wrong code is refused and the screen stays; the one texted to the phone links the wallet.
        String texted = LoginRoutes.otpSentTo("9876543210");
        // The wrong code can never match the texted one: "000000", unless that is the texted code,
        // in which case "111111".
        otpScreen.binding.payuOtpEt.setText(texted.equals("000000") ? "111111" : "000000");
        waitFor(() -> "Incorrect OTP. Please check and try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Incorrect OTP. Please check and try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        // No button is tapped: typing the full code is enough for the screen to check it and move
        // on.
        otpScreen.binding.payuOtpEt.setText(texted);
        Intent done = nextScreen(otpScreen);
        assertEquals(PaytmSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("9876543210", done.getStringExtra("phone"));
        // The token cleared at the start of this test is stored again, so the wallet is linked
        // once more.
        assertNotNull(AppPreferences.getInstance().getPaytmAccessToken());
    }

    @Test
    public void theLinkedWalletRowLinksTheWalletOfferedByTheOtpTextedToThePhone() throws Exception {
        // The "Linked wallet" row comes from the user config, so that is synced before the profile
        // opens; the pay-later account starts unlinked.
        configSyncedAsAtSignIn();
        assertFalse(CalteriaUtils.getLazyPayConfig().isLinked());
        Intent toLink = profileRow(R.string.linked_wallet);
        assertEquals(PaytmRegistrationActivity.class.getName(), toLink.getComponent().getClassName());
        PaytmRegistrationActivity link = Robolectric.buildActivity(PaytmRegistrationActivity.class, toLink).setup().get();
        // The screen's title (not the app's name), the number and Proceed show in the window.
        for (String text : new String[] {link.getString(R.string.lazypay_online), "Mobile number: 9876543210", link.getString(R.string.proceed)}) {
            // getGlobalVisibleRect is true only for a view actually visible in the window, not one
            // merely in the view tree.
            assertTrue(text, withText(link.getWindow().getDecorView(), text).getGlobalVisibleRect(new Rect()));
        }
        assertFalse(withText(link.getWindow().getDecorView(), link.getString(R.string.app_name)).getGlobalVisibleRect(new Rect()));
        link.binding.labelThree.performClick();
        PaytmOTPActivity otpScreen = Robolectric.buildActivity(PaytmOTPActivity.class, nextScreen(link)).setup().get();
        // A wrong code is refused with the server's reason and the screen stays; the one texted links the wallet.
        String texted = WalletRoutes.payLaterOtpSentTo(AppPreferences.getInstance().getUserAuthToken());
        otpScreen.binding.payuOtpEt.setText(texted.equals("0000") ? "1111" : "0000");
        // This screen refuses a wrong code with an error sheet carrying the server's reason, where
        // the fund wallet's OTP screen shows a toast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetErrorDialog);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Incorrect OTP"));
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        otpScreen.binding.payuOtpEt.setText(texted);
        assertEquals(PaytmSuccessActivity.class.getName(), nextScreen(otpScreen).getComponent().getClassName());
        assertTrue(CalteriaUtils.getLazyPayConfig().isLinked());
    }

    @Test
    public void thePayLaterRowLinksTheAccountByTheOtpTextedToThePhone() throws Exception {
        configSyncedAsAtSignIn();
        Intent toLink = profileRow(R.string.get_credits);
        assertEquals(SimplRegistrationActivity.class.getName(), toLink.getComponent().getClassName());
        SimplRegistrationActivity link = Robolectric.buildActivity(SimplRegistrationActivity.class, toLink).setup().get();
        // Its terms and privacy links, and its site's.
        assertEquals("By signing up, you agree to Simpl’s T&C and Privacy Policy", ((TextView) link.findViewById(R.id.sim_reg_1)).getText().toString());
        assertEquals("LEARN MORE", ((TextView) link.findViewById(R.id.sim_reg_3)).getText().toString());
        // The proceed button shows its word.
        View proceed = withText(link.getWindow().getDecorView(), link.getString(R.string.proceed));
        // The view found by its word is the proceed button itself, so the click lands on it and
        // not on a wrapper.
        assertEquals(R.id.btn_proceed_payment, proceed.getId());
        proceed.performClick();
        SimplOtpValidationActivity otpScreen = Robolectric.buildActivity(SimplOtpValidationActivity.class, nextScreen(link)).setup().get();
        ((EditText) otpScreen.findViewById(R.id.simpl_otp)).setText(LoginRoutes.otpSentTo("9876543210"));
        // Unlike the wallet's OTP screen, this one needs its confirm button tapped after the code
        // is typed.
        otpScreen.findViewById(R.id.simpl_confirm).performClick();
        assertEquals(SimplVerificationDoneActivity.class.getName(), nextScreen(otpScreen).getComponent().getClassName());
        // The token is also the failure message, so a mismatch shows what was stored.
        assertTrue(AppPreferences.getInstance().getSimplToken(), AppPreferences.getInstance().getSimplToken().contains("\"amount\":2000.0"));
    }

    /** HomepageFragment's profile button, then the "Fund wallet" row (ProfileAdapter.openPaytmFund). */
    private static PaytmFundActivity openWallet() throws InterruptedException {
        Intent toWallet = profileRow(R.string.fund_wallet);
        assertEquals(PaytmFundActivity.class.getName(), toWallet.getComponent().getClassName());
        PaytmFundActivity wallet = Robolectric.buildActivity(PaytmFundActivity.class, toWallet).setup().get();
        // Gives the screen time to finish its start-up work before the tests read its views.
        settle(200);
        return wallet;
    }

    /** The profile, from HomepageFragment's profile button, and a tap on its row of that title: the screen it opens. */
    private static Intent profileRow(int title) throws InterruptedException {
        ProfileActivity profile = ProfileSettingsTest.openProfile();
        RecyclerView rows = profile.findViewById(R.id.profile_recycler_view);
        // A RecyclerView binds no rows until it is measured and laid out; the 5000-pixel height
        // lets rows below a normal screen bind too, so any title can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        View row = withText(rows, profile.getString(title));
        assertNotNull(row);
        // The title is a nested text view; the click goes to its enclosing rowLayout, which the
        // loop reaches by walking up the parents.
        while (row.getId() != R.id.rowLayout) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Null if the tap started nothing.
        return shadowOf(profile).getNextStartedActivity();
    }
}
