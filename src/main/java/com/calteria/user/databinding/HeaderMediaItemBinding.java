package com.calteria.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.multimediamodule.MultimediaViewLayout;
import com.calteria.user.R;
import in.core.widgets.MultiMediaWidgetItemLayout;

/**
 * Binding for a header media item: the media widget and the multimedia view that plays its
 * image, video or animation.
 */
public final class HeaderMediaItemBinding implements ViewBinding {
  @NonNull
  public final MultiMediaWidgetItemLayout rootView;

  @NonNull
  public final MultimediaViewLayout mediaItem;

  private HeaderMediaItemBinding(@NonNull MultiMediaWidgetItemLayout rootView,
      @NonNull MultimediaViewLayout mediaItem) {
    this.rootView = rootView;
    this.mediaItem = mediaItem;
  }

  @Override
  @NonNull
  public MultiMediaWidgetItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.multimedia_view;
      MultimediaViewLayout mediaItem = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem == null) {
        break missingId;
      }

      return new HeaderMediaItemBinding((MultiMediaWidgetItemLayout) rootView,
          mediaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
