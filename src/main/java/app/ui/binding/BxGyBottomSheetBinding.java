/*
 * Caches the views of a bottom sheet whose root is a BxGyBottomSheet: three images, a Lottie
 * animation view, a card, a button and three text views. bind looks up nine children in a fixed
 * order, taking IDs from two imported resource classes, and throws on the first one missing; the
 * root itself is cast rather than looked up. The constructor takes its arguments in a different
 * order from the field declarations, so callers must match parameters by name, not by field
 * position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.R;

import in.calteria.homepage.BxGyBottomSheet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BxGyBottomSheetBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to the sheet type; getRoot returns it unchanged.
   */
  public final BxGyBottomSheet root;

  public final Button getBagButton;

  public final LottieAnimationView imageAnimation;

  public final CardView imageCard;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageTwo;

  public final AppCompatTextView priceText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public BxGyBottomSheetBinding(BxGyBottomSheet root, AppCompatImageView imageOne,
      Button getBagButton, LottieAnimationView imageAnimation, CardView imageCard,
      AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText) {
    this.root = root;
    this.imageOne = imageOne;
    this.getBagButton = getBagButton;
    this.imageAnimation = imageAnimation;
    this.imageCard = imageCard;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  public BxGyBottomSheet getRoot() {
    return root;
  }

  /**
   * Precondition: root must be a BxGyBottomSheet with all nine IDs resolving to views of the
   * declared types beneath it. For example, if the card and every view after it are missing, only
   * the card's ID is named in the exception, because the lookups stop at the first failure.
   */
  public static BxGyBottomSheetBinding bind(View root) {
    int id;
    missingId: {
      AppCompatImageView imageOne = ViewBindings.findChildViewById(root, R.id.bg_img);
      if (imageOne == null) {
        id = R.id.bg_img;
        break missingId;
      }
      Button getBagButton = ViewBindings.findChildViewById(root, R.id.btn);
      if (getBagButton == null) {
        id = R.id.btn;
        break missingId;
      }
      LottieAnimationView imageAnimation = ViewBindings.findChildViewById(root, R.id.content);
      if (imageAnimation == null) {
        id = R.id.content;
        break missingId;
      }
      CardView imageCard = ViewBindings.findChildViewById(root, R.id.cvContent);
      if (imageCard == null) {
        id = R.id.cvContent;
        break missingId;
      }
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(root, R.id.dismiss_button);
      if (imageTwo == null) {
        id = R.id.dismiss_button;
        break missingId;
      }
      // This lookup and the one for priceText take their IDs from the fully qualified resource
      // class instead of the imported one; the error path below still works because id holds
      // whichever constant failed.
      AppCompatImageView imageThree = ViewBindings.findChildViewById(root, com.visa.R.id.icon);
      if (imageThree == null) {
        id = com.visa.R.id.icon;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.label);
      if (titleText == null) {
        id = R.id.label;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle);
      if (subtitleText == null) {
        id = R.id.subtitle;
        break missingId;
      }
      AppCompatTextView priceText = ViewBindings.findChildViewById(root, com.visa.R.id.title);
      if (priceText == null) {
        id = com.visa.R.id.title;
        break missingId;
      }
      return new BxGyBottomSheetBinding((BxGyBottomSheet) root, imageOne, getBagButton,
          imageAnimation, imageCard, imageTwo, imageThree, titleText, subtitleText, priceText);
    }
    // getResourceName turns the stored integer into the full resource name (package, type and
    // entry), which is what makes the exception message readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
