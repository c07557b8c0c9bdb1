package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.sku.requests.Product;

import java.util.List;

/**
 * Shared stateless mapper that wraps each product list in an UpdateItemListIntention. A null list
 * throws.
 */
final class ConfirmOrderIntentionGroup$updateItemListIntention$1
    implements Function<List<Product>, UpdateItemListIntention> {

    public static final
        ConfirmOrderIntentionGroup$updateItemListIntention$1 INSTANCE
        = new ConfirmOrderIntentionGroup$updateItemListIntention$1();

    @Override
    public final UpdateItemListIntention apply(List<Product> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new UpdateItemListIntention(it);
    }
}
