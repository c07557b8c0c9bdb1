/*
 * Binds an existing CheckoutOOSWarningLayout root and exposes its action button, inner
 * LinearLayout and message text; there is no inflate method. bind looks up three children by ID
 * and returns the binding, or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.CheckoutOOSWarningLayout;

public final class OutOfStockWarningBinding implements ViewBinding {
    public final CheckoutOOSWarningLayout root;

    public final Button actionButton;

    public final LinearLayout contentLayout;

    public final CheckoutOOSWarningLayout warningLayout;

    public final AppCompatTextView messageText;

    public OutOfStockWarningBinding(CheckoutOOSWarningLayout root, Button actionButton,
            LinearLayout contentLayout, CheckoutOOSWarningLayout warningLayout,
            AppCompatTextView messageText) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.warningLayout = warningLayout;
        this.messageText = messageText;
    }

    @Override
    public CheckoutOOSWarningLayout getRoot() {
        return root;
    }

    public static OutOfStockWarningBinding bind(View rootView) {
        int id;
        missingId: {
            // R.id.btnOOSWarningClick fills actionButton, R.id.llWarning fills contentLayout and
            // R.id.txt_title fills messageText, which must be an AppCompatTextView.
            id = R.id.btnOOSWarningClick;
            Button btRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (btRetryButton == null) {
                break missingId;
            }
            id = R.id.llWarning;
            LinearLayout oosWarningContainerLinearLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (oosWarningContainerLinearLayout == null) {
                break missingId;
            }
            // The cast happens after two lookups succeed, so a missing button or container is
            // reported before a wrong root class would surface as ClassCastException.
            CheckoutOOSWarningLayout rootCheckoutOOSWarningLayout =
                  (CheckoutOOSWarningLayout) rootView;
            id = R.id.txt_title;
            AppCompatTextView txtOutOfStockMessageTextView =
                    ViewBindings.findChildViewById(rootView, id);
            if (txtOutOfStockMessageTextView == null) {
                break missingId;
            }
            // The root is passed twice, making root and warningLayout the same object.
            return new OutOfStockWarningBinding(rootCheckoutOOSWarningLayout,
                    btRetryButton, oosWarningContainerLinearLayout, rootCheckoutOOSWarningLayout,
                    txtOutOfStockMessageTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
