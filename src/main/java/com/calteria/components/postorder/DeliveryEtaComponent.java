/*
 * Inflates the delivery ETA layout into this view and shows whatever Eta is passed to setData
 * through the layout's data binding.
 */
package com.calteria.components.postorder;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.calteria.user.databinding.DeliveryEtaViewBinding;

public final class DeliveryEtaComponent extends ConstraintLayout {
    private DeliveryEtaViewBinding mBinding;

    public DeliveryEtaComponent(Context context) {
        super(context);
        init(context);
    }

    public DeliveryEtaComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public DeliveryEtaComponent(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this, so the binding is ready before setData.
     */
    private final void init(Context context) {
        DeliveryEtaViewBinding binding = DeliveryEtaViewBinding.inflate(LayoutInflater.from(context), this);
        this.mBinding = binding;
    }

    /**
     * Replacing the bound Eta is the only update path; the layout's binding expressions render
     * from the new value.
     */
    public final void setData(Eta eta) {
        mBinding.setEta(eta);
    }
}
