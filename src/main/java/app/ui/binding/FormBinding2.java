/*
 * Binds the form_2 layout, whose root is a LinearLayout. It exposes a text input with its
 * TextInputLayout, a radio option, a submit button, images, containers and several text views.
 * inflate builds the tree and passes the root to bind, which looks up thirteen required children
 * in sequence; the first one absent stops the binding with a NullPointerException naming its ID.
 * Only the three-argument inflate exists, so callers must supply parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView avatarImage;

    public final Button submitButton;

    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final RadioButton radioOption;

    public final LinearLayout optionsLayout;

    public final TextInputEditText textInput;

    public final TextInputLayout textInputLayout;

    public final RelativeLayout footerLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public final TextView valueText;

    /**
     * The parameter list starts with textInput and textInputLayout rather than following the
     * fields' declaration order, so positional calls must follow this list.
     */
    public FormBinding2(LinearLayout root, TextInputEditText textInput,
            TextInputLayout textInputLayout, AppCompatImageView avatarImage,
            LinearLayout contentLayout, Button submitButton, ImageView iconImage,
            TextView titleText, RadioButton radioOption, LinearLayout optionsLayout,
            RelativeLayout footerLayout, AppCompatTextView subtitleText,
            AppCompatTextView captionText, TextView valueText) {
        this.root = root;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.radioOption = radioOption;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false at inflation; parent only provides layout params, and
        // attachToParent controls the single addView. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.form_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    public static FormBinding2 bind(View rootView) {
        int id;
        missingId: {
            // Lookups follow a fixed order, and only the first missing ID is reported even if
            // later ones are also absent.
            id = R.id.cvvEditText;
            TextInputEditText etNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (etNameEditText == null) {
                break missingId;
            }
            id = R.id.cvvTextInputLayout;
            TextInputLayout etNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (etNameLayout == null) {
                break missingId;
            }
            // Field names do not mirror the IDs: R.id.ivRadioBtn fills avatarImage, R.id.llCvv
            // fills contentLayout, R.id.payNowCardButton fills submitButton and
            // R.id.paymentMethodCardIcon fills iconImage.
            id = R.id.ivRadioBtn;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.llCvv;
            LinearLayout lvLayout = ViewBindings.findChildViewById(rootView, id);
            if (lvLayout == null) {
                break missingId;
            }
            id = R.id.payNowCardButton;
            Button intentButton = ViewBindings.findChildViewById(rootView, id);
            if (intentButton == null) {
                break missingId;
            }
            id = R.id.paymentMethodCardIcon;
            ImageView lvContentImageView = ViewBindings.findChildViewById(rootView, id);
            if (lvContentImageView == null) {
                break missingId;
            }
            id = R.id.paymentMethodCardTitle;
            TextView lvContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (lvContentTextView == null) {
                break missingId;
            }
            id = R.id.radioButton;
            RadioButton lvRadioRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (lvRadioRadioButton == null) {
                break missingId;
            }
            // R.id.radioButtonWrapper fills optionsLayout and R.id.titleAndAmountContainer fills
            // footerLayout; each must be of the declared class, or the typed assignment throws
            // ClassCastException.
            id = R.id.radioButtonWrapper;
            LinearLayout rvInnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvInnerLayout == null) {
                break missingId;
            }
            id = R.id.titleAndAmountContainer;
            RelativeLayout rvLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvLayout == null) {
                break missingId;
            }
            // R.id.tvBankName and R.id.tvDisabledCardMessage must be AppCompatTextView instances
            // and fill subtitleText and captionText; R.id.txtRecommendedTag only needs a TextView
            // and fills valueText.
            id = R.id.tvBankName;
            AppCompatTextView rvContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (rvContentTextView == null) {
                break missingId;
            }
            id = R.id.tvDisabledCardMessage;
            AppCompatTextView rvDescTextView = ViewBindings.findChildViewById(rootView, id);
            if (rvDescTextView == null) {
                break missingId;
            }
            id = R.id.txtRecommendedTag;
            TextView rvRadioTextView = ViewBindings.findChildViewById(rootView, id);
            if (rvRadioTextView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here, after all thirteen lookups have
            // succeeded.
            return new FormBinding2((LinearLayout) rootView, etNameEditText, etNameLayout,
                    imageView, lvLayout, intentButton, lvContentImageView, lvContentTextView,
                    lvRadioRadioButton, rvInnerLayout, rvLayout, rvContentTextView, rvDescTextView,
                    rvRadioTextView);
        }
        // Reached only through a break, with id naming the first child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
