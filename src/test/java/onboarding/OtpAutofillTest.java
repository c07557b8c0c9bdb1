/*
 * Drives a login through the onboarding screens to the OTP step and then checks two ways of
 * finishing it. In the first test a hand-built SMS_RETRIEVED_ACTION broadcast, with a success
 * status and a message that carries the code, is sent application-wide and must both fill the OTP
 * field and start the home activity. In the second test the code is typed, the activity is
 * recreated while SuccessfulSignInFragment is showing, and the rebuilt activity must still reach
 * home. Both tests read the outcome from the shared AppPreferences singleton, which the sign-in
 * writes.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import backend.LoginRoutes;

import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.useronboarding.fragments.OtpVerifyFragment;
import com.calteria.utils.AppPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import in.calteria.homepage.mainActivity.MainActivity;

import login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;

/**
 * The SMS retriever hands the texted OTP to the app's manifest receiver; the OTP screen fills itself
 * in and signs the user in without a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpAutofillTest extends BackendTest {
    /**
     * One number is used to reach the OTP screen, to ask the backend for the code it issued, and
     * to check the phone number the session stores.
     */
    private static final String PHONE = "9876523456";

    @Test
    public void theRetrievedSmsFillsTheOtpAndSignsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class)
                .putExtra(OnBoardingActivity.ON_BOARDING_TYPE, OnBoardingActivity.ON_BOARDING_LOGIN);
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup, so its first fragment exists before the
        // phone number is entered.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the OTP fragment shown once the phone number is submitted; the field lookup
        // below needs its view.
        OtpVerifyFragment otpScreen = LoginTest.enterPhoneNumber(onBoarding, PHONE);

        TextView otpField = otpScreen.requireView().findViewById(R.id.otpEditText);
        // What Play services broadcasts when the app's SMS arrives.
        String otp = LoginRoutes.otpSentTo(PHONE);
        // The body is the app's otp_prefix string, a space, the code, then more lines after a
        // newline, so the code has to be picked out of surrounding text.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                        onBoarding.getString(R.string.otp_prefix) + " " + otp + "\nDo not share it.\n");
        // Sent through the application context, so any receiver registered for
        // SMS_RETRIEVED_ACTION gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);

        // The field is read only after home has started, because filling comes before the sign-in
        // that starts home.
        Intent home = until(() -> shadowOf(onBoarding).getNextStartedActivity(), "home screen");
        assertEquals(otp, otpField.getText().toString());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The sign-in stores the entered number in the session.
        assertEquals(PHONE, AppPreferences.getInstance().getPhoneNumber());
        // Only the prefix is checked, since the token's body comes from the backend.
        assertTrue(AppPreferences.getInstance().getUserAuthToken().startsWith("JWT "));
    }

    /** The phone turned while the sign-in's loader shows: the recreated loader carries on home with the session. */
    @Test
    public void theSignInsLoaderRecreatedKeepsTheSession() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class)
                .putExtra(OnBoardingActivity.ON_BOARDING_TYPE, OnBoardingActivity.ON_BOARDING_LOGIN);
        // Keeps the controller rather than the activity, because recreate() is called on it later.
        ActivityController<OnBoardingActivity> onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses its own number and types the code the backend issued for that number.
        LoginTest.typeOtp(LoginTest.enterPhoneNumber(onBoarding.get(), "9876523457"), LoginRoutes.otpSentTo("9876523457"));
        // The token is read only after this fragment appears, so it is the one the sign-in saved.
        until(() -> onBoarding.get().getSupportFragmentManager().findFragmentByTag("SuccessfulSignInFragment"), "the loader");
        String token = AppPreferences.getInstance().getUserAuthToken();
        // recreate() tears down and rebuilds the activity as a configuration change does; the next
        // start is read from the new instance.
        OnBoardingActivity recreated = onBoarding.recreate().get();
        Intent home = until(() -> shadowOf(recreated).getNextStartedActivity(), "home screen");
        // No toast may appear, so the rebuilt loader did not report a failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // An unchanged token shows the session was neither cleared nor replaced across the
        // recreation.
        assertEquals(token, AppPreferences.getInstance().getUserAuthToken());
    }
}
