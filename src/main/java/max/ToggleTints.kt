package max

import android.content.Context
import android.view.MenuItem
import android.widget.SeekBar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.util.tinted.TintedImageView

/** A toggle icon (speaker, ...): brand tint while on, the disabled grey while off. */
fun TintedImageView.tint(active: Boolean) =
    setTintColor(if (active) R.color.BRAND_ICON_TINT else R.color.disabled)

/** Enables or disables a menu action and greys its icon while it can't be used. */
fun MenuItem.setEnabledWithTint(enabled: Boolean, context: Context) {
    isEnabled = enabled
    icon?.mutate()?.setTint(context.getColor(if (enabled) R.color.BRAND_ICON_TINT else R.color.disabled))
}

/**
 * Seek bar listener: [onSeek] gets each position the user drags to, [onSeekDone] the position
 * where the user lets go.
 */
class SeekBarChangeListener(
    private val onSeek: (Int) -> Unit,
    private val onSeekDone: (Int) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) onSeek(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) = onSeekDone(seekBar.progress)
}
