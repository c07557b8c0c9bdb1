/*
 * Turns each completed-or-skipped user-profile intention into state. The latest timeline state is
 * advanced with userProfileCompletedOrSkipped and emitted. When that new state requires payment, a
 * confirm-order request is built from the state, screen data and tracking info, then handed to the
 * transient view driver. The payment branch emits no state of its own, so the merged output
 * carries only updated states.
 */
package in.calteria.pnd.usecases;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import in.calteria.others.RedefinedLocation;
import in.calteria.pnd.PnDState;
import in.calteria.pnd.UserProfileCompletedOrSkippedIntention;
import in.calteria.pnd.analytics.TrackingInfo;
import in.calteria.pnd.data.PnDScreenData;
import in.calteria.pnd.drivers.PnDTransientViewDriver;
import in.calteria.pnd.http.GetPnDPricingRequest;
import in.calteria.pnd.http.PndConfirmOrderRequest;

public final class UserProfileUseCase
    implements ObservableTransformer<UserProfileCompletedOrSkippedIntention, PnDState> {

  private final Observable<PnDState> timeline;
  private final PnDTransientViewDriver transientViewDriver;
  private final PnDScreenData screenData;
  private final TrackingInfo trackingInfo;

  public UserProfileUseCase(
      Observable<PnDState> timeline,
      PnDTransientViewDriver transientViewDriver,
      PnDScreenData screenData,
      TrackingInfo trackingInfo) {
    this.timeline = timeline;
    this.transientViewDriver = transientViewDriver;
    this.screenData = screenData;
    this.trackingInfo = trackingInfo;
  }

  @Override
  public ObservableSource<PnDState> apply(
      Observable<UserProfileCompletedOrSkippedIntention> userProfileCompletedOrSkippedIntentions) {

    // withLatestFrom drops intentions that arrive before the timeline has emitted. The intention's
    // content is ignored; only its arrival matters.
    Observable<PnDState> stateUpdateEffects = userProfileCompletedOrSkippedIntentions.withLatestFrom(timeline,
        new BiFunction<UserProfileCompletedOrSkippedIntention, PnDState, PnDState>() {
          @Override
          public PnDState apply(UserProfileCompletedOrSkippedIntention intention, PnDState currentState) {
            return currentState.userProfileCompletedOrSkipped();
          }
        });

    // Derived from stateUpdateEffects, so the payment request is built from the advanced state,
    // not the state before the intention.
    Observable<PnDState> askUserForPaymentEffects = stateUpdateEffects
        .filter(RequiresPaymentPredicate.INSTANCE)
        .map(new Function<PnDState, PndConfirmOrderRequest>() {
          @Override
          public PndConfirmOrderRequest apply(PnDState state) {
            return getPndConfirmOrderRequest(state, screenData, trackingInfo);
          }
        })
        .doOnNext(new Consumer<PndConfirmOrderRequest>() {
          @Override
          public void accept(PndConfirmOrderRequest request) {
            // Side effect: the view is asked for payment here. The flatMap that follows maps each
            // request to an empty Observable, so the branch adds no items.
            transientViewDriver.askUserForPayment(request);
          }
        })
        .flatMap(AskForPaymentEffectsMapper.INSTANCE);

    // Because the payment branch is empty, subscribers see one state for each intention that found
    // a timeline value. An error from either branch ends the merged stream.
    return Observable.merge(stateUpdateEffects, askUserForPaymentEffects);
  }

  private PndConfirmOrderRequest getPndConfirmOrderRequest(
      PnDState state,
      PnDScreenData data,
      TrackingInfo info) {
    // Pickup address, delivery address and meta string are required. A null in any of them throws
    // inside map, which terminates the stream with that NullPointerException.
    RedefinedLocation pickupAddress = state.getPickupAddress();
    if (pickupAddress == null) {
      throw new NullPointerException();
    }
    // Contacts are passed through as they are and may be null, in line with the JSON adapter,
    // where only location is required.
    GetPnDPricingRequest.Details from = new GetPnDPricingRequest.Details(pickupAddress, state.getPickupContact());
    RedefinedLocation deliveryAddress = state.getDeliveryAddress();
    if (deliveryAddress == null) {
      throw new NullPointerException();
    }
    GetPnDPricingRequest.Details to = new GetPnDPricingRequest.Details(deliveryAddress, state.getDeliveryContact());
    String metaString = state.getMetaString();
    if (metaString == null) {
      throw new NullPointerException();
    }
    // Ids come from screen data, tag and funnel id from tracking info, and the order contents,
    // value, instruction and meta string from state.
    return new PndConfirmOrderRequest(
        data.getTaskId(),
        info.getTag(),
        data.getUserId(),
        info.getFunnelId(),
        state.getSelectedPackageContents(),
        from,
        to,
        state.getEstimatedValue(),
        state.getInstruction(),
        metaString,
        data.getParentTaskId());
  }
}
