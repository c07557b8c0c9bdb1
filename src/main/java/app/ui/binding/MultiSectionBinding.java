/*
 * Binds a ConstraintLayout root to three nested bindings over included sub-layouts and to a
 * LinearLayout. bind casts the root first. For each included child it finds the view by ID and
 * hands it to that child binding's own bind, so the nested binds run first, second, third before
 * the LinearLayout is checked. The first missing ID stops the whole process with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class MultiSectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind passes the root here too, so contentLayout and rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintTextImageBinding firstSection;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final SearchBarBinding secondSection;

    @NonNull
    public final VegSwitchBinding thirdSection;

    public MultiSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ConstraintTextImageBinding firstSection,
        @NonNull SearchBarBinding secondSection,
        @NonNull VegSwitchBinding thirdSection,
        @NonNull LinearLayout listLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.listLayout = listLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiSectionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any ID is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.storeToolbarSearch;
            View firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }
            // Only the presence of the outer included view is checked here; lookups inside it are
            // left to ConstraintTextImageBinding.bind, and anything it throws propagates.
            ConstraintTextImageBinding binding_firstSection = ConstraintTextImageBinding.bind(
                firstSection);

            id = R.id.storeToolbarSearchEdit;
            View secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }
            // Runs only after the first section has bound without throwing.
            SearchBarBinding binding_secondSection = SearchBarBinding.bind(secondSection);

            id = R.id.vegSwitchButton;
            View thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }
            VegSwitchBinding binding_thirdSection = VegSwitchBinding.bind(thirdSection);

            id = R.id.vegSwitchLayout;
            // vegSwitchLayout is looked up after vegSwitchButton, so both must exist and the
            // nested VegSwitchBinding must already have bound.
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            // rootView and contentLayout both receive the same cast root.
            return new MultiSectionBinding(contentLayout, contentLayout,
                binding_firstSection, binding_secondSection, binding_thirdSection, listLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
