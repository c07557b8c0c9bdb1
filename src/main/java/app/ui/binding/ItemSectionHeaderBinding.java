/*
 * Binds the item_section_header layout: a LinearLayout root with one required text child. inflate
 * creates the tree detached, adds it to the parent only when asked, and passes it to bind. bind
 * throws a NullPointerException naming title_txt if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ItemSectionHeaderBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleText;

  /**
   * Same object as root; both come from casting rootView.
   */
  public final LinearLayout contentLayout;

  public ItemSectionHeaderBinding(LinearLayout root, TextView titleText,
      LinearLayout contentLayout) {
    this.root = root;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than the parent, which bind needs. A
    // true attachToParent with a null parent makes addView throw.
    View view = inflater.inflate(R.layout.item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemSectionHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ItemSectionHeaderBinding((LinearLayout) rootView, titleText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
