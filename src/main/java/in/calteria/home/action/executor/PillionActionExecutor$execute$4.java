package in.calteria.home.action.executor;

import io.reactivex.functions.Consumer;

import in.calteria.home.action.executor.http.ActiveTasksResponse;

/**
 * An empty success callback: the response has already been handled earlier in the chain.
 */
final class PillionActionExecutor$execute$4<T> implements Consumer<ActiveTasksResponse> {
    public static final PillionActionExecutor$execute$4 INSTANCE = new PillionActionExecutor$execute$4();

    PillionActionExecutor$execute$4() {
    }

    @Override
    public final void accept(ActiveTasksResponse activeTasksResponse) {
    }
}
