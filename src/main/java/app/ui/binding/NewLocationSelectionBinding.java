/*
 * Holds typed references to the views of a location-selection layout rooted at a ConstraintLayout.
 * It covers 43 children found by id, two of which are wrapped at once in nested SubLayoutBinding
 * objects. bind walks the ids in one fixed order through nested null checks, moving resourceId
 * along with it. When every lookup succeeds, it casts the root and passes 44 references to the
 * constructor by position; otherwise it throws a NullPointerException naming the first absent id.
 * Field order, constructor parameter order and lookup order all match, while many field names
 * differ from the ids behind them.
 */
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

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance is only a set of final references into one view tree; nothing here inflates the
 * layout or changes any view's state.
 */
public final class NewLocationSelectionBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout, and what getRoot returns; contentLayout
     * is a different ConstraintLayout, found under R.id.userEditInputContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a SubLayoutBinding built from the view under R.id.addressInfoLayout, not that View
     * itself; its lookup runs first, so a layout missing every view reports this id.
     */
    @NonNull
    public final SubLayoutBinding footerLayout;

    /**
     * SubLayoutBinding built from R.id.addressInfoLayoutTop, the second lookup; because it shares
     * its type with footerLayout, swapping the two in the constructor call would still compile.
     */
    @NonNull
    public final SubLayoutBinding headerLayout;

    /**
     * FrameLayout under R.id.buildingNameContainer, third in the lookup order and the first plain
     * view after the two nested bindings.
     */
    @NonNull
    public final FrameLayout fifthFrame;

    /**
     * TextInputEditText under R.id.buildingNameTextInputET; five fields share this type, so only
     * the argument order, not the compiler, keeps them apart.
     */
    @NonNull
    public final TextInputEditText fifthInput;

    /**
     * FrameLayout under R.id.floorNumberContainer and fifth in the lookup order; there are seven
     * FrameLayout fields, and all of them are assigned by position like the rest.
     */
    @NonNull
    public final FrameLayout firstFrame;

    /**
     * TextInputEditText under R.id.floorNumberTextInputET; it is checked only once
     * floorNumberContainer is found, so a layout missing both reports the container's id.
     */
    @NonNull
    public final TextInputEditText firstInput;

    /**
     * TextInputLayout under R.id.floorNumberTextInputLayout; each of the three TextInputLayout
     * fields is looked up right after a TextInputEditText.
     */
    @NonNull
    public final TextInputLayout firstInputLayout;

    /**
     * AppCompatTextView under R.id.homeTag; it is one of twelve AppCompatTextView fields, the most
     * common type here, so mix-ups among their arguments would not fail to compile.
     */
    @NonNull
    public final AppCompatTextView firstLabel;

    /**
     * AppCompatTextView under R.id.mapCancelSelectedOrPreFilledContact, ninth in the lookup order
     * and the last before the three mapCompleteAddress lookups.
     */
    @NonNull
    public final AppCompatTextView secondLabel;

    /**
     * FrameLayout under R.id.mapCompleteAddressContainer; it and the next two fields come from the
     * three mapCompleteAddress ids, which are looked up one after another.
     */
    @NonNull
    public final FrameLayout secondFrame;

    /**
     * TextInputEditText under R.id.mapCompleteAddressTextInputET, eleventh in the lookup order;
     * bind reads no view contents, so its text is whatever the layout or the owner sets.
     */
    @NonNull
    public final TextInputEditText secondInput;

    /**
     * TextInputLayout under R.id.mapCompleteAddressTextInputLayout, twelfth in the lookup order;
     * if it is missing, the error names this id even when every later view is also absent, because
     * the chain stops at the first null.
     */
    @NonNull
    public final TextInputLayout secondInputLayout;

    /**
     * FrameLayout under R.id.mapContactDetailsContainer, which starts the four mapContactDetails
     * lookups.
     */
    @NonNull
    public final FrameLayout thirdFrame;

    /**
     * Typed AppCompatTextView, found under R.id.mapContactDetailsDummyView; the view the layout
     * declares under that id has to be an AppCompatTextView or a subclass, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * TextInputEditText under R.id.mapContactDetailsTextInputET, fifteenth in the lookup order.
     */
    @NonNull
    public final TextInputEditText thirdInput;

    /**
     * TextInputLayout under R.id.mapContactDetailsTextInputLayout, the last of the three
     * TextInputLayout fields to be looked up.
     */
    @NonNull
    public final TextInputLayout thirdInputLayout;

    /**
     * ImageView under R.id.mapDummyMarker; any ImageView subclass, including AppCompatImageView,
     * satisfies the cast in bind.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Typed as plain TextView under R.id.mapDummyPointer, so any TextView subclass in the layout
     * passes the cast.
     */
    @NonNull
    public final TextView captionText;

    /**
     * FrameLayout under R.id.mapHowToReachContainer; it opens the three mapHowToReach lookups and
     * is nineteenth overall.
     */
    @NonNull
    public final FrameLayout fourthFrame;

    /**
     * TextInputEditText under R.id.mapHowToReachTextInputET, the last declared field of this type.
     */
    @NonNull
    public final TextInputEditText fourthInput;

    /**
     * AppCompatTextView under R.id.mapHowToReachTextLabel; fourthText and fourthLabel share a type
     * and sit next to each other, so exchanging their constructor positions would compile.
     */
    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * AppCompatTextView under R.id.mapInfoWindowTv, twenty-second in the lookup order.
     */
    @NonNull
    public final AppCompatTextView fourthLabel;

    /**
     * RelativeLayout under R.id.mapMarkerContainer; it is the only RelativeLayout field, so a
     * wrong argument in this position would not compile.
     */
    @NonNull
    public final RelativeLayout actionRow;

    /**
     * LinearLayout under R.id.mapMarkerInfoWindowContainer; there are three LinearLayout fields,
     * looked up in the order actionColumn, detailsColumn, summaryColumn.
     */
    @NonNull
    public final LinearLayout actionColumn;

    /**
     * AppCompatEditText under R.id.mapOthersLocationTagET, twenty-fifth in the lookup order and
     * the first of two fields of this type.
     */
    @NonNull
    public final AppCompatEditText codeInput;

    /**
     * FrameLayout under R.id.mapOthersPickUpStoreNameContainer, twenty-sixth in the lookup order.
     */
    @NonNull
    public final FrameLayout codeFrame;

    /**
     * Typed AppCompatTextView although found under
     * R.id.mapOthersPndStoreNamePickUpTextInputLayout; bind accepts only an AppCompatTextView or a
     * subclass there, and any other type under that id throws ClassCastException before the null
     * check.
     */
    @NonNull
    public final AppCompatTextView codeLabel;

    /**
     * AppCompatEditText under R.id.mapOthersStoreNamePickUpTextInputEt, the second of the two
     * AppCompatEditText fields.
     */
    @NonNull
    public final AppCompatEditText promoInput;

    /**
     * AppCompatTextView under R.id.mapSaveAsLabel, twenty-ninth in the lookup order.
     */
    @NonNull
    public final AppCompatTextView promoLabel;

    /**
     * FrameLayout under R.id.mapSaveTagContainer, the seventh and last FrameLayout to be looked
     * up.
     */
    @NonNull
    public final FrameLayout promoFrame;

    /**
     * LinearLayout under R.id.mapSelectTagLinear, thirty-first in the lookup order.
     */
    @NonNull
    public final LinearLayout detailsColumn;

    /**
     * LinearLayout under R.id.mapSelectionActionLoader; the view there must be a LinearLayout or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout summaryColumn;

    /**
     * AppCompatTextView under R.id.mapYourLocationLabel, thirty-third in the lookup order.
     */
    @NonNull
    public final AppCompatTextView infoLabel;

    /**
     * AppCompatTextView under R.id.movePinAdjustLocationTv; titleText and subtitleText are next to
     * each other in every order here, so swapping them by position would still compile.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * AppCompatTextView under R.id.newMapSelectLocationActionTv, thirty-fifth in the lookup order.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * MapView under R.id.newSelectLocationMap. The binding only stores the reference; the Maps
     * library expects the host to forward lifecycle calls such as onCreate and onResume to a
     * MapView, and nothing here does that.
     */
    @NonNull
    public final MapView mapView;

    /**
     * AppCompatTextView under R.id.officeTag, thirty-seventh in the lookup order.
     */
    @NonNull
    public final AppCompatTextView detailText;

    /**
     * Typed plain TextView under R.id.othersLocationCancelButton; a Button there also passes the
     * cast, since Button extends TextView.
     */
    @NonNull
    public final TextView noteText;

    /**
     * AppCompatTextView under R.id.othersTag, the last AppCompatTextView lookup and thirty-ninth
     * overall.
     */
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * ScrollView whose id comes from a different R class than every other lookup; if that class's
     * scrollView id is not the one the layout uses, bind stops here.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * ContentLoadingProgressBar under R.id.selectLocationPb; bind leaves its visibility as the
     * layout set it.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * ShimmerFrameLayout under R.id.shimmerLayout; it is one of two fields whose name equals its
     * id, the other being scrollView.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * ConstraintLayout under R.id.userEditInputContainer, the 43rd and last lookup; if it alone is
     * missing, the error names this id after all 42 earlier views were found.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Assigns all 44 arguments by position without any check. Many parameters share a type: twelve
     * AppCompatTextView, seven FrameLayout and five TextInputEditText. The call in bind must
     * therefore list them in exactly this order, because a misplaced pair compiles and binds the
     * wrong view.
     */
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
        // These assignments copy references only; the views stay in the tree that was passed to
        // bind.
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

    @NonNull
    public static NewLocationSelectionBinding bind(@NonNull View rootView) {
        // resourceId always holds the id of the lookup in progress, so the exception after the
        // chain names the first missing view. For example, if footer and header are found but
        // fifthFrame is not, resourceId is R.id.buildingNameContainer when the chain exits. Set it before each
        // lookup; setting it after would report the previous view, which was already found.
        int resourceId = R.id.addressInfoLayout;
        // This is the first lookup: if R.id.addressInfoLayout is absent, every other branch is
        // skipped and the message names it.
        View footerLayout = ViewBindings.findChildViewById(rootView, R.id.addressInfoLayout);
        if (footerLayout != null) {
            // SubLayoutBinding.bind runs on the found view before the header lookup, so any
            // exception it raises leaves bind ahead of the missing-view checks for everything
            // after it.
            SubLayoutBinding footerLayoutBinding = SubLayoutBinding.bind(footerLayout);
            resourceId = R.id.addressInfoLayoutTop;
            // Runs only after the footer was found and bound; with the footer present and the
            // header absent, the error names R.id.addressInfoLayoutTop.
            View headerLayout = ViewBindings.findChildViewById(rootView, R.id.addressInfoLayoutTop);
            if (headerLayout != null) {
                // Handled like the footer: the nested binding is built at once, and only the
                // binding, not the View, reaches the constructor.
                SubLayoutBinding headerLayoutBinding = SubLayoutBinding.bind(headerLayout);
                resourceId = R.id.buildingNameContainer;
                FrameLayout fifthFrame = ViewBindings.findChildViewById(rootView, R.id.buildingNameContainer);
                if (fifthFrame != null) {
                    resourceId = R.id.buildingNameTextInputET;
                    // Each lookup searches below rootView by id, and the generic result is cast to
                    // the variable's type; a view of the wrong type throws ClassCastException on
                    // this line instead of the NullPointerException at the end.
                    TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, R.id.buildingNameTextInputET);
                    if (fifthInput != null) {
                        resourceId = R.id.floorNumberContainer;
                        FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, R.id.floorNumberContainer);
                        if (firstFrame != null) {
                            resourceId = R.id.floorNumberTextInputET;
                            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, R.id.floorNumberTextInputET);
                            if (firstInput != null) {
                                resourceId = R.id.floorNumberTextInputLayout;
                                // TextInputLayout lookups follow the same pattern; a null result
                                // here leaves resourceId at R.id.floorNumberTextInputLayout.
                                TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, R.id.floorNumberTextInputLayout);
                                if (firstInputLayout != null) {
                                    resourceId = R.id.homeTag;
                                    AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.homeTag);
                                    if (firstLabel != null) {
                                        resourceId = R.id.mapCancelSelectedOrPreFilledContact;
                                        AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.mapCancelSelectedOrPreFilledContact);
                                        if (secondLabel != null) {
                                            resourceId = R.id.mapCompleteAddressContainer;
                                            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, R.id.mapCompleteAddressContainer);
                                            if (secondFrame != null) {
                                                resourceId = R.id.mapCompleteAddressTextInputET;
                                                // Like every lookup, this one runs only if all
                                                // earlier ones returned a view, so each id is
                                                // checked at most once per bind call.
                                                TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, R.id.mapCompleteAddressTextInputET);
                                                if (secondInput != null) {
                                                    resourceId = R.id.mapCompleteAddressTextInputLayout;
                                                    TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, R.id.mapCompleteAddressTextInputLayout);
                                                    if (secondInputLayout != null) {
                                                        resourceId = R.id.mapContactDetailsContainer;
                                                        FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, R.id.mapContactDetailsContainer);
                                                        if (thirdFrame != null) {
                                                            resourceId = R.id.mapContactDetailsDummyView;
                                                            AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, R.id.mapContactDetailsDummyView);
                                                            if (thirdLabel != null) {
                                                                resourceId = R.id.mapContactDetailsTextInputET;
                                                                TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, R.id.mapContactDetailsTextInputET);
                                                                if (thirdInput != null) {
                                                                    resourceId = R.id.mapContactDetailsTextInputLayout;
                                                                    TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, R.id.mapContactDetailsTextInputLayout);
                                                                    if (thirdInputLayout != null) {
                                                                        resourceId = R.id.mapDummyMarker;
                                                                        // Reaching this lookup means sixteen views were
                                                                        // already found.
                                                                        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.mapDummyMarker);
                                                                        if (iconImage != null) {
                                                                            resourceId = R.id.mapDummyPointer;
                                                                            TextView captionText = ViewBindings.findChildViewById(rootView, R.id.mapDummyPointer);
                                                                            if (captionText != null) {
                                                                                resourceId = R.id.mapHowToReachContainer;
                                                                                FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, R.id.mapHowToReachContainer);
                                                                                if (fourthFrame != null) {
                                                                                    resourceId = R.id.mapHowToReachTextInputET;
                                                                                    TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, R.id.mapHowToReachTextInputET);
                                                                                    if (fourthInput != null) {
                                                                                        resourceId = R.id.mapHowToReachTextLabel;
                                                                                        AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, R.id.mapHowToReachTextLabel);
                                                                                        if (fourthText != null) {
                                                                                            resourceId = R.id.mapInfoWindowTv;
                                                                                            AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, R.id.mapInfoWindowTv);
                                                                                            if (fourthLabel != null) {
                                                                                                resourceId = R.id.mapMarkerContainer;
                                                                                                // The only RelativeLayout lookup; a RelativeLayout
                                                                                                // subclass in the layout also passes.
                                                                                                RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, R.id.mapMarkerContainer);
                                                                                                if (actionRow != null) {
                                                                                                    resourceId = R.id.mapMarkerInfoWindowContainer;
                                                                                                    LinearLayout actionColumn = ViewBindings.findChildViewById(rootView, R.id.mapMarkerInfoWindowContainer);
                                                                                                    if (actionColumn != null) {
                                                                                                        resourceId = R.id.mapOthersLocationTagET;
                                                                                                        // The first AppCompatEditText lookup; a
                                                                                                        // TextInputEditText in the layout would also pass,
                                                                                                        // because it extends AppCompatEditText.
                                                                                                        AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, R.id.mapOthersLocationTagET);
                                                                                                        if (codeInput != null) {
                                                                                                            resourceId = R.id.mapOthersPickUpStoreNameContainer;
                                                                                                            FrameLayout codeFrame = ViewBindings.findChildViewById(rootView, R.id.mapOthersPickUpStoreNameContainer);
                                                                                                            if (codeFrame != null) {
                                                                                                                resourceId = R.id.mapOthersPndStoreNamePickUpTextInputLayout;
                                                                                                                // The variable is typed AppCompatTextView, so the
                                                                                                                // cast on this line decides whether the view under
                                                                                                                // this id is accepted.
                                                                                                                AppCompatTextView codeLabel = ViewBindings.findChildViewById(rootView, R.id.mapOthersPndStoreNamePickUpTextInputLayout);
                                                                                                                if (codeLabel != null) {
                                                                                                                    resourceId = R.id.mapOthersStoreNamePickUpTextInputEt;
                                                                                                                    AppCompatEditText promoInput = ViewBindings.findChildViewById(rootView, R.id.mapOthersStoreNamePickUpTextInputEt);
                                                                                                                    if (promoInput != null) {
                                                                                                                        resourceId = R.id.mapSaveAsLabel;
                                                                                                                        AppCompatTextView promoLabel = ViewBindings.findChildViewById(rootView, R.id.mapSaveAsLabel);
                                                                                                                        if (promoLabel != null) {
                                                                                                                            resourceId = R.id.mapSaveTagContainer;
                                                                                                                            FrameLayout promoFrame = ViewBindings.findChildViewById(rootView, R.id.mapSaveTagContainer);
                                                                                                                            if (promoFrame != null) {
                                                                                                                                resourceId = R.id.mapSelectTagLinear;
                                                                                                                                LinearLayout detailsColumn = ViewBindings.findChildViewById(rootView, R.id.mapSelectTagLinear);
                                                                                                                                if (detailsColumn != null) {
                                                                                                                                    resourceId = R.id.mapSelectionActionLoader;
                                                                                                                                    // The declared LinearLayout type, not the id's
                                                                                                                                    // wording, decides what view this lookup accepts.
                                                                                                                                    LinearLayout summaryColumn = ViewBindings.findChildViewById(rootView, R.id.mapSelectionActionLoader);
                                                                                                                                    if (summaryColumn != null) {
                                                                                                                                        resourceId = R.id.mapYourLocationLabel;
                                                                                                                                        AppCompatTextView infoLabel = ViewBindings.findChildViewById(rootView, R.id.mapYourLocationLabel);
                                                                                                                                        if (infoLabel != null) {
                                                                                                                                            resourceId = R.id.movePinAdjustLocationTv;
                                                                                                                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.movePinAdjustLocationTv);
                                                                                                                                            if (titleText != null) {
                                                                                                                                                resourceId = R.id.newMapSelectLocationActionTv;
                                                                                                                                                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.newMapSelectLocationActionTv);
                                                                                                                                                if (subtitleText != null) {
                                                                                                                                                    resourceId = R.id.newSelectLocationMap;
                                                                                                                                                    // The MapView is found and stored like any other
                                                                                                                                                    // view; bind creates no map and makes no lifecycle
                                                                                                                                                    // call on it.
                                                                                                                                                    MapView mapView = ViewBindings.findChildViewById(rootView, R.id.newSelectLocationMap);
                                                                                                                                                    if (mapView != null) {
                                                                                                                                                        resourceId = R.id.officeTag;
                                                                                                                                                        AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, R.id.officeTag);
                                                                                                                                                        if (detailText != null) {
                                                                                                                                                            resourceId = R.id.othersLocationCancelButton;
                                                                                                                                                            TextView noteText = ViewBindings.findChildViewById(rootView, R.id.othersLocationCancelButton);
                                                                                                                                                            if (noteText != null) {
                                                                                                                                                                resourceId = R.id.othersTag;
                                                                                                                                                                AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, R.id.othersTag);
                                                                                                                                                                if (footerText != null) {
                                                                                                                                                                    // resourceId is set from the same R class as the
                                                                                                                                                                    // lookup on the next line, so the error message
                                                                                                                                                                    // resolves this id too.
                                                                                                                                                                    resourceId = com.visa.R.id.scrollView;
                                                                                                                                                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.visa.R.id.scrollView);
                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                        resourceId = R.id.selectLocationPb;
                                                                                                                                                                        // A plain ProgressBar here would fail the cast,
                                                                                                                                                                        // since ContentLoadingProgressBar is the subclass
                                                                                                                                                                        // and the variable requires it.
                                                                                                                                                                        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.selectLocationPb);
                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                            resourceId = R.id.shimmerLayout;
                                                                                                                                                                            // The ShimmerFrameLayout is stored as found; bind
                                                                                                                                                                            // starts no shimmer animation.
                                                                                                                                                                            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
                                                                                                                                                                            if (shimmerLayout != null) {
                                                                                                                                                                                resourceId = R.id.userEditInputContainer;
                                                                                                                                                                                // The last lookup; bind builds the binding only when
                                                                                                                                                                                // this one succeeds.
                                                                                                                                                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.userEditInputContainer);
                                                                                                                                                                                if (contentLayout != null) {
                                                                                                                                                                                    // The root cast happens here, after all 43 lookups
                                                                                                                                                                                    // succeed, so a root that is not a ConstraintLayout
                                                                                                                                                                                    // throws ClassCastException only for a layout that
                                                                                                                                                                                    // is otherwise complete. The arguments follow the
                                                                                                                                                                                    // constructor's parameter order.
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
        // Reached by falling out of any of the 43 nested ifs; getResourceName returns the
        // package:type/name form of resourceId.
        String missingId = rootView.getResources().getResourceName(resourceId);
        // Thrown as NullPointerException, so a caller handling missing views must catch that type;
        // with only footerText missing, the message ends in id/othersTag.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root cast in bind, the same object the caller passed in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
