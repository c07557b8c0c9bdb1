/*
 * Holds typed references to a ribbon tile widget and three children found below it, so callers
 * reach them without repeated lookups. The static bind takes an already inflated root, casts it to
 * the ribbon layout, and then looks up the list, the shimmer and the title in a fixed order. It
 * returns a binding holding all of them, or throws naming the first child id it could not find.
 * The root is stored twice, as rootView and as tileLayout, and both refer to the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.CategoryRibbonTileWidgetLayout;

public final class CategoryRibbonBinding implements ViewBinding {
    @NonNull
    public final CategoryRibbonTileWidgetLayout rootView;

    @NonNull
    public final CategoryRibbonTileWidgetLayout tileLayout;

    @NonNull
    public final RecyclerView tileList;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    public CategoryRibbonBinding(@NonNull CategoryRibbonTileWidgetLayout rootView,
            @NonNull CategoryRibbonTileWidgetLayout tileLayout, @NonNull RecyclerView tileList,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.tileLayout = tileLayout;
        this.tileList = tileList;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CategoryRibbonTileWidgetLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CategoryRibbonBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Casting before any lookup means a root of another type fails with ClassCastException
            // before any child is checked, and no missing-id message is built.
            CategoryRibbonTileWidgetLayout tileLayout = (CategoryRibbonTileWidgetLayout) rootView;

            // The lookup order decides what is reported: if both tileList and title_text_ are
            // missing, only tileList is named.
            id = R.id.tileList;
            RecyclerView tileList = ViewBindings.findChildViewById(rootView, id);
            if (tileList == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.title_text_;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CategoryRibbonBinding((CategoryRibbonTileWidgetLayout) rootView, tileLayout,
                    tileList, shimmerLayout, titleText);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // child. getResourceName gives the full package:type/entry form, and an id these Resources
        // do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
