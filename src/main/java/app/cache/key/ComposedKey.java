/*
 * Combines an integer id with another cache key into one key. Equality and hash depend on both
 * fields, and the disk-cache digest takes the signature's bytes first and then the id's.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import key.Key;
import util.HashUtil;

public final class ComposedKey implements Key {
    public final int id;
    public final Key signature;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.signature.updateDiskCacheKey(messageDigest);
        // The id is written as four big-endian bytes, so id 1 adds 00 00 00 01 to the digest after
        // the signature's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ComposedKey) {
            ComposedKey composedSignature = (ComposedKey) obj;
            return this.id == composedSignature.id && this.signature.equals(composedSignature.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.combine(this.id, this.signature);
    }

    public ComposedKey(int id, Key signature) {
        this.id = id;
        this.signature = signature;
    }
}
