/*
 * Inflates or binds a ConstraintLayout page that holds a separator view, a Toolbar and a WebView.
 * inflate creates the tree from the web_page layout and passes it to bind. bind looks up the three
 * children by ID in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortarix.hypersdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final View separator;

    public final Toolbar toolbar;

    public final WebView webView;

    public WebPageBinding(
            ConstraintLayout root,
            View separator,
            Toolbar toolbar,
            WebView webView) {
        this.root = root;
        this.separator = separator;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WebPageBinding bind(View view) {
        int id;
        // Assigning id before each lookup lets the single throw after this block name whichever
        // child was absent first.
        missingId: {
            id = R.id.separatorView;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }

            return new WebPageBinding((ConstraintLayout) view, separator, toolbar, webView);
        }

        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }

    /**
     * Inflates without attaching, adds the root to parent only when attachToParent is true (which
     * then needs a non-null parent), and binds the result.
     */
    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        int resource = R.layout.web_page;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses no parent and does not attach, so the root stays detached.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
