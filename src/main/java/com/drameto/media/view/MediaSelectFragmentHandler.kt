/*
 * Routes one callback entry point to a behaviour chosen by the integer kind fixed at construction,
 * and reads owner differently for each kind. Kinds 0 to 3 treat owner as a MediaSelectFragment.
 * Kind 0 hands a PagingData to collectPages inside a coroutine, kinds 1 and 2 pass a MediaItem to
 * the adapter's updateSelection, and kind 3 fades the insertAdapter view in or out. Any other kind
 * treats owner as a MediaItem and returns whether the ids match. Every other path returns Unit.
 */
package com.drameto.media.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.image.listener.DeferredToolTask
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaItem
import callback.ValueCallback
import kotlinx.coroutines.launch

class MediaSelectFragmentHandler(private val owner: Any, private val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val data = value as PagingData<MediaItem>
                val fragment = owner as MediaSelectFragment
                // lifecycleScope is tied to the fragment's lifecycle, so the collection is
                // cancelled once that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    collectPages(fragment, data)
                }
            }
            1 -> {
                val media = (value as MediaItem)
                val adapter = (owner as MediaSelectFragment).adapter
                adapter.updateSelection(media)
            }
            2 -> {
                val media = (value as MediaItem)
                val adapter = (owner as MediaSelectFragment).adapter
                adapter.updateSelection(media)
            }
            3 -> {
                val adapter = value as Int?
                val fragment = owner as MediaSelectFragment
                // Only View.VISIBLE takes the fade-in branch; null or any other value fades out.
                if (adapter == View.VISIBLE) {
                    // Alpha is zeroed before the view is shown, so it appears transparent and then
                    // animates to full opacity over 400 ms.
                    fragment.binding?.insertAdapter?.alpha = 0f;
                    fragment.binding?.insertAdapter?.visibility = adapter;
                    fragment.binding?.insertAdapter?.animate()?.setDuration(400)?.alpha(1.0f)?.start();
                } else {
                    // The end action gets kind 3, the fragment and the same value, and runs only
                    // after the 400 ms fade to transparent finishes.
                    fragment.binding?.insertAdapter?.animate()?.setDuration(400)?.alpha(0f)?.withEndAction(
                        DeferredToolTask(3, fragment, adapter))?.start();
                }
            }
            else -> {
                // This branch returns a Boolean rather than Unit.
                return (value as MediaInfo).id == (owner as MediaItem).id
            }
        }
        return Unit
    }

}
