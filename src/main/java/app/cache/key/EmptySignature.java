/*
 * A key that adds no bytes to the disk-cache digest, shared through the single EMPTY instance.
 */
package app.cache.key;

import java.security.MessageDigest;

import key.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
