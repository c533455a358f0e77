/*
 * A Transformation that returns each resource unchanged and adds nothing to the disk cache key; it
 * is shared through the single INSTANCE.
 */
package app.imagedecode;

import android.content.Context;

import java.security.MessageDigest;

import load.Transformation;

import engine.Resource;

public final class NoOpTransformation implements Transformation {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
    }
}
