/*
 * Gives the checkout form one object holding typed references to its views, built by the static
 * bind from an already inflated ConstraintLayout root. bind looks up each child id in a fixed
 * sequence. Plain children are kept as found, while eight included sub-layouts are wrapped in
 * their own binding types through those types' bind methods. If any lookup returns null, the
 * search stops and a NullPointerException names the first missing id. contentLayout is not looked
 * up at all: it is the root cast to ConstraintLayout, so it and rootView are the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CheckoutFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a binding over the view found under R.id.addressBlock, not the raw view; every other
     * field ending in Block is filled the same way through its own binding type's bind.
     */
    @NonNull
    public final ConstraintIncludeBinding addressBlock;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ButtonRowBinding2 upiBlock;

    @NonNull
    public final ImageView attachImage;

    @NonNull
    public final RecyclerTextBinding3 cardBlock;

    @NonNull
    public final TextSwitcherBinding couponBlock;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ButtonRowBinding3 pickupBlock;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Typed as plain View, so any view class under the expiryDivider id is accepted.
     */
    @NonNull
    public final View expiryDivider;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final CardTitleIconBinding paymentBlock;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * Bind passes the root itself here, so setting properties on contentLayout changes rootView
     * too.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final LinearButtonBinding phoneBlock;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextLinearBinding walletBlock;

    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * The parameters run in a different order from the field declarations, and bind passes its
     * arguments by position. Several share a type: two TextInputEditText, two TextInputLayout, two
     * ImageView, two Button, three LinearLayout and three ConstraintLayout including the root. A
     * swapped argument would therefore still compile and silently bind the wrong view.
     */
    public CheckoutFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton, @NonNull ConstraintIncludeBinding addressBlock,
            @NonNull LinearLayout buttonRow, @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar progressBar, @NonNull Button cancelButton,
            @NonNull ButtonRowBinding2 upiBlock, @NonNull RecyclerTextBinding3 cardBlock,
            @NonNull TextInputEditText nameInput, @NonNull ImageView infoImage,
            @NonNull TextInputLayout nameLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull View expiryDivider, @NonNull TextSwitcherBinding couponBlock,
            @NonNull LinearLayout summaryLayout, @NonNull ButtonRowBinding3 pickupBlock,
            @NonNull FrameLayout overlayFrame, @NonNull LinearLayout sectionLayout,
            @NonNull Button submitButton, @NonNull CardTitleIconBinding paymentBlock,
            @NonNull LinearButtonBinding phoneBlock, @NonNull TextLinearBinding walletBlock,
            @NonNull TextInputEditText emailInput, @NonNull ImageView attachImage,
            @NonNull TextInputLayout emailLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.addressBlock = addressBlock;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.upiBlock = upiBlock;
        this.cardBlock = cardBlock;
        this.nameInput = nameInput;
        this.infoImage = infoImage;
        this.nameLayout = nameLayout;
        this.footerLayout = footerLayout;
        this.expiryDivider = expiryDivider;
        this.couponBlock = couponBlock;
        this.summaryLayout = summaryLayout;
        this.pickupBlock = pickupBlock;
        this.overlayFrame = overlayFrame;
        this.sectionLayout = sectionLayout;
        this.submitButton = submitButton;
        this.paymentBlock = paymentBlock;
        this.phoneBlock = phoneBlock;
        this.walletBlock = walletBlock;
        this.emailInput = emailInput;
        this.attachImage = attachImage;
        this.emailLayout = emailLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CheckoutFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // With several children missing, only the earliest in this sequence is reported, starting
        // with closeButton.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.addressBlock;
            // The include is fetched as a plain View and null-checked first, so its absence
            // reports addressBlock rather than reaching the nested bind.
            View addressBlock = ViewBindings.findChildViewById(rootView, id);
            if (addressBlock == null) {
                break missingId;
            }
            // Any exception thrown inside the nested bind propagates out of this method and
            // bypasses the missing-id message below.
            ConstraintIncludeBinding binding_addressBlock = ConstraintIncludeBinding.bind(addressBlock);

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            // This cast needs no null check because it is the parameter itself. Placed after three
            // lookups, a root of the wrong type fails here with ClassCastException only once
            // closeButton, addressBlock and buttonRow were found.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The id checkoutProgressBar differs from the field name progressBar, so searching for
            // the field name will not lead to this id.
            id = R.id.checkoutProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.upiBlock;
            View upiBlock = ViewBindings.findChildViewById(rootView, id);
            if (upiBlock == null) {
                break missingId;
            }
            ButtonRowBinding2 binding_upiBlock = ButtonRowBinding2.bind(upiBlock);

            id = R.id.cardBlock;
            View cardBlock = ViewBindings.findChildViewById(rootView, id);
            if (cardBlock == null) {
                break missingId;
            }
            RecyclerTextBinding3 binding_cardBlock = RecyclerTextBinding3.bind(cardBlock);

            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.infoImage;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.expiryDivider;
            // Requested as plain View, matching the field type, so no cast can fail on this
            // lookup.
            View expiryDivider = ViewBindings.findChildViewById(rootView, id);
            if (expiryDivider == null) {
                break missingId;
            }

            id = R.id.couponBlock;
            View couponBlock = ViewBindings.findChildViewById(rootView, id);
            if (couponBlock == null) {
                break missingId;
            }
            TextSwitcherBinding binding_couponBlock = TextSwitcherBinding.bind(couponBlock);

            id = R.id.summaryLayout;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.pickupBlock;
            View pickupBlock = ViewBindings.findChildViewById(rootView, id);
            if (pickupBlock == null) {
                break missingId;
            }
            ButtonRowBinding3 binding_pickupBlock = ButtonRowBinding3.bind(pickupBlock);

            id = R.id.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.sectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.paymentBlock;
            View paymentBlock = ViewBindings.findChildViewById(rootView, id);
            if (paymentBlock == null) {
                break missingId;
            }
            CardTitleIconBinding binding_paymentBlock = CardTitleIconBinding.bind(paymentBlock);

            id = R.id.phoneBlock;
            View phoneBlock = ViewBindings.findChildViewById(rootView, id);
            if (phoneBlock == null) {
                break missingId;
            }
            LinearButtonBinding binding_phoneBlock = LinearButtonBinding.bind(phoneBlock);

            id = R.id.walletBlock;
            View walletBlock = ViewBindings.findChildViewById(rootView, id);
            if (walletBlock == null) {
                break missingId;
            }
            TextLinearBinding binding_walletBlock = TextLinearBinding.bind(walletBlock);

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.attachImage;
            ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
            if (attachImage == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup or field order;
            // root fills the contentLayout slot, and each nested binding fills its Block slot.
            return new CheckoutFormBinding((ConstraintLayout) rootView, closeButton,
                    binding_addressBlock, buttonRow, root, progressBar, cancelButton,
                    binding_upiBlock, binding_cardBlock, nameInput, infoImage, nameLayout,
                    footerLayout, expiryDivider, binding_couponBlock, summaryLayout,
                    binding_pickupBlock, overlayFrame, sectionLayout, submitButton,
                    binding_paymentBlock, binding_phoneBlock, binding_walletBlock, emailInput,
                    attachImage, emailLayout);
        }
        // id holds whichever lookup broke out. For example, if nameInput is missing while every
        // earlier child exists, the message names the nameInput resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
