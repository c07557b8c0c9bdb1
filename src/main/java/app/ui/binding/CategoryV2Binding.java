/*
 * Binds a category section rooted at a CategoryV2WidgetView: a card, a RecyclerView for its items,
 * and title and subtitle texts. bind resolves them by id under the root in a fixed order and
 * throws on the first absent one. The constructor only stores references and does no lookups of
 * its own.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.widgets.CategoryV2WidgetView;

public final class CategoryV2Binding implements ViewBinding {
  @NonNull
  public final CategoryV2WidgetView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public CategoryV2Binding(@NonNull CategoryV2WidgetView rootView, @NonNull CardView cardView,
      @NonNull RecyclerView itemList, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemList = itemList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CategoryV2WidgetView getRoot() {
    return rootView;
  }

  /**
   * Checks card_view, item_list, subtitle and title in that order. Only the first missing one is
   * named in the exception, because later ids are not searched.
   */
  @NonNull
  public static CategoryV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CategoryV2WidgetView; any other type makes this cast fail after all
      // four children were found.
      return new CategoryV2Binding((CategoryV2WidgetView) rootView, cardView, itemList, subtitle,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
