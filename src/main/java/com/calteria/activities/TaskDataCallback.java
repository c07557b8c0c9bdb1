/*
 * A Retrofit callback for a task submission. On success it registers the created task with
 * FeedbackExpiryChecker, using the task's own order title, before passing the body to onSuccess.
 * Transport failures go straight to onError.
 */
package com.calteria.activities;

import com.calteria.pojo.DiscoverySubmitTaskData;
import com.calteria.responsenetwork.Task;
import com.calteria.utils.FeedbackExpiryChecker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TaskDataCallback implements Callback<DiscoverySubmitTaskData> {
  final Function1 onSuccess;
  final Function1 onError;

  TaskDataCallback(Function1 onSuccess, Function1 onError) {
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final void success(DiscoverySubmitTaskData dataRes, Response response) {
    DiscoverySubmitTaskData data = dataRes;
    // A null body or a body without a task throws here, so onSuccess runs only when a task is
    // present.
    if (data == null) {
      Intrinsics.throwNpe();
    }
    Task task = data.getTask();
    if (task == null) {
      Intrinsics.throwNpe();
    }
    Task titleTask = data.getTask();
    if (titleTask == null) {
      Intrinsics.throwNpe();
    }

    FeedbackExpiryChecker.onTaskCreated(task, titleTask.getOrderTitle());
    this.onSuccess.invoke(dataRes);
  }

  @Override
  public final void failure(RetrofitError error) {
    this.onError.invoke(error);
  }
}
