/*
 * Binds a CoordinatorLayout root holding an app bar, a toolbar, a radio group, an edit field and
 * several text views. bind checks nine children in a fixed order. The root is cast partway
 * through, after the first three lookups, and stored as both rootLayout and innerLayout. The first
 * absent child ends the search and its ID is reported in a NullPointerException.
 */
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

import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    /**
     * inputField is the otherOptionCompulsoryText view and optionGroup, declared below, is the
     * faqOptions RadioGroup.
     */
    public final EditText inputField;
    /**
     * logoView is the arrowImageView view.
     */
    public final ImageView logoView;
    /**
     * hintText, valueText and labelText come from ctaButtonTextView, titleTextView and
     * subtitleTextView respectively.
     */
    public final TextView hintText;
    public final TextView valueText;
    public final TextView labelText;
    public final RadioGroup optionGroup;
    public final AppBarLayout appBarLayout;
    /**
     * innerLayout is the same object as rootLayout, because bind passes the cast root for both.
     */
    public final CoordinatorLayout innerLayout;
    public final CoordinatorLayout rootLayout;
    /**
     * contentLayout is the LinearLayout found under actionButton.
     */
    public final LinearLayout contentLayout;

    /**
     * Parameters follow bind's lookup order with the root first. Three of them are TextView, so
     * swapping any two still compiles and binds the wrong views.
     */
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
     * The nine lookups run in order and the first absent child ends the search. For example, with
     * actionButton and appBar present but arrowImageView absent, id becomes R.id.arrowImageView
     * and the exception names it.
     */
    public static SearchToolbarBinding bind(View view) {
        int id;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.actionButton);
        if (contentLayout != null) {
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBar);
            if (appBarLayout != null) {
                ImageView logoView = ViewBindings.findChildViewById(view, R.id.arrowImageView);
                if (logoView != null) {
                    // The root is cast here, after three lookups. A root that is not a
                    // CoordinatorLayout throws ClassCastException only when actionButton, appBar
                    // and arrowImageView all exist; otherwise the missing-view error comes first.
                    CoordinatorLayout innerLayout = (CoordinatorLayout) view;
                    TextView hintText = ViewBindings.findChildViewById(view, R.id.ctaButtonTextView);
                    if (hintText != null) {
                        RadioGroup optionGroup = ViewBindings.findChildViewById(view, R.id.faqOptions);
                        if (optionGroup != null) {
                            EditText inputField = ViewBindings.findChildViewById(view, R.id.otherOptionCompulsoryText);
                            if (inputField != null) {
                                TextView labelText = ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                                if (labelText != null) {
                                    TextView valueText = ViewBindings.findChildViewById(view, R.id.titleTextView);
                                    if (valueText != null) {
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            // innerLayout is passed twice, filling both the
                                            // rootLayout and innerLayout fields.
                                            return new SearchToolbarBinding(innerLayout, contentLayout, appBarLayout, logoView, innerLayout, hintText, optionGroup, inputField, labelText, valueText, toolbar);
                                        }
                                        id = R.id.toolbar;
                                    } else {
                                        id = R.id.titleTextView;
                                    }
                                } else {
                                    id = R.id.subtitleTextView;
                                }
                            } else {
                                id = R.id.otherOptionCompulsoryText;
                            }
                        } else {
                            id = R.id.faqOptions;
                        }
                    } else {
                        id = R.id.ctaButtonTextView;
                    }
                } else {
                    id = R.id.arrowImageView;
                }
            } else {
                id = R.id.appBar;
            }
        } else {
            id = R.id.actionButton;
        }
        // getResourceName gives the full resource name of the recorded ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
