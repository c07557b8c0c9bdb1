package in.calteria.others.confirmorder;

import a.a.a_2;
import a.a.b_2;
import a.a.d_2;
import a.a.e_2;

import android.content.Context;

import b.b.d.c_2;
import b.b.d.g_2;
import b.b.d.h;
import b.b.d.q;
import b.b.n;

import c.e.b.i;
import c.k_2;
import c.m;

import com.calteria.activities.ChatApplication;
import com.calteria.faq.NetworkRequestStatus;
import com.calteria.pojo.CreateTaskRes;
import com.calteria.pojo.sku.requests.Product;
import com.calteria.utils.DeviceIdProvider;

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
 * Holds no fields. Every use case reads the current screen state from the timeline, so this single
 * shared instance serves any number of screens.
 */
public final class ConfirmOrderModel {
	public static final ConfirmOrderModel INSTANCE = new ConfirmOrderModel();

	private ConfirmOrderModel() {
	}

	/**
	 * Combines the binding and intention use cases into one stream of ConfirmOrderState. Each use
	 * case pairs its trigger with the latest timeline state and emits a whole new state, not a
	 * partial change.
	 */
	public final n<ConfirmOrderState> createSource(n<Binding> bindings,
	                                               n<ConfirmOrderState> timeline,
	                                               n<ConfirmOrderIntentions> intentionsSubject,
	                                               final OthersApi othersApi,
	                                               final ConfirmOrderApi confirmOrderApi,
	                                               final ConfirmOrderView confirmOrderView,
	                                               final ConfirmOrderScreenData screenData) {
		i.b(bindings, "bindings");
		i.b(timeline, "timeline");
		i.b(intentionsSubject, "intentionsSubject");
		i.b(othersApi, "othersApi");
		i.b(confirmOrderApi, "confirmOrderApi");
		i.b(confirmOrderView, "confirmOrderView");
		i.b(screenData, "screenData");


		// Each intention class is routed to exactly one use case below. A new intention type needs
		// its own ofType split and an entry in the merge.
		n updateInstructionIntention = intentionsSubject.ofType(OrderInstructionsIntentions.class);
		n updateDeliverLocationIntention = intentionsSubject.ofType(DeliverLocationUpdateIntention.class)
				;
		n deliveryOnResultIntention = intentionsSubject.ofType(DeliveryLocationChangeOnResultIntention.class)
				;
		n createTaskAPIIntention = intentionsSubject.ofType(ConfirmOrderClickedIntention.class);
		n deliveryBreakupIntention = intentionsSubject.ofType(DeliveryChargesBreakupIntention.class);

		n upfrontPricingType = intentionsSubject.ofType(UpfrontPricingClicked.class);
		n updateItemListIntention = intentionsSubject.ofType(UpdateItemListIntention.class);



		return n.mergeArray(
						ConfirmOrderModel.this.createdBindingUseCase(bindings, screenData),
						ConfirmOrderModel.this.restoredBindingUseCase(bindings, timeline),
						ConfirmOrderModel.this.updateInstructionsUseCase(updateInstructionIntention, timeline)
						,
						ConfirmOrderModel.this.updateDeliverLocationUseCase(updateDeliverLocationIntention, timeline)
						,
						ConfirmOrderModel.this.deliveryLocationOnResultUseCase
								(deliveryOnResultIntention, timeline, othersApi, confirmOrderView)
						,
						n.mergeArray(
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

	private n itemListUpdateUseCase(n updateItemListIntention, n timeline) {
		n map = updateItemListIntention
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						return ((ConfirmOrderState) u).updateItemList(((UpdateItemListIntention) t).getTodoList());
					}
				})
				.map(new h<ConfirmOrderState, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(ConfirmOrderState state) {
						i.b(state, "state");
						return state;
					}
				})
				;
		return  map;
	}

	/**
	 * Only opens the charges bottom sheet for the clicked item. The state it emits is the timeline
	 * state, unchanged.
	 */
	private n deliveryChargesBreakupUseCase(n deliveryBreakupIntention, n timeline, final ConfirmOrderView confirmOrderView) {
		n map = deliveryBreakupIntention
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState confirmOrderState = (ConfirmOrderState) u;
						return c.q.a(t,confirmOrderState);
					}
				})
				.doOnNext(new g_2<m<DeliveryChargesBreakupIntention, ConfirmOrderState>>() {
					@Override
					public final void accept(m<DeliveryChargesBreakupIntention, ConfirmOrderState> it) {
						DeliveryChargesBreakupIntention intention = (DeliveryChargesBreakupIntention) it.a;

						confirmOrderView.showChargesBreakDownBottomSheet(intention.getClickedItem());
					}
				})
				.map(new h<m<DeliveryChargesBreakupIntention, ConfirmOrderState>, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(m<DeliveryChargesBreakupIntention, ConfirmOrderState> it) {
						i.b(it, "<name for destructuring parameter 0>");
						Object state = it.b;
						return (ConfirmOrderState) state;
					}
				})
				;

		return map;
	}

	/**
	 * Passes the request to the view and emits the timeline state unchanged.
	 */
	private n upFrontPricingUseCase(n upfrontPricingType, n timeline, final ConfirmOrderView confirmOrderView) {
		n map = upfrontPricingType
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState confirmOrderState = (ConfirmOrderState) u;
						return c.q.a(t,confirmOrderState);
					}
				})
				.doOnNext(new g_2<m<UpfrontPricingClicked, ConfirmOrderState>>() {
					@Override
					public final void accept(m<UpfrontPricingClicked, ConfirmOrderState> it) {
						UpfrontPricingClicked pricingClicked = (UpfrontPricingClicked) it.a;

						ConfirmOrderState state = (ConfirmOrderState) it.b;


						// The intention's request is overwritten with the instructions and meta
						// string held in state. Values edited on this screen therefore win over
						// whatever the request was built with.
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

				.map(new h<m<UpfrontPricingClicked, ConfirmOrderState>, ConfirmOrderState>() {
					@Override
					public final ConfirmOrderState apply(m<UpfrontPricingClicked, ConfirmOrderState> it) {
						i.b(it, "<name for destructuring parameter 0>");
						Object state = it.b;
						return (ConfirmOrderState) state;
					}
				})
				;


		return map;
	}

	/**
	 * Places the order. The in-flight state is emitted first, then one success or failure state
	 * per call.
	 */
	private n createTaskApiUseCase(n createTaskAPIIntention, n timeline,
	                               final ConfirmOrderApi confirmOrderApi,
	                               final ConfirmOrderView confirmOrderView
	) {
		n switchMap = createTaskAPIIntention
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						// The pair here is (state, request), the reverse of the (intention, state)
						// order used by the other use cases. The extraction below depends on this
						// order.
						ConfirmOrderState state = (ConfirmOrderState) u;
						return c.q.a(state,
								((ConfirmOrderClickedIntention) t)
										.getCreateTaskRequest()
										.updateInstructions(state.getUserInstructions())
										.updateMetaString(state.getScreenData().getMetaString())
								);
					}
				})
				.map(new h<m<ConfirmOrderState, CreateTaskRequest>, m<ConfirmOrderState, CreateTaskRequest>>() {
					@Override
					public final m<ConfirmOrderState, CreateTaskRequest> apply(m<ConfirmOrderState, CreateTaskRequest> it) {
						i.b(it, "<name for destructuring parameter 0>");
						m<ConfirmOrderState, CreateTaskRequest> p0;
						p0 = c.q.a((ConfirmOrderState) it.a,
								(CreateTaskRequest) it.b);
						return p0;
					}
				})
				.switchMap(new h<m<ConfirmOrderState, CreateTaskRequest>, n<ConfirmOrderState>>() {
					@Override
					public final n<ConfirmOrderState> apply(m<ConfirmOrderState, CreateTaskRequest> it) {
						i.b(it, "<name for destructuring parameter 0>");
						final ConfirmOrderState state = (ConfirmOrderState) it.a;
						CreateTaskRequest createTaskRequest = (CreateTaskRequest) it.b;

						return confirmOrderApi.createTask(createTaskRequest)

								.a(new h<CreateTaskRes, a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes> apply(CreateTaskRes it) {
										i.b(it, "response");
										a_2 successRequest = b_2.b(it);
										return successRequest;
									}
								})
								.b(new h<Throwable, a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes> apply(Throwable it) {
										i.b(it, "exception");
										a_2 error = ConfirmOrderModel.INSTANCE
												.reduceToServerErrorCreateTask(it);
										return error;
									}
								})
								.c()
								.doOnNext(new g_2<a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes>>() {
									@Override
									public final void accept(a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes> it) {
										ConfirmOrderModel.INSTANCE
												.sideEffectNetworkResponseCreateTask(it, confirmOrderView);
									}
								})
								.map(new h<a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes>, ConfirmOrderState>() {
									@Override
									public final ConfirmOrderState apply(a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes> either) {
										i.b(either, "either");
										ConfirmOrderState it = ConfirmOrderModel.INSTANCE
												.reduceToNetworkStateConfirmOrder(either, state);
										return  it;
									}
								})
								.startWith(state.getCreateTaskInFlight());
					}
				})
				;



		return switchMap;
	}

	/**
	 * Handles a delivery location picked on another screen. Pricing is fetched again for the new
	 * drop point, and the in-flight state is emitted before the result.
	 */
	private n deliveryLocationOnResultUseCase(n deliveryOnResultIntention,
	                                          n timeline,
	                                          final OthersApi othersApi,
	                                          final ConfirmOrderView confirmOrderView
	) {
		n switchMap = deliveryOnResultIntention
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						return c.q.a(t,(ConfirmOrderState) u);
					}
				})

				.map(new h<m<DeliveryLocationChangeOnResultIntention, ConfirmOrderState>, m<ConfirmOrderState, GetPricingRequest>>() {
					@Override
					public final m<ConfirmOrderState, GetPricingRequest> apply(m<DeliveryLocationChangeOnResultIntention, ConfirmOrderState> it) {
						i.b(it, "<name for destructuring parameter 0>");
						DeliveryLocationChangeOnResultIntention deliveryLocationOnResultIntention
								= (DeliveryLocationChangeOnResultIntention) it.a;
						ConfirmOrderState state = (ConfirmOrderState) it.b;
						ConfirmOrderModel model = ConfirmOrderModel.INSTANCE;


						// The request is built from the screen data in state, but the drop point
						// comes from the intention, not from the state's current location.
						GetPricingRequest getPricingRequest = model.getPricingRequest(state,
								deliveryLocationOnResultIntention);

						return c.q.a(state,getPricingRequest);

					}
				})

				.switchMap(new h<m<ConfirmOrderState, GetPricingRequest>, n<ConfirmOrderState>>() {
					@Override
					public final n<ConfirmOrderState> apply(m<ConfirmOrderState, GetPricingRequest> it) {
						i.b(it, "<name for destructuring parameter 0>");
						final ConfirmOrderState state = (ConfirmOrderState) it.a;
						final GetPricingRequest request = (GetPricingRequest) it.b;
						return othersApi.getPricing(request)
								.a(new h<GetPricingResponse, a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse> apply(GetPricingResponse it) {
										i.b(it, "response");
										a_2 success = b_2.b(it);
										return (a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse>)success;
									}
								})
								.b(new h<Throwable, a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse> apply(Throwable it) {
										i.b(it, "exception");
										a_2 error = ConfirmOrderModel.INSTANCE
												.reduceToServerError(it);
										return error;
									}
								})
								.c()
								.doOnNext(new g_2<a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse>>() {
									@Override
									public final void accept(a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse> it) {
										// getPricingRequest always builds the drop point from the
										// intention's deliver location. The success path below
										// relies on this location being present.
										RedefinedLocation location = request.getDropDetails().getLocation();
										if (location == null) {
											i.a();
										}
										ConfirmOrderModel.INSTANCE
												.sideEffectNetworkResponse(
														it,
														confirmOrderView,
														location

												);
									}
								})

								.map(new h<a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse>, ConfirmOrderState>() {
									@Override
									public final ConfirmOrderState apply(a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse> either) {
										i.b(either, "either");
										ConfirmOrderState it = ConfirmOrderModel.INSTANCE
												.reduceToNetworkState(either, state, request);

										return it;
									}
								})
								.startWith(state.getPricingInFlight());
					}
				})
				;

		return switchMap;
	}

	/**
	 * a_2.b_2 carries the error and a_2.c_2 the response. Any other case is not expected and
	 * throws k_2.
	 */
	final ConfirmOrderState reduceToNetworkState(a_2<? extends d_2<ServerErrorResponse.ServerError>,
			GetPricingResponse> either, ConfirmOrderState state, GetPricingRequest request) {
		Object  reducedState;
		if (either instanceof a_2.b_2) {

			reducedState = ConfirmOrderModel.this
					.reduceException((d_2)((a_2.b_2)either).b, state);

		} else {
			if (!(either instanceof a_2.c_2)) throw
					new k_2();

			// The delivery location in state changes only after pricing succeeds, so a failed call
			// keeps the previous location.
			RedefinedLocation location = request.getDropDetails().getLocation();
			if (location == null) {
				i.a();
			}

			// The order matters: the pricing-success status is set first, then the new location
			// and invoice, then the flags from the response are applied over it.
			reducedState = (state.getPricingSuccessful())

					.updateOrderDeliverLocation(location)
					.updateInvoiceInScreenData(new Invoice
							(((GetPricingResponse)((a_2.c_2)either).b).getPricing(),
									((GetPricingResponse)((a_2.c_2)either).b).getTotalAmount(),
									null,
									null,
									null,
									null,
									60,
									null)
					)
					.updateMetaStringInScreenData(((GetPricingResponse) ((a_2.c_2) either)
							.b).getMetaString())
					.updateUpfrontPricingBoolean(((GetPricingResponse)((a_2.c_2)either)
							.b).getEnable_upfront_pricing())
					.updateAddMoreAddressDetails(((GetPricingResponse) ((a_2.c_2) either)
							.b).getNeedMoreAddressDetails())
					.updateNearByAddress(((GetPricingResponse) ((a_2.c_2) either)
							.b).getNearByAddress());
		}
		return (ConfirmOrderState)reducedState;
	}

	/**
	 * The fallback returns null. A failure with no parsed server error therefore reaches
	 * getCreateTaskFailed as null.
	 */
	final ConfirmOrderState reduceToNetworkStateConfirmOrder(a_2<? extends d_2<ServerErrorResponse.ServerError>,
			CreateTaskRes> either, ConfirmOrderState state) {
		Object  reducedState;
		if (either instanceof a_2.b_2) {
			reducedState = state.getCreateTaskFailed((ServerErrorResponse.ServerError)
							e_2.a((d_2)((a_2.b_2)either).b,
									(c.e.a.a_2) new c.e.a.a_2() {

										@Override
										public Object invoke() {
											return null;
										}
									}));

		} else {
			if (!(either instanceof a_2.c_2)) throw
					new k_2();


			reducedState = (state.getCreateTaskSuccessful());

		}
		return (ConfirmOrderState)reducedState;
	}

	/**
	 * As with create task, an unparsed error reaches getPricingFailure as null.
	 */
	private ConfirmOrderState reduceException(d_2<ServerErrorResponse.ServerError> either,
	                                          ConfirmOrderState confirmOrderState) {


		Object  reducedState= confirmOrderState.getPricingFailure((ServerErrorResponse.ServerError)
						e_2.a(either, (c.e.a.a_2) new c.e.a.a_2() {

							@Override
							public Object invoke() {
								return null;
							}
						}));

		return (ConfirmOrderState)reducedState;
	}

	/**
	 * Mirrors reduceToNetworkState for the view. On success, the location and invoice shown are
	 * the same values written into state. The struck-through total goes only to the view and is
	 * not kept in state.
	 */
	final void sideEffectNetworkResponse(a_2<? extends d_2<ServerErrorResponse.ServerError>, GetPricingResponse> either,
	                                     ConfirmOrderView confirmOrderView, RedefinedLocation location) {
		if (either instanceof a_2.b_2) {
			ConfirmOrderModel.INSTANCE
					.reduceSideEffectNetworkResponse((d_2)((a_2.b_2)either).b,
							confirmOrderView);
		} else if (either instanceof a_2.c_2) {

			confirmOrderView.refreshDeliverLocation(location);
			// Built with the same arguments as the invoice in reduceToNetworkState. Change both
			// together so the screen and the state agree.
			confirmOrderView.refreshInvoice(
					new Invoice(((GetPricingResponse) ((a_2.c_2) either).b).getPricing(),
							((GetPricingResponse) ((a_2.c_2) either).b).getTotalAmount(),
							null, null, null, null, 60, null),
					((GetPricingResponse) ((a_2.c_2) either).b).getTotalAmountStrikedText()
			)

			;
		}

	}

	final void sideEffectNetworkResponseCreateTask(a_2<? extends d_2<ServerErrorResponse.ServerError>, CreateTaskRes>
			                                               either, ConfirmOrderView confirmOrderView) {
		if (either instanceof a_2.b_2) {
			ConfirmOrderModel.INSTANCE
					.reduceSideEffectNetworkResponse((d_2)((a_2.b_2)either).b,
							confirmOrderView);
		} else if (either instanceof a_2.c_2) {
			confirmOrderView.goToPostOrder((CreateTaskRes)((a_2.c_2)either)
					.b
			);
		}
	}

	/**
	 * A null error, meaning nothing could be parsed, shows the generic message. Otherwise the
	 * server's error is shown.
	 */
	private void reduceSideEffectNetworkResponse(d_2<ServerErrorResponse.ServerError> either,
	                                             ConfirmOrderView confirmOrderView) {
		Object it = (ServerErrorResponse.ServerError)e_2
				.a(either, (c.e.a.a_2)new c.e.a.a_2() {

					@Override
					public Object invoke() {
						return null;
					}
				});


		if (it == null) {
			confirmOrderView.showUnknownError();
		} else {
			confirmOrderView.showKnownError((ServerErrorResponse.ServerError) it);
		}

	}

	// Parsed server errors are wrapped; anything else becomes an empty (unknown) error.
	final a_2<d_2<ServerErrorResponse.ServerError>, GetPricingResponse> reduceToServerError(Throwable exception) {


		if (exception instanceof HttpException) {
			a_2 success;

			ErrorHandler errorHandler = ErrorHandler.INSTANCE;
			HttpException httpException = (HttpException)exception;

			ServerErrorResponse tryParse = errorHandler.tryParse(httpException);
			if (tryParse != null)
			{
				d_2.a_2 cpmp = d_2.b;
				d_2  error = cpmp.a(tryParse.getError());
				success = b_2.a(error);

				return success;
			}

			return b_2.a((d_2) a.a.c_2.a);

		} else {
			d_2  unknownFailureResult
					= (d_2) a.a.c_2.a;
			a_2 failure = b_2.a(unknownFailureResult);

			return failure;
		}
	}

	/**
	 * Same mapping as reduceToServerError, typed for the create-task response. HTTP errors with a
	 * parseable body keep the server error. Other HTTP errors and all other throwables become the
	 * unknown error.
	 */
	final a_2<d_2<ServerErrorResponse.ServerError>, CreateTaskRes> reduceToServerErrorCreateTask
			(Throwable exception) {
		if (exception instanceof HttpException) {
			a_2 success;

			ErrorHandler errorHandler = ErrorHandler.INSTANCE;
			HttpException httpException = (HttpException)exception;
			ServerErrorResponse tryParse = errorHandler.tryParse(httpException
			);
			if (tryParse != null) {
			d_2.a_2 cpmp = d_2.b;
			d_2  error = cpmp.a(tryParse.getError());
			success = b_2.a(error);
				return success;
			}

			return b_2.a((d_2) a.a.c_2.a);
		} else {
			d_2 unknownFailureResult = (d_2) a.a.c_2.a;
			a_2 failure = b_2.a(unknownFailureResult);
			return failure;
		}
	}

	/**
	 * Builds the pricing request from the screen data and the chosen drop point.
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
		// Pickup is optional. It stays null when the screen data has no pickup location.
		GetPricingRequest.Location pickUp = null;
		if (screenData.getPickupLocation() != null) {
			RedefinedLocation redefinedLocation = screenData.getPickupLocation();
			pickUp = new GetPricingRequest.Location(redefinedLocation);
		}

		Object deliverLocation = deliveryLocationOnResultIntention.getDeliverLocation();
		Object drop = new GetPricingRequest.Location((RedefinedLocation)deliverLocation);
		boolean closeByLocationAllowed = deliveryLocationOnResultIntention.getCloseByLocationAllowed();

		boolean userSelectedAddress = deliveryLocationOnResultIntention.isUserSelectedAddress();


		// The device id is null when ChatApplication.instance is not set, and the request is still
		// sent.
		String deviceId = null;
		if (ChatApplication.instance != null) {
			ChatApplication application = ChatApplication.instance;

			i.a(application, "ChatApplication.instance");
			Context context = (Context)application;
			deviceId = (new DeviceIdProvider(context).getDeviceId());
		}

		GetPricingRequest getPricingRequest = new GetPricingRequest(
				userId
				, taskId,
				  screenName, funnelId,
				  categories,
				  todos, estimatedValue,
				  pickUp,
				(GetPricingRequest.Location) drop, closeByLocationAllowed,
				userSelectedAddress, deviceId);

		return getPricingRequest;
	}

	/**
	 * On a RESTORED binding, re-emits the latest timeline state so the screen redraws. Requests
	 * left in flight are marked cancelled.
	 */
	private n restoredBindingUseCase(n bindings, n timeline) {


		n<Binding> binding = bindings.filter(new q<Binding>() {
			public final boolean test(Binding it) {
				i.b(it, "it");
				return (it == Binding.RESTORED);
			}
		});

		n<Object> latestFrom = binding.withLatestFrom(timeline, new c_2() {


			@Override
			public final Object apply(Object t, Object u) {
				ConfirmOrderState state = (ConfirmOrderState) u;

				return ConfirmOrderModel.INSTANCE.restoredStateSideEffect(state);

			}
		});

		return latestFrom;


	}

	// Requests still in flight when the screen is restored are marked as cancelled.
	final ConfirmOrderState restoredStateSideEffect(ConfirmOrderState state) {
		Object  reducedState;
		// The create-task status is checked first. If both requests are in flight, only create
		// task is marked cancelled and the pricing status is left as it was.
		if (state.getCreateTaskApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT) {
			reducedState = (state.getCreateTaskNetworkCancelled());

		} else {
			reducedState = ((state.getPricingApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT) ? state.getPricingNetworkCancelled() : state);
		}

		return (ConfirmOrderState)reducedState;
	}

	/**
	 * A NEW binding does not read the timeline. It starts from the initial state with the screen's
	 * upfront-pricing, address-detail and nearby-address values copied in. Screen data is attached
	 * last.
	 */
	private n createdBindingUseCase(n bindings, final ConfirmOrderScreenData screenData) {

		n filter = bindings.filter(new q<Binding>() {
			@Override
			public final boolean test(Binding it) {
				i.b(it, "it");
				return it == Binding.NEW;
			}
		});




		n map = filter.map(new h<Binding, ConfirmOrderState>() {
			          @Override

			          public final ConfirmOrderState apply(Binding it) {
				i.b(it, "it");


				ConfirmOrderState confirmOrderState = (ConfirmOrderState.Companion.getINITIAL())

						.updateUpfrontPricingBoolean(screenData.getEnable_upfront_pricing())
						.updateAddMoreAddressDetails(screenData.getNeedMoreAddressDetails())
						.updateNearByAddress(screenData.getNearByAddress())
						.updateScreenData(screenData);

				return confirmOrderState;
			}
		});



		return map;
	}

	/**
	 * Only sets the location in state. No pricing call is made, unlike the on-result path above,
	 * so the invoice is not refreshed here.
	 */
	private n updateDeliverLocationUseCase(n updateDeliverLocationIntention, n timeline) {
		n latestFrom = updateDeliverLocationIntention
				.withLatestFrom(timeline, new c_2() {

					@Override
					public final Object apply(Object t, Object u) {
						ConfirmOrderState state = (ConfirmOrderState)u;
						ConfirmOrderState confirmOrderState = state.updateOrderDeliverLocation((
								(DeliverLocationUpdateIntention)t
						).getDeliverLocation());

						return confirmOrderState;

					}
				});

		return latestFrom;
	}

	/**
	 * The stored instructions are merged later into the create-task and upfront pricing requests.
	 */
	private n updateInstructionsUseCase(n updateInstructionIntention,
	                                    n timeline) {

		n mp = updateInstructionIntention
				.withLatestFrom(timeline, new c_2() {
					@Override
					public final Object apply(Object t, Object u) {
						return ((ConfirmOrderState) u).updateUserInstructions(((OrderInstructionsIntentions) t).getInstructions());
					}
				})
				;

		return  mp;
	}
}
