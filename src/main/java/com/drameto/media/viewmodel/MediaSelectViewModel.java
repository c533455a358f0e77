/*
 * ViewModel behind the media selection screen. The constructor reads a MediaConfig from the
 * bundle, or builds a default image config, and then sets up the tips-bar visibility, a paged
 * media list and, if no read permission is granted, a permission request. select adds an item
 * while the configured maximum allows and publishes the item and the new count through LiveData.
 * The tips-bar auto-hide is posted on a main-thread Handler and removed in onCleared.
 */
package com.drameto.media.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import app.state.MediaConfigHolder;

import app.action.ActionDispatcher2;
import holder.ContextHolder;
import app.livedata.LoadingDialogLiveData;
import app.livedata.MediaConfigCreator;
import app.ui.RunnableTask;

import com.drameto.media.R;
import com.drameto.media.entity.MediaConfig;
import com.drameto.media.entity.MediaInfo;
import com.drameto.media.entity.MediaItem;
import com.drameto.media.entity.MediaType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public final class MediaSelectViewModel extends ViewModel {

    // 配置
    public final MediaConfig config;
    /**
     * Holds the active config; select reads its maximum from here, and the pager's paging config
     * and data source are built from it.
     */
    public final MediaConfigHolder repository;
    public final List<MediaInfo> mediaTypes;
    public final MutableLiveData<Integer> liveData;
    /**
     * liveData, countLiveData and loadState are the same object, starting at 8 (View.GONE), so a
     * write through any of them also updates the others and tipsVisible.
     */
    public final MutableLiveData<Integer> countLiveData;
    // 提示栏：loadState 为其可见性（RunnableTask 类型 10 在 3 秒后设为 GONE），tipsVisible 为是否显示
    public final MutableLiveData<Integer> loadState;
    /**
     * True only while the shared visibility equals View.VISIBLE (0).
     */
    public final LiveData<Boolean> tipsVisible;
    // 提示消息，null 表示滚回顶部
    public final MutableLiveData<String> message = new MutableLiveData<>();
    // 缺少读取权限时要申请的权限
    public final LoadingDialogLiveData<String[]> permissionRequest = new LoadingDialogLiveData<>();

    public final Handler handler;
    /**
     * Kept as a single instance so that onCleared removes exactly the callback that was posted.
     */
    public final RunnableTask timeoutTask;

    // 选中的媒体
    public final LoadingDialogLiveData<MediaItem> selectedItemsState;
    /**
     * selectedItems and selectedItemsState are one instance, and so are selectedEvents and
     * selectedEventsState.
     */
    public final LoadingDialogLiveData<MediaItem> selectedItems;
    public final LoadingDialogLiveData<MediaItem> selectedEventsState;
    public final LoadingDialogLiveData<MediaItem> selectedEvents;
    /**
     * Holds the size of selectedEntities after each successful select and has no value before the
     * first one.
     */
    public final MutableLiveData<Integer> selectedCount;

    // 媒体页卡
    public final LiveData<PagingData<MediaItem>> pagingData;

    public MediaSelectViewModel(Bundle bundle) {
        MediaConfig createImageConfig;
        // If the bundle is null or lacks the key, a default image config is built with argument 1.
        if (bundle != null) {
            createImageConfig = (MediaConfig) bundle.getParcelable("open_media_select_config");
        } else {
            createImageConfig = null;
        }
        if (createImageConfig == null) {
            createImageConfig = (MediaConfig) MediaConfigCreator.createImageConfig(MediaConfig.CREATOR, 1);
        }
        this.config = createImageConfig;
        MediaConfigHolder repositoryO = new MediaConfigHolder(config);
        this.repository = repositoryO;
        this.mediaTypes = config.getDefaultMedia();
        Integer initialValue = 8;
        this.countLiveData = new MutableLiveData<>(initialValue);
        this.liveData = countLiveData;
        this.loadState = countLiveData;
        this.tipsVisible = Transformations.map(liveData, visibility -> visibility == View.VISIBLE);
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
        this.timeoutTask = new RunnableTask(this, 10);
        String str = config.getDesc();
        // The tips bar is shown only when the description is non-empty; an empty description
        // leaves visibility at 8 and posts nothing. getDesc must not return null, because length()
        // would then throw.
        if (str.length() > 0) {
            MutableLiveData<Integer> liveData = this.liveData;
            liveData.setValue(0);
            handler.postDelayed(timeoutTask, 3000L);
        }
        this.selectedItems = new LoadingDialogLiveData();
        this.selectedItemsState = selectedItems;
        this.selectedEvents = new LoadingDialogLiveData();
        this.selectedEventsState = selectedEvents;
        this.selectedCount = new MutableLiveData<>();
        // Created in the constructor before any select call; its size is compared with the
        // maximum.
        this.selectedEntities = new ArrayList<>();

        // Passed to the Pager as its second argument, which supplies the paging sources, and is
        // built over the repository.
        ActionDispatcher2 eventDispatcher = new ActionDispatcher2(repositoryO, 14);
        PagingConfig source = (PagingConfig) this.repository.pagingConfig;

        Pager flow = new Pager(source, eventDispatcher);
        // Turns the pager flow into LiveData, maps each PagingData through MediaPagingMapper and
        // caches the result in viewModelScope, so observers that subscribe again share the pages
        // already loaded instead of reloading.
        this.pagingData = PagingLiveData.cachedIn(Transformations.map(FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.Flow) flow.getFlow()), new MediaPagingMapper()), ViewModelKt.getViewModelScope(this));
        // 缺少读取权限时申请授权，授权后 ResultAndInsetsListener 刷新列表
        Context permissionContext = ContextHolder.contextRef != null ? ContextHolder.contextRef.get() : null;
        // granted becomes true if any one permission is granted; for example, on API 34 having
        // only READ_MEDIA_VISUAL_USER_SELECTED is enough. A missing context counts as not granted,
        // so the request is posted.
        String[] permissions = readPermissions(config.getType());
        boolean granted = false;
        for (String permission : permissions) {
            granted |= permissionContext != null && ContextCompat.checkSelfPermission(permissionContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            permissionRequest.setValue(permissions);
        }
    }

    /**
     * 读取媒体所需权限：API 34+ 加部分授权 READ_MEDIA_VISUAL_USER_SELECTED，API 33 按媒体类型，更低版本为
     * READ_EXTERNAL_STORAGE. Any one of them granted gives access.
     */
    private static String[] readPermissions(MediaType type) {
        // VIDEO uses the video permission and every other type uses the images permission.
        String media = type == MediaType.VIDEO ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{media, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{media};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public final ArrayList<MediaInfo> selectedEntities;

    public final void select(MediaItem mediaItem) {
        int size = this.selectedEntities.size();
        MediaConfig mediaConfig = (MediaConfig) this.repository.config;
        // A max code of zero or less means no limit (Integer.MAX_VALUE). For example, with a max
        // of 9 and nine items already chosen, the tenth call shows the toast and changes nothing.
        if (size >= (mediaConfig.getMaxCode() <= 0 ? 2147483647 : mediaConfig.getMaxCode())) {
            // The limit toast needs a live context from ContextHolder; if the reference or its
            // context is null, a RuntimeException is thrown instead.
            Reference contextRef = ContextHolder.contextRef;
            if (contextRef != null) {
                Context context = (Context) contextRef.get();
                if (context != null) {
                    Reference messageContextRef = ContextHolder.contextRef;
                    if (messageContextRef != null) {
                        Context messageContext = (Context) messageContextRef.get();
                        if (messageContext != null) {
                            Toast.makeText(context, messageContext.getString(R.string.media_toast_select_max), 0).show();
                            return;
                        }
                    }
                    throw new RuntimeException("MediaSelectHelp must be init");
                }
            }
            throw new RuntimeException("MediaSelectHelp must be init");
        } else {
            // The item is published first, then its entity is appended and the new size posted.
            // Each call adds one entry, so selecting the same item twice counts it twice. setValue
            // must run on the main thread.
            mediaItem.setSelected(true);
            selectedItems.setValue(mediaItem);
            this.selectedEntities.add(mediaItem.getMediaSelectedEntity());
            this.selectedCount.setValue(this.selectedEntities.size());
        }
    }

    @Override
    public final void onCleared() {
        handler.removeCallbacks(timeoutTask);
    }

}
