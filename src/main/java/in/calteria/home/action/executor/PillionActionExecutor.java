/*
 * Decides which Pillion screen to open for a PillionAction by asking the API for the user's active
 * tasks. execute builds one Rx Single: the request runs on the IO scheduler, and the result is
 * observed on the UI scheduler. The listener's loader is shown on subscribe and hidden in
 * doFinally, and a failure reports an error. The first task in the response picks the Listener
 * navigation method, and an empty list leads to booking a new ride. The caller keeps the returned
 * Disposable and is responsible for disposing it.
 */
package in.calteria.home.action.executor;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import in.calteria.home.action.PillionAction;
import in.calteria.home.action.executor.http.ActiveTask;
import in.calteria.home.action.executor.http.ActiveTasksRequest;
import in.calteria.home.action.executor.http.ActiveTasksResponse;
import in.calteria.home.action.executor.http.LookingForPartnerTask;
import in.calteria.home.action.executor.http.NoPartnerFoundTask;
import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.home.action.executor.http.RideInProgressTask;
import in.calteria.pillion.architecture.SchedulersProvider;

public final class PillionActionExecutor {
    /**
     * Sent in every ActiveTasksRequest; it is fixed for the lifetime of this executor.
     */
    private final String userId;
    private final PillionTaskCheckApi api;
    private final Listener listener;
    private final SchedulersProvider schedulersProvider;

    public interface Listener {
        void gotoBookNewRide(PillionAction pillionAction);

        void gotoLookingForPartner(LookingForPartnerTask lookingForPartnerTask);

        void gotoNoPartnerFound(PillionAction pillionAction, NoPartnerFoundTask noPartnerFoundTask);

        void gotoPillionPostOrder(PillionAction pillionAction, RideInProgressTask rideInProgressTask);

        void hideCheckingPillionActiveTasksLoader();

        void showCheckingPillionActiveTasksLoader();

        void showUnableToCheckActivePillionTasksError();
    }

    public PillionActionExecutor(String userId, PillionTaskCheckApi api, Listener listener, SchedulersProvider schedulersProvider) {
        this.userId = userId;
        this.api = api;
        this.listener = listener;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Each call starts its own request; disposing the returned Disposable cancels it and, through
     * doFinally, still hides the loader.
     */
    public final Disposable execute(PillionAction pillionAction) {
        // Routing happens in doOnSuccess after observeOn, so handleTaskResponse and the listener's
        // navigation calls run on the UI scheduler.
        Single single = this.api.activeTasks(new ActiveTasksRequest(this.userId)).subscribeOn(this.schedulersProvider.getIo()).observeOn(this.schedulersProvider.getUi()).doOnSuccess(new Consumer<ActiveTasksResponse>() {
            @Override
            public final void accept(ActiveTasksResponse response) {
                PillionActionExecutor.this.handleTaskResponse(pillionAction, response);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                PillionActionExecutor.this.listener.hideCheckingPillionActiveTasksLoader();
            }
        });
        Consumer onSubscribe = new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                PillionActionExecutor.this.listener.showCheckingPillionActiveTasksLoader();
            }
        };
        // The success consumer does nothing because doOnSuccess has already routed the response.
        // The error consumer handles request failures and also exceptions thrown inside
        // handleTaskResponse, since an exception thrown in doOnSuccess becomes an error.
        return single.doOnSubscribe(onSubscribe).subscribe(IgnoredActiveTasksConsumer.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                PillionActionExecutor.this.listener.showUnableToCheckActivePillionTasksError();
            }
        });
    }

    /**
     * Only the first task is considered; for example, a response holding a RideInProgressTask
     * followed by a LookingForPartnerTask opens the post-order screen.
     */
    private final void handleTaskResponse(PillionAction pillionAction, ActiveTasksResponse activeTasksResponse) {
        if (activeTasksResponse.getTasks().isEmpty()) {
            this.listener.gotoBookNewRide(pillionAction);
            return;
        }
        ActiveTask activeTask = kotlin.collections.CollectionsKt.first(activeTasksResponse.getTasks());
        // A first task of any other ActiveTask type matches no branch, so nothing is opened and
        // only the loader is hidden.
        if (activeTask instanceof LookingForPartnerTask) {
            this.listener.gotoLookingForPartner((LookingForPartnerTask) activeTask);
        } else if (activeTask instanceof RideInProgressTask) {
            this.listener.gotoPillionPostOrder(pillionAction, (RideInProgressTask) activeTask);
        } else if (activeTask instanceof NoPartnerFoundTask) {
            this.listener.gotoNoPartnerFound(pillionAction, (NoPartnerFoundTask) activeTask);
        }
    }
}
