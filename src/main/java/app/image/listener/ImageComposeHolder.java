package app.image.listener;

import com.drameto.small.view.tools.image.ImageComposeActivity;

/**
 * Holds only a reference to the activity and adds no behaviour.
 */
public final class ImageComposeHolder {
    public final ImageComposeActivity activity;

    public ImageComposeHolder(ImageComposeActivity activity) {
        this.activity = activity;
    }
}
