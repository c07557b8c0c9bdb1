/*
 * Shows the assigned partner's card for a task and handles the call and chat actions on it.
 * setPartnerData binds the partner, wires both buttons, loads the photo, shows rating and vehicle
 * details only for the PILLION tag, and finally shows or hides the whole card by partner status.
 * setTaskData stores the TaskData, source and funnel id that the analytics and chat calls read
 * later, and toggles the count badge; until it runs those fields are null. Both methods can change
 * the count badge, so the one called last decides it when they disagree.
 */
package com.calteria.components.postorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.calteria.activities.SupportChatActivity;
import com.calteria.activities.ChatSourceInfo;
import com.calteria.dataclasses.TaskData;
import com.calteria.user.R;
import com.calteria.user.databinding.PartnerLayoutBinding;
import com.calteria.utils.Analytics;
import com.calteria.utils.CollectionUtils;
import com.calteria.utils.ViewUtils;

import image.process.ImageLoadCallback;
import image.process.ImageLoader;

public final class PartnerView extends LinearLayout {
    private PartnerLayoutBinding binding;
    /**
     * funnelId, source and taskData are written only by setTaskData.
     */
    private String funnelId;
    private String source;
    private TaskData taskData;


    public PartnerView(Context context) {
        super(context);
        init(context);
    }

    public PartnerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PartnerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private final void init(Context context) {
        PartnerLayoutBinding partnerLayoutBinding = PartnerLayoutBinding.inflate(LayoutInflater.from(context), this);
        this.binding = partnerLayoutBinding;
    }

    public final void setPartnerData(final String taskId, final String tag, final PostOrderPartner postOrderPartner) {
        boolean visible = true;
        // A null partner hides the card root and leaves the binding and listeners as they were.
        if (postOrderPartner == null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.partnerViewRoot);
            constraintLayout.setVisibility(View.GONE);
            return;
        }
        final PartnerLayoutBinding partnerLayoutBinding = this.binding;
        partnerLayoutBinding.setPartner(postOrderPartner);
        partnerLayoutBinding.setTaskId(taskId);
        partnerLayoutBinding.setPartnerTag(tag);
        partnerLayoutBinding.callPartnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PartnerView.this.logTrackOrderCallPartnerClicked(postOrderPartner);
                // Logs first, then opens the dialer; a null phone number is still logged but opens
                // nothing.
                PartnerView.this.call(postOrderPartner.getPhoneNumber());
            }
        });
        partnerLayoutBinding.chatPartnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The task id is read from the binding at click time, so a later setTaskData with
                // another id changes which chat opens.
                PartnerView.this.chatWithPartner(partnerLayoutBinding.getTaskId());
            }
        });
        // The bundled placeholder shows until a bitmap arrives, and stays when there is no URL or
        // the loader returns null.
        partnerLayoutBinding.partnerImageView.setImageResource(R.drawable.partner_pic);
        String imageUrl = postOrderPartner.getImageUrl();
        if (imageUrl != null && imageUrl.length() != 0) {
            ImageLoader.load(getContext(), postOrderPartner.getImageUrl(), (View) partnerLayoutBinding.partnerImageView, (ImageLoadCallback) new ImageLoadCallback() {
                @Override
                public final void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        Context context = PartnerView.this.getContext();
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        Context context2 = PartnerView.this.getContext();
                        // The corner radius comes from a dimension resource and is applied before
                        // the drawable replaces the placeholder.
                        circularBitmapDrawable.setCornerRadius(context2.getResources().getDimension(R.dimen.thousand_dp));
                        partnerLayoutBinding.partnerImageView.setImageDrawable(circularBitmapDrawable);
                    }
                }
            });
        }
        if ("PILLION".equals(tag)) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.partnerRatingContainer);
            // Container and separator show when either rating or vehicle number is non-blank; a
            // blank rating with a vehicle number still shows both.
            ViewUtils.setVisibleOrGone((View) linearLayout, !(postOrderPartner.getRating() == null || StringsKt.isBlank(postOrderPartner.getRating())) || !(postOrderPartner.getVehicleNumber() == null || StringsKt.isBlank(postOrderPartner.getVehicleNumber())));
            ImageView imageView = (ImageView) findViewById(R.id.partnerRatingSeperator);
            ViewUtils.setVisibleOrGone((View) imageView, !(postOrderPartner.getRating() == null || StringsKt.isBlank(postOrderPartner.getRating())) || !(postOrderPartner.getVehicleNumber() == null || StringsKt.isBlank(postOrderPartner.getVehicleNumber())));
            TextView textView = (TextView) findViewById(R.id.ratingTextView);
            // Unlike the container, the rating text only checks for null, so a blank rating keeps
            // the view visible with blank text.
            ViewUtils.setVisibleOrGone((View) textView, postOrderPartner.getRating() != null);
            String rating = postOrderPartner.getRating();
            if (rating == null) {
                rating = "";
            }
            textView.setText(rating);
            TextView plateTextView = (TextView) findViewById(R.id.vehiclePlateTextView);
            // visible is never reassigned, so the plate shows exactly when the vehicle number is
            // non-null.
            ViewUtils.setVisibleOrGone((View) plateTextView, postOrderPartner.getVehicleNumber() == null ? false : visible);
            String vehicleNumber = postOrderPartner.getVehicleNumber();
            if (vehicleNumber == null) {
                vehicleNumber = "";
            }
            plateTextView.setText(vehicleNumber);
            // Separator and name view are toggled together, so no separator is left beside a
            // missing name.
            if (CollectionUtils.isNullOrEmpty(postOrderPartner.getVehicleName())) {
                ImageView vehicleNameSeparator = (ImageView) findViewById(R.id.vehicleNameSeperator);
                vehicleNameSeparator.setVisibility(View.GONE);
                TextView vehicleNameView = (TextView) findViewById(R.id.vehicleNameTextView);
                vehicleNameView.setVisibility(View.GONE);
            } else {
                ImageView vehicleNameSeparator = (ImageView) findViewById(R.id.vehicleNameSeperator);
                vehicleNameSeparator.setVisibility(View.VISIBLE);
                TextView vehicleNameView = (TextView) findViewById(R.id.vehicleNameTextView);
                vehicleNameView.setVisibility(View.VISIBLE);
                TextView vehicleNameText = (TextView) findViewById(R.id.vehicleNameTextView);
                vehicleNameText.setText(postOrderPartner.getVehicleName());
            }
            // For PILLION the count badge is hidden here whatever the count.
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.count_layout);
            relativeLayout.setVisibility(View.GONE);
        } else {
            LinearLayout ratingContainer = (LinearLayout) findViewById(R.id.partnerRatingContainer);
            ratingContainer.setVisibility(View.GONE);
        }
        // The status check runs after all binding, so a hidden card still holds the new data;
        // every other status, including null, shows the root.
        if ("NOT_APPLICABLE".equals(postOrderPartner.getStatus()) || "CANCELLED".equals(postOrderPartner.getStatus())) {
            ConstraintLayout root = (ConstraintLayout) findViewById(R.id.partnerViewRoot);
            root.setVisibility(View.GONE);
            return;
        }
        ConstraintLayout root = (ConstraintLayout) findViewById(R.id.partnerViewRoot);
        root.setVisibility(View.VISIBLE);
    }

    private final void logTrackOrderCallPartnerClicked(PostOrderPartner postOrderPartner) {
        Analytics.Companion companion = Analytics.Companion;
        String taskId = this.binding.getTaskId();
        String partnerId = taskData != null ? taskData.getPartnerId() : null;
        String tag = taskData != null ? taskData.getTag() : null;
        companion.trackCallPartnerClicked(taskId, partnerId, tag, taskData != null ? taskData.getSubTag() : null, this.funnelId, this.source);
    }

    public final void setTaskData(String taskId, int count, TaskData taskData, String source, String funnelId) {
        this.taskData = taskData;
        this.source = source;
        this.funnelId = funnelId;
        PartnerLayoutBinding partnerLayoutBinding = this.binding;
        partnerLayoutBinding.setTaskId(taskId);
        partnerLayoutBinding.setCount(String.valueOf(count));
        // The badge shows only for a positive count on a non-PILLION task; count 3 with no
        // TaskData shows it, while count 0 or a PILLION tag hides it.
        if (count > 0 && !"PILLION".equals(taskData != null ? taskData.getTag() : null)) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.count_layout);
            relativeLayout.setVisibility(View.VISIBLE);
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.count_layout);
        relativeLayout.setVisibility(View.GONE);
    }

    private final void call(String phoneNumber) {
        if (phoneNumber != null) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            getContext().startActivity(intent);
        }
    }

    final void chatWithPartner(String taskId) {
        if (taskId != null) {
            Intent intent = new Intent(getContext(), SupportChatActivity.class);
            intent.putExtras(SupportChatActivity.Companion.buildArgs(taskId, "partnerView", this.funnelId, new ChatSourceInfo()));
            Context context = getContext();
            // The intent is started only when a context exists, but the click is logged either
            // way.
            if (context != null) {
                context.startActivity(intent);
            }
            logTrackChatWithPartnerClicked();
        }
    }

    private final void logTrackChatWithPartnerClicked() {
        Analytics.Companion companion = Analytics.Companion;
        String taskId = this.binding.getTaskId();
        String partnerId = taskData != null ? taskData.getPartnerId() : null;
        String tag = taskData != null ? taskData.getTag() : null;
        // Same fields as the call event plus a trailing null; the TaskData fields are null until
        // setTaskData runs.
        companion.trackChatWithPartnerClicked(taskId, partnerId, tag, taskData != null ? taskData.getSubTag() : null, this.funnelId, this.source, null);
    }
}
