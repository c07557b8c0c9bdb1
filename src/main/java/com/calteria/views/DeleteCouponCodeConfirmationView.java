/*
 * Inflates a bottom sheet that asks the user to confirm a coupon removal and connects its buttons
 * to the caller's callbacks. The close icon and the cancel button share one listener that calls
 * dismiss, and the delete button calls removeCoupon.
 */
package com.calteria.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calteria.user.R;

public class DeleteCouponCodeConfirmationView {

    public View getView(LayoutInflater inflater, Context context, final DeleteCouponCodeConfirmationView.Callbacks callbacks, String heading, String title, String cancelActionTitle, String deleteActionTitle) {
        // The layout is inflated without a parent, so the caller must attach the returned view.
        View view = inflater.inflate(R.layout.remove_coupon_code_bottom_sheet, null, false);

        ImageView closeLeftMenu = (ImageView) view.findViewById(R.id.deleteBreakUpCloseButton);
        Button cancelActionButton = (Button) view.findViewById(R.id.cancel_delete_action_button);
        Button deleteButton = (Button) view.findViewById(R.id.delete_action_button);

        // The callbacks are checked for null here, so a close or cancel tap does nothing when no
        // callbacks were given.
        View.OnClickListener cancelAction = v -> {
            if (callbacks != null) {
                callbacks.dismiss();
            }
        };
        if (closeLeftMenu != null || cancelActionButton != null || deleteButton != null) {
            closeLeftMenu.setOnClickListener(cancelAction);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbacks.removeCoupon();
                }
            });
            cancelActionButton.setOnClickListener(cancelAction);
        }
        return view;
    }

    /**
     * The host decides what removing and dismissing mean; this view only passes the taps on.
     */
    public interface Callbacks {
        void removeCoupon();

        void dismiss();
    }

}
