/*
 * Gives typed references to a ConstraintLayout-rooted layout holding a Lottie animation, three
 * text views, two images, a TextSwitcher and three layout groups. bind runs ten ID lookups in a
 * fixed sequence, each followed by a null check that leaves the labelled block. The method
 * therefore either returns a binding with every field set or throws, naming the first ID it could
 * not find. The root is not searched for; it is cast and stored as rootView when the binding is
 * built. All fields are final and public, so callers read views straight from the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;

public final class LottieAnimationBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animation;

  public final ConstraintLayout headerLayout;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  public final LinearLayout infoRow;

  public final AppCompatImageView iconStart;

  public final TextSwitcher messageSwitcher;

  public final AppCompatImageView iconEnd;

  public final ConstraintLayout footerLayout;

  public LottieAnimationBinding2(ConstraintLayout rootView,
      LottieAnimationView animation, ConstraintLayout headerLayout,
      AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, LinearLayout infoRow,
      AppCompatImageView iconStart, TextSwitcher messageSwitcher,
      AppCompatImageView iconEnd, ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.animation = animation;
    this.headerLayout = headerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.infoRow = infoRow;
    this.iconStart = iconStart;
    this.messageSwitcher = messageSwitcher;
    this.iconEnd = iconEnd;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieAnimationBinding2 bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break reaches the throw it still holds the
    // failing ID. For example, if etaIcon and etaInfo exist but etaReasonDescription does not, the
    // message ends in etaReasonDescription and the seven later IDs are never searched.
    missingId: {
      id = R.id.etaIcon;
      LottieAnimationView animation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.etaInfo;
      ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The three text fields take their IDs in listed order: textOne holds etaReasonDescription,
      // textTwo holds etaSubtitle and textThree holds etaTitle.
      id = R.id.etaReasonDescription;
      AppCompatTextView textOne = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.etaSubtitle;
      AppCompatTextView textTwo = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.etaTitle;
      AppCompatTextView textThree = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.leftSideView;
      LinearLayout infoRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      // iconStart comes from the separator ID and iconEnd from titleIconImageView. Both must be
      // AppCompatImageView, or the cast throws ClassCastException instead of the missing-view
      // error.
      id = R.id.separator;
      AppCompatImageView iconStart = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher messageSwitcher = (TextSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageSwitcher == null) {
        break missingId;
      }

      id = R.id.titleIconImageView;
      AppCompatImageView iconEnd = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.upperHalfDataLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // After the root, the constructor receives the ten children in lookup order. Several
      // arguments share a type, so swapping two of them still compiles but binds the wrong view.
      return new LottieAnimationBinding2((ConstraintLayout) rootView, animation, headerLayout,
          textOne, textTwo, textThree, infoRow, iconStart, messageSwitcher, iconEnd, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
