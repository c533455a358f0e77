/*
 * Lets the music detail screen reach its views as fields instead of looking them up. The
 * constructor receives the root and four views that are already found and stores each of them
 * under two names. getRoot hands the root back to whoever attaches the layout.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Music detail (fragment_music_info): play button, seek bar, elapsed and total time.
 */
public final class MusicInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final AppCompatImageView btnPlay;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final SmallTextView tvEndTime;
    @NonNull
    public final SmallTextView tvStartTime;
    /** 同 btnPlay */
    @NonNull
    public final AppCompatImageView playButton;
    /** 同 seekBar */
    @NonNull
    public final AppCompatSeekBar progressBar;
    /** 同 tvEndTime：总时长 */
    @NonNull
    public final SmallTextView totalTime;
    /** 同 tvStartTime：当前位置 */
    @NonNull
    public final SmallTextView currentTime;

    /**
     * Each of the four child views is stored twice, so a change made through playButton and one
     * made through btnPlay act on the same object. If one assignment changes without its partner,
     * the two names point at different views.
     */
    public MusicInfoBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView btnPlay, @NonNull AppCompatSeekBar seekBar, @NonNull SmallTextView tvEndTime, @NonNull SmallTextView tvStartTime) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.seekBar = seekBar;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.playButton = btnPlay;
        this.progressBar = seekBar;
        this.totalTime = tvEndTime;
        this.currentTime = tvStartTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayoutCompat as a plain View, the type the ViewBinding interface asks
        // every binding for.
        return this.root;
    }
}
