/*
 * Screen that shows whether calling is enabled for the user and lets them flip that setting.
 * onCreate inflates the layout, and refreshView draws the icon, message and button from the flag
 * in CalteriaPreferences. Tapping the button shows a blocking progress dialog and sends the
 * negated flag to the server through Retrofit; on success the new flag is stored locally and the
 * screen is redrawn. createDialog, showDialog and dismissDialog share the progressDialog field,
 * and onPause dismisses it.
 */
package in.calteria.fullScreenOverLockBlocker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.network.API;
import com.calteria.pojo.CalteriaCallingPreference;
import com.calteria.user.R;
import com.calteria.utils.CalteriaPreferences;
import logging.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class CalteriaCallingApprovalActivity extends AppCompatActivity {
    /**
     * Holds the progress dialog while a preference update is in flight; dismissDialog sets it back
     * to null after dismissing a showing dialog.
     */
    private Dialog progressDialog;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calteria_calling_approval);
        refreshView();
    }

    /**
     * Reads the stored flag and sets the icon, message, button text and background to match. It
     * also reattaches the back and button listeners, so calling it again after a successful update
     * just replaces them.
     */
    private void refreshView() {
        CalteriaPreferences calteriaPreferences = CalteriaPreferences.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calteriaPreferences, "CalteriaPreferences.getInstance()");
        Boolean calteriaCallingEnabledFlag = calteriaPreferences.isCalteriaCallingEnabled();
        final ImageView calteriaCallingIcon = findViewById(R.id.calteriaCallingIcon);
        final TextView calteriaCallingMessage = findViewById(R.id.calteriaCallingMessage);
        final TextView doneButton = findViewById(R.id.doneButton);

        final ImageView backButton = findViewById(R.id.backImageButtonHomeScreen);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Same view as doneButton above, looked up again to attach the click handler.
        final TextView doneButtonTextView = (TextView)findViewById(R.id.doneButton);
        doneButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneButtonClicked();
            }
        });

        // A null flag raises NullPointerException here, after the listeners are set but before the
        // icon and texts are.
        if ((calteriaCallingEnabledFlag) == null) {
            Intrinsics.throwNpe();
        }
        // True shows the enabled state with the unsubscribe label, and false shows the disabled
        // state with the subscribe label, so the button offers the opposite of the current state.
        if ((calteriaCallingEnabledFlag) == true) {
            calteriaCallingIcon.setImageDrawable(getResources().getDrawable(R.drawable.calteria_calling_icon_big));
            Intrinsics.checkExpressionValueIsNotNull(calteriaCallingMessage, "calteriaCallingMessage");
            calteriaCallingMessage.setText(getResources().getString(R.string.calteria_calling_enabled_string));
            Intrinsics.checkExpressionValueIsNotNull(doneButton, "doneButton");
            doneButton.setText(getResources().getString(R.string.unsubscribe_text));
            doneButton.setBackground(getResources().getDrawable(R.drawable.calteria_calling_positive_button_background));
        } else {
            calteriaCallingIcon.setImageDrawable(getResources().getDrawable(R.drawable.calteria_calling_disabled_icon));
            Intrinsics.checkExpressionValueIsNotNull(calteriaCallingMessage, "calteriaCallingMessage");
            calteriaCallingMessage.setText(getResources().getString(R.string.calteria_calling_disabled_string));
            Intrinsics.checkExpressionValueIsNotNull(doneButton, "doneButton");
            doneButton.setText(getResources().getString(R.string.subscribe_text));
            doneButton.setBackground(getResources().getDrawable(R.drawable.calteria_calling_negative_button_background));
        }
    }

    /**
     * Flips the flag on the server: the dialog is shown first, then the current flag is read and
     * its negation sent, e.g. a stored true sends false.
     */
    private final void doneButtonClicked() {
        this.showDialog();
        CalteriaPreferences calteriaPreferences = CalteriaPreferences.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calteriaPreferences, "CalteriaPreferences.getInstance()");
        // Captured as final so the callback writes back the negation of this same value, not
        // whatever preferences hold when the reply arrives.
        final Boolean calteriaCallingEnabledFlag = calteriaPreferences.isCalteriaCallingEnabled();
        API api = API.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(api, "API.getInstance()");
        api.getService().updateCalteriaCallingPreference(new CalteriaCallingPreference(!calteriaCallingEnabledFlag),new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                Intrinsics.checkParameterIsNotNull(response2, "response2");
                CalteriaPreferences calteriaPreferences = CalteriaPreferences.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calteriaPreferences, "CalteriaPreferences.getInstance()");
                // The local preference changes only after the server accepts the update; on
                // failure it stays as it was.
                calteriaPreferences.setCalteriaCallingEnabled(!calteriaCallingEnabledFlag);
                // Redraws with the new flag first, then hides the dialog.
                refreshView();
                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                // Failure leaves the stored flag and the view unchanged and only removes the
                // dialog, so the user can tap again.
                Toast.makeText(CalteriaCallingApprovalActivity.this, "Something went wrong, please try again.", Toast.LENGTH_LONG).show();
                dismissDialog();
            }
        });
    }

    /**
     * Builds a new non-cancelable progress dialog with a mostly opaque white window background but
     * does not show it. Any exception is logged, and progressDialog keeps whatever it held when
     * the exception was thrown.
     */
    private final void createDialog() {
        try {
            // Dismisses a dialog that is still showing before the field is replaced, so the
            // earlier one is not left on screen.
            this.dismissDialog();
            this.progressDialog = new Dialog(this, R.style.ProgressDialogUtilTheme);
            View mContentView = LayoutInflater.from(this).inflate(R.layout.progressbar_dialog, null, false);
            Dialog progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }

            progressDialog.setCanceledOnTouchOutside(false);
            Dialog progressDialog1 = this.progressDialog;
            if (progressDialog1 == null) {
                Intrinsics.throwNpe();
            }

            progressDialog1.setContentView(mContentView);
            Dialog progressDialog2 = this.progressDialog;
            if (progressDialog2 == null) {
                Intrinsics.throwNpe();
            }

            progressDialog2.setCancelable(false);
            Dialog progressDialog3 = this.progressDialog;
            if (progressDialog3 == null) {
                Intrinsics.throwNpe();
            }

            Window progressDialogWindow = progressDialog3.getWindow();
            if (progressDialogWindow == null) {
                Intrinsics.throwNpe();
            }

            // Alpha 200 of 255 gives about 78% opaque white behind the progress layout.
            progressDialogWindow.setBackgroundDrawable((Drawable)(new ColorDrawable(Color.argb(200, 255, 255, 255))));
        } catch (Exception e) {
            AppLogger logger = AppLogger.INSTANCE;
            logger.logException(e.getMessage(), (Throwable)e);
        }

    }


    /**
     * Called before the network request, so the non-cancelable dialog blocks further taps while
     * the request runs.
     */
    private final void showDialog() {
        this.createDialog();
        if (this.progressDialog != null) {
            Dialog progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }

            progressDialog.show();
        }

    }

    /**
     * Dismisses and clears the field only when the dialog is showing; a dialog that exists but is
     * hidden stays in the field until createDialog replaces it.
     */
    private final void dismissDialog() {
        if (this.progressDialog != null) {
            Dialog progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwNpe();
            }

            if ((progressDialog.isShowing())) {
                progressDialog = this.progressDialog;
                if (progressDialog == null) {
                    Intrinsics.throwNpe();
                }

                progressDialog.dismiss();
                this.progressDialog = (Dialog)null;
            }
        }

    }

    /**
     * A reply that arrives after the pause still updates preferences and redraws, and its dismiss
     * call then finds nothing showing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.dismissDialog();
    }

}
