/*
 * Text shown over a tile: required text and colors, and a list of CalteriaSpan entries.
 */
package in.calteria.home.widgets.categorytiles.interfaces;

import in.core.ui.CalteriaSpan;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OverlayTextInfo {
    @NotNull
    String text();
    List<CalteriaSpan> spanInfo();
    @NotNull
    String textColor();
    @NotNull
    String backgroundColor();

}
