/*
 * Makes ImageDecoder fail a decode on incomplete data by always refusing the partial image.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final boolean onPartialImage(ImageDecoder.DecodeException exc) {
        return false;
    }
}
