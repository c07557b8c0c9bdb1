package com.calteria.user;

public final class R {

    public static final class style {

        public static final int AppBaseTheme = 2132082697;
        public static final int AppBottomSheetDialogTheme = 2132082698;
        public static final int AppCompatAlertDialogStyle = 2132082699;
        public static final int AppTheme = 2132082700;
        public static final int AppTheme_AppBarOverlay = 2132082701;
        public static final int AppTheme_PopupOverlay = 2132082702;
        public static final int BaseSplashScreenTheme = 2132082983;
        public static final int BottomSheetDarkBackgroundTheme = 2132082984;
        public static final int BottomSheetDialog = 2132082985;
        public static final int BottomSheetTheme = 2132082986;
        public static final int BottomSheetThemeKeyboardBelow = 2132082987;
        public static final int BottomSheetWithNavigationBar = 2132082988;
        public static final int ContactLessSubTitleTextStyle = 2132083000;
        public static final int ContactLessTitleTextStyle = 2132083001;
        public static final int CsatCheckbox = 2132083002;
        public static final int DangerActionButton = 2132083003;
        public static final int Description = 2132083006;
        public static final int DialogAnimation = 2132083011;
        public static final int Dialog_NoTitle = 2132083007;
        public static final int Dialog_NoTitle_CVV = 2132083008;
        public static final int Dialog_NoTitle_PendingPaymentDialog = 2132083009;
        public static final int Dialog_NoTitle_SyncDialog = 2132083010;
        public static final int EditTextCardsStyle = 2132083013;
        public static final int EditTextTheme = 2132083014;
        public static final int EditText_Colored = 2132083012;
        public static final int FaqToolbarTheme = 2132083049;
        public static final int FromEditTextHint = 2132083050;
        public static final int GreenProgressBar = 2132083051;
        public static final int HintTextAppearance = 2132083052;
        public static final int ImageButton = 2132083053;
        public static final int ItemtextAppearence = 2132083054;
        public static final int LightNoActionBarTheme = 2132083055;
        public static final int LightStatusBar = 2132083056;
        public static final int LocationFieldHint = 2132083057;
        public static final int MyMaterialTheme_Paytm = 2132083078;
        public static final int NewLocationAbEdtTxtTheme = 2132083079;
        public static final int PaddingSixteenDPAllSide = 2132083080;
        public static final int PaddingSixteenDPNoBottom = 2132083081;
        public static final int PaymentsShimmerTheme = 2132083082;
        public static final int PendingDialogAnimation = 2132083083;
        public static final int PermissionDialogRationaleTheme = 2132083084;
        public static final int PermissionRationaleBodyStyle = 2132083085;
        public static final int PermissionRationalePositiveButtonStyle = 2132083086;
        public static final int PermissionRationaleTitleStyle = 2132083087;
        public static final int PnDHelpTheme = 2132083102;
        public static final int PopupAnimation = 2132083103;
        public static final int PreSigninFragmentBottomSheet = 2132083104;
        public static final int PrimaryActionButton = 2132083136;
        public static final int PrimaryCtaButton = 2132083137;
        public static final int ProfileUpdateBottomSheet = 2132083138;
        public static final int ProgressBarGreen = 2132083139;
        public static final int ProgressDialogUtilTheme = 2132083140;
        public static final int RoundedBottomSheetStyle = 2132083141;
        public static final int SimplActivityTheme = 2132083219;
        public static final int SkuProductNameStyle = 2132083221;
        public static final int SkuProductSubtitleStyle = 2132083222;
        public static final int SpinnerItem = 2132083223;
        public static final int SpinnerItem_DropDownItem = 2132083224;
        public static final int SplashScreenTheme = 2132083225;
        public static final int SyncDialogAnimation = 2132083226;
        public static final int Theme_AppCompat_Light_NoActionBar_CredPay = 2132083382;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2132083383;
        public static final int Title = 2132083582;
        public static final int TransParentActivity = 2132083583;
        public static final int TranslucentStatusBar = 2132083584;
        public static final int UpdateProfileEditTextAutoFill = 2132083585;
        public static final int WhereToEditTextHint = 2132083586;
        public static final int big_text = 2132083972;
        public static final int big_text_emphasized = 2132083973;
        public static final int bottomSheetProgressBar = 2132083979;
        public static final int bottomSheetStyleWrapper = 2132083980;
        public static final int customCheckbox = 2132083993;
        public static final int customCheckboxCalteriaPool = 2132083994;
        public static final int customRatingBar = 2132083995;
        public static final int feedbackCheckbox = 2132084013;
        public static final int font_10sp = 2132084022;
        public static final int heading_4_strong = 2132084027;
        public static final int heading_strong_16 = 2132084033;
        public static final int label_1 = 2132084041;
        public static final int page_heading = 2132084051;
        public static final int page_heading_10 = 2132084052;
        public static final int page_heading_24 = 2132084053;
        public static final int pillionProgressBar = 2132084061;
        public static final int quickPayPreferredPaymentToolTipTheme = 2132084062;
        public static final int revampedGlobalSearchTabTextAppearance = 2132084064;
        public static final int section_heading = 2132084073;
        public static final int small_label = 2132084078;
        public static final int small_text = 2132084083;
        public static final int small_text_emphasized = 2132084084;
        public static final int snackbarProgressBar = 2132084085;
        public static final int storeTabTextAppearance = 2132084087;
        public static final int text_1_16_sp = 2132084088;
        public static final int udfProgressBar = 2132084103;
    }

    public static final class styleable {

        public static final int[] ChatBubbleViewRenderer = {
                2130968740
        };

        public static final int ChatBubbleViewRenderer_bubble_icon = 0;

        public static final int[] CircleImageView = {
                2130968719,
                2130968720,
                2130968834,
                2130969126
        };

        public static final int CircleImageView_border_color = 0;

        public static final int CircleImageView_border_overlay = 1;

        public static final int CircleImageView_circuler_border_width = 2;

        public static final int CircleImageView_fill_color = 3;

        public static final int[] CirclePageIndicator = {
                android.R.attr.orientation,
                android.R.attr.background,
                2130968785,
                2130969125,
                2130969588,
                2130969681,
                2130969821,
                2130969869,
                2130969870
        };

        public static final int CirclePageIndicator_android_background = 1;

        public static final int CirclePageIndicator_android_orientation = 0;

        public static final int CirclePageIndicator_centered = 2;

        public static final int CirclePageIndicator_fillColor = 3;

        public static final int CirclePageIndicator_pageColor = 4;

        public static final int CirclePageIndicator_radius = 5;

        public static final int CirclePageIndicator_snap = 6;

        public static final int CirclePageIndicator_strokeColor = 7;

        public static final int CirclePageIndicator_strokeWidth = 8;

        public static final int[] DeliveryEtaComponent = {
                2130969087,
                2130969088,
                2130969089,
                2130969090
        };

        public static final int DeliveryEtaComponent_exampleColor = 0;

        public static final int DeliveryEtaComponent_exampleDimension = 1;

        public static final int DeliveryEtaComponent_exampleDrawable = 2;

        public static final int DeliveryEtaComponent_exampleString = 3;

        public static final int[] HorizontalScrollBarView = {
                2130968640,
                2130968641,
                2130969057,
                2130969710,
                2130969719,
                2130969720,
                2130969865
        };

        public static final int HorizontalScrollBarView_animToScrollingDuration = 0;

        public static final int HorizontalScrollBarView_animToStaticDuration = 1;

        public static final int HorizontalScrollBarView_enableAnim = 2;

        public static final int HorizontalScrollBarView_roundDimen = 3;

        public static final int HorizontalScrollBarView_scrollColor = 4;

        public static final int HorizontalScrollBarView_scrollingAlpha = 5;

        public static final int HorizontalScrollBarView_staticAlpha = 6;

        public static final int[] PagerSlidingTabStrip = {
                2130969644,
                2130969645,
                2130969646,
                2130969647,
                2130969648,
                2130969649,
                2130969650,
                2130969651,
                2130969652,
                2130969653,
                2130969654
        };

        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;

        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;

        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;

        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;

        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;

        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;

        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;

        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;

        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;

        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;

        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;

        public static final int[] PullToRefresh = {
                2130969655,
                2130969656,
                2130969657,
                2130969658,
                2130969659,
                2130969660,
                2130969661,
                2130969662,
                2130969663,
                2130969664,
                2130969665,
                2130969666,
                2130969667,
                2130969668,
                2130969669,
                2130969670,
                2130969671,
                2130969672,
                2130969673
        };

        public static final int PullToRefresh_ptrAdapterViewBackground = 0;

        public static final int PullToRefresh_ptrAnimationStyle = 1;

        public static final int PullToRefresh_ptrDrawable = 2;

        public static final int PullToRefresh_ptrDrawableBottom = 3;

        public static final int PullToRefresh_ptrDrawableEnd = 4;

        public static final int PullToRefresh_ptrDrawableStart = 5;

        public static final int PullToRefresh_ptrDrawableTop = 6;

        public static final int PullToRefresh_ptrHeaderBackground = 7;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;

        public static final int PullToRefresh_ptrHeaderTextColor = 10;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;

        public static final int PullToRefresh_ptrMode = 12;

        public static final int PullToRefresh_ptrOverScroll = 13;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;

        public static final int PullToRefresh_ptrShowIndicator = 17;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;

        public static final int[] TaskTypeTile = {
                2130969215,
                2130969216,
                2130969929,
                2130969978,
                2130970000,
                2130970110
        };

        public static final int TaskTypeTile_iconBackgroundDrawable = 0;

        public static final int TaskTypeTile_iconDrawable = 1;

        public static final int TaskTypeTile_taskType = 2;

        public static final int TaskTypeTile_textColor = 3;

        public static final int TaskTypeTile_textSize = 4;

        public static final int TaskTypeTile_viewDrawable = 5;

        public static final int[] TypefacedTextView = {
                2130970085
        };

        public static final int TypefacedTextView_typeface = 0;

        public static final int[] ViewPagerIndicator = {
                2130968826
        };

        public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;

        public static final int[] LinePageIndicator = {
                android.R.attr.background,
                2130968785,
                2130969185,
                2130969385,
                2130969738,
                2130969870,
                2130970096
        };

        public static final int LinePageIndicator_android_background = 0;

        public static final int LinePageIndicator_centered = 1;

        public static final int LinePageIndicator_gapWidth = 2;

        public static final int LinePageIndicator_lineWidth = 3;

        public static final int LinePageIndicator_selectedColor = 4;

        public static final int LinePageIndicator_strokeWidth = 5;

        public static final int LinePageIndicator_unselectedColor = 6;

        public static final int[] TextAppearanceSwitch = {
                2130969168,
                2130969934,
                2130969979,
                2130969981,
                2130969982,
                2130969983,
                2130970001,
                2130970003,
                2130970086
        };

        public static final int TextAppearanceSwitch_fontFamily1 = 0;

        public static final int TextAppearanceSwitch_textAllCaps1 = 1;

        public static final int TextAppearanceSwitch_textColor1 = 2;

        public static final int TextAppearanceSwitch_textColorHighlight1 = 3;

        public static final int TextAppearanceSwitch_textColorHint1 = 4;

        public static final int TextAppearanceSwitch_textColorLink1 = 5;

        public static final int TextAppearanceSwitch_textSize1 = 6;

        public static final int TextAppearanceSwitch_textStyle1 = 7;

        public static final int TextAppearanceSwitch_typeface1 = 8;

        public static final int[] AspectRatioImageView = {
                2130968654,
                2130968655,
                2130969026
        };

        public static final int AspectRatioImageView_aspectRatio = 0;

        public static final int AspectRatioImageView_aspectRatioEnabled = 1;

        public static final int AspectRatioImageView_dominantMeasurement = 2;

        public static final int[] RoundedCornerLayout = {
                2130968965,
                2130968966
        };

        public static final int RoundedCornerLayout_corner_radius_dp = 0;

        public static final int RoundedCornerLayout_corner_radius_float = 1;

        public static final int[] ShadowLayout = {
                2130968714,
                2130968715,
                2130968959,
                2130969058,
                2130969061,
                2130969742,
                2130969743,
                2130969744,
                2130969745,
                2130969746,
                2130969747,
                2130969748
        };

        public static final int ShadowLayout_blurRadius = 0;

        public static final int ShadowLayout_borderHeight = 1;

        public static final int ShadowLayout_cornerRadius = 2;

        public static final int ShadowLayout_enableBorder = 3;

        public static final int ShadowLayout_enableShadow = 4;

        public static final int ShadowLayout_shadowBottomOffset = 5;

        public static final int ShadowLayout_shadowColor = 6;

        public static final int ShadowLayout_shadowEndOffset = 7;

        public static final int ShadowLayout_shadowStartOffset = 8;

        public static final int ShadowLayout_shadowStartY = 9;

        public static final int ShadowLayout_shadowStrokeWidth = 10;

        public static final int ShadowLayout_shadowTopOffset = 11;

        public static final int[] TagLayout = {
                2130968803,
                2130968804,
                2130969487
        };

        public static final int TagLayout_childLeftMargin = 0;

        public static final int TagLayout_childTopMargin = 1;

        public static final int TagLayout_maxViewsPerRow = 2;

        public static final int[] NetworkUploadImageView = {
                2130969844
        };

        public static final int NetworkUploadImageView_src = 0;

        public static final int[] PaymentSelectorView = {
                2130968679
        };

        public static final int PaymentSelectorView_background_drawable = 0;

        public static final int[] UserAgeIdView = {
                2130968579,
                2130968615,
                2130968624
        };

        public static final int UserAgeIdView_actionBackgroundColor = 0;

        public static final int UserAgeIdView_actionTitle = 1;

        public static final int UserAgeIdView_age_id_image = 2;

        public static final int[] CalteriaCashView = {

        };

        public static final int[] PartnerView = {

        };

        public static final int[] ReferralUserView = {

        };
    }

    public static final class xml {

        public static final int activity_custom_page_scene = 2132213760;
        public static final int activity_product_list_scene = 2132213761;
        public static final int activity_store_main_scene = 2132213762;
        public static final int backup_rules = 2132213764;
        public static final int dunzomall_motion_scene = 2132213766;
        public static final int file_paths = 2132213767;
        public static final int home_motion_scene = 2132213768;
        public static final int order_detail_motion_scene = 2132213770;
        public static final int provider_paths = 2132213771;
        public static final int store_category_revamp_motion_scene = 2132213772;
    }
}
