package app.fingerprint;

import android.content.Context;

import com.calveria.android.internal.NativeUtils;

/**
 * Adds nothing of its own; all behaviour comes from BaseCollector.
 */
public class ExtraCollector extends BaseCollector{

    /**
     * Instantiates a new extra collector.
     *
     * @param ctx     the ctx
     * @param tag     the tag
     * @param nativeUtils
     */
    public ExtraCollector(Context ctx, String tag, NativeUtils nativeUtils) {
        super(ctx, tag, nativeUtils);
    }



}
