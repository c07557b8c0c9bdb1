package app.image;

import android.content.Context;

import j5.v_2;

import java.security.MessageDigest;

/**
 * A transformation that returns the original resource that is passed in without modification.
 */
public final class IdentityTransformation implements h5.m_2 {

    /**
     * A single shared instance; getInstance casts it back to the concrete type.
     */
    public static final h5.m_2 INSTANCE = new IdentityTransformation();

    public static IdentityTransformation getInstance() {
        return (IdentityTransformation) INSTANCE;
    }

    @Override
    public v_2 a(Context context, v_2 resource, int outWidth,
                 int outHeight) {
        // Returns the input resource unchanged; outWidth and outHeight are ignored.
        return resource;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }
}
