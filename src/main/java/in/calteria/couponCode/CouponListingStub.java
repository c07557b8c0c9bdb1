/*
 * Holds fixed coupon listing data, requests, responses and an error in one shared object reached
 * through INSTANCE. The two coupons, two sections and two tags match by key: each coupon's third
 * argument names a section key, and its tag list names tag keys. Every getter that returns an
 * object builds new objects on each call, so two calls never return the same instance.
 */
package in.calteria.couponCode;

import com.calteria.pojo.SpanText;

import in.calteria.couponCode.model.CouponAlertData;
import in.calteria.couponCode.model.CouponListingRequest;
import in.calteria.couponCode.model.CouponListingResponse;
import in.calteria.couponCode.model.CouponLocationData;
import in.calteria.couponCode.model.DisclaimerStruct;
import in.calteria.couponCode.model.Ftue;
import in.calteria.couponCode.model.HeaderStruct;
import in.calteria.couponCode.model.KeyValueMapStruct;
import in.calteria.couponCode.model.SingleCouponItem;
import in.calteria.home.http.CtaActionButton;

import java.util.List;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;


public final class CouponListingStub {
    @NotNull
    public static final String filterTag = "cart";

    @NotNull
    public static final CouponListingStub INSTANCE = new CouponListingStub();

    private final List<SingleCouponItem> getCouponList() {
        // The first coupon carries only the "all" tag and sits in the "available" section. The
        // second carries "all" and "cart" and sits in "unavailable", so only the second coupon's
        // tag list contains filterTag.
        SingleCouponItem[] items = {new SingleCouponItem("coupon-code-id-1", CollectionsKt.listOf("all"), "available", "FIRST100", "Title", "Subtitle", CollectionsKt.listOf("tnc1", "tnc2"), "icon-url", new DisclaimerStruct("50% off upto 60", null), null, SingleCouponItem.TYPE, null, null, null, null, null), new SingleCouponItem("coupon-code-id-2", CollectionsKt.listOf("all", "cart"), "unavailable", "FIRST101", "Title", "Subtitle", CollectionsKt.listOf("tnc1", "tnc2"), "icon-url", new DisclaimerStruct("Add items worth 50 more", "some-icon"), null, SingleCouponItem.TYPE, null, null, null, null, null)};
        return CollectionsKt.listOf(items);
    }

    private final List<KeyValueMapStruct> getSectionsList() {
        KeyValueMapStruct[] sections = {new KeyValueMapStruct("available", "Available Coupons"), new KeyValueMapStruct("unavailable", "Unavailable Coupons")};
        return CollectionsKt.listOf(sections);
    }

    private final List<KeyValueMapStruct> getTagsList() {
        KeyValueMapStruct[] tags = {new KeyValueMapStruct("all", "All"), new KeyValueMapStruct("cart", "Cart")};
        return CollectionsKt.listOf(tags);
    }

    @NotNull
    public final CouponValidateResponse getCouponAppliedFailureResponse() {
        // The failure response embeds the same alert data that getDialogueDataForValidationFailure
        // returns, built anew for this call.
        CouponAlertData dialogueDataForValidationFailure = getDialogueDataForValidationFailure();
        return new CouponValidateResponse(false, null, dialogueDataForValidationFailure, false);
    }

    @NotNull
    public final CouponValidateResponse getCouponAppliedSuccessResponse() {
        return new CouponValidateResponse(true, "coupon-id", null, false);
    }

    @NotNull
    public final CouponListingRequest getCouponListingRequest() {
        return new CouponListingRequest("taskId", new CouponLocationData("", "", 0.0f, 0.0f), CollectionsKt.listOf(""));
    }

    @NotNull
    public final Throwable getCouponListingError() {
        return new Throwable("error-message", null);
    }

    @NotNull
    public final CouponListingResponse getCouponListingResponseWithEmptyCouponList() {
        // Uses the same Ftue value as the non-empty response, so the two responses differ only in
        // their tag, section and coupon lists.
        return new CouponListingResponse(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), new Ftue("CATEGORY_COUPON_OFFER", true), null);
    }

    @NotNull
    public final CouponListingResponse getCouponListingResponseWithNonEmptyCouponList() {
        return new CouponListingResponse(getTagsList(), getSectionsList(), getCouponList(), new Ftue("CATEGORY_COUPON_OFFER", true), null);
    }

    /**
     * Derived from the tag list: 2 tags give index 1, which is the "cart" entry and matches
     * filterTag.
     */
    public final int getTagPosition() {
        return getTagsList().size() - 1;
    }

    @NotNull
    public final CouponValidateRequest getCouponValidateApiRequest() {
        return new CouponValidateRequest("taskId", new CouponLocationData("", "", 0.0f, 0.0f), CollectionsKt.listOf(""), "coupon-id", "coupon-code");
    }

    @NotNull
    public final CouponAlertData getDialogueDataForValidationFailure() {
        return new CouponAlertData(new HeaderStruct("icon", new SpanText("failed", null), "#333333"), null, null, new SpanText("title", null), null, null, new CtaActionButton(new SpanText("title", null), null, null, null), null);
    }

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private CouponListingStub() {
    }
}
