/*
 * Holds typed references to ten views inside a ConstraintLayout root: a count widget, an
 * expandable text, two images and six plain text views. inflate creates the layout and delegates
 * to bind, which looks up each view by ID and calls the constructor, and getRoot returns the
 * layout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.utils.ExpandableTextView;
import com.calteria.views.CountItemView;
import com.visa.R;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class CountItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountItemView countItem;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final AppCompatImageView displayPic;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView visualAidIcon;

  /**
   * Parameter order matches the lookup order in bind, with infoText right after countItem, not the
   * field order.
   */
  public CountItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountItemView countItem, @NonNull TextView infoText,
      @NonNull ExpandableTextView description, @NonNull TextView detailText,
      @NonNull AppCompatImageView displayPic, @NonNull TextView labelText,
      @NonNull TextView noteText, @NonNull TextView subtitleText, @NonNull TextView title,
      @NonNull AppCompatImageView visualAidIcon) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.infoText = infoText;
    this.description = description;
    this.detailText = detailText;
    this.displayPic = displayPic;
    this.labelText = labelText;
    this.noteText = noteText;
    this.subtitleText = subtitleText;
    this.title = title;
    this.visualAidIcon = visualAidIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachToParent is false, so the inflater can build layout
    // params from it. Attaching is done by hand afterwards, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.count_item_detail, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountItemDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // IDs map to fields as follows: infoText is customization_text, detailText is disclaimer,
      // displayPic is image, labelText is invisible_title, noteText is price_txt, subtitleText is
      // selected_variant_txt, and visualAidIcon is veg_nonveg_iv.
      id = R.id.countView;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.customization_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.description;
      // The generic lookup result is cast on assignment, so a view with this ID that is not an
      // ExpandableTextView fails with ClassCastException here.
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView displayPic = ViewBindings.findChildViewById(rootView, id);
      if (displayPic == null) {
        break missingId;
      }

      id = R.id.invisible_title;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.selected_variant_txt;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.veg_nonveg_iv;
      AppCompatImageView visualAidIcon = ViewBindings.findChildViewById(rootView, id);
      if (visualAidIcon == null) {
        break missingId;
      }

      return new CountItemDetailBinding((ConstraintLayout) rootView, countItem, infoText,
          description, detailText, displayPic, labelText, noteText, subtitleText, title,
          visualAidIcon);
    }
    // id holds the last ID tried. For example, if countView and customization_text are found but
    // description is absent, the message names description and the remaining seven IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
