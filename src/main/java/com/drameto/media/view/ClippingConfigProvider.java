/*
 * Value supplier for MediaClippingActivity that picks its result by the index self. Index 0 reads
 * the ClippingConfig passed in the activity's launching intent, and any other index returns that
 * config's media info.
 */
package com.drameto.media.view;

import com.drameto.media.entity.ClippingConfig;

import function.ActionFunction;

/**
 * 按序号提供剪裁配置或其媒体信息
 */
public final class ClippingConfigProvider implements ActionFunction {

    /**
     * Chooses what invoke returns: 0 returns the config, and any other value returns its media
     * info.
     */
    public final int self;
    public final MediaClippingActivity argument;

    public ClippingConfigProvider(MediaClippingActivity mediaClippingActivity, int i) {
        this.self = i;
        this.argument = mediaClippingActivity;
    }

    @Override
    public final Object invoke() {
        MediaClippingActivity mediaClippingActivity = this.argument;
        switch (this.self) {
            case 0:
                return (ClippingConfig) mediaClippingActivity.getIntent().getParcelableExtra("open_media_clip_config");
            default:
                // Reuses case 0 to read the config from the intent again on each call, so a
                // missing extra gives null rather than an exception.
                ClippingConfig clippingConfig = (ClippingConfig) new ClippingConfigProvider(mediaClippingActivity, 0).invoke();
                if (clippingConfig != null) {
                    return clippingConfig.getMediaInfo();
                }
                return null;
        }
    }

}
