/*
 * Handles the server reply to a task submission started by TaskActivity.submitTaskForDiscovery2.
 * For code 200 it branches on the screen type. Age verification types forward the request to
 * AgeVerificationActivity, and a closed alcohol store opens AlcoholStockoutActivity. Any other
 * type clears the carts, records the funnel id and the created task, then opens task tracking and
 * finishes the activity. Other codes show a dialog for 4055, a blocker screen for 4059 with error
 * data, and otherwise an error plus the on400 handler. The loader is hidden first in both success
 * and failure.
 */
package com.calteria.activities;

import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.app.AlertDialog;

import com.calteria.dialogfragments.BlockerScreen;
import com.calteria.pojo.AlcoholBlockerData;
import com.calteria.pojo.CardStructure;
import com.calteria.pojo.DiscoverySubmitTaskData;
import com.calteria.pojo.DiscoverySubmitTaskRequest;
import com.calteria.pojo.DiscoverySubmitTaskResponse;
import com.calteria.pojo.Meta;
import com.calteria.pojo.createtask.DiscoveryPNDDetailP;
import com.calteria.responsenetwork.Task;
import com.calteria.session.DiscoverySession;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.FeedbackExpiryChecker;
import com.calteria.utils.LoaderHelper;
import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TaskResponseCallback implements Callback {
  /**
   * The activity that sent the request. It is used as the context, to start screens and to finish
   * itself.
   */
  final TaskActivity activity;
  /**
   * Changed in place with age verification data before it is forwarded to the verification screen.
   */
  final DiscoverySubmitTaskRequest taskRequest;
  final String mpi;
  final Function0 onSuccess;
  final Function1 on400;

  TaskResponseCallback(TaskActivity activity, DiscoverySubmitTaskRequest taskRequest, String mpi, Function0 onSuccess, Function1 on400) {
    this.activity = activity;
    this.taskRequest = taskRequest;
    this.mpi = mpi;
    this.onSuccess = onSuccess;
    this.on400 = on400;
  }

  @Override
  public final void success(Object dataRes, Response response) {
    DiscoverySubmitTaskResponse taskSuccess = (DiscoverySubmitTaskResponse) dataRes;
    // A null body fails this check after the cast, before the loader is hidden.
    Intrinsics.checkParameterIsNotNull(taskSuccess, "dataRes");
    Intrinsics.checkParameterIsNotNull(response, "response");
    LoaderHelper.hide();
    String code = taskSuccess.getCode();
    // The code is compared as a string, and "200" is the only value taken as success.
    if (Intrinsics.areEqual("200", code)) {
      AppEventsLogger.newLogger(this.activity.getBaseContext()).logEvent("TaskRaised");
      DiscoverySubmitTaskData data = taskSuccess.getData();
      // A null screen type matches none of the three types and so takes the default task-created
      // path.
      if (!Intrinsics.areEqual("AGE_VERIFICATION_WITH_IMAGE", data.getScreenType()) && !Intrinsics.areEqual("AGE_VERIFICATION_NO_IMAGE", data.getScreenType())) {
        if (Intrinsics.areEqual("ALCOHOL_STORE_CLOSED", data.getScreenType())) {
          AlcoholBlockerData.ScreenText screenText = data.getScreenText();
          if (screenText == null) {
            Intrinsics.throwNpe();
          }

          // This branch creates no tracking screen. The stockout screen gets the image, action and
          // consent texts, and its result returns under its own request code.
          AlcoholStockoutScreenData screenData = new AlcoholStockoutScreenData(screenText.getImgUrl(), screenText.getActionText1(), screenText.getConsentTitle(), screenText.getConsentText());
          Intent stockoutIntent = new Intent(this.activity, AlcoholStockoutActivity.class);
          stockoutIntent.putExtra("screenData", (Parcelable) screenData);
          this.activity.startActivityForResult(stockoutIntent, AlcoholStockoutActivity.getRequestCode());
        } else {
          // Carts are emptied only on this path, where a task is confirmed created.
          this.activity.clearCartDb();
          DiscoverySubmitTaskData responseData = taskSuccess.getData();
          Task task = data.getTask();
          Meta eventMeta;
          if (task != null) {
            CardStructure card = task.getCardStructure();
            if (card != null) {
              eventMeta = card.getEventMeta();
              // The funnel id is copied to the session only when the card's event meta has a
              // funnel_id key with a non-null value. For example, a value of 42 is stored as "42"
              // through toString.
              if (eventMeta != null && eventMeta.containsKey("funnel_id")) {
                Task funnelTask = data.getTask();
                CardStructure funnelCard;
                if (funnelTask != null && (funnelCard = funnelTask.getCardStructure()) != null) {
                  eventMeta = funnelCard.getEventMeta();
                } else {
                  eventMeta = null;
                }

                Object funnelId;
                if (eventMeta != null) {
                  funnelId = eventMeta.get("funnel_id");
                } else {
                  funnelId = null;
                }

                if (funnelId != null) {
                  DiscoverySession session = DiscoverySession.getInstance();
                  Intrinsics.checkExpressionValueIsNotNull(session, "DiscoverySession.getInstance()");
                  session.setFunnelId(funnelId.toString());
                }
              }
            }
          }

          CalteriaUtils.logEvent("SC_CREATEORDER_CONFIRMATION_END");
          String pickupTitle;
          // A request without pickup details records an empty title with the created task.
          if (this.taskRequest.getPickupDetails() != null) {
            DiscoveryPNDDetailP pickupDetails = this.taskRequest.getPickupDetails();
            if (pickupDetails == null) {
              Intrinsics.throwNpe();
            }

            pickupTitle = pickupDetails.getAddressObject().getTitleToDisplay();
          } else {
            pickupTitle = "";
          }

          FeedbackExpiryChecker.onTaskCreated(responseData.getTask(), pickupTitle);
          Intent goToLovIntent = new Intent(this.activity, TaskTrackingActivity.class);
          // CLEAR_TOP with SINGLE_TOP reuses a tracking screen already in the back stack and drops
          // the screens above it, instead of stacking a new one.
          goToLovIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          Task createdTask = responseData.getTask();
          if (createdTask == null) {
            Intrinsics.throwNpe();
          }

          String taskId = createdTask.getId();
          Intrinsics.checkExpressionValueIsNotNull(taskId, "responseData.task!!.id");
          goToLovIntent.putExtras(TaskTrackingActivity.Companion.buildArguments(taskId, this.activity.getScreenName(), (String) null));
          this.activity.startActivity(goToLovIntent);
          // The activity finishes before onSuccess runs, the same order as in submitTaskAndFinish.
          this.activity.finish();
          this.onSuccess.invoke();
        }
      } else {
        // The request passed on carries the server meta inside its age verification data.
        DiscoverySubmitTaskRequest.AgeVerification ageVerificationData = new DiscoverySubmitTaskRequest.AgeVerification();
        ageVerificationData.setMeta(data.getMeta());
        this.taskRequest.setAgeVerificationData(ageVerificationData);
        Intent goToAgeVerificationIntent = new Intent(this.activity, AgeVerificationActivity.class);
        String mpiArg = this.mpi;
        DiscoverySubmitTaskRequest requestArg = this.taskRequest;
        AlcoholBlockerData.ScreenText screenText = data.getScreenText();
        if (screenText == null) {
          Intrinsics.throwNpe();
        }

        String screenType = data.getScreenType();
        if (screenType == null) {
          Intrinsics.throwNpe();
        }

        goToAgeVerificationIntent.putExtras(AgeVerificationActivity.AgeVerificationArgs.Companion.buildBundle(mpiArg, requestArg, screenText, screenType));
        // The outcome returns to the activity's onActivityResult under request code 612. No task
        // screen opens yet.
        this.activity.startActivityForResult(goToAgeVerificationIntent, 612);
      }
    } else {
      String errorCode = taskSuccess.getCode();
      // 4055 shows the server error text in a dialog with only an OK button, and on400 is not
      // called.
      if (Intrinsics.areEqual("4055", errorCode)) {
        new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle)
            .setTitle("")
            .setMessage(taskSuccess.getError())
            .setPositiveButton(this.activity.getResources().getString(R.string.ok), DismissClickListener.INSTANCE)
            .show();
      } else {
        errorCode = taskSuccess.getCode();
        // 4059 without error data falls through to the generic branch below.
        if (Intrinsics.areEqual("4059", errorCode) && taskSuccess.getErrorData() != null) {
          BlockerScreen blockerScreen = BlockerScreen.newInstance(this.activity, taskSuccess.getErrorData());
          blockerScreen.show(this.activity.getSupportFragmentManager(), BlockerScreen.TAG);
        } else {
          CharSequence errorMessage = taskSuccess.getErrorMessage();
          // The plain error text is shown only when errorMessage is null or blank. A non-blank
          // errorMessage shows nothing here.
          boolean errorMessageBlank = errorMessage == null || StringsKt.isBlank(errorMessage);

          if (errorMessageBlank) {
            CalteriaUtils.showError(taskSuccess.getError());
          }

          // Every non-200 code that reaches this point invokes on400, not only 400.
          this.on400.invoke(taskSuccess);
          CalteriaUtils.dismissProgressDialog();
        }
      }
    }

  }

  @Override
  public final void failure(RetrofitError error) {
    Intrinsics.checkParameterIsNotNull(error, "error");
    // Every transport failure hides the loader and goes to the shared error handling.
    error.printStackTrace();
    LoaderHelper.hide();
    CalteriaUtils.handleRetrofitError(error, null);
    // The progress dialog is dismissed, as in the generic error branch of success.
    CalteriaUtils.dismissProgressDialog();
  }
}
