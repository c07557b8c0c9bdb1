/*
 * Saves a PnD task. The map is round-tripped through Gson into DiscoverySubmitTaskData, its task
 * and order title go to FeedbackExpiryChecker, and the outcome is reported through a Single.
 */
package in.calteria.pnd.drivers;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;

import com.calteria.pojo.DiscoverySubmitTaskData;
import com.calteria.responsenetwork.Task;
import com.calteria.utils.FeedbackExpiryChecker;
import com.google.gson.Gson;

import java.util.Map;

public final class LegacyPndTaskDriver implements PndTaskDriver {

  private final Gson gson = new Gson();

  @Override
  public final Single<Unit> saveTask(final Map<String, ? extends Object> createTaskJsonValues) {
    // The work runs anew on each subscription. Single.create turns exceptions thrown here, such as
    // Gson parse failures, into onError.
    return Single.create(new SingleOnSubscribe<Unit>() {
      @Override
      public void subscribe(SingleEmitter<Unit> emitter) {
        String json = gson.toJson(createTaskJsonValues);
        Task task = gson.fromJson(json, DiscoverySubmitTaskData.class).getTask();

        // If the parsed data has no task, the Single fails with NullPointerException instead of
        // succeeding.
        if (task != null) {
          FeedbackExpiryChecker.check(task, task.getOrderTitle());
          emitter.onSuccess(Unit.INSTANCE);
          return;
        }
        emitter.onError(new NullPointerException("'task' was null."));
      }
    });
  }
}
