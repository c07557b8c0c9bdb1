/*
 * Binds a loader layout with a ConstraintLayout root containing a LinearLayout, a
 * LottieAnimationView and two AppCompatTextViews. bind looks up buttonContainer,
 * lottieAnimationView, tvSubtitle and tvTitle in that order, builds the binding only when all four
 * exist, and otherwise throws NullPointerException carrying the resource name of the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;

public final class LottieLoaderBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final AppCompatTextView subtitleText;

   public LottieLoaderBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
      this.rootView = rootView;
      this.container = container;
      this.animationView = animationView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public static LottieLoaderBinding2 bind(@NonNull View rootView) {
      int id = R.id.buttonContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
         id = R.id.lottieAnimationView;
         LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
         if (animationView != null) {
            // tvSubtitle is stored in titleText and tvTitle in subtitleText; callers reach each
            // view through the field named here, not by its id.
            id = R.id.tvSubtitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.tvTitle;
               AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  return new LottieLoaderBinding2((ConstraintLayout) rootView, container, animationView, titleText, subtitleText);
               }
            }
         }
      }

      // Reached on any failed lookup; id then still holds that lookup's id, for example tvTitle
      // when only the last view is absent.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
