/*
 * Binds a CouponCodeWidgetLayout root to three image views and two text views. bind casts the root
 * first, then looks up five IDs in a fixed order, each lookup nested in the previous success. It
 * builds the binding only when all five are present and otherwise throws, naming the missing ID.
 * The root is stored in both rootWidget and contentWidget.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.calteria.couponCode.CouponCodeWidgetLayout;

public final class CouponCodeWidgetBinding implements ViewBinding {
    @NonNull
    public final CouponCodeWidgetLayout rootWidget;

    /**
     * Same instance as rootWidget, since bind passes the one cast root for both parameters.
     */
    @NonNull
    public final CouponCodeWidgetLayout contentWidget;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView titleText;

    public CouponCodeWidgetBinding(
            @NonNull CouponCodeWidgetLayout rootWidget,
            @NonNull CouponCodeWidgetLayout contentWidget,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootWidget = rootWidget;
        this.contentWidget = contentWidget;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CouponCodeWidgetLayout getRoot() {
        return rootWidget;
    }

    @NonNull
    public static CouponCodeWidgetBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root of the wrong type fails with ClassCastException
        // even when all children exist, and ahead of any missing-view report.
        CouponCodeWidgetLayout contentWidget = (CouponCodeWidgetLayout) rootView;
        // The pairing is as written: the view under R.id.label fills iconOne as an image, while
        // R.id.coupon_code fills labelText as a text view, so the field names do not follow the
        // IDs.
        int layoutId = R.id.label;
        AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, layoutId);
        if (iconOne != null) {
            layoutId = R.id.leftIcon;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, layoutId);
            if (iconTwo != null) {
                layoutId = R.id.iv_ccb;
                AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, layoutId);
                if (iconThree != null) {
                    layoutId = R.id.coupon_code;
                    AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, layoutId);
                    if (labelText != null) {
                        layoutId = R.id.title;
                        AppCompatTextView titleText =
                                ViewBindings.findChildViewById(rootView, layoutId);
                        if (titleText != null) {
                            return new CouponCodeWidgetBinding(contentWidget, contentWidget, iconOne,
                                    iconTwo, iconThree, labelText, titleText
                            );
                        }
                    }
                }
            }
        }
        // For example, if iv_ccb is absent, layoutId was last set to R.id.iv_ccb, so that name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
