/*
 * Inflates and binds a RelativeLayout-rooted layout with two dividers, three labels, an included
 * toolbar, a value text and a separator. The one-argument inflate delegates to the three-argument
 * form with no parent and no attaching. That form inflates R.layout.relative_layout_2 and passes
 * the result to bind. bind checks eight child IDs in a fixed order, wraps the include in
 * ToolbarBinding, and stores the root in both rootLayout and innerLayout. The first missing ID
 * ends the chain and is named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class RelativeLayoutBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Sub-binding made by ToolbarBinding.bind from the view under toolbar_layout, kept in place of
     * that raw view.
     */
    @NonNull
    public final ToolbarBinding includedSummary;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View separatorView;

    /**
     * Same object as rootLayout, because bind casts rootView twice to fill both.
     */
    @NonNull
    public final RelativeLayout innerLayout;

    public RelativeLayoutBinding2(
            @NonNull RelativeLayout rootLayout, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull ToolbarBinding includedSummary, @NonNull TextView valueText,
            @NonNull View separatorView, @NonNull RelativeLayout innerLayout) {
        this.rootLayout = rootLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.includedSummary = includedSummary;
        this.valueText = valueText;
        this.separatorView = separatorView;
        this.innerLayout = innerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for a detached view: a null parent and false make the three-argument form skip
     * addView.
     */
    @NonNull
    public static RelativeLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root,
        // which bind needs. A given parent still supplies layout params, and attaching then
        // happens by hand.
        View root = inflater.inflate(R.layout.relative_layout_2, parent, false);
        // With attachToParent true, the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeLayoutBinding2 bind(@NonNull View rootView) {
        // Order of checks: divider_top, main_layout_divider, tvLabel, tvLabel2, tvLabel3,
        // toolbar_layout, tvValue, view_separator. layoutId is set before each one, so a
        // fall-through names the failing one.
        int layoutId = R.id.divider_top;
        View dividerTop = ViewBindings.findChildViewById(rootView, layoutId);
        if (dividerTop != null) {
            layoutId = R.id.main_layout_divider;
            View dividerBottom = ViewBindings.findChildViewById(rootView, layoutId);
            if (dividerBottom != null) {
                layoutId = R.id.tvLabel;
                TextView labelOne = ViewBindings.findChildViewById(rootView, layoutId);
                if (labelOne != null) {
                    layoutId = R.id.tvLabel2;
                    TextView labelTwo = ViewBindings.findChildViewById(rootView, layoutId);
                    if (labelTwo != null) {
                        layoutId = R.id.tvLabel3;
                        TextView labelThree = ViewBindings.findChildViewById(rootView, layoutId);
                        if (labelThree != null) {
                            layoutId = R.id.toolbar_layout;
                            View includedSummary = ViewBindings.findChildViewById(rootView, layoutId);
                            if (includedSummary != null) {
                                // The include is bound right away, before tvValue and
                                // view_separator are checked.
                                ToolbarBinding summaryBinding = ToolbarBinding.bind(includedSummary);
                                layoutId = R.id.tvValue;
                                TextView valueText = ViewBindings.findChildViewById(rootView, layoutId);
                                if (valueText != null) {
                                    layoutId = R.id.view_separator;
                                    View separatorView = ViewBindings.findChildViewById(rootView, layoutId);
                                    if (separatorView != null) {
                                        // The RelativeLayout cast runs only after all eight
                                        // children are found.
                                        RelativeLayout innerLayout = (RelativeLayout) rootView;
                                        return new RelativeLayoutBinding2((RelativeLayout) rootView,
                                                dividerTop, dividerBottom, labelOne, labelTwo,
                                                labelThree, summaryBinding, valueText, separatorView,
                                                innerLayout
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvLabel2 is absent, the first three lookups succeed, layoutId holds
        // R.id.tvLabel2, and the later five IDs are never tried.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
