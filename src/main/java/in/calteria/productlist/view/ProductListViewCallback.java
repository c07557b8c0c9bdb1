/*
 * Gives callers the screen's MainScreenBinding, Activity and Context through one interface, each
 * declared non-null.
 */
package in.calteria.productlist.view;

import android.app.Activity;
import android.content.Context;

import com.calteria.user.databinding.MainScreenBinding;

import org.jetbrains.annotations.NotNull;

public interface ProductListViewCallback {

    @NotNull
    MainScreenBinding getBinding();

    @NotNull
    Activity getActivity();

    @NotNull
    Context getContext();

}
