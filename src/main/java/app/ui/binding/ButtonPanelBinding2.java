/*
 * Holds typed references to the ten views of the button_panel_2 layout: a ConstraintLayout root,
 * two buttons, an inner ConstraintLayout, an image view and five text views. Both inflate
 * overloads and direct callers end in bind. bind looks up each child by ID and builds the binding
 * only when all nine are present. Every field is final and set once in the constructor, so a
 * binding keeps pointing at the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ButtonPanelBinding2 implements ViewBinding {
    public final AppCompatButton firstButton;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatButton secondButton;
    public final AppCompatTextView detailView;
    public final AppCompatTextView footerView;
    /**
     * Field names do not follow the layout IDs. subtitleView receives the amount-to-pay price view
     * and priceView the amount-to-pay text view, while detailView and footerView receive the
     * available-amount price and text views, so check bind before relying on a name.
     */
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleView;

    /**
     * Parameters run in bind's lookup order with the root first, not in field declaration order.
     * Five parameters share the AppCompatTextView type, so swapped arguments still compile. No
     * null checks happen here, so the non-null guarantee holds only for bindings built by bind.
     */
    public ButtonPanelBinding2(
            ConstraintLayout rootLayout,
            AppCompatButton firstButton,
            AppCompatButton secondButton,
            ConstraintLayout contentLayout,
            AppCompatImageView iconView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            AppCompatTextView priceView,
            AppCompatTextView detailView,
            AppCompatTextView footerView
    ) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and each else branch records the ID
     * that was absent. For example, with btnAddMoney found but btnCancel absent, id becomes
     * R.id.btnCancel, the remaining seven lookups never run, and the exception names that ID.
     */
    public static ButtonPanelBinding2 bind(View view) {
        int id;
        AppCompatButton firstButton = ViewBindings.findChildViewById(view, R.id.btnAddMoney);
        if (firstButton != null) {
            AppCompatButton secondButton = ViewBindings.findChildViewById(view, R.id.btnCancel);
            if (secondButton != null) {
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.clMorePaymentOption);
                if (contentLayout != null) {
                    AppCompatImageView iconView = ViewBindings.findChildViewById(view, R.id.ivPayTMLogo);
                    if (iconView != null) {
                        AppCompatTextView titleView = ViewBindings.findChildViewById(view, R.id.tvMorePaymentOptions);
                        if (titleView != null) {
                            AppCompatTextView subtitleView = ViewBindings.findChildViewById(view, R.id.tvPayTmAmountToPayPrice);
                            if (subtitleView != null) {
                                AppCompatTextView priceView = ViewBindings.findChildViewById(view, R.id.tvPayTmAmountToPayText);
                                if (priceView != null) {
                                    AppCompatTextView detailView = ViewBindings.findChildViewById(view, R.id.tvPayTmAvailableAmountPrice);
                                    if (detailView != null) {
                                        AppCompatTextView footerView = ViewBindings.findChildViewById(view, R.id.tvPayTmAvailableAmountText);
                                        if (footerView != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a root of another class fails here with
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            return new ButtonPanelBinding2((ConstraintLayout) view, firstButton, secondButton, contentLayout, iconView, titleView, subtitleView, priceView, detailView, footerView);
                                        }
                                        id = R.id.tvPayTmAvailableAmountText;
                                    } else {
                                        id = R.id.tvPayTmAvailableAmountPrice;
                                    }
                                } else {
                                    id = R.id.tvPayTmAmountToPayText;
                                }
                            } else {
                                id = R.id.tvPayTmAmountToPayPrice;
                            }
                        } else {
                            id = R.id.tvMorePaymentOptions;
                        }
                    } else {
                        id = R.id.ivPayTMLogo;
                    }
                } else {
                    id = R.id.clMorePaymentOption;
                }
            } else {
                id = R.id.btnCancel;
            }
        } else {
            id = R.id.btnAddMoney;
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false, so the inflated view itself is returned while the parent
     * still supplies layout params. When attachToParent is true the view is added by hand, which requires a
     * non-null viewGroup.
     */
    public static ButtonPanelBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.button_panel_2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * With a null parent, the root's XML layout attributes are not turned into LayoutParams, so
     * the view gets default ones from whatever container it is later added to.
     */
    public static ButtonPanelBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
