/*
 * Binds the my_pincode_fragment layout: a RelativeLayout root with a RecyclerView list, a header
 * wrapped in IconTextBinding5 and a loading view wrapped in LoadingWidgetBinding. inflate creates
 * the tree unattached, adds it to the parent if asked, then calls bind. bind checks the list, the
 * header and the loading view in that order and names the first missing ID in a
 * NullPointerException.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView rvPincodeList;

  /**
   * This field is a nested binding, not a view; the header's own views are reached through its
   * fields.
   */
  public final IconTextBinding5 tvPinCodeHeader;

  public final LoadingWidgetBinding vLoadingWidget;

  public RecyclerBinding2(RelativeLayout rootView, RecyclerView rvPincodeList,
      IconTextBinding5 tvPinCodeHeader, LoadingWidgetBinding vLoadingWidget) {
    this.rootView = rootView;
    this.rvPincodeList = rvPincodeList;
    this.tvPinCodeHeader = tvPinCodeHeader;
    this.vLoadingWidget = vLoadingWidget;
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns this layout's root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.my_pincode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater) {
    // No parent is given, so false keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  public static RecyclerBinding2 bind(View view) {
    int id;
    id = R.id.rv_pincode_list;
    RecyclerView rvPincodeList = ViewBindings.findChildViewById(view, id);
    if (rvPincodeList != null) {

      id = R.id.tv_pin_code_header;
      View tvPinCodeHeader = ViewBindings.findChildViewById(view, id);
      if (tvPinCodeHeader != null) {
        // The header is bound as soon as it is found, before the loading view is checked.
        IconTextBinding5 bindtvPinCodeHeader = IconTextBinding5.bind(tvPinCodeHeader);
        id = R.id.v_loading_widget;
        View vLoadingWidget = ViewBindings.findChildViewById(view, id);
        if (vLoadingWidget != null) {
          LoadingWidgetBinding bindvLoadingWidget = LoadingWidgetBinding.bind(vLoadingWidget);
          // The root cast requires the layout's top element to be a RelativeLayout.
          return new RecyclerBinding2((RelativeLayout) view, rvPincodeList, bindtvPinCodeHeader, bindvLoadingWidget);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
