/*
 * Gives typed access to twenty-five child views of a layout rooted at a ConstraintLayout, plus the
 * root itself. The children include header texts, an item RecyclerView, three image separators,
 * several text and LinearLayout rows, and a second ConstraintLayout. bind is the only static
 * factory in the class. It resolves each child by resource ID in a fixed order and builds the
 * binding once all twenty-five are found; otherwise it throws NullPointerException naming the
 * first ID that came back null. Field names and resource IDs differ, so the source ID of each
 * field is noted at its lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CartSummaryBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final LinearLayout headerRow;
    public final TextView headerAction;
    public final AppCompatImageView headerIcon;
    public final TextView summaryText;
    /**
     * Bound to ID rvLabels. This class only stores the reference; it sets no adapter or layout
     * manager.
     */
    public final RecyclerView itemList;
    /**
     * Declared as plain View, so any view class under ID separator is accepted. The
     * AppCompatImageView fields, by contrast, fail the cast unless the view is that class or a
     * subclass.
     */
    public final View spacer;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView infoIcon;
    public final AppCompatImageView arrowIcon;
    public final TextView totalText;
    public final LinearLayout totalRow;
    public final LinearLayout couponRow;
    public final LinearLayout paymentRow;
    public final AppCompatImageView paymentIcon;
    /**
     * A second ConstraintLayout found beneath the root under ID storeImageLayout. It is separate
     * from rootView because the lookups search only the root's descendants.
     */
    public final ConstraintLayout bottomBar;
    public final TextView payButtonText;
    public final LinearLayout payRow;
    public final TextView deliveryText;
    public final TextView deliveryNote;
    public final TextView deliveryFee;
    public final LinearLayout feeRow;
    public final TextView savingsText;
    /**
     * Bound to ID view_separator and typed as plain View, so it has no type requirement beyond
     * being present.
     */
    public final View divider;

    /**
     * bind calls this only after every lookup has succeeded, so bindings built through bind never
     * hold nulls. The constructor itself checks nothing and stores each argument unchanged.
     */
    public CartSummaryBinding(ConstraintLayout rootView, TextView headerTitle, TextView headerSubtitle,
                               LinearLayout headerRow, TextView headerAction, AppCompatImageView headerIcon,
                               TextView summaryText, RecyclerView itemList, View spacer,
                               AppCompatImageView checkIcon, AppCompatImageView infoIcon,
                               AppCompatImageView arrowIcon, TextView totalText,
                               LinearLayout totalRow, LinearLayout couponRow,
                               LinearLayout paymentRow, AppCompatImageView paymentIcon,
                               ConstraintLayout bottomBar, TextView payButtonText,
                               LinearLayout payRow, TextView deliveryText, TextView deliveryNote,
                               TextView deliveryFee, LinearLayout feeRow, TextView savingsText,
                               View divider) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerRow = headerRow;
        this.headerAction = headerAction;
        this.headerIcon = headerIcon;
        this.summaryText = summaryText;
        this.itemList = itemList;
        this.spacer = spacer;
        this.checkIcon = checkIcon;
        this.infoIcon = infoIcon;
        this.arrowIcon = arrowIcon;
        this.totalText = totalText;
        this.totalRow = totalRow;
        this.couponRow = couponRow;
        this.paymentRow = paymentRow;
        this.paymentIcon = paymentIcon;
        this.bottomBar = bottomBar;
        this.payButtonText = payButtonText;
        this.payRow = payRow;
        this.deliveryText = deliveryText;
        this.deliveryNote = deliveryNote;
        this.deliveryFee = deliveryFee;
        this.feeRow = feeRow;
        this.savingsText = savingsText;
        this.divider = divider;
    }

    /**
     * Each lookup sits inside the previous null check, so the checks short-circuit: the first
     * missing view ends the search and later IDs are never queried. If both rating and storeTitle
     * were absent, only rating would be reported, because it is tried sixth and storeTitle
     * twenty-fourth.
     */
    public static CartSummaryBinding bind(View view) {
        // id is reassigned before every lookup. When control falls through to the throw, it
        // therefore holds the ID whose lookup returned null.
        int id = R.id.deliveryText;
        // headerTitle comes from ID deliveryText, not from the field that is named deliveryText.
        // The generic lookup result is cast to TextView at this assignment, so a view of another
        // type under this ID throws ClassCastException here.
        TextView headerTitle = ViewBindings.findChildViewById(view, R.id.deliveryText);
        if (headerTitle != null) {
            id = R.id.distance;
            TextView headerSubtitle = ViewBindings.findChildViewById(view, R.id.distance);
            if (headerSubtitle != null) {
                id = R.id.calteriaVerifiedStoreHeader;
                // headerRow is the LinearLayout under the third ID in the sequence. headerAction
                // comes next, from ID etaDelivery.
                LinearLayout headerRow = ViewBindings.findChildViewById(view, R.id.calteriaVerifiedStoreHeader);
                if (headerRow != null) {
                    id = R.id.etaDelivery;
                    TextView headerAction = ViewBindings.findChildViewById(view, R.id.etaDelivery);
                    if (headerAction != null) {
                        id = R.id.labelImage;
                        // headerIcon comes from ID labelImage. A plain ImageView that is not an
                        // AppCompatImageView under this ID fails the cast.
                        AppCompatImageView headerIcon = ViewBindings.findChildViewById(view, R.id.labelImage);
                        if (headerIcon != null) {
                            id = R.id.rating;
                            TextView summaryText = ViewBindings.findChildViewById(view, R.id.rating);
                            if (summaryText != null) {
                                id = R.id.rvLabels;
                                // itemList comes from ID rvLabels, the seventh lookup; spacer
                                // follows from ID separator.
                                RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.rvLabels);
                                if (itemList != null) {
                                    id = R.id.separator;
                                    View spacer = ViewBindings.findChildViewById(view, R.id.separator);
                                    if (spacer != null) {
                                        id = R.id.separator1;
                                        // checkIcon, infoIcon and arrowIcon come from separator1,
                                        // separator2 and separator3, in that order. Each must be
                                        // an AppCompatImageView, unlike spacer, which may be any
                                        // view.
                                        AppCompatImageView checkIcon = ViewBindings.findChildViewById(view, R.id.separator1);
                                        if (checkIcon != null) {
                                            id = R.id.separator2;
                                            AppCompatImageView infoIcon = ViewBindings.findChildViewById(view, R.id.separator2);
                                            if (infoIcon != null) {
                                                id = R.id.separator3;
                                                AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, R.id.separator3);
                                                if (arrowIcon != null) {
                                                    id = R.id.storeArea;
                                                    // totalText comes from ID storeArea. totalRow comes
                                                    // from the LinearLayout storeAreaLayout, looked up
                                                    // right after it.
                                                    TextView totalText = ViewBindings.findChildViewById(view, R.id.storeArea);
                                                    if (totalText != null) {
                                                        id = R.id.storeAreaLayout;
                                                        LinearLayout totalRow = ViewBindings.findChildViewById(view, R.id.storeAreaLayout);
                                                        if (totalRow != null) {
                                                            id = R.id.storeClosedHeader;
                                                            // couponRow comes from storeClosedHeader and
                                                            // paymentRow from storeDeliveryContainer. Both must
                                                            // be LinearLayouts.
                                                            LinearLayout couponRow = ViewBindings.findChildViewById(view, R.id.storeClosedHeader);
                                                            if (couponRow != null) {
                                                                id = R.id.storeDeliveryContainer;
                                                                LinearLayout paymentRow = ViewBindings.findChildViewById(view, R.id.storeDeliveryContainer);
                                                                if (paymentRow != null) {
                                                                    id = R.id.storeImage;
                                                                    // paymentIcon comes from ID storeImage and must be
                                                                    // an AppCompatImageView.
                                                                    AppCompatImageView paymentIcon = ViewBindings.findChildViewById(view, R.id.storeImage);
                                                                    if (paymentIcon != null) {
                                                                        id = R.id.storeImageLayout;
                                                                        ConstraintLayout bottomBar = ViewBindings.findChildViewById(view, R.id.storeImageLayout);
                                                                        if (bottomBar != null) {
                                                                            id = R.id.storeNextOpenTimings;
                                                                            // payButtonText comes from storeNextOpenTimings, and
                                                                            // payRow from the LinearLayout storeOffers.
                                                                            TextView payButtonText = ViewBindings.findChildViewById(view, R.id.storeNextOpenTimings);
                                                                            if (payButtonText != null) {
                                                                                id = R.id.storeOffers;
                                                                                LinearLayout payRow = ViewBindings.findChildViewById(view, R.id.storeOffers);
                                                                                if (payRow != null) {
                                                                                    id = R.id.storePromotion;
                                                                                    // The field deliveryText is bound to ID
                                                                                    // storePromotion; the ID named deliveryText feeds
                                                                                    // headerTitle instead. Keep this in mind when
                                                                                    // tracing a view from the layout file to its field.
                                                                                    TextView deliveryText = ViewBindings.findChildViewById(view, R.id.storePromotion);
                                                                                    if (deliveryText != null) {
                                                                                        id = R.id.storeSpeciality;
                                                                                        // deliveryNote comes from storeSpeciality,
                                                                                        // deliveryFee from storeStatus, and feeRow from the
                                                                                        // LinearLayout storeStatusSpecialityContainer.
                                                                                        TextView deliveryNote = ViewBindings.findChildViewById(view, R.id.storeSpeciality);
                                                                                        if (deliveryNote != null) {
                                                                                            id = R.id.storeStatus;
                                                                                            TextView deliveryFee = ViewBindings.findChildViewById(view, R.id.storeStatus);
                                                                                            if (deliveryFee != null) {
                                                                                                id = R.id.storeStatusSpecialityContainer;
                                                                                                LinearLayout feeRow = ViewBindings.findChildViewById(view, R.id.storeStatusSpecialityContainer);
                                                                                                if (feeRow != null) {
                                                                                                    id = R.id.storeTitle;
                                                                                                    // savingsText comes from ID storeTitle, the
                                                                                                    // twenty-fourth of the twenty-five lookups.
                                                                                                    TextView savingsText = ViewBindings.findChildViewById(view, R.id.storeTitle);
                                                                                                    if (savingsText != null) {
                                                                                                        id = R.id.view_separator;
                                                                                                        View divider = ViewBindings.findChildViewById(view, R.id.view_separator);
                                                                                                        if (divider != null) {
                                                                                                            // Reached only when all twenty-five lookups succeed.
                                                                                                            // The root is cast last, so a root of another type
                                                                                                            // fails only after every child was found. Arguments
                                                                                                            // must stay in constructor order: many neighbouring
                                                                                                            // parameters share a type, such as the TextView
                                                                                                            // pairs, so a swap would still compile and bind the
                                                                                                            // wrong view.
                                                                                                            return new CartSummaryBinding((ConstraintLayout) view, headerTitle, headerSubtitle, headerRow,
                                                                                                                    headerAction, headerIcon, summaryText, itemList, spacer, checkIcon, infoIcon,
                                                                                                                    arrowIcon, totalText, totalRow, couponRow, paymentRow, paymentIcon, bottomBar,
                                                                                                                    payButtonText, payRow, deliveryText, deliveryNote, deliveryFee, feeRow,
                                                                                                                    savingsText, divider);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns id into a
        // package:type/entry name, so the message identifies the exact missing resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The covariant return type lets callers use the root as a ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
