/*
 * Configures an Android ImageDecoder once an image's header is read, using options such as Glide's
 * DecodeFormat and PreferredColorSpace captured at construction. The constructor pulls the decode
 * format, size strategy, hardware permission and preferred color space from an OptionSet.
 * onHeaderDecoded then picks the allocator, the memory policy, the target size and the target
 * color space before any pixels are decoded.
 */
package app.imagedecode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

import load.DecodeOption;
import load.OptionSet;

import bitmap.SizeStrategy;
import bitmap.DecodeOptions;
import bitmap.DecodeFlags;

import compat.ColorSpaceProvider;
import decoding.ImageFormatter;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int overrideWidth;
    public final int overrideHeight;
    public final DecodeFormat decodeFormat;
    public final SizeStrategy sizeMultiplier;
    public final DecodeFlags sizeStrategy = DecodeFlags.getInstance();
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;

    public HeaderDecodedListener(int width, int height, OptionSet option) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.decodeFormat = option.get(DecodeOptions.DECODE_FORMAT);
        this.sizeMultiplier = option.get(SizeStrategy.OPTION);
        DecodeOption<Boolean> allowHardwareOption = DecodeOptions.ALLOW_HARDWARE_CONFIG;
        // A missing ALLOW_HARDWARE_CONFIG option reads as null and is treated as false, rather
        // than unboxed, which would throw.
        this.allowHardware = option.get(allowHardwareOption) != null && option.get(allowHardwareOption);
        this.colorSpace = option.get(DecodeOptions.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (this.sizeStrategy.isHardwareConfigAllowed(this.overrideWidth, this.overrideHeight, this.allowHardware, false)) {
            ImageFormatter.useHardwareAllocator(decoder);
        } else {
            ImageFormatter.useSoftwareAllocator(decoder);
        }

        if (this.decodeFormat == DecodeFormat.PREFER_RGB_565) {
            ImageDecoderHelper.setMemoryPolicy(decoder);
        }

        // Returning false from the partial-image callback makes the decoder abort instead of
        // handing back a partly filled bitmap.
        decoder.setOnPartialImageListener(new IgnorePartialImageListener());
        Size size = info.getSize();
        // Integer.MIN_VALUE means no override, so the source dimension is used. For example, a
        // 4000x3000 source with both overrides unset requests 4000x3000, and a scale factor of
        // 0.25 from sizeMultiplier gives a target of 1000x750 after rounding.
        int requestedWidth = this.overrideWidth == Integer.MIN_VALUE ? size.getWidth() : this.overrideWidth;
        int requestedHeight = this.overrideHeight == Integer.MIN_VALUE ? size.getHeight() : this.overrideHeight;
        float scaleFactor = this.sizeMultiplier.getScaleFactor(size.getWidth(), size.getHeight(), requestedWidth, requestedHeight);
        int targetWidth = Math.round(scaleFactor * size.getWidth());
        int targetHeight = Math.round(scaleFactor * size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            int sourceWidth = size.getWidth();
            int sourceHeight = size.getHeight();
        }

        decoder.setTargetSize(targetWidth, targetHeight);
        if (this.colorSpace != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Display P3 is chosen only when it is the preferred space and the image's own
                // color space is wide gamut; otherwise sRGB is used.
                boolean useDisplayP3 = this.colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                ColorSpace named = ColorSpace.get(useDisplayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB);
                decoder.setTargetColorSpace(named);
            } else if (Build.VERSION.SDK_INT >= 26) {
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                // API 26 and 27 take the color space from ColorSpaceProvider; below 26, no target
                // color space is set.
                decoder.setTargetColorSpace(ColorSpaceProvider.getColorSpace());
            }
        }
    }
}
