/*
 * Binds the soft_keyboard_form layout, whose root is a SoftKeyboardLsnedRelativeLayout, to sixteen
 * required child views plus one child wrapped in a nested ToolbarBinding. Both inflate overloads
 * end in one path: inflate the resource unattached, optionally add it to a parent, then bind. bind
 * resolves every child by ID in a fixed order, hands the toolbar child to ToolbarBinding.bind, and
 * passes all results to the constructor. The root is stored twice, as rootView and as formLayout,
 * so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.SoftKeyboardLsnedRelativeLayout;

public final class SoftKeyboardFormBinding
implements ViewBinding {
    /**
     * A plain View found at otp_et_underline. Because it is typed as View, bind checks only that
     * it exists, not its type.
     */
    public final View divider;
    public final EditText payuOtpEt;
    /**
     * A nested binding rather than a view. Its own children were checked by ToolbarBinding.bind
     * before this object was built.
     */
    public final ToolbarBinding payuOtpPageToolbar;
    public final TextView labelText;
    /**
     * Same object as rootView, since bind passes the single cast root for both parameters.
     */
    public final SoftKeyboardLsnedRelativeLayout formLayout;
    public final ProgressBar timeProgress;
    public final ScrollView scrollArea;
    public final LinearLayout sectionFive;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionTwo;
    public final TextView textFive;
    public final TextView timerText;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final SoftKeyboardLsnedRelativeLayout rootView;
    public final TextView headerText;

    /**
     * Nineteen parameters, assigned by position. In the call from bind, the first and ninth are
     * the same root, and the TextViews are told apart only by position. Reordering the arguments
     * in bind would still compile but would bind the wrong views.
     */
    public SoftKeyboardFormBinding(SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout, TextView textView, LinearLayout linearLayout, View view, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout2, TextView textView2, EditText editText, ToolbarBinding toolbarBinding, TextView textView3, TextView textView4, ScrollView scrollView, TextView textView5, ProgressBar progressBar, TextView textView6, TextView textView7) {
        this.rootView = softKeyboardLsnedRelativeLayout;
        // headerText comes from contact_number and labelText from the error text view. There is no
        // textFour field, and the verify view lands in textFive.
        this.headerText = textView;
        this.sectionOne = linearLayout;
        this.divider = view;
        this.sectionTwo = linearLayout2;
        this.sectionThree = linearLayout3;
        this.sectionFour = linearLayout4;
        this.sectionFive = linearLayout5;
        this.formLayout = softKeyboardLsnedRelativeLayout2;
        this.labelText = textView2;
        this.payuOtpEt = editText;
        this.payuOtpPageToolbar = toolbarBinding;
        this.textOne = textView3;
        this.textTwo = textView4;
        this.scrollArea = scrollView;
        this.textThree = textView5;
        this.timeProgress = progressBar;
        this.timerText = textView6;
        this.textFive = textView7;
    }

    /**
     * Every child is required. Lookups run in a fixed order, and id tracks the ID in progress. The
     * first null jumps to the exception naming that ID.
     */
    public static SoftKeyboardFormBinding bind(View view) {
        int id = R.id.contact_number;
        TextView textView = ViewBindings.findChildViewById(view, R.id.contact_number);
        if (textView != null) {
            id = R.id.llVerify;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llVerify);
            if (linearLayout != null) {
                id = R.id.otp_et_underline;
                View view2 = ViewBindings.findChildViewById(view, R.id.otp_et_underline);
                if (view2 != null) {
                    id = R.id.otp_layout;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.otp_layout);
                    if (linearLayout2 != null) {
                        id = R.id.otp_resend_layout;
                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.otp_resend_layout);
                        if (linearLayout3 != null) {
                            id = R.id.otp_wait_layout1;
                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.otp_wait_layout1);
                            if (linearLayout4 != null) {
                                id = R.id.otp_wait_layout2;
                                LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, R.id.otp_wait_layout2);
                                if (linearLayout5 != null) {
                                    // The root is cast here, mid-chain, after the seven lookups
                                    // before it succeed. A root of the wrong type throws
                                    // ClassCastException before the remaining IDs are checked.
                                    SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout = (SoftKeyboardLsnedRelativeLayout)view;
                                    id = R.id.payu_otp_error_tv;
                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.payu_otp_error_tv);
                                    if (textView2 != null) {
                                        id = R.id.payu_otp_et;
                                        EditText editText = ViewBindings.findChildViewById(view, R.id.payu_otp_et);
                                        if (editText != null) {
                                            id = R.id.payu_otp_page_toolbar;
                                            // Kept as a plain View, since its only use is as the
                                            // argument to ToolbarBinding.bind below.
                                            View view3 = ViewBindings.findChildViewById(view, R.id.payu_otp_page_toolbar);
                                            if (view3 != null) {
                                                // Any exception from the nested bind propagates out
                                                // of this method before the lookups below run, and id
                                                // plays no part in it.
                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(view3);
                                                // id is reset right after the nested bind, so a
                                                // later failure again reports an outer ID.
                                                id = R.id.payu_otp_title;
                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.payu_otp_title);
                                                if (textView3 != null) {
                                                    id = R.id.resend_payu_otp;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.resend_payu_otp);
                                                    if (textView4 != null) {
                                                        id = R.id.scroller_view;
                                                        ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroller_view);
                                                        if (scrollView != null) {
                                                            id = R.id.tc_lazypay;
                                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tc_lazypay);
                                                            if (textView5 != null) {
                                                                id = R.id.time_progress;
                                                                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.time_progress);
                                                                if (progressBar != null) {
                                                                    id = R.id.timer_text;
                                                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.timer_text);
                                                                    if (textView6 != null) {
                                                                        id = R.id.verify;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.verify);
                                                                        if (textView7 != null) {
                                                                            return new SoftKeyboardFormBinding(softKeyboardLsnedRelativeLayout, textView, linearLayout, view2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, softKeyboardLsnedRelativeLayout, textView2, editText, toolbarBinding, textView3, textView4, scrollView, textView5, progressBar, textView6, textView7);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if timer_text is absent, every lookup up to time_progress succeeds and id
        // is set to timer_text. The chain then stops, the message names that entry, and verify is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for inflating with no parent. The root's layout params are not resolved against
     * any container and nothing is attached, so the caller adds getRoot to a view hierarchy
     * itself.
     */
    public static SoftKeyboardFormBinding inflate(LayoutInflater layoutInflater) {
        return SoftKeyboardFormBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view itself when attachToParent is true. If attachToParent is true and
     * viewGroup is null, addView throws NullPointerException. If bind throws, the view is already
     * attached.
     */
    public static SoftKeyboardFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater use the parent to build layout
        // params for the root without adding it.
        View view = layoutInflater.inflate(R.layout.soft_keyboard_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Runs after any attach, so the returned binding's root is the same view that was added to
        // viewGroup.
        return SoftKeyboardFormBinding.bind(view);
    }

    @Override
    public SoftKeyboardLsnedRelativeLayout getRoot() {
        return this.rootView;
    }
}
