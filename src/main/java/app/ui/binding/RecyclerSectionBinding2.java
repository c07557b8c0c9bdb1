/*
 * Holds references for the recycler_section_2 layout: a RelativeLayout root, a list, a divider, a
 * title, an image and two text views, plus a LinearLayout-typed child. inflate builds the tree
 * detached and optionally attaches it, then bind resolves the seven children in order. The first
 * absent ID breaks out of the labeled block and becomes the NullPointerException message. The root
 * is cast only after all seven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerSectionBinding2 implements ViewBinding {
  public final RelativeLayout root;

  /**
   * Holds the child with ID bottomActionLayout; the field type only requires a LinearLayout there.
   */
  public final LinearLayout headerLayout;

  public final RecyclerView itemsList;

  public final View dividerView;

  public final TextView titleText;

  public final ImageView iconImage;

  /**
   * primaryText holds selectedCatCancelButton and secondaryText holds selectedCatDoneButton; both
   * are typed as TextView, so any TextView subclass in the layout fits.
   */
  public final TextView primaryText;

  public final TextView secondaryText;

  public RecyclerSectionBinding2(RelativeLayout root, LinearLayout headerLayout,
      RecyclerView itemsList, View dividerView, TextView titleText, ImageView iconImage,
      TextView primaryText, TextView secondaryText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.itemsList = itemsList;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static RecyclerSectionBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, which bind expects. addView then
    // attaches it when requested and needs a non-null parent.
    View view = inflater.inflate(R.layout.recycler_section_2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RecyclerSectionBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomActionLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.divider_bottom_select_cate;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.selectCateTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.selectCategoryBox;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.selectedCatCancelButton;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.selectedCatDoneButton;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new RecyclerSectionBinding2((RelativeLayout) rootView, headerLayout, itemsList,
          dividerView, titleText, iconImage, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
