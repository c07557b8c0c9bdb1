package com.calteria.obvetec;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f060037;
        public static final int blipColorGreen = 0x7f06003e;
        public static final int colorAccent = 0x7f0600a4;
        public static final int colorGreen = 0x7f0600a5;
        public static final int colorPrimary = 0x7f0600a6;
        public static final int colorPrimaryDark = 0x7f0600a7;
        public static final int obveTecSemiTransparentBg = 0x7f0600ef;
        public static final int overlayGradientEndColor = 0x7f06044c;
        public static final int overlayGradientStartColor = 0x7f06044d;
        public static final int statePressedColorForBg = 0x7f0604c0;
        public static final int white = 0x7f060548;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_12dp = 0x7f0700b9;
        public static final int dimen_18dp = 0x7f0700bc;
        public static final int dimen_22dp = 0x7f0700bf;
        public static final int dimen_24dp = 0x7f0700c0;
        public static final int dimen_25dp = 0x7f0700c3;
        public static final int dimen_2dp = 0x7f0700c4;
        public static final int dimen_300dp = 0x7f0700c5;
        public static final int dimen_450dp = 0x7f0700c9;
        public static final int dimen_4dp = 0x7f0700ca;
        public static final int dimen_64dp = 0x7f0700cc;
        public static final int dimen_6dp = 0x7f0700d0;
        public static final int dimen_8dp = 0x7f0700d5;

        public static final int text_size_14sp = 0x7f0704db;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cross_icon = 0x7f080162;
        public static final int cta_button_bg = 0x7f08016e;

        public static final int drawable_dismiss_icon_clicked = 0x7f0801a3;

        public static final int drawable_gradient_dark = 0x7f0801a4;

        public static final int ic_close = 0x7f08028b;

        public static final int ic_placeholder_interrupt = 0x7f080329;

        public static final int ic_sound_off = 0x7f08035e;

        public static final int ic_sound_on = 0x7f080360;

        public static final int ic_thunder = 0x7f08036f;

        public static final int placeholder_bg = 0x7f08044b;

        public static final int rounded_corners_white_bg = 0x7f08049e;

        public static final int selector_audio_icon = 0x7f0804cc;
        public static final int selector_dismiss_icon_bg = 0x7f0804cf;

        private drawable() {
        }
    }

    public static final class font {
        public static final int gilroy_bold = 0x7f090001;
        public static final int gilroy_font = 0x7f090003;
        public static final int gilroy_medium = 0x7f090004;
        public static final int gilroy_semi_bold = 0x7f090007;

        private font() {
        }
    }

    public static final class id {
        public static final int aivAudio = 0x7f0a00ad;
        public static final int aivDismiss = 0x7f0a00ae;
        public static final int collapsedView = 0x7f0a0246;
        public static final int container = 0x7f0a026d;
        public static final int obveTecLoader = 0x7f0a0325;
        public static final int obveTecPopUpContainer = 0x7f0a0326;
        public static final int obveTecPopUpDialog = 0x7f0a0327;
        public static final int dismissText = 0x7f0a0356;
        public static final int mediaView = 0x7f0a0724;
        public static final int outsideArea = 0x7f0a07f4;
        public static final int primaryActionButton = 0x7f0a08ba;
        public static final int shadowView = 0x7f0a0a6f;
        public static final int thumb_button_1 = 0x7f0a0be2;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_demand_shaping_interrupt = 0x7f0d002f;
        public static final int layout_demand_shaping_dialog = 0x7f0d020d;

        private layout() {
        }
    }

    public static final class string {
        public static final int empty_content_desc = 0x7f1401b4;
        public static final int tap_outside_dismiss = 0x7f14047b;

        private string() {
        }
    }

    public static final class style {
        public static final int DemandAppTheme = 0x7f15013d;
        public static final int Theme_AppCompat_Transparent_NoActionBar = 0x7f1502b9;
        public static final int Theme_AppCompat_Transparent_PaymentTransparentStyle = 0x7f1502ba;

        private style() {
        }
    }
}
