/*
 * A routing screen that reads a task id from its launch intent and waits for the first task data
 * emitted by TaskStatusViewModel. It then opens the home screen with the task tracking screen on
 * top and closes itself. If the stream fails or ends without emitting, the error is logged and the
 * screen just finishes. The observer is a field so that onDestroy can dispose it, which keeps a
 * late result from starting activities after the screen is gone. Companion.createIntent builds the
 * launch intent with the required task id extra.
 */
package com.calteria.activities;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.SingleObserver;
import io.reactivex.observers.DisposableSingleObserver;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.dataclasses.TaskData;
import com.calteria.viewmodel.TaskStatusViewModel;

import in.calteria.home.HomeScreenActivity;

public final class TaskActivitySelectorActivity extends AppCompatActivity {
  private String mTaskId;
  private String convType;
  /**
   * Kept empty rather than null so it can always be passed to buildArguments.
   */
  private String sourceScreen = "";
  private final DisposableSingleObserver taskDataCallback = new DisposableSingleObserver() {
    @Override
    public final void onSuccess(Object taskData) {
      TaskData data = (TaskData) taskData;
      Intent homeIntent = HomeScreenActivity.Companion.getHomeIntent((Context) TaskActivitySelectorActivity.this);
      Intent trackingIntent = new Intent((Context) TaskActivitySelectorActivity.this, TaskTrackingActivity.class);
      trackingIntent.putExtras(TaskTrackingActivity.Companion.buildArguments(data.getTaskId(), TaskActivitySelectorActivity.this.sourceScreen, (String) null));
      // Both intents start as one stack, with tracking on top, so Back from tracking returns to
      // home rather than to this screen.
      TaskActivitySelectorActivity.this.startActivities(new Intent[]{homeIntent, trackingIntent});
      TaskActivitySelectorActivity.this.finish();
    }

    @Override
    public final void onError(Throwable e) {
      Intrinsics.checkParameterIsNotNull(e, "e");
      // The failure is only logged, wrapped in a RuntimeException. The user sees nothing and the
      // screen closes.
      Timber.d(new RuntimeException(e));
      TaskActivitySelectorActivity.this.finish();
    }
  };
  public static final TaskActivitySelectorActivity.Companion Companion = new TaskActivitySelectorActivity.Companion((byte) 0);
  private static String convTypeArg = "ARG_CONV_TYPE";
  private static String sourceScreenArg = "ARG_SOURCE_SCREEN";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    if (intent == null) {
      Intrinsics.throwNpe();
    }
    String taskIdExtra = intent.getStringExtra("task_id");
    // A missing task_id extra fails here with a null-check exception, so the screen cannot run
    // without one.
    Intrinsics.checkExpressionValueIsNotNull(taskIdExtra, "intent!!.getStringExtra(\u2026oConstants.EXTRA_TASK_ID)");
    this.mTaskId = taskIdExtra;
    this.convType = this.getIntent().getStringExtra(convTypeArg);
    String sourceScreenExtra = this.getIntent().getStringExtra(sourceScreenArg);
    // A missing source screen extra becomes an empty string.
    if (sourceScreenExtra == null) {
      sourceScreenExtra = "";
    }

    this.sourceScreen = sourceScreenExtra;
    String taskId = this.mTaskId;
    if (taskId == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mTaskId");
    }

    (new TaskStatusViewModel(taskId)).observeTaskData().firstOrError().subscribe((SingleObserver) this.taskDataCallback);
  }

  @Override
  protected void onDestroy() {
    // Disposing stops the callback from starting activities or finishing once the activity is
    // destroyed.
    this.taskDataCallback.dispose();
    super.onDestroy();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte unused) {
      this();
    }

    public static Intent createIntent(Context context, String taskId) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(taskId, "taskId");
      Intent intent = new Intent(context, TaskActivitySelectorActivity.class);
      intent.putExtra("task_id", taskId);
      // Both optional extras are stored as null, so onCreate reads null for them and turns the
      // source screen into an empty string.
      intent.putExtra(TaskActivitySelectorActivity.convTypeArg, (String) null);
      intent.putExtra(TaskActivitySelectorActivity.sourceScreenArg, (String) null);
      return intent;
    }
  }
}
