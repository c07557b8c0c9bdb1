/*
 * Success callback that does nothing with the ActiveTasksResponse; PillionActionExecutor
 * subscribes with the shared INSTANCE.
 */
package in.calteria.home.action.executor;

import io.reactivex.functions.Consumer;

import in.calteria.home.action.executor.http.ActiveTasksResponse;

final class IgnoredActiveTasksConsumer<T> implements Consumer<ActiveTasksResponse> {
    public static final IgnoredActiveTasksConsumer INSTANCE = new IgnoredActiveTasksConsumer();

    IgnoredActiveTasksConsumer() {
    }

    @Override
    public final void accept(ActiveTasksResponse activeTasksResponse) {
    }
}
