/*
 * Binds a RelativeLayout-rooted row to two image views and two text views through bind, its only
 * factory. Each ID is looked up in a fixed order. The first absent one stops binding and is named
 * in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RelativeItemBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  public RelativeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // leftIcon holds arrowImageView and rightIcon holds icon_chat. Further down, subtitleText
      // holds unReadMessages.
      id = R.id.arrowImageView;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.icon_chat;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.support_message_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unReadMessages;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last possible failure, and it runs only after all four
      // children were found.
      return new RelativeItemBinding((RelativeLayout) rootView, leftIcon, rightIcon, titleText,
          subtitleText);
    }
    // Turns the failing numeric ID into its resource name so the message is readable. For example,
    // the message names unReadMessages when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
