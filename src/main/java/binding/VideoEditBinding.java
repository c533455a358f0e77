/*
 * Keeps the video tools screen's LinearLayoutCompat root and its three CustomItemRootView rows as
 * final fields, all supplied by the caller. getRoot returns that root unchanged.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_video_edit_root: one CustomItemRootView row for each of the video tools.
 */
public final class VideoEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomItemRootView videoAudioView;
    @NonNull
    public final CustomItemRootView videoCoverView;
    @NonNull
    public final CustomItemRootView videoToVideoView;

    /**
     * All three rows share one type, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    public VideoEditBinding(@NonNull LinearLayoutCompat root, @NonNull CustomItemRootView videoAudioView,
            @NonNull CustomItemRootView videoCoverView, @NonNull CustomItemRootView videoToVideoView) {
        this.root = root;
        this.videoAudioView = videoAudioView;
        this.videoCoverView = videoCoverView;
        this.videoToVideoView = videoToVideoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
