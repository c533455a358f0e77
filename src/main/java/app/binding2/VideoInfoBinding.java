/*
 * Holds the video detail view, a root and one VideoView that the constructor stores and getRoot
 * exposes through the root.
 */
package app.binding2;

import android.view.View;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * Video detail (fragment_video_info): one VideoView.
 */
public final class VideoInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final VideoView vvVideo;

    public VideoInfoBinding(@NonNull LinearLayoutCompat root, @NonNull VideoView vvVideo) {
        this.root = root;
        this.vvVideo = vvVideo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
