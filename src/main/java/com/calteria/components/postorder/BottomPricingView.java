/*
 * Renders the post-order pricing strip from a PostOrderPayment through data binding and wires its
 * two actions. setData must be called after construction: it labels the details link by tag, makes
 * that link log an analytics event and open the order details screen for the task, and hands the
 * caller's listener to the pay-now button. The analytics call looks up the task's runner id
 * through the content resolver at click time, so that lookup runs again on each click rather than
 * once when the view is bound.
 */
package com.calteria.components.postorder;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calteria.database.tables.RunnerContract;
import com.calteria.dataclasses.TaskData;
import com.calteria.orderDetails.OrderDetailsActivity;
import com.calteria.user.R;
import com.calteria.user.databinding.BottomPricingViewBinding;
import com.calteria.utils.Analytics;
import com.calteria.utils.CalteriaUtils;

public final class BottomPricingView extends ConstraintLayout {
    private BottomPricingViewBinding mBinding;

    public BottomPricingView(Context context) {
        super(context);
        init(context);
    }

    public BottomPricingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BottomPricingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so mBinding is set before setData can use it.
     */
    private final void init(Context context) {
        BottomPricingViewBinding binding = BottomPricingViewBinding.inflate(LayoutInflater.from(context), this);
        this.mBinding = binding;
    }

    public final void setData(final String taskId, String tag, PostOrderPayment postOrderPayment, final TaskData taskData, final String funnelId, View.OnClickListener onClickListener) {
        mBinding.setData(postOrderPayment);
        final TextView textView = mBinding.orderDetailsTextView;
        textView.setText(CalteriaUtils.isRideTag(tag) ? "Ride Details" : "Order Details");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The event is logged before the activity starts; both extra arguments to
                // newIntent are passed as null.
                BottomPricingView.this.logTrackOrderOrderDetailsClicked(taskId, taskData, funnelId);
                Context context = textView.getContext();
                OrderDetailsActivity.Companion intentFactory = OrderDetailsActivity.Companion;
                Context context2 = textView.getContext();
                context.startActivity(intentFactory.newIntent(context2, taskId, (String) null, (String) null));
            }
        });
        // The caller's listener is attached in both status branches below; only the button
        // background differs between them.
        mBinding.payNowBtn.setOnClickListener(onClickListener);
        // Only the exact status string DISABLED selects the grey background; any other value,
        // including null, gets the normal one.
        if ("DISABLED".equals(postOrderPayment.getStatus())) {
            Button payNowButton = mBinding.payNowBtn;
            Resources resources = getResources();
            payNowButton.setBackground(resources.getDrawable(R.drawable.pay_now_grey_background));
            return;
        }
        Button payNowButton = mBinding.payNowBtn;
        Resources resources = getResources();
        payNowButton.setBackground(resources.getDrawable(R.drawable.pay_now_background));
    }

    final void logTrackOrderOrderDetailsClicked(String taskId, TaskData taskData, String funnelId) {
        Analytics.Companion companion = Analytics.Companion;
        // Tag and subtag fall back to null when no TaskData was given; the page name passed is
        // fixed.
        companion.trackOrderDetailsClicked(taskId, getRunnerId(taskId), taskData != null ? taskData.getTag() : null, taskData != null ? taskData.getSubTag() : null, funnelId, "track_order_page_load", null);
    }

    private final String getRunnerId(String taskId) {
        Context context = getContext();
        // Reads the runner_id column for rows matching this task; the first row wins, and a
        // missing cursor or an empty result gives null. The finally block closes the cursor on
        // every return path.
        Cursor cursor = context.getContentResolver().query(RunnerContract.CONTENT_URI, new String[]{"runner_id"}, RunnerContract.whereTaskId(taskId), null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
