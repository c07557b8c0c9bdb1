/*
 * Display data for a pickup contact: an optional icon, the contact name, title and subtitle fonts,
 * an optional arrow colour and a button title.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;

public interface OrderPickupLocationInfo {

    String contactIcon();

    @NotNull
    SpannableString contactName();

    @NotNull
    String titleFont();

    @NotNull
    String subtitleFont();

    String arrowColor();

    @NotNull
    SpannableString buttonTitle();
}
