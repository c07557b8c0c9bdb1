package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds typed references to every required view of one inflated layout, resolved once by bind so
 * callers avoid repeated lookups. Every field is final and set only in the constructor, so a
 * binding never mixes views from two inflations.
 */
public final class NewLocationSelectionBinding implements ViewBinding {
    /**
     * This is the outermost view of the layout. bind casts its argument to ConstraintLayout, so a
     * root of any other type fails there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * footerLayout and headerLayout are nested bindings, not views. bind wraps each host view with
     * SubLayoutBinding.bind as soon as it is found.
     */
    @NonNull
    public final SubLayoutBinding footerLayout;

    @NonNull
    public final SubLayoutBinding headerLayout;

    @NonNull
    public final FrameLayout fifthFrame;

    @NonNull
    public final TextInputEditText fifthInput;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout fourthFrame;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final RelativeLayout actionRow;

    @NonNull
    public final LinearLayout actionColumn;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final FrameLayout codeFrame;

    @NonNull
    public final AppCompatTextView codeLabel;

    @NonNull
    public final AppCompatEditText promoInput;

    @NonNull
    public final AppCompatTextView promoLabel;

    @NonNull
    public final FrameLayout promoFrame;

    @NonNull
    public final LinearLayout detailsColumn;

    @NonNull
    public final LinearLayout summaryColumn;

    @NonNull
    public final AppCompatTextView infoLabel;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Nothing in this class calls MapView's lifecycle methods. Whoever owns this binding has to
     * forward them to the map.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    public NewLocationSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull SubLayoutBinding footerLayout, @NonNull SubLayoutBinding headerLayout,
            @NonNull FrameLayout fifthFrame, @NonNull TextInputEditText fifthInput,
            @NonNull FrameLayout firstFrame, @NonNull TextInputEditText firstInput,
            @NonNull TextInputLayout firstInputLayout, @NonNull AppCompatTextView firstLabel,
            @NonNull AppCompatTextView secondLabel, @NonNull FrameLayout secondFrame,
            @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondInputLayout,
            @NonNull FrameLayout thirdFrame, @NonNull AppCompatTextView thirdLabel,
            @NonNull TextInputEditText thirdInput, @NonNull TextInputLayout thirdInputLayout,
            @NonNull ImageView iconImage, @NonNull TextView captionText,
            @NonNull FrameLayout fourthFrame, @NonNull TextInputEditText fourthInput,
            @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView fourthLabel,
            @NonNull RelativeLayout actionRow, @NonNull LinearLayout actionColumn,
            @NonNull AppCompatEditText codeInput, @NonNull FrameLayout codeFrame,
            @NonNull AppCompatTextView codeLabel, @NonNull AppCompatEditText promoInput,
            @NonNull AppCompatTextView promoLabel, @NonNull FrameLayout promoFrame,
            @NonNull LinearLayout detailsColumn, @NonNull LinearLayout summaryColumn,
            @NonNull AppCompatTextView infoLabel, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull MapView mapView,
            @NonNull AppCompatTextView detailText, @NonNull TextView noteText,
            @NonNull AppCompatTextView footerText, @NonNull ScrollView scrollView,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.fifthFrame = fifthFrame;
        this.fifthInput = fifthInput;
        this.firstFrame = firstFrame;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondFrame = secondFrame;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdFrame = thirdFrame;
        this.thirdLabel = thirdLabel;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.fourthFrame = fourthFrame;
        this.fourthInput = fourthInput;
        this.fourthText = fourthText;
        this.fourthLabel = fourthLabel;
        this.actionRow = actionRow;
        this.actionColumn = actionColumn;
        this.codeInput = codeInput;
        this.codeFrame = codeFrame;
        this.codeLabel = codeLabel;
        this.promoInput = promoInput;
        this.promoLabel = promoLabel;
        this.promoFrame = promoFrame;
        this.detailsColumn = detailsColumn;
        this.summaryColumn = summaryColumn;
        this.infoLabel = infoLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.mapView = mapView;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Resolves every required view below rootView in a fixed order and throws at the first one
     * that is absent. A partial binding is never returned. rootView must be a ConstraintLayout, or
     * the final cast throws ClassCastException after all lookups have already succeeded.
     */
    @NonNull
    public static NewLocationSelectionBinding bind(@NonNull View rootView) {
        // resourceId always holds the id of the lookup in progress, so the exception after the
        // chain names the first missing view. For example, if footer and header are found but
        // fifthFrame is not, resourceId is 2131362207 when the chain exits. Set it before each
        // lookup; setting it after would report the previous view, which was already found.
        int resourceId = 2131361938;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // null when nothing matches.
        View footerLayout = ViewBindings.findChildViewById(rootView, 2131361938);
        if (footerLayout != null) {
            // The nested binding is built immediately, before any later lookup runs. If it throws,
            // the missing-view message below is never reached.
            SubLayoutBinding footerLayoutBinding = SubLayoutBinding.bind(footerLayout);
            resourceId = 2131361939;
            View headerLayout = ViewBindings.findChildViewById(rootView, 2131361939);
            if (headerLayout != null) {
                // This is the same binding type as footerLayout but a separate instance, bound to
                // its own host view.
                SubLayoutBinding headerLayoutBinding = SubLayoutBinding.bind(headerLayout);
                resourceId = 2131362207;
                FrameLayout fifthFrame = ViewBindings.findChildViewById(rootView, 2131362207);
                if (fifthFrame != null) {
                    resourceId = 2131362208;
                    // The result type is inferred from the assignment target. A view with this id
                    // but of another class throws ClassCastException here instead of yielding
                    // null.
                    TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, 2131362208);
                    if (fifthInput != null) {
                        resourceId = 2131362919;
                        FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, 2131362919);
                        if (firstFrame != null) {
                            resourceId = 2131362920;
                            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, 2131362920);
                            if (firstInput != null) {
                                resourceId = 2131362921;
                                TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, 2131362921);
                                if (firstInputLayout != null) {
                                    resourceId = 2131363088;
                                    AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, 2131363088);
                                    if (firstLabel != null) {
                                        resourceId = 2131363560;
                                        AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, 2131363560);
                                        if (secondLabel != null) {
                                            resourceId = 2131363561;
                                            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, 2131363561);
                                            if (secondFrame != null) {
                                                resourceId = 2131363562;
                                                TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, 2131363562);
                                                if (secondInput != null) {
                                                    resourceId = 2131363563;
                                                    TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, 2131363563);
                                                    if (secondInputLayout != null) {
                                                        resourceId = 2131363564;
                                                        FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, 2131363564);
                                                        if (thirdFrame != null) {
                                                            resourceId = 2131363565;
                                                            AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, 2131363565);
                                                            if (thirdLabel != null) {
                                                                resourceId = 2131363566;
                                                                TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, 2131363566);
                                                                if (thirdInput != null) {
                                                                    resourceId = 2131363567;
                                                                    TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, 2131363567);
                                                                    if (thirdInputLayout != null) {
                                                                        resourceId = 2131363568;
                                                                        ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363568);
                                                                        if (iconImage != null) {
                                                                            resourceId = 2131363569;
                                                                            TextView captionText = ViewBindings.findChildViewById(rootView, 2131363569);
                                                                            if (captionText != null) {
                                                                                resourceId = 2131363571;
                                                                                FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, 2131363571);
                                                                                if (fourthFrame != null) {
                                                                                    resourceId = 2131363572;
                                                                                    TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, 2131363572);
                                                                                    if (fourthInput != null) {
                                                                                        resourceId = 2131363573;
                                                                                        AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, 2131363573);
                                                                                        if (fourthText != null) {
                                                                                            resourceId = 2131363574;
                                                                                            AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, 2131363574);
                                                                                            if (fourthLabel != null) {
                                                                                                resourceId = 2131363575;
                                                                                                RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, 2131363575);
                                                                                                if (actionRow != null) {
                                                                                                    resourceId = 2131363576;
                                                                                                    LinearLayout actionColumn = ViewBindings.findChildViewById(rootView, 2131363576);
                                                                                                    if (actionColumn != null) {
                                                                                                        resourceId = 2131363577;
                                                                                                        AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, 2131363577);
                                                                                                        if (codeInput != null) {
                                                                                                            resourceId = 2131363578;
                                                                                                            FrameLayout codeFrame = ViewBindings.findChildViewById(rootView, 2131363578);
                                                                                                            if (codeFrame != null) {
                                                                                                                resourceId = 2131363579;
                                                                                                                AppCompatTextView codeLabel = ViewBindings.findChildViewById(rootView, 2131363579);
                                                                                                                if (codeLabel != null) {
                                                                                                                    resourceId = 2131363580;
                                                                                                                    AppCompatEditText promoInput = ViewBindings.findChildViewById(rootView, 2131363580);
                                                                                                                    if (promoInput != null) {
                                                                                                                        resourceId = 2131363582;
                                                                                                                        AppCompatTextView promoLabel = ViewBindings.findChildViewById(rootView, 2131363582);
                                                                                                                        if (promoLabel != null) {
                                                                                                                            resourceId = 2131363583;
                                                                                                                            FrameLayout promoFrame = ViewBindings.findChildViewById(rootView, 2131363583);
                                                                                                                            if (promoFrame != null) {
                                                                                                                                resourceId = 2131363584;
                                                                                                                                LinearLayout detailsColumn = ViewBindings.findChildViewById(rootView, 2131363584);
                                                                                                                                if (detailsColumn != null) {
                                                                                                                                    resourceId = 2131363585;
                                                                                                                                    LinearLayout summaryColumn = ViewBindings.findChildViewById(rootView, 2131363585);
                                                                                                                                    if (summaryColumn != null) {
                                                                                                                                        resourceId = 2131363586;
                                                                                                                                        AppCompatTextView infoLabel = ViewBindings.findChildViewById(rootView, 2131363586);
                                                                                                                                        if (infoLabel != null) {
                                                                                                                                            resourceId = 2131363657;
                                                                                                                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131363657);
                                                                                                                                            if (titleText != null) {
                                                                                                                                                resourceId = 2131363708;
                                                                                                                                                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363708);
                                                                                                                                                if (subtitleText != null) {
                                                                                                                                                    resourceId = 2131363710;
                                                                                                                                                    MapView mapView = ViewBindings.findChildViewById(rootView, 2131363710);
                                                                                                                                                    if (mapView != null) {
                                                                                                                                                        resourceId = 2131363765;
                                                                                                                                                        AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, 2131363765);
                                                                                                                                                        if (detailText != null) {
                                                                                                                                                            resourceId = 2131363807;
                                                                                                                                                            TextView noteText = ViewBindings.findChildViewById(rootView, 2131363807);
                                                                                                                                                            if (noteText != null) {
                                                                                                                                                                resourceId = 2131363808;
                                                                                                                                                                AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, 2131363808);
                                                                                                                                                                if (footerText != null) {
                                                                                                                                                                    // This id is read from an imported R class field
                                                                                                                                                                    // rather than a literal. On failure it is resolved
                                                                                                                                                                    // through rootView's Resources like every other id.
                                                                                                                                                                    resourceId = com.visa.R.id.scrollView;
                                                                                                                                                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.visa.R.id.scrollView);
                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                        resourceId = 2131364422;
                                                                                                                                                                        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131364422);
                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                            resourceId = 2131364473;
                                                                                                                                                                            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, 2131364473);
                                                                                                                                                                            if (shimmerLayout != null) {
                                                                                                                                                                                resourceId = 2131365161;
                                                                                                                                                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131365161);
                                                                                                                                                                                if (contentLayout != null) {
                                                                                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                                                                                    // The arguments must follow the constructor's
                                                                                                                                                                                    // parameter order exactly.
                                                                                                                                                                                    return new NewLocationSelectionBinding((ConstraintLayout) rootView,
                                                                                                                                                                                            footerLayoutBinding, headerLayoutBinding, fifthFrame, fifthInput,
                                                                                                                                                                                            firstFrame, firstInput, firstInputLayout, firstLabel,
                                                                                                                                                                                            secondLabel, secondFrame, secondInput, secondInputLayout,
                                                                                                                                                                                            thirdFrame, thirdLabel, thirdInput, thirdInputLayout,
                                                                                                                                                                                            iconImage, captionText, fourthFrame, fourthInput,
                                                                                                                                                                                            fourthText, fourthLabel, actionRow, actionColumn,
                                                                                                                                                                                            codeInput, codeFrame, codeLabel, promoInput,
                                                                                                                                                                                            promoLabel, promoFrame, detailsColumn, summaryColumn,
                                                                                                                                                                                            infoLabel, titleText, subtitleText, mapView,
                                                                                                                                                                                            detailText, noteText, footerText, scrollView,
                                                                                                                                                                                            progressBar, shimmerLayout, contentLayout);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the message. An id
        // these Resources do not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(resourceId);
        // A missing view surfaces as NullPointerException, so callers that want to handle it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the exact view passed to bind. Attaching it to a parent is left to the caller.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
