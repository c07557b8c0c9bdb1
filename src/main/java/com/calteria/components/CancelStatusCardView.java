/*
 * Card view for a task status. Its fields are public and are also reachable through getters and
 * setters that enforce non-null values: each getter throws an uninitialized-property error if its
 * field was never set, and each setter rejects null. The constructors pass layout id 0 to
 * BaseOFView and set none of the fields. Callers must therefore assign mpi, the text views and the
 * card data before reading any of them through a getter.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.TaskStatusCard;

public final class CancelStatusCardView extends BaseOFView {
    public String mpi;
    public TextView titleText;
    public TextView timeText;
    public TextView taskFrom;
    public TaskStatusCard mCardData;

    /**
     * Reads the field once into a local and throws an error naming the property when it is null.
     * Reading the public field directly skips this check.
     */
    public final String getMpi() {
        String mpi = this.mpi;
        if (mpi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mpi");
        }

        return mpi;
    }

    public final void setMpi(String mpi) {
        // Throws on null, so through the setters a field can only be replaced, never cleared.
        Intrinsics.checkParameterIsNotNull(mpi, "<set-?>");
        this.mpi = mpi;
    }

    public final TextView getTitleText() {
        TextView titleText = this.titleText;
        if (titleText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
        }

        return titleText;
    }

    public final void setTitleText(TextView titleText) {
        Intrinsics.checkParameterIsNotNull(titleText, "<set-?>");
        this.titleText = titleText;
    }

    public final TextView getTimeText() {
        TextView timeText = this.timeText;
        if (timeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeText");
        }

        return timeText;
    }

    public final void setTimeText(TextView timeText) {
        Intrinsics.checkParameterIsNotNull(timeText, "<set-?>");
        this.timeText = timeText;
    }

    public final TextView getTaskFrom() {
        TextView taskFrom = this.taskFrom;
        if (taskFrom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskFrom");
        }

        return taskFrom;
    }

    public final void setTaskFrom(TextView taskFrom) {
        Intrinsics.checkParameterIsNotNull(taskFrom, "<set-?>");
        this.taskFrom = taskFrom;
    }

    public final TaskStatusCard getMCardData() {
        TaskStatusCard mCardData = this.mCardData;
        if (mCardData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCardData");
        }

        return mCardData;
    }

    public final void setMCardData(TaskStatusCard mCardData) {
        Intrinsics.checkParameterIsNotNull(mCardData, "<set-?>");
        this.mCardData = mCardData;
    }

    public CancelStatusCardView(Context context) {
        this(context, (AttributeSet) null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public CancelStatusCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, (byte) 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * The byte parameter only separates this signature from the public ones. Layout id 0 and
     * defStyleAttr 0 are passed up.
     */
    private CancelStatusCardView(Context context, AttributeSet attributeSet, byte unused) {
        super(0, context, attributeSet, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
