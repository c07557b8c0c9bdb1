package in.calteria.others.confirmorder;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.sku.requests.Product;

import in.calteria.others.IntentionsGroup;
import in.calteria.others.RedefinedLocation;
import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.PricingItem;

import java.util.List;

/**
 * Combines seven input streams into one stream of ConfirmOrderIntentions. Each input value is
 * wrapped in its matching intention type.
 */
public final class ConfirmOrderIntentionGroup
    implements IntentionsGroup<ConfirmOrderIntentions> {

    private final Observable<String> orderInstructionsIntentions;
    private final Observable<RedefinedLocation> deliverLocationUpdateIntention;
    private final Observable<Triple<RedefinedLocation, Boolean, Boolean>> deliveryLocationChangeOnResultIntention;
    private final Observable<CreateTaskRequest> confirmOrderClickedIntention;
    private final Observable<PricingItem> deliveryChargesBreakupIntention;
    private final Observable<CreateTaskRequest> upfrontPricingRequestIntention;
    private final Observable<List<Product>> updateItemListIntention;

    @Override
    public final Observable<ConfirmOrderIntentions> intentions() {

        // Merged intentions come out in the order they are emitted, not in argument order. The
        // last three streams are merged first, and that result joins the outer merge.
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
        // Throws if the merged stream is null, using the source expression as the message.
        Intrinsics.checkExpressionValueIsNotNull(mergeArray,
            "Observable.mergeArray(\n\t…ntion().share()\n\t\t\t\t)\n\t\t)");
        return mergeArray;
    }

    /**
     * Wraps each instruction string in an OrderInstructionsIntentions.
     */
    private final Observable<OrderInstructionsIntentions> orderInstructionsIntentions() {
        Observable<OrderInstructionsIntentions> map = orderInstructionsIntentions.map
            (ConfirmOrderIntentionGroup$orderInstructionsIntentions$1.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(map,
            "orderInstructionsIntenti…tructionsIntentions(it) }");
        return map;
    }

    private final Observable<DeliverLocationUpdateIntention> deliverLocationUpdateIntention() {
        Observable<DeliverLocationUpdateIntention> map = deliverLocationUpdateIntention.map
            (ConfirmOrderIntentionGroup$deliverLocationUpdateIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliverLocationUpdateInt…tionUpdateIntention(it) }");
        return map;
    }

    /**
     * Unpacks each triple into a location and two flags.
     */
    private final Observable<DeliveryLocationChangeOnResultIntention> deliveryLocationChangeOnResultIntention() {
        Observable<DeliveryLocationChangeOnResultIntention> map = deliveryLocationChangeOnResultIntention.map
            (ConfirmOrderIntentionGroup$deliveryLocationChangeOnResultIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliveryLocationChangeOn…t, it.second, it.third) }");
        return map;
    }

    private final Observable<ConfirmOrderClickedIntention> confirmOrderClickedIntention() {
        Observable<ConfirmOrderClickedIntention> map = confirmOrderClickedIntention.map
            (ConfirmOrderIntentionGroup$confirmOrderClickedIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "confirmOrderClickedInten…derClickedIntention(it) }");
        return map;
    }

    private final Observable<DeliveryChargesBreakupIntention> deliveryChargesBreakupIntention() {
        Observable<DeliveryChargesBreakupIntention> map = deliveryChargesBreakupIntention.map
            (ConfirmOrderIntentionGroup$deliveryChargesBreakupIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "deliveryChargesBreakupIn…gesBreakupIntention(it) }");
        return map;
    }

    /**
     * Each pricing request becomes an UpfrontPricingClicked intention.
     */
    private final Observable<UpfrontPricingClicked> upfrontPricingRequestIntention() {
        Observable<UpfrontPricingClicked> map = upfrontPricingRequestIntention.map
            (ConfirmOrderIntentionGroup$upfrontPricingRequestIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "upfrontPricingRequestInt…frontPricingClicked(it) }");
        return map;
    }

    private final Observable<UpdateItemListIntention> updateItemListIntention() {
        Observable<UpdateItemListIntention> map = updateItemListIntention.map
            (ConfirmOrderIntentionGroup$updateItemListIntention$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map,
            "updateItemListIntention\n…teItemListIntention(it) }");
        return map;
    }

    /**
     * All seven streams must be non-null. The checks throw before any field is assigned.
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
}
