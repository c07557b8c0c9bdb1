/*
 * Binds R.layout.single_text, a LinearLayout root with one required TextView found by
 * subcategory_title. inflate inflates the layout and passes its root to bind, which throws
 * NullPointerException naming subcategory_title when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SingleTextBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final TextView titleText;

   public SingleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
   }

   @NonNull
   public static SingleTextBinding bind(@NonNull View rootView) {
      int id = R.id.subcategory_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new SingleTextBinding((LinearLayout) rootView, titleText);
      }
   }

   @NonNull
   public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the layout's own root, which bind casts; parent
      // still supplies layout params, and the view is added by hand afterwards.
      View root = inflater.inflate(R.layout.single_text, parent, false);
      // parent must be non-null when attachToParent is true, and the view is attached before bind
      // checks it.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
