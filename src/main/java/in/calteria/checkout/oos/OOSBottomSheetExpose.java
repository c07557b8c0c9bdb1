/*
 * Declares one builder method that returns a non-null View from an inflater, a list of widgets and
 * a bottom-sheet action handler.
 */
package in.calteria.checkout.oos;

import android.view.LayoutInflater;
import android.view.View;

import in.calteria.home.action.BottomSheetAction;
import in.calteria.home.http.BaseCalteriaWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OOSBottomSheetExpose {
    @NotNull
    View getView(@NotNull LayoutInflater inflater, @NotNull List<? extends BaseCalteriaWidget> data, @NotNull BottomSheetAction bottomSheetAction);
}
