/*
 * Binds the header of a store listing whose root is a HeaderView, exposing its texts, logo, tag
 * container and rating content. The root is stored twice, as rootView and as headerContainer,
 * because no separate container view is looked up. bind checks header_info_icon first, then casts
 * the root, then resolves the remaining six ids, throwing a NullPointerException that names the
 * first absent id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.storelisting.toolbarview.HeaderView;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  public final HeaderView rootView;

  @NonNull
  public final TextView headerBody;

  @NonNull
  public final HeaderView headerContainer;

  @NonNull
  public final TextView headerCta;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final TextView headerInfoIcon;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ConstraintLayout viewRatingContent;

  /**
   * Arguments put headerInfoIcon before headerContainer and the other views. bind passes the same
   * object for rootView and headerContainer.
   */
  public HeaderViewBinding(@NonNull HeaderView rootView, @NonNull TextView headerInfoIcon,
      @NonNull HeaderView headerContainer, @NonNull TextView headerBody,
      @NonNull TextView headerCta, @NonNull TextView headerDescription,
      @NonNull ImageView headerLogo, @NonNull LinearLayout tagContainer,
      @NonNull ConstraintLayout viewRatingContent) {
    this.rootView = rootView;
    this.headerInfoIcon = headerInfoIcon;
    this.headerContainer = headerContainer;
    this.headerBody = headerBody;
    this.headerCta = headerCta;
    this.headerDescription = headerDescription;
    this.headerLogo = headerLogo;
    this.tagContainer = tagContainer;
    this.viewRatingContent = viewRatingContent;
  }

  @Override
  @NonNull
  public HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_info_icon;
      TextView headerInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. Once header_info_icon is found, a root that is not a
      // HeaderView throws ClassCastException here, before header_body and the later ids are
      // checked.
      HeaderView headerContainer = (HeaderView) rootView;

      id = R.id.header_body;
      TextView headerBody = ViewBindings.findChildViewById(rootView, id);
      if (headerBody == null) {
        break missingId;
      }

      id = R.id.header_cta;
      TextView headerCta = ViewBindings.findChildViewById(rootView, id);
      if (headerCta == null) {
        break missingId;
      }

      id = R.id.header_description;
      TextView headerDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerDescription == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.view_rating_content;
      ConstraintLayout viewRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingContent == null) {
        break missingId;
      }

      // headerContainer fills both the root and the container parameters, so getRoot and the
      // headerContainer field return one view.
      return new HeaderViewBinding(headerContainer, headerInfoIcon, headerContainer, headerBody,
          headerCta, headerDescription, headerLogo, tagContainer, viewRatingContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
