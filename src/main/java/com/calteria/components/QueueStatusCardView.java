/*
 * Holds a TaskStatusCard on a BaseOFView built with 0 as its layout argument. mCardData works as a
 * late-initialized property: its getter throws while it is unset, and its setter rejects null.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.TaskStatusCard;

public final class QueueStatusCardView extends BaseOFView {
    public TaskStatusCard mCardData;
    
    public final TaskStatusCard getMCardData() {
        TaskStatusCard cardData = this.mCardData;
        if (cardData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCardData");
        }
        return cardData;
    }
    
    public final void setMCardData(TaskStatusCard cardData) {
        Intrinsics.checkParameterIsNotNull(cardData, "<set-?>");
        this.mCardData = cardData;
    }
    
    public QueueStatusCardView(Context context) {
        this(context, null);
    }
    
    public QueueStatusCardView(Context context, AttributeSet attrs) {
        // Both public constructors end in the private overload, whose byte argument only picks
        // that overload.
        this(context, attrs, (byte) 0);
    }
    
    private QueueStatusCardView(Context context, AttributeSet attrs, byte unused) {
        super(0, context, attrs, 0);
    }
}
