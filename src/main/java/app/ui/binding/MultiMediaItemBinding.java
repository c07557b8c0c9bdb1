/*
 * Binds a multimedia widget item made of an image view and a multimedia view. Its root is exposed
 * both as rootView and as multiMediaWidgetItem. bind checks the two child ids in order and throws
 * a NullPointerException naming the first one missing. When both are found, it casts the root and
 * builds the binding.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calteria.multimediamodule.MultimediaViewLayout;

import in.core.widgets.MultiMediaWidgetItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiMediaItemBinding implements ViewBinding {
  @NonNull
  public final MultiMediaWidgetItemLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Points to the same object as rootView, since both come from the single cast root.
   */
  @NonNull
  public final MultiMediaWidgetItemLayout multiMediaWidgetItem;

  @NonNull
  public final MultimediaViewLayout multimediaView;

  public MultiMediaItemBinding(@NonNull MultiMediaWidgetItemLayout rootView,
      @NonNull ImageView imageView, @NonNull MultimediaViewLayout multimediaView,
      @NonNull MultiMediaWidgetItemLayout multiMediaWidgetItem) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.multiMediaWidgetItem = multiMediaWidgetItem;
    this.multimediaView = multimediaView;
  }

  @Override
  @NonNull
  public MultiMediaWidgetItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiMediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.multimedia_view;
      // The lookup result is assigned to the MultimediaViewLayout type. A view of another class
      // under multimedia_view fails with ClassCastException here.
      MultimediaViewLayout multimediaView = ViewBindings.findChildViewById(rootView, id);
      if (multimediaView == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed. A root of another type is therefore
      // reported as ClassCastException, not as a missing view.
      MultiMediaWidgetItemLayout multiMediaWidgetItem = (MultiMediaWidgetItemLayout) rootView;

      return new MultiMediaItemBinding((MultiMediaWidgetItemLayout) rootView, imageView,
          multimediaView, multiMediaWidgetItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
