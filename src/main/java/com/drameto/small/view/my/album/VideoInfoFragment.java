/*
 * Plays one video file in a VideoView. The path comes from the fragment argument "file_path" and
 * is kept in filePath, and initData hands it to the VideoView and starts playback. The same field
 * also serves as the title, so getTitle and setTitle read and overwrite the path that will be
 * played.
 */
package com.drameto.small.view.my.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.R;
import com.drameto.small.base.BaseAlbumFragment;

import androidx.viewbinding.ViewBindings;
import app.binding2.VideoInfoBinding;

public final class VideoInfoFragment extends BaseAlbumFragment<VideoInfoBinding> {
    public String filePath = "";

    @Override
    public final void onPrepare() {
        Bundle bundle = getArguments();
        // A null Bundle and a missing key both give null here, which the next line turns into an
        // empty path.
        String path = bundle != null ? bundle.getString("file_path") : null;
        filePath = path != null ? path : "";
    }

    @Override
    public final String getTitle() {
        return filePath;
    }
    @Override
    public final void setTitle(String name) {
        // Unlike onPrepare, this stores the name as given, with no null check, and replaces the
        // path that initData will play.
        this.filePath = name;
    }
    @Override
    public final VideoInfoBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_info, container, false);
        int id = R.id.vv_video;
        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, id);
        // The layout must contain vv_video; if it doesn't, the id's resource name goes into the
        // exception message.
        if (videoView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to LinearLayoutCompat, so a layout with another root type throws
        // ClassCastException here.
        return new VideoInfoBinding((LinearLayoutCompat) view, videoView);
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // The binding is checked before each step, so with no binding nothing is played and
        // nothing throws.
        if (getBinding() != null) {
            getBinding().vvVideo.setVideoPath(filePath);
        }
        if (getBinding() != null) {
            getBinding().vvVideo.start();
        }
    }

}
