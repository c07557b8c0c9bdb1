/*
 * Turns seven raw screen-event streams for order confirmation into one stream of
 * ConfirmOrderIntentions. Each source holds one kind of input, such as instruction text,
 * locations, a create-task request, pricing data or the item list. A stateless singleton Function
 * maps each input into its matching intention object. The mapped streams are shared and merged, so
 * subscribers see one stream of mixed events in arrival order. Null streams are rejected in the
 * constructor, and null items are rejected in each mapper.
 */
package in.calteria.others.confirmorder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.sku.requests.Product;

import in.calteria.others.IntentionsGroup;
import in.calteria.others.RedefinedLocation;
import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.PricingItem;

import java.util.List;

public final class ConfirmOrderIntentionGroup
    implements IntentionsGroup<ConfirmOrderIntentions> {

    /**
     * Raw input streams, kept as given and mapped only when intentions() is called.
     */
    private final Observable<String> orderInstructionsIntentions;
    private final Observable<RedefinedLocation> deliverLocationUpdateIntention;
    private final Observable<Triple<RedefinedLocation, Boolean, Boolean>> deliveryLocationChangeOnResultIntention;
    private final Observable<CreateTaskRequest> confirmOrderClickedIntention;
    private final Observable<PricingItem> deliveryChargesBreakupIntention;
    private final Observable<CreateTaskRequest> upfrontPricingRequestIntention;
    private final Observable<List<Product>> updateItemListIntention;

    @Override
    public final Observable<ConfirmOrderIntentions> intentions() {

        // Every call builds a new chain, so each returned stream is shared on its own and two
        // calls do not share subscriptions. The inner merge of three streams is one source of the
        // outer merge. As with any RxJava merge, an error from a source ends the merged stream,
        // and it completes only after all sources complete.
        Observable<ConfirmOrderIntentions> mergeArray = Observable.mergeArray(
                orderInstructionsIntentions().share(),
                deliverLocationUpdateIntention().share(),
                deliveryLocationChangeOnResultIntention().share(),
                confirmOrderClickedIntention().share(),
                Observable.mergeArray(
                    deliveryChargesBreakupIntention().share(),
                    upfrontPricingRequestIntention().share(),
                    updateItemListIntention().share())
        );
        // Throws if the merged stream is null; the text is just the message of that error.
        Intrinsics.checkExpressionValueIsNotNull(mergeArray,
            "Observable.mergeArray(\n\t…ntion().share()\n\t\t\t\t)\n\t\t)");
        return mergeArray;
    }

    /**
     * Each private helper like this one maps its field's stream with the matching singleton mapper
     * and returns the result after a non-null check.
     */
    private final Observable<OrderInstructionsIntentions> orderInstructionsIntentions() {
        Observable<OrderInstructionsIntentions> map = orderInstructionsIntentions.map
            (OrderInstructionsMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(map,
            "orderInstructionsIntenti…tructionsIntentions(it) }");
        return map;
    }

    private final Observable<DeliverLocationUpdateIntention> deliverLocationUpdateIntention() {
        Observable<DeliverLocationUpdateIntention> map = deliverLocationUpdateIntention.map
            (DeliverLocationUpdateMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliverLocationUpdateInt…tionUpdateIntention(it) }");
        return map;
    }

    /**
     * Location results arrive as a triple of location and two flags, which the mapper unpacks into
     * separate arguments.
     */
    private final Observable<DeliveryLocationChangeOnResultIntention> deliveryLocationChangeOnResultIntention() {
        Observable<DeliveryLocationChangeOnResultIntention> map = deliveryLocationChangeOnResultIntention.map
            (DeliveryLocationChangeOnResultMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliveryLocationChangeOn…t, it.second, it.third) }");
        return map;
    }

    private final Observable<ConfirmOrderClickedIntention> confirmOrderClickedIntention() {
        Observable<ConfirmOrderClickedIntention> map = confirmOrderClickedIntention.map
            (ConfirmOrderClickedMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "confirmOrderClickedInten…derClickedIntention(it) }");
        return map;
    }

    private final Observable<DeliveryChargesBreakupIntention> deliveryChargesBreakupIntention() {
        Observable<DeliveryChargesBreakupIntention> map = deliveryChargesBreakupIntention.map
            (DeliveryChargesBreakupMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliveryChargesBreakupIn…gesBreakupIntention(it) }");
        return map;
    }

    /**
     * Receives the same CreateTaskRequest type as the confirm-click stream, and is kept apart only
     * by being a separate source and wrapper.
     */
    private final Observable<UpfrontPricingClicked> upfrontPricingRequestIntention() {
        Observable<UpfrontPricingClicked> map = upfrontPricingRequestIntention.map
            (UpfrontPricingRequestMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "upfrontPricingRequestInt…frontPricingClicked(it) }");
        return map;
    }

    private final Observable<UpdateItemListIntention> updateItemListIntention() {
        Observable<UpdateItemListIntention> map = updateItemListIntention.map
            (UpdateItemListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "updateItemListIntention\n…teItemListIntention(it) }");
        return map;
    }

    /**
     * Every stream is checked before any field is set, so a null argument throws naming that
     * parameter and no instance is built.
     */
    public ConfirmOrderIntentionGroup(Observable<String> orderInstructionsIntentions,
        Observable<RedefinedLocation> deliverLocationUpdateIntention,
        Observable<Triple<RedefinedLocation, Boolean, Boolean>> deliveryLocationChangeOnResultIntention,
        Observable<CreateTaskRequest> confirmOrderClickedIntention,
        Observable<PricingItem> deliveryChargesBreakupIntention,
        Observable<CreateTaskRequest> upfrontPricingRequestIntention,
        Observable<List<Product>> updateItemListIntention) {
        super();
        Intrinsics.checkParameterIsNotNull(orderInstructionsIntentions,
            "orderInstructionsIntentions");
        Intrinsics.checkParameterIsNotNull(deliverLocationUpdateIntention,
            "deliverLocationUpdateIntention");
        Intrinsics.checkParameterIsNotNull(deliveryLocationChangeOnResultIntention,
            "deliveryLocationChangeOnResultIntention");
        Intrinsics.checkParameterIsNotNull(confirmOrderClickedIntention,
            "confirmOrderClickedIntention");
        Intrinsics.checkParameterIsNotNull(deliveryChargesBreakupIntention,
            "deliveryChargesBreakupIntention");
        Intrinsics.checkParameterIsNotNull(upfrontPricingRequestIntention,
            "upfrontPricingRequestIntention");
        Intrinsics.checkParameterIsNotNull(updateItemListIntention, "updateItemListIntention");
        this.orderInstructionsIntentions = orderInstructionsIntentions;
        this.deliverLocationUpdateIntention = deliverLocationUpdateIntention;
        this.deliveryLocationChangeOnResultIntention = deliveryLocationChangeOnResultIntention;
        this.confirmOrderClickedIntention = confirmOrderClickedIntention;
        this.deliveryChargesBreakupIntention = deliveryChargesBreakupIntention;
        this.upfrontPricingRequestIntention = upfrontPricingRequestIntention;
        this.updateItemListIntention = updateItemListIntention;
    }

    /**
     * Mappers hold no state, so one shared INSTANCE serves every subscription; each apply rejects
     * a null item before wrapping it.
     */
    static final class OrderInstructionsMapper
        implements Function<String, OrderInstructionsIntentions> {
        public static final
            OrderInstructionsMapper INSTANCE
            = new OrderInstructionsMapper();

        @Override
        public final OrderInstructionsIntentions apply(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new OrderInstructionsIntentions(it);
        }
    }

    static final class DeliverLocationUpdateMapper
        implements Function<RedefinedLocation, DeliverLocationUpdateIntention> {

        public static final
            DeliverLocationUpdateMapper INSTANCE
            = new DeliverLocationUpdateMapper();

        @Override
        public final DeliverLocationUpdateIntention apply(RedefinedLocation it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new DeliverLocationUpdateIntention(it);
        }
    }

    static final class DeliveryLocationChangeOnResultMapper
        implements Function<Triple<RedefinedLocation, Boolean, Boolean>,
        DeliveryLocationChangeOnResultIntention> {

            public static final
            DeliveryLocationChangeOnResultMapper
                INSTANCE
                = new DeliveryLocationChangeOnResultMapper();

            @Override
            public final DeliveryLocationChangeOnResultIntention apply(
                    Triple<RedefinedLocation, Boolean, Boolean> triple) {
            // The two flags are unboxed with booleanValue, so a null Boolean in the triple throws
            // here.
            Intrinsics.checkParameterIsNotNull(triple, "it");
            return new
                DeliveryLocationChangeOnResultIntention(
                    triple.getFirst(),
                    triple.getSecond().booleanValue(),
                    triple.getThird().booleanValue());
        }
    }

    static final class ConfirmOrderClickedMapper
        implements Function<CreateTaskRequest, ConfirmOrderClickedIntention> {

        public static final
            ConfirmOrderClickedMapper INSTANCE
            = new ConfirmOrderClickedMapper();

        @Override
        public final ConfirmOrderClickedIntention apply(CreateTaskRequest it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new ConfirmOrderClickedIntention(it);
        }
    }

    static final class DeliveryChargesBreakupMapper
        implements Function<PricingItem, DeliveryChargesBreakupIntention> {

        public static final
            DeliveryChargesBreakupMapper INSTANCE
            = new DeliveryChargesBreakupMapper();

        @Override
        public final DeliveryChargesBreakupIntention apply(PricingItem it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new DeliveryChargesBreakupIntention(it);
        }
    }

    static final class UpfrontPricingRequestMapper
        implements Function<CreateTaskRequest, UpfrontPricingClicked> {
        public static final
            UpfrontPricingRequestMapper INSTANCE
            = new UpfrontPricingRequestMapper();

        @Override
        public final UpfrontPricingClicked apply(CreateTaskRequest it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new UpfrontPricingClicked(it);
        }
    }

    static final class UpdateItemListMapper
        implements Function<List<Product>, UpdateItemListIntention> {

        public static final
            UpdateItemListMapper INSTANCE
            = new UpdateItemListMapper();

        @Override
        public final UpdateItemListIntention apply(List<Product> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new UpdateItemListIntention(it);
        }
    }
}
