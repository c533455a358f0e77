package com.drameto.media.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.K_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.m_2;
import androidx.paging.j0_2;
import androidx.paging.k0_2;
import androidx.paging.v_2;

import repository.MediaConfigHolder;

import app.action.ActionDispatcher2;
import holder.ContextHolder;
import app.livedata.LoadingDialogLiveData;
import app.livedata.MediaConfigCreator;
import app.ui.RunnableTask;

import com.drameto.media.R$string;
import com.drameto.media.entity.MediaConfig;
import com.drameto.media.entity.MediaItem;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public final class MediaSelectViewModel extends b0_2 {

    // 配置
    public final MediaConfig config;
    public final MediaConfigHolder repository;
    public final List mediaTypes;
    public final K_2 liveData;
    public final K_2 countLiveData;

    public final Handler handler;
    public final RunnableTask timeoutTask;

    // 选中的媒体
    public final LoadingDialogLiveData selectedItemsState;
    public final LoadingDialogLiveData selectedItems;
    public final LoadingDialogLiveData selectedEventsState;
    public final LoadingDialogLiveData selectedEvents;
    public final K_2 selectedCount;

    // 媒体页卡
    public final androidx.lifecycle.g_2 pagedItems;

    /**
     * A null bundle or a missing config entry falls back to a default image config.
     */
    public MediaSelectViewModel(Bundle bundle) {
        MediaConfig createImageConfig;
        if (bundle != null) {
            createImageConfig = (MediaConfig) bundle.getParcelable("open_media_select_config");
        } else {
            createImageConfig = null;
        }
        if (createImageConfig == null) {
            createImageConfig = (MediaConfig) MediaConfigCreator.createImageConfig(MediaConfig.CREATOR, 1, null, null, 30);
        }
        this.config = createImageConfig;
        MediaConfigHolder repositoryO = new MediaConfigHolder(config);
        this.repository = repositoryO;
        this.mediaTypes = config.getDefaultMedia();
        // The counter starts at 8; a non-empty description resets it to 0 and schedules the
        // timeout task.
        Integer initialValue = 8;
        this.countLiveData = new K_2(initialValue);
        // Same instance as countLiveData, so both names observe one value.
        this.liveData = countLiveData;
        Looper mainLooper = Looper.getMainLooper();
        // Tied to the main looper so the timeout task runs on the UI thread.
        this.handler = new Handler(mainLooper);
        this.timeoutTask = new RunnableTask(this, 10);
        String str = config.getDesc();
        if (str.length() > 0) {
            K_2 liveData = this.liveData;
            liveData.j(0);
            // Fires after 3000 ms unless onCleared removes it first.
            handler.postDelayed(timeoutTask, 3000L);
        }
        this.selectedItems = new LoadingDialogLiveData();
        // Alias of selectedItems; both fields point to one object.
        this.selectedItemsState = selectedItems;
        this.selectedEvents = new LoadingDialogLiveData();
        this.selectedEventsState = selectedEvents;
        this.selectedCount = new K_2();
        this.selectedEntities = new ArrayList<>();

        ActionDispatcher2 eventDispatcher = new ActionDispatcher2(repositoryO, 14);
        k0_2 source = (k0_2) this.repository.pagingConfig;

        j0_2 flow = new j0_2(source, eventDispatcher);
        // Paging is scoped to this ViewModel, so loading stops when it is cleared.
        this.pagedItems = v_2.d(m_2.i(m_2.b((kotlinx.coroutines.flow.g_2) flow.a), new MediaPagingMapper()), m_2.h(this));
    }

    public final ArrayList selectedEntities;

    /**
     * Marks the item and records it unless the limit is reached.
     */
    public final void select(MediaItem mediaItem) {
        int size = this.selectedEntities.size();
        MediaConfig mediaConfig = (MediaConfig) this.repository.config;
        // A max of zero or less means no limit (Integer.MAX_VALUE). With max 9 and 9 items
        // selected, a tenth is refused.
        if (size >= (mediaConfig.getMaxCode() <= 0 ? 2147483647 : mediaConfig.getMaxCode())) {
            // At the limit, shows a short toast and returns without changing the selection; with
            // no context held it throws instead.
            Reference contextRef = ContextHolder.contextRef;
            if (contextRef != null) {
                Context context = (Context) contextRef.get();
                if (context != null) {
                    Reference messageContextRef = ContextHolder.contextRef;
                    if (messageContextRef != null) {
                        Context messageContext = (Context) messageContextRef.get();
                        if (messageContext != null) {
                            Toast.makeText(context, messageContext.getString(R$string.media_toast_select_max), 0).show();
                            return;
                        }
                    }
                    throw new RuntimeException("MediaSelectHelp must be init");
                }
            }
            throw new RuntimeException("MediaSelectHelp must be init");
        } else {
            // The item's selected flag is set before the observers see it.
            mediaItem.setSelected(true);
            selectedItems.j(mediaItem);
            this.selectedEntities.add(mediaItem.getMediaSelectedEntity());
            // The count is posted after the add, so it always equals the list size.
            this.selectedCount.j(this.selectedEntities.size());
        }
    }

    @Override
    public final void onCleared() {
        // Stops a pending timeout from running after the ViewModel is cleared.
        handler.removeCallbacks(timeoutTask);
    }

}
