/*
 * Binds a prescription image layout to its image list and count text. bind casts the root first,
 * then finds the list and the text in that order. It returns a binding only when both exist,
 * otherwise throwing a NullPointerException that names the missing id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.checkout.widgets.PrescriptionImageLayout;

public final class PrescriptionImagesBinding implements ViewBinding {
    @NonNull
    public final PrescriptionImageLayout rootView;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final RecyclerView imageList;

    /**
     * Refers to the same object as rootView, because bind passes the single cast root for both.
     */
    @NonNull
    public final PrescriptionImageLayout imageLayout;

    public PrescriptionImagesBinding(@NonNull PrescriptionImageLayout rootView,
            @NonNull PrescriptionImageLayout imageLayout, @NonNull RecyclerView imageList,
            @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        // The constructor assigns fields in a different order from its parameters; the three
        // parameter types are distinct, so a swapped call would not compile.
        this.countText = countText;
        this.imageList = imageList;
        this.imageLayout = imageLayout;
    }

    @Override
    @NonNull
    public PrescriptionImageLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrescriptionImagesBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup block, so a root of another type raises
        // ClassCastException before any child is checked.
        PrescriptionImageLayout imageLayout = (PrescriptionImageLayout) rootView;

        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.imageList;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new PrescriptionImagesBinding((PrescriptionImageLayout) rootView, imageLayout,
                    imageList, countText);
        }
        // Reached only through a break, when id holds imageList or countText, whichever lookup
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
