package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class BaseOFView extends RelativeLayout {

    /**
     * Identifier the screen hands its views so their analytics name it.
     */
    private String mixPanelIdentifier;

    public String getMixPanelIdentifier() {
        return mixPanelIdentifier;
    }

    public void setMixPanelIdentifier(String mixPanelIdentifier) {
        this.mixPanelIdentifier = mixPanelIdentifier;
    }

    public BaseOFView(int res, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(res, this, true);
    }

    /**
     * For views built in code: inflates res with no attributes. The label (a user type or mpi)
     * is for the subclass; this base keeps nothing of it.
     */
    public BaseOFView(Context context, int res, String label) {
        this(res, context, null, 0);
    }
}
