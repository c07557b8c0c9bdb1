/*
 * Shows a bottom sheet with two choices, taking a new picture or selecting an existing one, and
 * forwards each tap to the public listener field. Taps are ignored while listener is null, so the
 * caller can assign it any time before the user taps. RxView click streams replace plain click
 * listeners; each stream is subscribed once per onCreateView.
 */
package com.calteria.dialogfragments;

import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;

import java.util.HashMap;

public  final class AgeDocSelectionFragment extends BottomSheetDialogFragment {

    private HashMap viewCache;
    public static String TAG = "AgeDocSelectionFragment";
    /**
     * Companion has no members besides its constructors; the byte argument is ignored and only
     * reaches the public constructor.
     */
    public static final AgeDocSelectionFragment.Companion COMPANION = new AgeDocSelectionFragment.Companion((byte)0);

    public AgeDocSelectionFragment.AgeDocSelectionListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the given theme.
        this.setStyle(1, R.style.Dialog_NoTitle_PendingPaymentDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated with no parent, so the view is not attached here; the dialog fragment attaches
        // the returned view itself.
        View rootView = inflater.inflate(R.layout.age_select_image_dialog_layout, (ViewGroup)null);
        com.jakewharton.rxbinding2.view.RxView.clicks(rootView.findViewById(R.id.take_new_pic)).subscribe((Consumer)(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                // The listener is read when the tap happens, not when the view is created, so a
                // later assignment still receives clicks.
                if (AgeDocSelectionFragment.this.listener != null) {
                    AgeDocSelectionFragment.AgeDocSelectionListener selectionListener = AgeDocSelectionFragment.this.listener;
                    if (selectionListener == null) {
                        Intrinsics.throwNpe();
                    }

                    selectionListener.onTakeNewPicture();
                }

            }
        }));
        com.jakewharton.rxbinding2.view.RxView.clicks(rootView.findViewById(R.id.select_pic)).subscribe((Consumer)(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                if (AgeDocSelectionFragment.this.listener != null) {
                    AgeDocSelectionFragment.AgeDocSelectionListener selectionListener = AgeDocSelectionFragment.this.listener;
                    if (selectionListener == null){
                        Intrinsics.throwNpe();
                    }

                    selectionListener.onSelectPicture();
                }

            }
        }));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public interface AgeDocSelectionListener {
        void onTakeNewPicture();
        void onSelectPicture();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
