/*
 * Cancels one task by id through one of two routes and shows a progress dialog around each network
 * call. An ordinary task has its status set to "Cancelled" through TaskStatusUpdater. A pillion
 * task is handled in two steps: cancellation is first requested, a fee dialog appears when the
 * response carries a fee, and cancellation is confirmed only after that. handleCancelTaskResult
 * chooses the route from the task's subTag, and isCancelTaskResult filters activity results before
 * that happens. Success reaches the caller as a no-argument callback and errors arrive as message
 * strings.
 */
package `in`.calteria.revampedtasktracking.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent

import ui.cancellation.CancellationFeeDialog

import com.calteria.faq.FaqActivity
import com.calteria.faq.ResultForCancelTask
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.TaskStatusUpdate
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.TaskStatusUpdater

import `in`.calteria.pillion.cancellation.PillionCancellation
import `in`.calteria.pillion.cancellation.PillionCancellationErrorParser
import `in`.calteria.pillion.cancellation.PillionConfirmCancellationListener
import `in`.calteria.pillion.cancellation.PillionRequestCancelRideResponseV2
import `in`.calteria.pillion.cancellation.PillionRequestCancellationListener
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.pillion.network.PillionRequestCancelRequest

import logging.AppLogger

import retrofit2.HttpException
import retrofit2.Response

import io.reactivex.disposables.CompositeDisposable

class CancelTaskHelper(private val context: Context, private val taskId: String) {

  /**
   * Every call made through this instance shares this one dialog helper. Overlapping cancellations
   * therefore show and dismiss the same dialog.
   */
  private val progressDialogHelper = ProgressDialogHelper(context)

  companion object {
    // A result counts only when the request code is FaqActivity's, the result is OK and the intent has the
    // cancel_task extra. Any other result is ignored.
    fun isCancelTaskResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
      return requestCode == FaqActivity.REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK
          && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("cancel_task")
    }
  }

  /**
   * Runs the final step of either route. For pillion, the confirm call runs here. For all other
   * tasks, the status update runs, and that path never calls errorCallback.
   */
  private fun requestTaskCancellation(
    reason: String?,
    isPillion:Boolean,
    successCallback: () -> Unit,
    errorCallback: (String) -> Unit
  ) {
    if(isPillion){
      confirmPillionCancel(reason,successCallback,errorCallback)
    }else{
    updateTaskStatusToCancel(reason, successCallback)}
  }

  /**
   * API failures are shown through CalteriaUtils.showApiError instead of being passed to any
   * callback given to this class.
   */
  private fun updateTaskStatusToCancel(reason: String?, callback: () -> Unit) {
    progressDialogHelper.showDialog()
    TaskStatusUpdater.updateTaskStatus2(
      "Cancelled",
      taskId,
      reason,
      null,
      object : TaskStatusUpdater.TaskStatusCallback {
        @SuppressLint("DefaultLocale")
        override fun onComplete(isSuccess: Boolean, status: String, errorMessage: String) {
          progressDialogHelper.dismissDialog()
          // Both sides are lowercased, so a returned "CANCELLED" or "deleted" counts as success.
          // isSuccess is not checked. Any other status, such as "Ongoing", only dismisses the
          // dialog, and no callback runs.
          if (status.toLowerCase() == "Deleted".toLowerCase()
            || status.toLowerCase() == "cancelled".toLowerCase()
          ) {
            callback()
          }
        }

        override fun onFailure(
          errorResponse: Response<TaskStatusUpdate>?,
          throwable: Throwable?,
          baseResponse: BaseResponse?
        ) {
          progressDialogHelper.dismissDialog()
          CalteriaUtils.showApiError(errorResponse, throwable, baseResponse)
        }
      }
    )
  }

  /**
   * First pillion step: asks for cancellation, then moves on to confirmation through
   * requestTaskCancellation with the pillion flag set.
   */
  private fun requestPillionCancellation(
    reason: String?,
    successCallback: () -> Unit,
    errorCallback: (String) -> Unit
  ) {
    progressDialogHelper.showDialog()
    // A null reason is sent as an empty string.
    val request = PillionRequestCancelRequest(taskId, reason.orEmpty())
    // Each call builds its own CompositeDisposable and PillionCancellation. Neither is kept in a
    // field.
    val disposable = CompositeDisposable()
    val pillionCancellation = PillionCancellation(context,disposable)
    pillionCancellation.requestCancellation(request.taskId,request,object : PillionRequestCancellationListener{
      override fun requestCancellationSuccess(response: PillionRequestCancelRideResponseV2) {
        progressDialogHelper.dismissDialog()
        // When a fee is present, confirmation waits until the fee dialog runs its lambda. With no
        // fee, confirmation starts at once.
        if (response.cancellationFee!=null)CancellationFeeDialog(context, response.cancellationFee) {
          requestTaskCancellation(reason, true,successCallback, errorCallback)
        }.show()
        else requestTaskCancellation(reason, true,successCallback, errorCallback)
      }

      override fun errorRequestingCancellation(error: Throwable) {
        // For an HTTP error, the parsed error text is used when the body can be read. Otherwise,
        // and for every non-HTTP throwable, the fixed fallback message is used.
        val errorMessage = if (error is HttpException) {
          val errorResponse = PillionCancellationErrorParser.tryParse(error)
          errorResponse?.error ?: "Error! Try again later"
        } else {
          "Error! Try again later"
        }
        errorCallback(errorMessage)
        // On this path the dialog is dismissed after errorCallback runs. The confirm path
        // dismisses it first.
        progressDialogHelper.dismissDialog()
      }
    })
  }


  fun cancelTask(
    isPillion:Boolean,
    reason: String,
    successCallback: () -> Unit,
    errorCallback: (String) -> Unit
  ) {
    if(isPillion){
      requestPillionCancellation(reason, successCallback, errorCallback)
    }else{
      requestTaskCancellation(reason,false, successCallback, errorCallback)
    }
  }

  fun handleCancelTaskResult(
    task: ResultForCancelTask?,
    cancelSuccessCallback: () -> Unit,
    errorCallback: (String) -> Unit
  ) {
    // A null task or a null subTag is logged at priority 6 and reported as a generic error without
    // any network call.
    val taskSubTag = task?.subTag
    if (task == null || taskSubTag == null) {
      AppLogger.log(6, "Cancel order subtag missing")
      errorCallback("Could not cancel this order")
      return
    }
    // The prefix check ignores case, so a subTag such as "Pillion_ride" takes the pillion route.
    cancelTask(
      taskSubTag.startsWith("PILLION",true),
      task.reason,
      cancelSuccessCallback,
      errorCallback
    )
  }

  /**
   * Final pillion step: confirms the ride cancellation and runs callback only after the dialog is
   * dismissed.
   */
  private fun confirmPillionCancel(reason:String?,callback: () -> Unit, errorCallback: (String) -> Unit){
    val request = PillionConfirmCancelRequest(taskId, reason.orEmpty())
    progressDialogHelper.showDialog()
    val disposable = CompositeDisposable()
    val pillionCancellation = PillionCancellation(context,disposable)
    pillionCancellation.confirmCancelRide(request.taskId,request,object : PillionConfirmCancellationListener{
      override fun rideCancelledSuccess(response: PillionConfirmCancelResponse) {
        progressDialogHelper.dismissDialog()
        callback()
      }

      override fun errorConfirmingCancel(error: Throwable) {
        progressDialogHelper.dismissDialog()
        val errorMessage = if (error is HttpException) {
          val errorResponse = PillionCancellationErrorParser.tryParse(error)
          errorResponse?.error ?: "Error! Try again later"
        } else {
          "Error! Try again later"
        }
        errorCallback(errorMessage)
      }
    })
  }
}
