/*
 * Binds a RelativeLayout card holding text views, two image views and a RecyclerView. inflate
 * creates the tree from a layout and passes its root to bind. bind finds six children in a fixed
 * order and throws on the first missing one. Otherwise it casts the root and returns a binding
 * with all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  /**
   * Although named recycler, this field is an ImageView filled from savedLocationsBackButton. The
   * RecyclerView is list, which comes from savedLocationAddAddressRecycler.
   */
  @NonNull
  public final ImageView recycler;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public RecyclerCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView caption,
      @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull ImageView recycler,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.icon = icon;
    this.list = list;
    this.recycler = recycler;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws. With false, parent
   * may be null, and the root comes back unattached.
   */
  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the explicit addView is the only place the root
    // gets added to parent.
    View root = inflater.inflate(R.layout.recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The order runs from addNewAddressButton to textViewAddressChangeWarning. If deliveryIcon
      // and select_delivery_text are both missing, the error names deliveryIcon.
      id = R.id.addNewAddressButton;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.deliveryIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.savedLocationAddAddressRecycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.savedLocationsBackButton;
      ImageView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.select_delivery_text;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textViewAddressChangeWarning;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six lookups succeed.
      return new RecyclerCardBinding((RelativeLayout) rootView, caption, icon, list, recycler,
          subtitle, title);
    }
    // id still holds the lookup that returned null, so its name is what the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
