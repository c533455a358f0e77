/*
 * Shows one audio file through an AudioViewModel that onPrepare creates; getTitle and setTitle
 * read and write that model's filePath, so onPrepare has to run before either of them or initView,
 * since touching the lateinit viewModel earlier throws. initView observes the model's duration,
 * state and playability LiveData and hooks up the seek bar and play button, and formatDuration
 * turns millisecond lengths into clock text.
 */
package com.drameto.small.view.my.album

import app.album.MusicInfoAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding2.MusicInfoBinding
import com.drameto.media.viewmodel.SmallViewModelFactory
import com.drameto.small.R
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.AudioViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.FunctionObserver
import app.ui.seekbar.SeekBarListener
import app.ui.ClickHandler
import utils.PathUtils
import android.view.View
import androidx.viewbinding.ViewBindings
class MusicInfoFragment : BaseAlbumFragment<MusicInfoBinding>() {
    lateinit var viewModel: AudioViewModel

    override fun getTitle(): String? {
        return viewModel.filePath
    }

    override fun initData() {
    }

    override fun initView() {
        viewModel.durationLive.observe(
            this,
            FunctionObserver(MusicInfoAction(this, 0), 11)
        )
        viewModel.stateLive
            .observe(this, FunctionObserver(MusicInfoAction(this, 1), 11))
        viewModel.canPlayLive
            .observe(this, FunctionObserver(MusicInfoAction(this, 2), 11))
        // Listeners are attached only if the binding already exists; with no binding, initView
        // sets up just the observers.
        if (binding != null) {
            binding!!.seekBar
                .setOnSeekBarChangeListener(SeekBarListener(this, 1))
        }
        if (binding != null) {
            binding!!.btnPlay
                .setOnClickListener(ClickHandler(this, 21))
        }
    }

    override fun setTitle(title: String?) {
        viewModel.filePath = title ?: ""
    }

    override fun onPrepare() {
        // Scoped to this fragment, so the provider hands back the same AudioViewModel for this
        // fragment until it is finally destroyed, built by SmallViewModelFactory on first request.
        viewModel = ViewModelProvider(this, SmallViewModelFactory(this, 2))
            .get(AudioViewModel::class.java)
    }

    /**
     * 将毫秒时长格式化为 [时:]分:秒
     *
     * @param duration 时长（毫秒）
     */
    fun formatDuration(duration: Int): String {
        // For 3,725,000 ms: hours = 1, minutes = 125,000 / 60,000 = 2, seconds = 5,000 / 1,000 =
        // 5; leftover milliseconds are dropped, and under an hour, such as 65,000 ms, only the
        // minute and second parts appear.
        val hours = duration / hourMillis
        val minutes = (duration % hourMillis / minuteMillis)
        val seconds = (duration % minuteMillis / secondMillis)
        val formatted = StringBuilder()
        if (hours > 0) {
            formatted.append(padTwoDigits(hours)).append(":")
        }
        formatted.append(padTwoDigits(minutes)).append(":")
        formatted.append(padTwoDigits(seconds))
        return formatted.toString()
    }

    /**
     * 不足两位时在前面补 0
     */
    fun padTwoDigits(value: Int): String {
        // Values of 10 or more are returned unpadded, so an hour count of 100 or more yields three
        // or more digits; values of 9 or less, negatives included, go through PathUtils.pad.
        return if (value <= 9) {
            PathUtils.pad(value, "0")
        } else {
            value.toString()
        }
    }

    /**
     * The root must be a LinearLayoutCompat and all four child views must exist, or binding
     * creation throws.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): MusicInfoBinding {
        val rootView = inflater.inflate(R.layout.fragment_music_info, container, false)

        val btnPlay = ViewBindings.findChildViewById<View>(rootView, R.id.btn_play) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_play)}")

        val seekBar = ViewBindings.findChildViewById<View>(rootView, R.id.seek_bar) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.seek_bar)}")

        val tvEndTime = ViewBindings.findChildViewById<View>(rootView, R.id.tv_end_time) as SmallTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_end_time)}")

        val tvStartTime = ViewBindings.findChildViewById<View>(rootView, R.id.tv_start_time) as SmallTextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_start_time)}")

        // 将根视图作为容器传递，因为它是一个LinearLayoutCompat。
        return MusicInfoBinding(rootView as LinearLayoutCompat, btnPlay, seekBar, tvEndTime, tvStartTime)
    }

    /**
     * hourMillis works out to 3,600,000 and minuteMillis to 60,000; the divisions in
     * formatDuration use Int arithmetic.
     */
    companion object {
        /**
         * 1秒钟包含1000毫秒
         */
        private const val secondMillis = 1000

        /**
         * 1分钟包含60秒
         */
        private const val minuteMillis = 60 * secondMillis

        /**
         * 1小时包含60分钟
         */
        private const val hourMillis = 60 * minuteMillis
    }
}
