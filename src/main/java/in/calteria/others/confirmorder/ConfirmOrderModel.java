/*
 * Builds the confirm-order screen's single stream of ConfirmOrderState by merging one use case per
 * lifecycle binding or intention type. Every use case except the NEW-binding one reads the current
 * state from timeline with withLatestFrom, so an event that arrives before timeline has emitted is
 * dropped. Most use cases only transform that state, or call the view and re-emit the state
 * unchanged. The pricing and create-task use cases first emit an in-flight state, then call the
 * server, wrap the outcome in an Either, drive view side effects and reduce the outcome to a
 * success or failure state. Failures become Left values, so network errors do not end the merged
 * stream.
 */
package in.calteria.others.confirmorder;

import arrow.core.Either;
import arrow.core.None;
import arrow.core.EitherKt;
import arrow.core.Option;
import arrow.core.OptionKt;

import android.content.Context;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import com.calteria.activities.ChatApplication;
import com.calteria.faq.NetworkRequestStatus;
import com.calteria.pojo.CreateTaskRes;
import com.calteria.pojo.sku.requests.Product;
import com.calteria.utils.AppInfoHelper;

import in.calteria.errors.ErrorHandler;
import in.calteria.errors.ServerErrorResponse;
import in.calteria.others.Invoice;
import in.calteria.others.OthersApi;
import in.calteria.others.RedefinedLocation;
import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.GetPricingRequest;
import in.calteria.others.http.GetPricingResponse;
import in.calteria.pillion.architecture.Binding;

import java.util.List;

import retrofit2.HttpException;

/**
 * Holds no fields besides INSTANCE; all pipelines and reducers work only on their arguments, so
 * one shared instance serves every screen.
 */
public final class ConfirmOrderModel {
	/**
	 * Callbacks inside the pipelines call reducers through this instance instead of the enclosing
	 * object.
	 */
	public static final ConfirmOrderModel INSTANCE = new ConfirmOrderModel();

	/**
	 * Private, so INSTANCE stays the only instance.
	 */
	private ConfirmOrderModel() {
	}

	/**
	 * Returns the merged states of all use cases; states interleave in the order their sources
	 * emit, not in argument order.
	 */
	public final Observable<ConfirmOrderState> createSource(Observable<Binding> bindings,
	                                               Observable<ConfirmOrderState> timeline,
	                                               Observable<ConfirmOrderIntentions> intentionsSubject,
	                                               final OthersApi othersApi,
	                                               final ConfirmOrderApi confirmOrderApi,
	                                               final ConfirmOrderView confirmOrderView,
	                                               final ConfirmOrderScreenData screenData) {
		// These checks throw before any stream is assembled if a parameter is null.
		Intrinsics.checkParameterIsNotNull(bindings, "bindings");
		Intrinsics.checkParameterIsNotNull(timeline, "timeline");
		Intrinsics.checkParameterIsNotNull(intentionsSubject, "intentionsSubject");
		Intrinsics.checkParameterIsNotNull(othersApi, "othersApi");
		Intrinsics.checkParameterIsNotNull(confirmOrderApi, "confirmOrderApi");
		Intrinsics.checkParameterIsNotNull(confirmOrderView, "confirmOrderView");
		Intrinsics.checkParameterIsNotNull(screenData, "screenData");


		// ofType both filters and casts, giving each intention class its own stream; an intention
		// of any other class reaches no use case.
		Observable updateInstructionIntention = intentionsSubject.ofType(OrderInstructionsIntentions.class);
		Observable updateDeliverLocationIntention = intentionsSubject.ofType(DeliverLocationUpdateIntention.class)
				;
		Observable deliveryOnResultIntention = intentionsSubject.ofType(DeliveryLocationChangeOnResultIntention.class)
				;
		Observable createTaskAPIIntention = intentionsSubject.ofType(ConfirmOrderClickedIntention.class);
		Observable deliveryBreakupIntention = intentionsSubject.ofType(DeliveryChargesBreakupIntention.class);

		Observable upfrontPricingType = intentionsSubject.ofType(UpfrontPricingClicked.class);
		Observable updateItemListIntention = intentionsSubject.ofType(UpdateItemListIntention.class);



		// The inner mergeArray only groups four more sources; the result behaves as one flat
		// merge, and an error from any source would end the whole stream.
		return Observable.mergeArray(
						ConfirmOrderModel.this.createdBindingUseCase(bindings, screenData),
						ConfirmOrderModel.this.restoredBindingUseCase(bindings, timeline),
						ConfirmOrderModel.this.updateInstructionsUseCase(updateInstructionIntention, timeline)
						,
						ConfirmOrderModel.this.updateDeliverLocationUseCase(updateDeliverLocationIntention, timeline)
						,
						ConfirmOrderModel.this.deliveryLocationOnResultUseCase
								(deliveryOnResultIntention, timeline, othersApi, confirmOrderView)
						,
						Observable.mergeArray(
								ConfirmOrderModel.this.createTaskApiUseCase
										(createTaskAPIIntention, timeline, confirmOrderApi, confirmOrderView)
								,
								ConfirmOrderModel.this.deliveryChargesBreakupUseCase
										(deliveryBreakupIntention, timeline, confirmOrderView)
								,
								ConfirmOrderModel.this.upFrontPricingUseCase
										(upfrontPricingType, timeline, confirmOrderView)
								,
								ConfirmOrderModel.this.itemListUpdateUseCase(updateItemListIntention,timeline)
						))
				;
	}

	private Observable itemListUpdateUseCase(Observable updateItemListIntention, Observable timeline) {
		return updateItemListIntention
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						return ((ConfirmOrderState) u).updateItemList(((UpdateItemListIntention) t).getTodoList());
					}
				})
				.map(new Function<ConfirmOrderState, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(ConfirmOrderState state) {
						Intrinsics.checkParameterIsNotNull(state, "state");
						return state;
					}
				})
				;
	}

	/**
	 * Shows the charges breakdown for the clicked item and then re-emits the latest state
	 * unchanged, so downstream sees the same state again.
	 */
	private Observable deliveryChargesBreakupUseCase(Observable deliveryBreakupIntention, Observable timeline, final ConfirmOrderView confirmOrderView) {
		return deliveryBreakupIntention
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState confirmOrderState = (ConfirmOrderState) u;
						return TuplesKt.to(t,confirmOrderState);
					}
				})
				.doOnNext(new Consumer<Pair<DeliveryChargesBreakupIntention, ConfirmOrderState>>() {
					@Override
					public final void accept(Pair<DeliveryChargesBreakupIntention, ConfirmOrderState> it) {
						DeliveryChargesBreakupIntention intention = it.getFirst();

						confirmOrderView.showChargesBreakDownBottomSheet(intention.getClickedItem());
					}
				})
				.map(new Function<Pair<DeliveryChargesBreakupIntention, ConfirmOrderState>, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(Pair<DeliveryChargesBreakupIntention, ConfirmOrderState> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						return it.getSecond();
					}
				})
				;
	}

	/**
	 * Hands the view an upfront-pricing request built from the intention, then re-emits the latest
	 * state unchanged.
	 */
	private Observable upFrontPricingUseCase(Observable upfrontPricingType, Observable timeline, final ConfirmOrderView confirmOrderView) {
		return upfrontPricingType
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState confirmOrderState = (ConfirmOrderState) u;
						return TuplesKt.to(t,confirmOrderState);
					}
				})
				.doOnNext(new Consumer<Pair<UpfrontPricingClicked, ConfirmOrderState>>() {
					@Override
					public final void accept(Pair<UpfrontPricingClicked, ConfirmOrderState> it) {
						UpfrontPricingClicked pricingClicked = it.getFirst();

						ConfirmOrderState state = it.getSecond();


						// The request gets the instructions stored in state and the meta string
						// from the state's screen data, the same two updates the create-task use
						// case applies.
						CreateTaskRequest createTaskRequest = pricingClicked.getCreateTaskRequest()
								.updateInstructions(
										state.getUserInstructions()
								)
								.updateMetaString(state.getScreenData().getMetaString())
								;
						confirmOrderView
								.upfrontPricingClicked(createTaskRequest)
								;
					}
				})

				.map(new Function<Pair<UpfrontPricingClicked, ConfirmOrderState>, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(Pair<UpfrontPricingClicked, ConfirmOrderState> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						return it.getSecond();
					}
				})
				;
	}

	/**
	 * Sends a create-task request for each confirm click and emits in-flight, then success or
	 * failure states.
	 */
	private Observable createTaskApiUseCase(Observable createTaskAPIIntention, Observable timeline,
	                               final ConfirmOrderApi confirmOrderApi,
	                               final ConfirmOrderView confirmOrderView
	) {
		return createTaskAPIIntention
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState state = (ConfirmOrderState) u;
						// Unlike the other use cases, the pair is ordered (state, request); the
						// request is finished here with the current instructions and meta string.
						return TuplesKt.to(state,
								((ConfirmOrderClickedIntention) t)
										.getCreateTaskRequest()
										.updateInstructions(state.getUserInstructions())
										.updateMetaString(state.getScreenData().getMetaString())
								);
					}
				})
				.map(new Function<Pair<ConfirmOrderState, CreateTaskRequest>, Pair<ConfirmOrderState, CreateTaskRequest>>() {
					@Override
					public final Pair<ConfirmOrderState, CreateTaskRequest> apply(Pair<ConfirmOrderState, CreateTaskRequest> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						return TuplesKt.to(it.getFirst(),
								it.getSecond());
					}
				})
				.switchMap(new Function<Pair<ConfirmOrderState, CreateTaskRequest>, Observable<ConfirmOrderState>>() {
					@Override
					public final Observable<ConfirmOrderState> apply(Pair<ConfirmOrderState, CreateTaskRequest> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						final ConfirmOrderState state = it.getFirst();
						CreateTaskRequest createTaskRequest = it.getSecond();

						return confirmOrderApi.createTask(createTaskRequest)

								.map(new Function<CreateTaskRes, Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes> apply(CreateTaskRes it) {
										Intrinsics.checkParameterIsNotNull(it, "response");
										return EitherKt.right(it);
									}
								})
								.onErrorReturn(new Function<Throwable, Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes> apply(Throwable it) {
										Intrinsics.checkParameterIsNotNull(it, "exception");
										return ConfirmOrderModel.INSTANCE
												.reduceToServerErrorCreateTask(it);
									}
								})
								.toObservable()
								.doOnNext(new Consumer<Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final void accept(Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes> it) {
										ConfirmOrderModel.INSTANCE
												.sideEffectNetworkResponseCreateTask(it, confirmOrderView);
									}
								})
								.map(new Function<Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes>, ConfirmOrderState>() {
									// The reduced state is derived from the state captured when
									// the click arrived, not from any state emitted while the call
									// was pending.
									@Override
									public final ConfirmOrderState apply(Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes> either) {
										Intrinsics.checkParameterIsNotNull(either, "either");
										return ConfirmOrderModel.INSTANCE
												.reduceToNetworkStateConfirmOrder(either, state);
									}
								})
								.startWith(state.getCreateTaskInFlight());
					}
				})
				;
	}

	/**
	 * Recomputes pricing when a new delivery location comes back as a result, emitting in-flight,
	 * then success or failure states.
	 */
	private Observable deliveryLocationOnResultUseCase(Observable deliveryOnResultIntention,
	                                          Observable timeline,
	                                          final OthersApi othersApi,
	                                          final ConfirmOrderView confirmOrderView
	) {
		return deliveryOnResultIntention
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						return TuplesKt.to(t,(ConfirmOrderState) u);
					}
				})

				.map(new Function<Pair<DeliveryLocationChangeOnResultIntention, ConfirmOrderState>, Pair<ConfirmOrderState, GetPricingRequest>>() {
					@Override
					public final Pair<ConfirmOrderState, GetPricingRequest> apply(Pair<DeliveryLocationChangeOnResultIntention, ConfirmOrderState> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						DeliveryLocationChangeOnResultIntention deliveryLocationOnResultIntention
								= it.getFirst();
						ConfirmOrderState state = it.getSecond();
						ConfirmOrderModel model = ConfirmOrderModel.INSTANCE;


						// The request combines the screen data in the latest state with the
						// location and flags carried by the intention.
						GetPricingRequest getPricingRequest = model.getPricingRequest(state,
								deliveryLocationOnResultIntention);

						return TuplesKt.to(state,getPricingRequest);

					}
				})

				.switchMap(new Function<Pair<ConfirmOrderState, GetPricingRequest>, Observable<ConfirmOrderState>>() {
					@Override
					public final Observable<ConfirmOrderState> apply(Pair<ConfirmOrderState, GetPricingRequest> it) {
						Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
						final ConfirmOrderState state = it.getFirst();
						final GetPricingRequest request = it.getSecond();
						return othersApi.getPricing(request)
								.map(new Function<GetPricingResponse, Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> apply(GetPricingResponse it) {
										Intrinsics.checkParameterIsNotNull(it, "response");
										return EitherKt.right(it);
									}
								})
								.onErrorReturn(new Function<Throwable, Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> apply(Throwable it) {
										Intrinsics.checkParameterIsNotNull(it, "exception");
										return ConfirmOrderModel.INSTANCE
												.reduceToServerError(it);
									}
								})
								.toObservable()
								.doOnNext(new Consumer<Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final void accept(Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> it) {
										// A null drop location throws NullPointerException here;
										// this happens after onErrorReturn, so it is not turned
										// into a Left and ends the stream with an error.
										RedefinedLocation location = request.getDropDetails().getLocation();
										if (location == null) {
											Intrinsics.throwNpe();
										}
										ConfirmOrderModel.INSTANCE
												.sideEffectNetworkResponse(
														it,
														confirmOrderView,
														location

												);
									}
								})

								.map(new Function<Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse>, ConfirmOrderState>() {
									// The request is passed along so the reducer can store the
									// same drop location the view was refreshed with.
									@Override
									public final ConfirmOrderState apply(Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> either) {
										Intrinsics.checkParameterIsNotNull(either, "either");
										return ConfirmOrderModel.INSTANCE
												.reduceToNetworkState(either, state, request);
									}
								})
								.startWith(state.getPricingInFlight());
					}
				})
				;
	}

	/**
	 * Either.Left carries the error and Either.Right the response. Any other case is not expected and
	 * throws NoWhenBranchMatchedException.
	 */
	final ConfirmOrderState reduceToNetworkState(Either<? extends Option<ServerErrorResponse.ServerError>,
			GetPricingResponse> either, ConfirmOrderState state, GetPricingRequest request) {
		// Left and Right are the only Either cases in practice, so the
		// NoWhenBranchMatchedException branch is not expected to run.
		ConfirmOrderState reducedState;
		if (either instanceof Either.Left) {

			// A Left with None leads to a pricing failure state with a null error.
			reducedState = ConfirmOrderModel.this
					.reduceException((Option)((Either.Left) either).getValue(), state);

		} else {
			if (!(either instanceof Either.Right)) throw
					new NoWhenBranchMatchedException();

			// Repeats the drop-location null check made in the side effect.
			RedefinedLocation location = request.getDropDetails().getLocation();
			if (location == null) {
				Intrinsics.throwNpe();
			}

			// Each update applies to the result of the previous one: success status, drop
			// location, an invoice from the pricing and total amount with its other four fields
			// null, then meta string, upfront flag, more-address flag and nearby address, all from
			// the response.
			reducedState = (state.getPricingSuccessful())

					.updateOrderDeliverLocation(location)
					.updateInvoiceInScreenData(new Invoice
							(((GetPricingResponse)((Either.Right) either).getValue()).getPricing(),
									((GetPricingResponse)((Either.Right) either).getValue()).getTotalAmount(),
									null,
									null,
									null,
									null)
					)
					.updateMetaStringInScreenData(((GetPricingResponse) ((Either.Right) either)
							.getValue()).getMetaString())
					.updateUpfrontPricingBoolean(((GetPricingResponse)((Either.Right) either)
							.getValue()).getEnable_upfront_pricing())
					.updateAddMoreAddressDetails(((GetPricingResponse) ((Either.Right) either)
							.getValue()).getNeedMoreAddressDetails())
					.updateNearByAddress(((GetPricingResponse) ((Either.Right) either)
							.getValue()).getNearByAddress());
		}
		return reducedState;
	}

	/**
	 * Unlike the pricing reducer, the response body is not stored in state; on success it reaches
	 * only the view, through goToPostOrder.
	 */
	final ConfirmOrderState reduceToNetworkStateConfirmOrder(Either<? extends Option<ServerErrorResponse.ServerError>,
			CreateTaskRes> either, ConfirmOrderState state) {
		ConfirmOrderState reducedState;
		if (either instanceof Either.Left) {
			// A Left with None yields a failed state with a null error, which the view shows as an
			// unknown error.
			reducedState = state.getCreateTaskFailed((ServerErrorResponse.ServerError)
							OptionKt.getOrElse((Option)((Either.Left) either).getValue(),
									(Function0) new Function0() {

										@Override
										public Object invoke() {
											return null;
										}
									}));

		} else {
			if (!(either instanceof Either.Right)) throw
					new NoWhenBranchMatchedException();


			// Success only changes the create-task status; the response body is not read here.
			reducedState = (state.getCreateTaskSuccessful());

		}
		return reducedState;
	}

	/**
	 * Unwraps the optional server error, null when absent, into a pricing failure state.
	 */
	private ConfirmOrderState reduceException(Option<ServerErrorResponse.ServerError> either,
	                                          ConfirmOrderState confirmOrderState) {


		return confirmOrderState.getPricingFailure((ServerErrorResponse.ServerError)
						OptionKt.getOrElse(either, (Function0) new Function0() {

							@Override
							public Object invoke() {
								return null;
							}
						}));
	}

	/**
	 * Left shows an error; Right refreshes the drop location and an invoice built as in the
	 * reducer, plus the response's struck-through total text. Any other case does nothing, whereas
	 * the reducer throws.
	 */
	final void sideEffectNetworkResponse(Either<? extends Option<ServerErrorResponse.ServerError>, GetPricingResponse> either,
	                                     ConfirmOrderView confirmOrderView, RedefinedLocation location) {
		if (either instanceof Either.Left) {
			ConfirmOrderModel.INSTANCE
					.reduceSideEffectNetworkResponse((Option)((Either.Left) either).getValue(),
							confirmOrderView);
		} else if (either instanceof Either.Right) {

			confirmOrderView.refreshDeliverLocation(location);
			confirmOrderView.refreshInvoice(
					new Invoice(((GetPricingResponse) ((Either.Right) either).getValue()).getPricing(),
							((GetPricingResponse) ((Either.Right) either).getValue()).getTotalAmount(),
							null, null, null, null),
					((GetPricingResponse) ((Either.Right) either).getValue()).getTotalAmountStrikedText()
			)

			;
		}

	}

	/**
	 * Left shows an error; Right navigates to the post-order screen with the created task.
	 */
	final void sideEffectNetworkResponseCreateTask(Either<? extends Option<ServerErrorResponse.ServerError>, CreateTaskRes>
			                                               either, ConfirmOrderView confirmOrderView) {
		if (either instanceof Either.Left) {
			ConfirmOrderModel.INSTANCE
					.reduceSideEffectNetworkResponse((Option)((Either.Left) either).getValue(),
							confirmOrderView);
		} else if (either instanceof Either.Right) {
			confirmOrderView.goToPostOrder((CreateTaskRes)((Either.Right) either)
					.getValue()
			);
		}
	}

	/**
	 * Chooses the error display: None becomes null and shows the unknown error, a present server
	 * error shows the known error.
	 */
	private void reduceSideEffectNetworkResponse(Option<ServerErrorResponse.ServerError> either,
	                                             ConfirmOrderView confirmOrderView) {
		ServerErrorResponse.ServerError it = (ServerErrorResponse.ServerError)OptionKt
				.getOrElse(either, (Function0)new Function0() {

					@Override
					public Object invoke() {
						return null;
					}
				});


		if (it == null) {
			confirmOrderView.showUnknownError();
		} else {
			confirmOrderView.showKnownError(it);
		}

	}

	// Parsed server errors are wrapped; anything else becomes an empty (unknown) error.
	final Either<Option<ServerErrorResponse.ServerError>, GetPricingResponse> reduceToServerError(Throwable exception) {


		// Every path returns Left. For example, an HttpException whose parsed body has a null
		// error gives Left(None) through fromNullable, which the view later shows as an unknown
		// error.
		if (exception instanceof HttpException) {
			Either success;

			ErrorHandler errorHandler = ErrorHandler.INSTANCE;
			HttpException httpException = (HttpException)exception;

			// If tryParse yields null, the next branch is skipped and the result is Left(None).
			ServerErrorResponse tryParse = errorHandler.tryParse(httpException);
			if (tryParse != null)
			{
				Option.Companion cpmp = Option.Companion;
				Option  error = cpmp.fromNullable(tryParse.getError());
				success = EitherKt.left(error);

				return success;
			}

			// An HTTP failure whose body could not be parsed is treated like a non-HTTP failure.
			return EitherKt.left((Option) None.INSTANCE);

		} else {
			// Non-HTTP failures, such as a connection failure, carry no server error.
			Option  unknownFailureResult
					= (Option) None.INSTANCE;
			return EitherKt.left(unknownFailureResult);
		}
	}

	/**
	 * Same mapping as reduceToServerError, typed for the create-task response; for example a
	 * non-HTTP failure gives Left(None), which leads to showUnknownError and a failed state with a
	 * null error.
	 */
	final Either<Option<ServerErrorResponse.ServerError>, CreateTaskRes> reduceToServerErrorCreateTask
			(Throwable exception) {
		if (exception instanceof HttpException) {
			Either success;

			ErrorHandler errorHandler = ErrorHandler.INSTANCE;
			HttpException httpException = (HttpException)exception;
			ServerErrorResponse tryParse = errorHandler.tryParse(httpException
			);
			if (tryParse != null) {
			Option.Companion cpmp = Option.Companion;
			Option  error = cpmp.fromNullable(tryParse.getError());
			success = EitherKt.left(error);
				return success;
			}

			return EitherKt.left((Option) None.INSTANCE);
		} else {
			Option unknownFailureResult = (Option) None.INSTANCE;
			return EitherKt.left(unknownFailureResult);
		}
	}

	/**
	 * Fills a pricing request from the state's screen data and the intention; only the drop
	 * location and the two flags come from the intention.
	 */
	final GetPricingRequest getPricingRequest(ConfirmOrderState state,
	                                          DeliveryLocationChangeOnResultIntention deliveryLocationOnResultIntention) {
		ConfirmOrderScreenData screenData = state.getScreenData();


		String userId = screenData.getUserId();
		String taskId = screenData.getTaskId();
		String screenName = screenData.getTag();
		String funnelId = screenData.getFunnelId();
		List<String> categories = screenData.getCategories();
		List<Product> todos = screenData.getTodos();
		Double estimatedValue = screenData.getEstimatedValue();
		GetPricingRequest.Location pickUp = null;
		// Without a pickup location in screen data, the request is sent with a null pickup.
		if (screenData.getPickupLocation() != null) {
			RedefinedLocation redefinedLocation = screenData.getPickupLocation();
			pickUp = new GetPricingRequest.Location(redefinedLocation);
		}

		// The drop location is wrapped without a null check here; the null check comes later when
		// the response is handled.
		RedefinedLocation deliverLocation = deliveryLocationOnResultIntention.getDeliverLocation();
		GetPricingRequest.Location drop = new GetPricingRequest.Location(deliverLocation);
		boolean closeByLocationAllowed = deliveryLocationOnResultIntention.getCloseByLocationAllowed();

		boolean userSelectedAddress = deliveryLocationOnResultIntention.isUserSelectedAddress();


		String deviceId = null;
		// When there is no application instance, deviceId stays null and the request carries no
		// fraud-detection JSON.
		if (ChatApplication.getInstance() != null) {
			ChatApplication application = ChatApplication.getInstance();

			Intrinsics.checkExpressionValueIsNotNull(application, "ChatApplication.instance");
			Context context = application;
			deviceId = (AppInfoHelper.getFraudDetectionJson(context));
		}

		// screenName fills two argument positions; the null arguments are left unset by this use
		// case.
		return new GetPricingRequest(
				null, userId
				, taskId, null,
				  screenName, null, screenName, funnelId,
				  categories,
				  todos, estimatedValue,
				  pickUp,
				drop, closeByLocationAllowed,
				userSelectedAddress, deviceId, null, null);
	}

	/**
	 * When the screen is restored, emits the latest state with any in-flight request marked as
	 * cancelled.
	 */
	private Observable restoredBindingUseCase(Observable bindings, Observable timeline) {


		// Only RESTORED bindings pass; NEW bindings are handled by createdBindingUseCase.
		Observable<Binding> binding = bindings.filter(new Predicate<Binding>() {
			public final boolean test(Binding it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return (it == Binding.RESTORED);
			}
		});

		return binding.withLatestFrom(timeline, new BiFunction() {


			@Override
			public final Object apply(Object t, Object u) {
				ConfirmOrderState state = (ConfirmOrderState) u;

				return ConfirmOrderModel.INSTANCE.restoredStateSideEffect(state);

			}
		});
	}

	// Requests still in flight when the screen is restored are marked as cancelled.
	final ConfirmOrderState restoredStateSideEffect(ConfirmOrderState state) {
		ConfirmOrderState reducedState;
		// Create-task is checked first, so if both requests are in flight only create-task is
		// marked cancelled and the pricing status stays in flight.
		if (state.getCreateTaskApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT) {
			reducedState = (state.getCreateTaskNetworkCancelled());

		} else {
			// If neither request is in flight, the same state instance is returned.
			reducedState = ((state.getPricingApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT) ? state.getPricingNetworkCancelled() : state);
		}

		return reducedState;
	}

	/**
	 * Seeds the state on a NEW binding; it is the only use case that does not read timeline, so it
	 * can emit before any state exists.
	 */
	private Observable createdBindingUseCase(Observable bindings, final ConfirmOrderScreenData screenData) {

		Observable filter = bindings.filter(new Predicate<Binding>() {
			@Override
			public final boolean test(Binding it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return it == Binding.NEW;
			}
		});




		return filter.map(new Function<Binding, ConfirmOrderState>() {
			          @Override

			          public final ConfirmOrderState apply(Binding it) {
				Intrinsics.checkParameterIsNotNull(it, "it");


				// Starts from INITIAL, takes the three flags from screenData and stores screenData
				// last.
				return (ConfirmOrderState.Companion.getINITIAL())

						.updateUpfrontPricingBoolean(screenData.getEnable_upfront_pricing())
						.updateAddMoreAddressDetails(screenData.getNeedMoreAddressDetails())
						.updateNearByAddress(screenData.getNearByAddress())
						.updateScreenData(screenData);
			}
		});
	}

	/**
	 * Sets the delivery location directly in state; no pricing call is made, unlike the on-result
	 * use case.
	 */
	private Observable updateDeliverLocationUseCase(Observable updateDeliverLocationIntention, Observable timeline) {
		return updateDeliverLocationIntention
				.withLatestFrom(timeline, new BiFunction() {

					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState state = (ConfirmOrderState)u;
						return state.updateOrderDeliverLocation((
								(DeliverLocationUpdateIntention)t
						).getDeliverLocation());

					}
				});
	}

	/**
	 * Stores the instructions; they are later copied into the create-task and upfront-pricing
	 * requests.
	 */
	private Observable updateInstructionsUseCase(Observable updateInstructionIntention,
	                                    Observable timeline) {

		return updateInstructionIntention
				.withLatestFrom(timeline, new BiFunction() {
					@Override
					public final Object apply(Object t, Object u) {
						return ((ConfirmOrderState) u).updateUserInstructions(((OrderInstructionsIntentions) t).getInstructions());
					}
				})
				;
	}
}
