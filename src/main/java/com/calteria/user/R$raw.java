/*
 * IDs of raw resources, which are bundled as unprocessed files. Resources.openRawResource(id)
 * returns an InputStream over the bytes, which the caller must close, and openRawResourceFd gives
 * a file descriptor when the file is stored uncompressed. Each field is a compile-time constant.
 */
package com.calteria.user;

public final class R$raw {
    public static final int confetti_lottie_big = 0x7f130000;
    public static final int confetti_lottie_small = 0x7f130001;
    public static final int coupon_success_confetti = 0x7f130002;
    public static final int dunzolightmap = 0x7f130003;
    public static final int item_confirm = 0x7f130007;
    public static final int lottie_splash = 0x7f13000a;
    public static final int order_delivered = 0x7f13000b;
    public static final int partner_reached = 0x7f13000c;
    public static final int payment_pending_animation = 0x7f13000d;
    public static final int payment_success_animation = 0x7f13000e;
    public static final int way_to_deliver = 0x7f130013;

    public R$raw() {
    }
}
