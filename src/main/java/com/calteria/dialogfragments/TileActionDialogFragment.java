/*
 * Shows a dialog whose layout comes from TileActionDialogFragmentBinding, with a close button that
 * dismisses it. onCreateView inflates the binding, keeps it in a field and returns its root.
 * Kotlin Intrinsics checks guard the inflater and the inflated binding against null. onDestroyView
 * clears viewCache when it exists.
 */
package com.calteria.dialogfragments;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;
import com.calteria.user.databinding.TileActionDialogFragmentBinding;

import java.util.HashMap;

public final class TileActionDialogFragment extends AppCompatDialogFragment {
    public static final Companion COMPANION = new Companion((byte) 0);
    private HashMap viewCache;
    private TileActionDialogFragmentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_PendingPaymentDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if the inflater is null, before any inflation happens.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        TileActionDialogFragmentBinding inflated = TileActionDialogFragmentBinding.inflate(inflater, container, false);
        // Throws an IllegalStateException carrying the quoted text if inflate returned null.
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…agment, container, false)");
        this.binding = (TileActionDialogFragmentBinding) inflated;
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TileActionDialogFragment.this.dismiss();
            }
        });
        // The field is read back into a local and checked, and a null binding would throw
        // UninitializedPropertyAccessException naming mBinding.
        TileActionDialogFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return binding.getRoot();
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Holds no state or methods. COMPANION is the one instance created here, through the byte
     * constructor, whose argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
