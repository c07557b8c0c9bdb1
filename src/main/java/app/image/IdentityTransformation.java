package app.image;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A transformation that returns the original resource that is passed in without modification.
 */
public final class IdentityTransformation implements com.bumptech.glide.load.Transformation {

    /**
     * A single shared instance; getInstance casts it back to the concrete type.
     */
    public static final com.bumptech.glide.load.Transformation INSTANCE = new IdentityTransformation();

    public static IdentityTransformation getInstance() {
        return (IdentityTransformation) INSTANCE;
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth,
                 int outHeight) {
        // Returns the input resource unchanged; outWidth and outHeight are ignored.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
