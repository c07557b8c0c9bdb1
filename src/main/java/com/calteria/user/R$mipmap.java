/*
 * A single mipmap ID, resolved like any drawable, for example with ContextCompat.getDrawable.
 */
package com.calteria.user;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f100000;

    public R$mipmap() {
    }
}
