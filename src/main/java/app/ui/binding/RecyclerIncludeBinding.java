/*
 * Binds a ConstraintLayout root to an inner ConstraintLayout, an image, a text, an included header
 * layout and a RecyclerView. bind checks loaderView, headerNotchIV, labelTV, headerLayout and
 * appListRV in that order and wraps the include in ButtonBarBinding. It stores the cast root in
 * both rootLayout and bottomLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class RecyclerIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Child ConstraintLayout found under loaderView, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Sub-binding built by ButtonBarBinding.bind from the view found under headerLayout, held
     * instead of that raw view.
     */
    @NonNull
    public final ButtonBarBinding includedHeader;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Same instance as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    public RecyclerIncludeBinding(
            @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull ButtonBarBinding includedHeader, @NonNull RecyclerView itemList,
            @NonNull ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.includedHeader = includedHeader;
        this.itemList = itemList;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerIncludeBinding bind(@NonNull View rootView) {
        // layoutId is reassigned before every lookup, so it always names the one currently being
        // tried.
        int layoutId = R.id.loaderView;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, layoutId);
        if (contentLayout != null) {
            layoutId = R.id.headerNotchIV;
            ImageView imageView = ViewBindings.findChildViewById(rootView, layoutId);
            if (imageView != null) {
                layoutId = R.id.labelTV;
                TextView textView = ViewBindings.findChildViewById(rootView, layoutId);
                if (textView != null) {
                    layoutId = R.id.headerLayout;
                    View includedHeader = ViewBindings.findChildViewById(rootView, layoutId);
                    if (includedHeader != null) {
                        // The include is bound as soon as it is found, before appListRV is
                        // checked.
                        ButtonBarBinding headerBinding = ButtonBarBinding.bind(includedHeader);
                        layoutId = R.id.appListRV;
                        RecyclerView itemList = ViewBindings.findChildViewById(rootView, layoutId);
                        if (itemList != null) {
                            // The root cast waits until every lookup has succeeded, so missing
                            // children are reported before a wrong root type.
                            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;
                            return new RecyclerIncludeBinding(bottomLayout, contentLayout, imageView,
                                    textView, headerBinding, itemList, bottomLayout
                            );
                        }
                    }
                }
            }
        }
        // For example, with headerLayout absent, layoutId was last set to R.id.headerLayout,
        // appListRV is never looked up, and that name is thrown.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
