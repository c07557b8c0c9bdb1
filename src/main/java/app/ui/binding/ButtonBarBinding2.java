/*
 * Wraps a layout whose root is a LinearLayout and exposes one required Button child. bind casts
 * the root and finds the child with ID partnerCancelledTryAgainButton. It then either returns a
 * binding with every field set or throws naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout flButtonBar;

  @NonNull
  public final Button skipButton;

  public ButtonBarBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout flButtonBar,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.flButtonBar = flButtonBar;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding2 bind(@NonNull View rootView) {
    // The root is cast, not searched, so flButtonBar and rootView hold the same object; a root of
    // another type throws ClassCastException before the child lookup runs.
    LinearLayout flButtonBar = (LinearLayout) rootView;

    int id = R.id.partnerCancelledTryAgainButton;
    Button skipButton = ViewBindings.findChildViewById(rootView, id);
    if (skipButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonBarBinding2((LinearLayout) rootView, flButtonBar, skipButton);
  }
}
