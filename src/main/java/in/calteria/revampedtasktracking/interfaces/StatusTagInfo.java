/*
 * Status tag display data: a non-null styled title and background colour.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;

public interface StatusTagInfo {

    @NotNull
    SpannableString title();

    @NotNull
    String backgroundColor();

}
