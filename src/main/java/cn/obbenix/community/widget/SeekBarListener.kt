/*
 * Drives seeking from the video seek bar. While the user drags, the thumb is enlarged and the
 * track is thickened. On release, the player seeks to the bar's progress and then resumes with the
 * view's shared callback, and the thumb and track go back to normal size.
 */
package cn.obbenix.community.widget

import android.os.Build
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import cn.obbenix.base.BaseApp
import cn.obbenix.community.R
import cn.obbenix.community.databinding.LayoutVideoBinding
import com.growingio.android.sdk.autotrack.inject.ViewChangeInjector
import util.DensityUtils

class SeekBarListener(
    private val binding: LayoutVideoBinding,
    private val view: VideoView
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Progress is not applied while dragging; only the release in onStopTrackingTouch seeks.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // do nothing
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return

        seekBar.thumb = AppCompatResources.getDrawable(binding.root.context, R.drawable.shape_seekbar_thumb_big)

        // ProgressBar.setMaxHeight exists only from API 29, so older devices keep their default
        // track height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            seekBar.maxHeight = DensityUtils.toPx(8, BaseApp.instance).toInt()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The tracking hook runs before the null check, so it sees every release, even one with a
        // null bar.
        ViewChangeInjector.seekBarOnStopTrackingTouch(this, seekBar)
        seekBar ?: return

        binding.player.seekTo(seekBar.progress) {
            binding.player.play(true, true, 0, view.callback)
        }

        seekBar.thumb = AppCompatResources.getDrawable(binding.root.context, R.drawable.shape_seekbar_thumb)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            seekBar.maxHeight = DensityUtils.toPx(4, BaseApp.instance).toInt()
        }
    }
}
