/*
 * Binds R.layout.text_group, a ConstraintLayout root holding five required AppCompatTextViews.
 * bind checks addManuallyPhoneContactsView, addPickUpContactNumberLabel,
 * closeContactChooserForNewLocationFlow, useFromPhoneContactsView and useMinePhoneView in that
 * order, storing them as textOne through textFive, and throws NullPointerException naming the
 * first missing id; inflate inflates the layout and then runs the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TextGroupBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatTextView textFive;
   @NonNull
   public final AppCompatTextView textFour;
   @NonNull
   public final AppCompatTextView textOne;
   @NonNull
   public final AppCompatTextView textThree;
   @NonNull
   public final AppCompatTextView textTwo;

   /**
    * All five parameters share one type, so only their positions tie each view to its field; bind
    * passes them in lookup order.
    */
   public TextGroupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive) {
      this.rootView = rootView;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.textFour = textFour;
      this.textFive = textFive;
   }

   @NonNull
   public static TextGroupBinding bind(@NonNull View rootView) {
      int id = R.id.addManuallyPhoneContactsView;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne != null) {
         id = R.id.addPickUpContactNumberLabel;
         AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
         if (textTwo != null) {
            id = R.id.closeContactChooserForNewLocationFlow;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree != null) {
               id = R.id.useFromPhoneContactsView;
               AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
               if (textFour != null) {
                  id = R.id.useMinePhoneView;
                  AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
                  if (textFive != null) {
                     return new TextGroupBinding((ConstraintLayout) rootView, textOne, textTwo, textThree, textFour, textFive);
                  }
               }
            }
         }
      }

      // id holds whichever lookup failed, for example useMinePhoneView when the first four views
      // exist and the fifth does not.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static TextGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout root that bind casts; passing
      // parent still gives that root layout params derived from it.
      View root = inflater.inflate(R.layout.text_group, parent, false);
      // With attachToParent true, parent must be non-null, and the view is attached before bind
      // runs, so a failed bind leaves it in parent.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
