/*
 * Wraps the text_view layout, whose root is itself the TextView. inflate builds the layout,
 * optionally attaches it to a parent and calls bind, which checks for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.calteria.user.R;

public final class TextViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final TextView rootView;

  /**
   * Refers to the same object as rootView, so changing one changes the other.
   */
  @androidx.annotation.NonNull
  public final TextView textView;

  public TextViewBinding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TextViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // No children are looked up, so this is the only check; its message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new TextViewBinding((TextView) rootView, textView);
  }
}
