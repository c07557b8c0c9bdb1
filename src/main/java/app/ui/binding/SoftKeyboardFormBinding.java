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

import com.calteria.views.SoftKeyboardLsnedRelativeLayout;

/**
 * Binds a form whose root is a SoftKeyboardLsnedRelativeLayout. Besides plain views, it holds one
 * included layout bound as ToolbarBinding. rootView and formLayout are the same object.
 */
public final class SoftKeyboardFormBinding
implements ViewBinding {
    public final View divider;
    public final EditText payuOtpEt;
    public final ToolbarBinding payuOtpPageToolbar;
    public final TextView labelText;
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
     * Takes nineteen positional arguments, many of them TextView or LinearLayout, so a swapped
     * pair compiles and mislabels fields. This order differs from the field order above and must
     * match the call in bind.
     */
    public SoftKeyboardFormBinding(SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout, TextView textView, LinearLayout linearLayout, View view, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout2, TextView textView2, EditText editText, ToolbarBinding toolbarBinding, TextView textView3, TextView textView4, ScrollView scrollView, TextView textView5, ProgressBar progressBar, TextView textView6, TextView textView7) {
        this.rootView = softKeyboardLsnedRelativeLayout;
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
     * Every child is required. Lookups run in a fixed order, and n tracks the ID in progress. The
     * first null jumps to the exception naming that ID.
     */
    public static SoftKeyboardFormBinding bind(View view) {
        int n = 2131362412;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362412);
        if (textView != null) {
            n = 2131363506;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131363506);
            if (linearLayout != null) {
                n = 2131363817;
                // Only checked for presence. It is kept as a plain View, so any view type is
                // accepted here.
                View view2 = ViewBindings.findChildViewById(view, 2131363817);
                if (view2 != null) {
                    n = 2131363818;
                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131363818);
                    if (linearLayout2 != null) {
                        n = 2131363820;
                        LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131363820);
                        if (linearLayout3 != null) {
                            n = 2131363823;
                            LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, 2131363823);
                            if (linearLayout4 != null) {
                                n = 2131363824;
                                LinearLayout linearLayout5 = (LinearLayout)ViewBindings.findChildViewById(view, 2131363824);
                                if (linearLayout5 != null) {
                                    // The root is cast here, midway through the lookups. A wrong
                                    // root type throws ClassCastException before the remaining
                                    // children are checked.
                                    SoftKeyboardLsnedRelativeLayout softKeyboardLsnedRelativeLayout = (SoftKeyboardLsnedRelativeLayout)view;
                                    n = 2131363930;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131363930);
                                    if (textView2 != null) {
                                        n = 2131363931;
                                        EditText editText = (EditText)ViewBindings.findChildViewById(view, 2131363931);
                                        if (editText != null) {
                                            n = 2131363932;
                                            // This child is the root of an included layout. Only
                                            // its presence is checked here; its own children are
                                            // resolved by ToolbarBinding.bind.
                                            View view3 = ViewBindings.findChildViewById(view, 2131363932);
                                            if (view3 != null) {
                                                // Any exception from the nested bind propagates out
                                                // of this method before the lookups below run, and n
                                                // plays no part in it.
                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(view3);
                                                n = 2131363933;
                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131363933);
                                                if (textView3 != null) {
                                                    n = 2131364163;
                                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131364163);
                                                    if (textView4 != null) {
                                                        n = 2131364334;
                                                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, 2131364334);
                                                        if (scrollView != null) {
                                                            n = 2131364797;
                                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2131364797);
                                                            if (textView5 != null) {
                                                                n = 2131364842;
                                                                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131364842);
                                                                if (progressBar != null) {
                                                                    n = 2131364843;
                                                                    TextView textView6 = (TextView)ViewBindings.findChildViewById(view, 2131364843);
                                                                    if (textView6 != null) {
                                                                        n = 2131365188;
                                                                        TextView textView7 = (TextView)ViewBindings.findChildViewById(view, 2131365188);
                                                                        if (textView7 != null) {
                                                                            // The root is passed twice, once as rootView and
                                                                            // once as formLayout.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * With a null parent, the inflated root's layout params from the layout file are not applied,
     * and nothing is attached.
     */
    public static SoftKeyboardFormBinding inflate(LayoutInflater layoutInflater) {
        return SoftKeyboardFormBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view itself when bl is true. If bl is true and
     * viewGroup is null, addView throws NullPointerException. If bind throws, the view is already
     * attached.
     */
    public static SoftKeyboardFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(2131558473, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return SoftKeyboardFormBinding.bind(view);
    }

    @Override
    public SoftKeyboardLsnedRelativeLayout getRoot() {
        return this.rootView;
    }
}
