/*
 * Offers binding only, not inflation: a caller that already has the view tree passes its root to
 * bind. bind looks up an image, a RecyclerView and three text views and returns them together with
 * the ConstraintLayout root. If any of the five IDs is absent, no instance is built and an
 * exception names that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView image;

  @NonNull public final RecyclerView list;

  @NonNull public final AppCompatTextView primaryText;

  @NonNull public final AppCompatTextView secondaryText;

  @NonNull public final AppCompatTextView tertiaryText;

  public CardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image,
      @NonNull RecyclerView list, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView tertiaryText) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * Returns the same object passed to the constructor as rootView, as the ViewBinding contract
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconIv;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listRv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // In lookup order, primaryText, secondaryText and tertiaryText are bound to
      // privacy_policy_text, subtitleTV and titleTV.
      id = R.id.privacy_policy_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.titleTV;
      AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast still requires the bound view
      // to be a ConstraintLayout.
      return new CardLayoutBinding((ConstraintLayout) rootView, image, list, primaryText,
          secondaryText, tertiaryText);
    }
    // id holds the last ID tried, which is the one that failed, because every successful lookup
    // falls through to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
