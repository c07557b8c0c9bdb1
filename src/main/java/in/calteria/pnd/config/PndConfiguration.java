/*
 * Supplies the non-null title, subtitle and package-content choices that configure a PnD screen,
 * with the terms returned as a CharSequence.
 */
package in.calteria.pnd.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PndConfiguration {

    @NotNull String getTitle();

    @NotNull String getSubtitle();

    @NotNull List<String> getAvailablePackageContents();

    @NotNull String getAvailablePackageContentsTitle();

    @NotNull CharSequence getTnc();
}
