package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding rooted at a CoordinatorLayout. rootLayout and innerLayout both refer to that root, not
 * to two separate layouts.
 */
public final class SearchToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final EditText inputField;
    public final ImageView logoView;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView labelText;
    public final RadioGroup optionGroup;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout innerLayout;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentLayout;

    public SearchToolbarBinding(
            CoordinatorLayout rootLayout,
            LinearLayout contentLayout,
            AppBarLayout appBarLayout,
            ImageView logoView,
            CoordinatorLayout innerLayout,
            TextView hintText,
            RadioGroup optionGroup,
            EditText inputField,
            TextView labelText,
            TextView valueText,
            Toolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.appBarLayout = appBarLayout;
        this.logoView = logoView;
        this.innerLayout = innerLayout;
        this.hintText = hintText;
        this.optionGroup = optionGroup;
        this.inputField = inputField;
        this.labelText = labelText;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Nine lookups in a fixed order. The first null aborts, and its id is the only one reported.
     */
    public static SearchToolbarBinding bind(View view) {
        int id;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131361861);
        if (contentLayout != null) {
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, 2131362011);
            if (appBarLayout != null) {
                ImageView logoView = ViewBindings.findChildViewById(view, 2131362023);
                if (logoView != null) {
                    // The cast sits after three lookups. A wrong root type shows up as
                    // ClassCastException only if those three children exist; otherwise the
                    // missing-view error wins.
                    CoordinatorLayout innerLayout = (CoordinatorLayout) view;
                    TextView hintText = ViewBindings.findChildViewById(view, 2131362502);
                    if (hintText != null) {
                        RadioGroup optionGroup = ViewBindings.findChildViewById(view, 2131362867);
                        if (optionGroup != null) {
                            EditText inputField = ViewBindings.findChildViewById(view, 2131363794);
                            if (inputField != null) {
                                TextView labelText = ViewBindings.findChildViewById(view, 2131364735);
                                if (labelText != null) {
                                    TextView valueText = ViewBindings.findChildViewById(view, 2131364876);
                                    if (valueText != null) {
                                        // The declared type is the appcompat Toolbar, so a
                                        // platform android.widget.Toolbar with this id throws
                                        // ClassCastException.
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, 2131364897);
                                        if (toolbar != null) {
                                            // innerLayout fills both the first and the fifth
                                            // parameter, which is why both fields point at the
                                            // root.
                                            return new SearchToolbarBinding(innerLayout, contentLayout, appBarLayout, logoView, innerLayout, hintText, optionGroup, inputField, labelText, valueText, toolbar);
                                        }
                                        id = 2131364897;
                                    } else {
                                        id = 2131364876;
                                    }
                                } else {
                                    id = 2131364735;
                                }
                            } else {
                                id = 2131363794;
                            }
                        } else {
                            id = 2131362867;
                        }
                    } else {
                        id = 2131362502;
                    }
                } else {
                    id = 2131362023;
                }
            } else {
                id = 2131362011;
            }
        } else {
            id = 2131361861;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
