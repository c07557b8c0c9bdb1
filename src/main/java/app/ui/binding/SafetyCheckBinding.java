/*
 * Holds typed references into a SafetyCheckLayout root: two images, a card holder inside a
 * horizontal scroll view, two ConstraintLayout sections and a title text. bind checks seven ids in
 * order and throws NullPointerException for the first absent one. It then casts the root and calls
 * the constructor. The constructor's parameter names differ from the fields they fill: end goes to
 * startIcon, linearLayout to tagsContainer and hScroll to scroll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.components.postorder.SafetyCheckLayout;
import com.calteria.user.R;

public final class SafetyCheckBinding implements ViewBinding {
  @NonNull
  public final SafetyCheckLayout rootView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final TextView textView20;

  public SafetyCheckBinding(@NonNull SafetyCheckLayout rootView, @NonNull ImageView end,
      @NonNull ImageView start, @NonNull LinearLayout linearLayout,
      @NonNull HorizontalScrollView hScroll, @NonNull ConstraintLayout firstRow,
      @NonNull ConstraintLayout secondRow, @NonNull TextView textView20) {
    this.rootView = rootView;
    // startIcon receives the view bound under ivDownArrow, passed in as end.
    this.startIcon = end;
    this.start = start;
    this.tagsContainer = linearLayout;
    this.scroll = hScroll;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public SafetyCheckLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.ivDownArrow;
      ImageView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // ivSafetyMascot fills the start field.
      id = R.id.ivSafetyMascot;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.safetyCardHolder;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.safetyCardsScrollView;
      HorizontalScrollView hScroll = ViewBindings.findChildViewById(rootView, id);
      if (hScroll == null) {
        break missingId;
      }

      // safetyRoot fills firstRow, and safetyWrpper, next, fills secondRow; both come from child
      // lookups, not from the root cast.
      id = R.id.safetyRoot;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.safetyWrpper;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.tvSafetyTitle;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // With all seven found, a root that is not a SafetyCheckLayout throws ClassCastException
      // here.
      return new SafetyCheckBinding((SafetyCheckLayout) rootView, end, start, linearLayout,
          hScroll, firstRow, secondRow, textView20);
    }
    // If only tvSafetyTitle is missing, six lookups pass, id holds R.id.tvSafetyTitle, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
