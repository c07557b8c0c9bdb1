/*
 * Base activity for screens that raise or update a task. It shows the shared loader, sends the
 * request, and leaves the reply to a callback that closes the screen on success.
 * submitTaskForDiscovery2 sends the server reply through TaskResponseCallback, using a do-nothing
 * handler as the fallback for error codes. submitTaskAndFinish goes through
 * FeedbackExpiryChecker.updateTask and sets RESULT_OK before it finishes. The class also keeps a
 * lazily built cache that maps view ids to views.
 */
package com.calteria.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.calteria.network.API_Server3;
import com.calteria.pojo.DiscoverySubmitTaskRequest;
import com.calteria.utils.AppHelpers;
import com.calteria.utils.FeedbackExpiryChecker;
import com.calteria.utils.LoaderHelper;

import java.util.HashMap;

public abstract class TaskActivity extends MVVMBaseActivity {
  /**
   * Maps a view id to the View found for it. It is null until the first lookup.
   */
  private HashMap viewCache;
  public static void submitTaskForDiscovery2(TaskActivity activity, String mpi,
                                             DiscoverySubmitTaskRequest taskRequest,
                                             Function0<Unit> onSuccess) {
    // Default handler used for 400 responses
    Function1 on400 = (Function1) DefaultResponseHandler.INSTANCE;
    Intrinsics.checkParameterIsNotNull(mpi, "mpi");
    Intrinsics.checkParameterIsNotNull(taskRequest, "taskRequest");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    Intrinsics.checkParameterIsNotNull(on400, "on400");
    // LoaderHelper must be initialised with this activity before show. TaskResponseCallback hides
    // the loader on both success and failure.
    LoaderHelper.init((Context) activity);
    LoaderHelper.show();
    API_Server3.getInstance().getDiscoveryService().submitTaskForDiscovery(taskRequest, new TaskResponseCallback(activity, taskRequest, mpi, onSuccess, on400));
  }

  protected final void submitTaskAndFinish(String taskId, DiscoverySubmitTaskRequest taskRequest, Function0<Unit> onSuccess) {
    Intrinsics.checkParameterIsNotNull(taskId, "taskId");
    Intrinsics.checkParameterIsNotNull(taskRequest, "taskRequest");
    Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
    LoaderHelper.init((Context) this);
    LoaderHelper.show();
    // The loader is hidden on either outcome. Only a successful update closes the screen, so on
    // failure the user stays on it with the loader gone.
    FeedbackExpiryChecker.updateTask(taskId, (DiscoverySubmitTaskRequest) taskRequest, new FeedbackExpiryChecker.ResultListener() {
      @Override
      public final void onResult(boolean success) {
        LoaderHelper.hide();
        if (success) {
          // The result is set before finish so the caller receives RESULT_OK. onSuccess runs after
          // the finish request.
          TaskActivity.this.setResult(Activity.RESULT_OK);
          TaskActivity.this.finish();
          onSuccess.invoke();
        }
      }
    });
  }

  /**
   * Empties every local cart table in the background, as after a task is raised from the cart.
   */
  public void clearCartDb() {
    AppHelpers.INSTANCE.clearAllCarts(ChatApplication.getInstance(), null);
  }

  @Override
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(viewId);
    // A null stored for an id that is not in the layout looks like a miss, so that id goes through
    // findViewById on every call.
    if (view == null) {
      view = findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }
}
