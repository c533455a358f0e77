package com.drameto.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_media_album. Field names are the ones MediaSelectFragment uses: database is
 * the root, tipsLayout is ll_tips, updateAdapter is rv_media_album, deleteAdapter is tv_tips_msg.
 */
public final class FragmentMediaAlbumBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat database;
    @NonNull
    public final LinearLayoutCompat tipsLayout;
    @NonNull
    public final RecyclerView updateAdapter;
    @NonNull
    public final AppCompatTextView deleteAdapter;

    public FragmentMediaAlbumBinding(@NonNull LinearLayoutCompat database, @NonNull LinearLayoutCompat tipsLayout, @NonNull RecyclerView updateAdapter, @NonNull AppCompatTextView deleteAdapter) {
        this.database = database;
        this.tipsLayout = tipsLayout;
        this.updateAdapter = updateAdapter;
        this.deleteAdapter = deleteAdapter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.database;
    }

}
