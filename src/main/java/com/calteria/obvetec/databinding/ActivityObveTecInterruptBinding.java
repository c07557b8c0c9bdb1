/*
 * Binds the interrupt activity layout to typed view fields, either by inflating it or by binding
 * an existing view tree. bind looks up each required child by id in a fixed order. The included
 * dialog view is wrapped in its own LayoutObveTecDialogBinding. The root must be a FrameLayout and
 * is used both as the private root and as the public container field. If any lookup returns null,
 * control leaves the labeled block and a NullPointerException names the first missing id.
 */
package com.calteria.obvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.obvetec.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private.
 */
public final class ActivityObveTecInterruptBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout collapsedView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ContentLoadingProgressBar obveTecLoader;

    /**
     * This field holds a nested binding, not a view; its root view is reached through its getRoot.
     */
    @NonNull
    public final LayoutObveTecDialogBinding obveTecPopUpContainer;

    @NonNull
    public final TextView dismissText;

    @NonNull
    public final FrameLayout outsideArea;

    @NonNull
    public final ImageView thumbButton1;

    /**
     * All references are stored as given; bind has already checked that none are null.
     */
    private ActivityObveTecInterruptBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout collapsedView, @NonNull FrameLayout container,
            @NonNull ContentLoadingProgressBar obveTecLoader,
            @NonNull LayoutObveTecDialogBinding obveTecPopUpContainer,
            @NonNull TextView dismissText, @NonNull FrameLayout outsideArea,
            @NonNull ImageView thumbButton1) {
        this.rootView = rootView;
        this.collapsedView = collapsedView;
        this.container = container;
        this.obveTecLoader = obveTecLoader;
        this.obveTecPopUpContainer = obveTecPopUpContainer;
        this.dismissText = dismissText;
        this.outsideArea = outsideArea;
        this.thumbButton1 = thumbButton1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityObveTecInterruptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityObveTecInterruptBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view by hand keeps root as the inflated
        // layout, while still letting the parent supply layout parameters; inflating with attach
        // true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_demand_shaping_interrupt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityObveTecInterruptBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that the throw after it still knows which
        // lookup failed last.
        int id;
        missingId: {
            id = R.id.collapsedView;
            FrameLayout collapsedView = ViewBindings.findChildViewById(rootView, id);
            if (collapsedView == null) {
                break missingId;
            }

            // container is the root itself, so no lookup is done; the cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.obveTecLoader;
            ContentLoadingProgressBar obveTecLoader = ViewBindings.findChildViewById(rootView, id);
            if (obveTecLoader == null) {
                break missingId;
            }

            id = R.id.obveTecPopUpContainer;
            // It is fetched as a plain View because it is only handed on to the nested binding's
            // bind.
            View obveTecPopUpContainer = ViewBindings.findChildViewById(rootView, id);
            if (obveTecPopUpContainer == null) {
                break missingId;
            }
            // The included dialog layout is bound here. Any of its own missing views throw from
            // LayoutObveTecDialogBinding.bind().
            LayoutObveTecDialogBinding binddemandShapingPopUpContainer = LayoutObveTecDialogBinding.bind(obveTecPopUpContainer);

            id = R.id.dismissText;
            TextView dismissText = ViewBindings.findChildViewById(rootView, id);
            if (dismissText == null) {
                break missingId;
            }

            id = R.id.outsideArea;
            FrameLayout outsideArea = ViewBindings.findChildViewById(rootView, id);
            if (outsideArea == null) {
                break missingId;
            }

            // The resource id thumb_button_1 maps to the field thumbButton1.
            id = R.id.thumb_button_1;
            ImageView thumbButton1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbButton1 == null) {
                break missingId;
            }

            // The same root object is passed both as rootView and as container.
            return new ActivityObveTecInterruptBinding((FrameLayout) rootView, collapsedView,
                    container, obveTecLoader, binddemandShapingPopUpContainer, dismissText,
                    outsideArea, thumbButton1);
        }
        // Reached only through a break; id then holds the lookup that returned null, for example
        // dismissText, and the message shows its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
