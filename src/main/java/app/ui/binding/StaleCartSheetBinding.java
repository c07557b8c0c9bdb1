/*
 * Binds a StaleCartBottomSheet root and nine required children: a plain backdrop view, a
 * ConstraintLayout Group, two image views, two buttons and three text views. bind looks them up in
 * a fixed order, records the ID of the first one absent and throws a NullPointerException naming
 * it. Only when all nine exist is the root cast and the binding built. Field names differ from the
 * layout IDs, so the mapping is noted on the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.StaleCartBottomSheet;

public final class StaleCartSheetBinding implements ViewBinding {
    /**
     * messageText is the addressDetailsTv view, typed as a plain TextView unlike the other text
     * fields.
     */
    public final TextView messageText;
    /**
     * badgeIcon is the sheetHeaderIv view and closeIcon is the addressIconTv view.
     */
    public final AppCompatImageView badgeIcon;
    /**
     * backdropView is the addressBox view; typed as plain View, it accepts any view class.
     */
    public final View backdropView;
    /**
     * cartGroup, found under addressContainer, is a ConstraintLayout Group helper, whose
     * visibility setting is applied to the views it references.
     */
    public final Group cartGroup;
    public final AppCompatImageView closeIcon;
    public final StaleCartBottomSheet rootSheet;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    /**
     * footerText is the titleTv view and headerText is the descriptionTv view.
     */
    public final AppCompatTextView footerText;
    public final AppCompatTextView headerText;

    /**
     * Parameters follow bind's lookup order with the root first. The two AppCompatImageView
     * parameters share a type, as do the two AppCompatButton parameters, so swapping within either
     * pair compiles.
     */
    public StaleCartSheetBinding(
            StaleCartBottomSheet rootSheet,
            View backdropView,
            Group cartGroup,
            TextView messageText,
            AppCompatImageView closeIcon,
            AppCompatTextView headerText,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            AppCompatImageView badgeIcon,
            AppCompatTextView footerText
    ) {
        this.rootSheet = rootSheet;
        this.backdropView = backdropView;
        this.cartGroup = cartGroup;
        this.messageText = messageText;
        this.closeIcon = closeIcon;
        this.headerText = headerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.badgeIcon = badgeIcon;
        this.footerText = footerText;
    }

    @Override
    public StaleCartBottomSheet getRoot() {
        return rootSheet;
    }

    /**
     * For example, with addressBox and addressContainer present but addressDetailsTv absent, id
     * becomes R.id.addressDetailsTv, the six later lookups are skipped, and the exception names
     * that ID.
     */
    public static StaleCartSheetBinding bind(View view) {
        int id;
        View backdropView = ViewBindings.findChildViewById(view, R.id.addressBox);
        if (backdropView != null) {
            Group cartGroup = ViewBindings.findChildViewById(view, R.id.addressContainer);
            if (cartGroup != null) {
                TextView messageText = ViewBindings.findChildViewById(view, R.id.addressDetailsTv);
                if (messageText != null) {
                    AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, R.id.addressIconTv);
                    if (closeIcon != null) {
                        AppCompatTextView headerText = ViewBindings.findChildViewById(view, R.id.descriptionTv);
                        if (headerText != null) {
                            AppCompatButton primaryButton = ViewBindings.findChildViewById(view, R.id.primaryActionButton);
                            if (primaryButton != null) {
                                AppCompatButton secondaryButton = ViewBindings.findChildViewById(view, R.id.secondaryActionButton);
                                if (secondaryButton != null) {
                                    AppCompatImageView badgeIcon = ViewBindings.findChildViewById(view, R.id.sheetHeaderIv);
                                    if (badgeIcon != null) {
                                        AppCompatTextView footerText = ViewBindings.findChildViewById(view, R.id.titleTv);
                                        if (footerText != null) {
                                            // The root is cast to StaleCartBottomSheet only after
                                            // all nine children are found, so a wrong root type
                                            // shows up here as ClassCastException.
                                            return new StaleCartSheetBinding((StaleCartBottomSheet) view, backdropView, cartGroup, messageText, closeIcon, headerText, primaryButton, secondaryButton, badgeIcon, footerText);
                                        }
                                        id = R.id.titleTv;
                                    } else {
                                        id = R.id.sheetHeaderIv;
                                    }
                                } else {
                                    id = R.id.secondaryActionButton;
                                }
                            } else {
                                id = R.id.primaryActionButton;
                            }
                        } else {
                            id = R.id.descriptionTv;
                        }
                    } else {
                        id = R.id.addressIconTv;
                    }
                } else {
                    id = R.id.addressDetailsTv;
                }
            } else {
                id = R.id.addressContainer;
            }
        } else {
            id = R.id.addressBox;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
