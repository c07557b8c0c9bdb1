package in.calteria.others;

import arrow.core.Either;
import arrow.core.EitherKt;
import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import com.calteria.activities.ChatApplication;
import com.calteria.pojo.sku.requests.Product;
import com.calteria.utils.AppInfoHelper;

import in.calteria.errors.ErrorHandler;
import in.calteria.errors.ServerErrorResponse;
import in.calteria.others.confirmorder.ConfirmOrderScreenData;
import in.calteria.others.http.GetPricingRequest;
import in.calteria.others.http.GetPricingResponse;
import in.calteria.pillion.architecture.Binding;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import retrofit2.HttpException;

public final class OthersModel {
    /**
     * Holds no fields, so one shared instance serves every screen.
     */
    public static final OthersModel INSTANCE = new OthersModel();

    private OthersModel() {
    }

    /**
     * The order of sources does not matter, since mergeArray passes each state downstream as it
     * arrives. The caller is expected to feed the returned states back in as timeline.
     */
    public final Observable<OthersState> createSource(Observable<Binding> bindings, Observable<OthersState> timeline, Observable<OthersIntention> intentions, OthersApi othersApi, OthersView view, OthersFormScreenData screenData, LocationRefresher locationRefresher) {
        Observable<PickCategoriesIntention> pickCategoriesIntentions = intentions.ofType(PickCategoriesIntention.class);
        Observable<EstimatedValueIntention> estimatedValueIntentions = intentions.ofType(EstimatedValueIntention.class);
        Observable<TodosIntention> todosIntentions = intentions.ofType(TodosIntention.class);
        Observable<PickupLocationIntention> pickUpLocationIntentions = intentions.ofType(PickupLocationIntention.class);
        Observable<SubmitFormIntention> submitFormIntentions = intentions.ofType(SubmitFormIntention.class);
        Observable<ClearPickupLocationIntention> clearPickupIntention = intentions.ofType(ClearPickupLocationIntention.class);
        @SuppressWarnings("unchecked")
        ObservableSource<OthersState>[] sources = new ObservableSource[8];
        sources[0] = createdBindingUseCase(bindings, screenData);
        sources[1] = restoredBindingUseCase(bindings, timeline);
        sources[2] = pickCategoriesUseCase(pickCategoriesIntentions, timeline);
        sources[3] = estimatedValueUseCase(estimatedValueIntentions, timeline);
        sources[4] = todosUseCase(todosIntentions, timeline);
        sources[5] = pickupLocationUseCase(pickUpLocationIntentions, timeline);
        sources[6] = submitFormUseCase(submitFormIntentions, timeline, othersApi, view, locationRefresher);
        sources[7] = clearPickupLocationUseCase(clearPickupIntention, timeline);
        return Observable.mergeArray(sources);
    }

    private final Observable<OthersState> clearPickupLocationUseCase(Observable<ClearPickupLocationIntention> clearPickupIntention, Observable<OthersState> timeline) {
        // The intention carries no data that is read here; only the latest state is changed.
        Observable<OthersState> withLatestFrom = clearPickupIntention.withLatestFrom(timeline, (intention, state) -> state.clearPickupLocation());
        return withLatestFrom.map(state -> state);
    }

    private final Observable<OthersState> createdBindingUseCase(Observable<Binding> bindings, OthersFormScreenData othersFormScreenData) {
        // The latest state is not read here because a new binding starts from INITIAL; the pickup
        // is only overwritten when the screen data supplies a non-null address.
        return bindings.filter(it -> it == Binding.NEW)
                .map(it -> OthersState.Companion.getINITIAL().updateScreenData(othersFormScreenData)
                        .updatePickupIfNotNull(othersFormScreenData.getPickupAddress()));
    }

    private final Observable<OthersState> restoredBindingUseCase(Observable<Binding> bindings, Observable<OthersState> timeline) {
        Observable<Binding> filter = bindings.filter(it -> it == Binding.RESTORED);
        // The latest state is re-emitted with its network state set to cancelled, rather than
        // rebuilt from screen data.
        return filter.withLatestFrom(timeline, (binding, state) -> state.getNetworkStateCancelled());
    }

    private final Observable<OthersState> submitFormUseCase(Observable<SubmitFormIntention> submitFormIntentions, Observable<OthersState> timeline, OthersApi othersApi, OthersView othersView, LocationRefresher locationRefresher) {
        // The intention is kept in the pair but only the state is read further on.
        Observable<Pair<OthersState, SubmitFormIntention>> withLatestFrom = submitFormIntentions.withLatestFrom(timeline, (intention, state) -> TuplesKt.to(state, intention));
        // The request is built here, outside the later onErrorReturn, so an exception from
        // getPricingRequest errors the whole merged stream instead of becoming a failure state.
        return withLatestFrom.map(pair -> {
            OthersState state = pair.getFirst();
            String userId = state.getOthersFormScreenData().getUserId();
            String taskId = state.getOthersFormScreenData().getTaskId();
            String tag = state.getOthersFormScreenData().getTag();
            String funnelId = state.getOthersFormScreenData().getFunnelId();
            return TuplesKt.to(state, getPricingRequest(userId, taskId, tag, funnelId, state, locationRefresher));
        }).switchMap(pair -> {
            OthersState state = pair.getFirst();
            GetPricingRequest request = pair.getSecond();
            // Fraud data is attached once more right before the request goes out
            if (ChatApplication.getInstance() != null) {
                Context context = ChatApplication.getInstance();
                request.setFraudData(AppInfoHelper.getFraudDetectionJson(context));
            }
            // Success becomes Right and any error becomes Left, so the inner stream completes
            // normally. The side effect runs before the state map, and startWith puts the
            // in-flight state first: a success emits in-flight, then successful, and calls
            // gotoConfirmOrder in between.
            return othersApi.getPricing(request)
                    .map(response -> EitherKt.right(response))
                    .onErrorReturn(exception -> reduceToServerError(exception))
                    .toObservable()
                    .doOnNext(either -> sideEffectNetworkResponse(either, othersView, state))
                    .map(either -> reduceToNetworkState(either, state, othersView))
                    .startWith(state.getPricingInFlight());
        });
    }

    // Non-HTTP failures become an empty error; HTTP failures carry the parsed server error, if any
    final Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> reduceToServerError(Throwable exception) {
        // For example, an IOException from a dropped connection gives Left(None), which later
        // leads to showUnknownError.
        if (!(exception instanceof HttpException)) {
            return EitherKt.left((Option) None.INSTANCE);
        }
        // A null result means the body could not be parsed; a parsed body whose error field is
        // null still gives None through fromNullable.
        ServerErrorResponse response = ErrorHandler.INSTANCE.tryParse((HttpException) exception);
        if (response != null) {
            return EitherKt.left(Option.Companion.fromNullable(response.getError()));
        }
        return EitherKt.left((Option) None.INSTANCE);
    }

    /**
     * Builds the pricing request from the form state. The pickup is optional and stays null when
     * none was chosen, while the delivery location is required.
     */
    final GetPricingRequest getPricingRequest(String userId, String taskId, String tag, String funnelId, OthersState othersState, LocationRefresher locationRefresher) {
        List<String> categories = othersState.getCategories();
        List<Product> todos = othersState.getTodos();
        Double estimatedValue = othersState.getEstimatedValue();
        GetPricingRequest.Location location = null;
        RedefinedLocation pickupLocation = othersState.getPickupLocation();
        if (pickupLocation != null) {
            location = new GetPricingRequest.Location(pickupLocation);
        }
        // The delivery address from the screen data is refreshed on every submit, not cached in
        // the state.
        RedefinedLocation refreshedLocation = locationRefresher.refreshLocation(othersState.getOthersFormScreenData().getDeliverAddress());
        if (refreshedLocation == null) {
            // No delivery location means no request: the exception escapes the map in
            // submitFormUseCase.
            throw new NullPointerException();
        }
        GetPricingRequest.Location deliverLocation = new GetPricingRequest.Location(refreshedLocation);
        String deviceId;
        // The device id argument receives the fraud-detection JSON while an application instance
        // exists, otherwise null.
        if (ChatApplication.getInstance() != null) {
            Context context = ChatApplication.getInstance();
            deviceId = AppInfoHelper.getFraudDetectionJson(context);
        } else {
            deviceId = null;
        }
        // Arguments are positional: tag fills both the fifth and seventh slots, and the two
        // boolean flags are fixed as true and false.
        return new GetPricingRequest(null, userId, taskId, null, tag, null, tag, funnelId, categories, todos, estimatedValue, location, deliverLocation, true, false, deviceId, null, null);
    }

    /**
     * Merges the form state with the pricing response into the data for the confirm order screen.
     * The Invoice gets only pricing and total amount; its other four fields are null.
     */
    private final ConfirmOrderScreenData getConfirmOrderScreenData(OthersState othersState, GetPricingResponse getPricingResponse) {
        List<String> categories = othersState.getCategories();
        List<Product> todos = othersState.getTodos();
        RedefinedLocation pickupLocation = othersState.getPickupLocation();
        Double valueOf = Double.valueOf(othersState.getEstimatedValue());
        String userId = othersState.getOthersFormScreenData().getUserId();
        String taskId = othersState.getOthersFormScreenData().getTaskId();
        String tag = othersState.getOthersFormScreenData().getTag();
        String funnelId = othersState.getOthersFormScreenData().getFunnelId();
        // A null needMoreAddressDetails is read as false through Boolean.TRUE.equals.
        return new ConfirmOrderScreenData(categories, todos, new Invoice(getPricingResponse.getPricing(), getPricingResponse.getTotalAmount(), null, null, null, null), othersState.getOthersFormScreenData().getDeliverAddress(), pickupLocation, valueOf, userId, taskId, tag, funnelId, getPricingResponse.getMetaString(), getPricingResponse.getEnable_upfront_pricing(), Boolean.TRUE.equals(getPricingResponse.getNeedMoreAddressDetails()), getPricingResponse.getDoesUserNeedToCompleteProfile(), getPricingResponse.getTotalAmountStrikedText(), getPricingResponse.getNearByAddress(), getPricingResponse.getSavingsBanner());
    }

    /**
     * Only navigates or shows errors; the matching state change is made separately by
     * reduceToNetworkState on the same result.
     */
    final void sideEffectNetworkResponse(Either<? extends Option<ServerErrorResponse.ServerError>, GetPricingResponse> result, OthersView othersView, OthersState othersState) {
        if (result instanceof Either.Right) {
            othersView.gotoConfirmOrder(getConfirmOrderScreenData(othersState, (GetPricingResponse) ((Either.Right) result).getValue()));
        } else if (result instanceof Either.Left) {
            reduceSideEffectNetworkResponse((Option) ((Either.Left) result).getValue(), othersView);
        }
    }

    private final void reduceSideEffectNetworkResponse(Option<ServerErrorResponse.ServerError> result, OthersView othersView) {
        // None maps to null here, so only a parsed server error reaches showKnownError.
        ServerErrorResponse.ServerError serverError = (ServerErrorResponse.ServerError) OptionKt.getOrElse(result, () -> null);
        if (serverError != null) {
            othersView.showKnownError(serverError);
        } else {
            othersView.showUnknownError();
        }
    }

    /**
     * Right always gives the successful state. Left gives a failure state, and the exception at
     * the end is reached only by a value that is neither subclass.
     */
    final OthersState reduceToNetworkState(Either<? extends Option<ServerErrorResponse.ServerError>, GetPricingResponse> result, OthersState othersState, OthersView othersView) {
        if (result instanceof Either.Right) {
            return othersState.getPricingSuccessful();
        }
        if (result instanceof Either.Left) {
            return reduceException((Option) ((Either.Left) result).getValue(), othersState, othersView);
        }
        throw new NoWhenBranchMatchedException();
    }

    private final OthersState reduceException(Option<ServerErrorResponse.ServerError> result, OthersState othersState, OthersView othersView) {
        // The view is not used; a None result passes a null server error to the failure state.
        return othersState.getPricingFailure((ServerErrorResponse.ServerError) OptionKt.getOrElse(result, () -> null));
    }

    private final Observable<OthersState> pickCategoriesUseCase(Observable<PickCategoriesIntention> pickCategoriesIntentions, Observable<OthersState> timeline) {
        // Replaces the categories in the latest state with the intention's list.
        return pickCategoriesIntentions.withLatestFrom(timeline, (intention, state) -> state.updateCategories(intention.getCategories()));
    }

    private final Observable<OthersState> estimatedValueUseCase(Observable<EstimatedValueIntention> estimatedValueIntentions, Observable<OthersState> timeline) {
        // Replaces the estimated value in the latest state with the one from the intention.
        return estimatedValueIntentions.withLatestFrom(timeline, (intention, state) -> state.updateEstimatedValue(intention.getEstimatedValue()));
    }

    private final Observable<OthersState> todosUseCase(Observable<TodosIntention> todosIntentions, Observable<OthersState> timeline) {
        return todosIntentions.withLatestFrom(timeline, (intention, state) -> state.updateTodos(intention.getTodos()));
    }

    private final Observable<OthersState> pickupLocationUseCase(Observable<PickupLocationIntention> pickUpLocationIntentions, Observable<OthersState> timeline) {
        // Replaces the pickup location with the one from the intention; clearing it goes through
        // clearPickupLocationUseCase instead.
        return pickUpLocationIntentions.withLatestFrom(timeline, (intention, state) -> state.updatePickupLocation(intention.getRedefinedLocation()));
    }
}
