package com.calteria.payment.v2.http.response;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must also satisfy Parcelable, so each one needs its own parceling.
 */
public interface IPaymentSection extends Parcelable {
    /**
     * Callers may rely on getSectionType() never returning null. Title, title type and subtitle
     * carry no such promise.
     */
    @NotNull
    String getSectionType();

    String getTitle();

    String getTitleType();

    String getSubtitle();
}
