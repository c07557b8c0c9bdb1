/*
 * Inflates or binds a vertical text layout. It has four text views, an inner row layout, and an
 * included section named point that gets its own nested binding. Both inflate forms end in bind,
 * which checks six ids in order and throws a NullPointerException naming the first one missing.
 * The inflated resource is linear_two_text, so layout edits belong in that file.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Holds a nested binding built over the view with id point, not the view itself.
   */
  @NonNull
  public final IconTextBinding5 point;

  /**
   * The constructor takes the same order that bind passes. The four TextView parameters share a
   * type, so swapping two still compiles and binds the wrong text.
   */
  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView fourthText, @NonNull LinearLayout rowLayout, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull IconTextBinding5 point) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.rowLayout = rowLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.point = point;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params while still
    // returning the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.linear_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order. For example, if both second_text and point are missing, the
    // exception names second_text, the fourth check, not point, the sixth.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.point;
      // The include is found as a plain View first, so a missing include is reported under the id
      // point before the nested bind runs.
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }
      IconTextBinding5 binding_point = IconTextBinding5.bind(point);

      // The LinearLayout cast runs after all six lookups, so a wrong root type is detected last.
      return new LinearTextBinding((LinearLayout) rootView, firstText, fourthText, rowLayout,
          secondText, thirdText, binding_point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
