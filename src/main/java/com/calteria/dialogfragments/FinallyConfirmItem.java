/*
 * Shows a yes/no confirmation for an item as a bottom dialog, filled from an ItemConfirmationModal
 * given under the "data" argument. It records an analytics event using the "ANALYTICS_DATA"
 * argument when the view is created. The caller hands in click listeners through the setters. Any
 * button tap calls the matching listener and then dismisses.
 */
package com.calteria.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.pojo.ItemConfirmationModal;
import com.calteria.user.R;
import com.calteria.utils.Analytics;
import logging.AppLogger;
import image.process.ImageLoader;

public class FinallyConfirmItem extends BottomDialogFragment implements View.OnClickListener {

    public static final String TAG = "com.calteria.dialogfragments.FinallyConfirmItem";

    /**
     * Both can be null; onClick checks each before calling it.
     */
    private View.OnClickListener yesListener, noListener;

    public void setYesListener(View.OnClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public void setNoListener(View.OnClickListener noListener) {
        this.noListener = noListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_CVV);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Both arguments are read without null checks, so the caller must supply "data" and
        // "ANALYTICS_DATA" before the fragment is shown.
        View view = inflater.inflate(R.layout.final_confirmation_item, null);

        final ItemConfirmationModal confirmationModal = (ItemConfirmationModal) getArguments().getSerializable("data");

        // The bundled confirm icon is passed with the modal's icon value, so ImageLoader has a
        // default drawable for the icon.
        ImageLoader.load((ImageView) view.findViewById(R.id.icon), getContext().getResources().getDrawable(R.drawable.confirm_item_dialog_icon), confirmationModal.getIcon());

        ((TextView) view.findViewById(R.id.title)).setText(confirmationModal.getTitle());

        ((TextView) view.findViewById(R.id.sub_title)).setText(confirmationModal.getSubTitle());

        Button yesBtn = (Button) view.findViewById(R.id.yes_btn);

        yesBtn.setText(confirmationModal.getConfirmationButtonText());

        yesBtn.setOnClickListener(this);

        Button noBtn = (Button) view.findViewById(R.id.no_btn);
        noBtn.setText(confirmationModal.getCancelButtonText());
        noBtn.setOnClickListener(this);

        ItemAnalyticsData itemAnalyticsData = (ItemAnalyticsData) getArguments().getSerializable("ANALYTICS_DATA");

        // Logged each time the view is created, so it runs again if the view is rebuilt; the last
        // argument is always null here.
        Analytics.logTrackOrderPcItemConfirmationLoad( itemAnalyticsData.orderId , itemAnalyticsData.taskId , itemAnalyticsData.orderStatus , itemAnalyticsData.itemName , itemAnalyticsData.storeName , itemAnalyticsData.source , null);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Removing the key listener leaves back-key handling to the dialog's default behavior
        // instead of any listener set by the base class.
        getDialog().setOnKeyListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes_btn) {
            if (yesListener != null) {
                yesListener.onClick(v);
            }
        }
        if (v.getId() == R.id.no_btn) {
            if(noListener != null) {
                noListener.onClick(v);
            }else {
                // Only the no button warns when its listener is missing; a missing yes listener is
                // skipped without a log.
                AppLogger.warn("should not be null");
            }
        }
        // Every click dismisses, so the listeners run while the dialog is still showing.
        dismiss();
    }
}
