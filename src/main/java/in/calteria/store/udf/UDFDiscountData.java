/*
 * Describes a discount banner: an on switch, background color, threshold amount and styled strings
 * for prefix, suffix, amount, progress, discount and success texts.
 */
package in.calteria.store.udf;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;

public interface UDFDiscountData {
    boolean enabled();
    String backgroundColor();
    float thresholdAmount();

    @NotNull
    SpannableString prefixString();

    @NotNull
    SpannableString postfixString();

    /**
     * The only member taking an argument; its result, like movProgressString, carries no NotNull
     * mark.
     */
    SpannableString amountString(@NotNull String args);

    SpannableString movProgressString();

    @NotNull
    SpannableString discountString();

    @NotNull
    SpannableString successString();
}
