/*
 * Binds the card_item layout. inflate creates the view tree from R.layout.card_item, optionally
 * adds it to a parent, and hands the root to bind. bind finds four required children and wraps
 * them together with the root. A missing child stops bind with a NullPointerException naming its
 * ID, and a root that is not a ConstraintLayout fails the cast; the one-argument inflate is the
 * detached case with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CardItemBinding
        implements ViewBinding {

    /**
     * The cast root from bind; getRoot returns this same instance.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.detailedLink, and countText from R.id.helpPageTitle; the field names do not
     * follow the IDs.
     */
    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * A RecyclerView found by ID; this binding only locates it, and any adapter or layout manager
     * is set by callers.
     */
    public final RecyclerView itemList;

    public final TextView countText;

    public CardItemBinding(
            ConstraintLayout rootLayout,
            TextView titleText,
            ImageView iconImage,
            RecyclerView itemList,
            TextView countText) {

        this.rootLayout = rootLayout;

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.countText = countText;
    }

    /**
     * Checks the four IDs in order; the first one not found aborts, so later IDs are never
     * examined.
     */
    public static CardItemBinding bind(
            @NonNull View view) {

        TextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.detailedLink);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.detailedLink));
        }

        ImageView iconImage =
                        ViewBindings.findChildViewById(
                                view, R.id.calteriaCashBackButton);

        if (iconImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.calteriaCashBackButton));
        }

        RecyclerView itemList =
                        ViewBindings.findChildViewById(
                                view, R.id.calteriaCashHelpRecyclerView);

        if (itemList == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.calteriaCashHelpRecyclerView));
        }

        TextView countText =
                        ViewBindings.findChildViewById(
                                view, R.id.helpPageTitle);

        if (countText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.helpPageTitle));
        }

        // A root of any type other than ConstraintLayout passes all four lookups and fails only
        // here, with a ClassCastException.
        return new CardItemBinding(
                (ConstraintLayout) view,
                titleText,
                iconImage,
                itemList,
                countText);
    }

    /**
     * inflater.inflate is always called with attachToParent false, so a parent, when given, only
     * supplies layout parameters. The view is then added by hand, which keeps the new root, not
     * the parent, as the thing bound. Precondition: parent must be non-null when attachToParent is
     * true, or addView throws a NullPointerException.
     */
    @NonNull
    public static CardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        View view =
                inflater.inflate(
                        R.layout.card_item,
                        parent,
                        false);

        // addView appends the root as the last child of parent, using the layout parameters that
        // inflate produced from that parent.
        if (attachToParent) {

            parent.addView(view);
        }

        return CardItemBinding.bind(view);
    }

    /**
     * With a null parent the root gets no layout parameters from its XML layout_* attributes, as
     * is standard for LayoutInflater, and it is not attached anywhere.
     */
    @NonNull
    public static CardItemBinding inflate(
            @NonNull LayoutInflater inflater) {

        return CardItemBinding.inflate(
                inflater,
                null,
                false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
