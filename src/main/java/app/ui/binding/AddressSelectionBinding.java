/*
 * Wraps an already-inflated AddressSelectionLayout and exposes eight required child views as final
 * fields, each found by resource id. The static bind method looks up the ids one at a time below
 * the given root. The first lookup that returns null stops the search, and bind throws a
 * NullPointerException naming that id, so every binding it returns has all nine references
 * non-null. There is no inflate method, so callers inflate the layout themselves and pass its root
 * to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

import in.calteria.revampedothers.layout.AddressSelectionLayout;

public final class AddressSelectionBinding implements ViewBinding {
  @NonNull
  public final AddressSelectionLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Arguments are positional, and their order differs from the field order: iconImage comes before
   * priceText and subtitleText, matching the call at the end of bind.
   */
  public AddressSelectionBinding(@NonNull AddressSelectionLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull TextView actionText,
      @NonNull LinearLayout contentLayout, @NonNull TextView infoText, @NonNull TextView labelText,
      @NonNull AppCompatImageView iconImage, @NonNull TextView priceText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.infoText = infoText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public AddressSelectionLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of rootView to AddressSelectionLayout happens only after every child is found. A root
   * of the wrong type therefore fails with ClassCastException, not with a missing-view error.
   */
  @NonNull
  public static AddressSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressRemove;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.contactTextView;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.searchLocationView;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from com.visa.R, but it is still looked up under
      // the same root.
      id = com.visa.R.id.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AddressSelectionBinding((AddressSelectionLayout) rootView, backImage, actionText,
          contentLayout, infoText, labelText, iconImage, priceText, subtitleText);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
