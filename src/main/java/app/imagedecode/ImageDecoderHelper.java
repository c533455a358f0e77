/*
 * Static helpers for ImageDecoder: a cast check of a source object, and switching a decoder to the
 * low-RAM memory policy.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderHelper {

    public static void checkSource(Object src) {
        ImageDecoder.Source source = (ImageDecoder.Source) src;
    }

    public static void setMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
