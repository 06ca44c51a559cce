package com.cysadex.util.tinted

import android.content.Context
import android.util.AttributeSet
import com.cysadex.cp.DTAC_16383.R

class TintedImageButton(context: Context, attrs: AttributeSet) :
    TintedImageView(context, attrs, 0) {
    private var enabled: Boolean = isEnabled

    init {
        refreshTint()
    }

    /**
     * Whether the icon is tinted as clickable, apart from the enabled state (a button can stay
     * enabled while its action is unavailable); applied by the next [refreshTint].
     */
    fun setDrawableIsClickable(clickable: Boolean) {
        enabled = clickable
    }

    override fun refreshTint() {
        setTintColor(if (enabled) R.color.BRAND_ICON_TINT else R.color.disabled)
    }

    /**
     * The tint follows the enabled state: brand tint when enabled, the disabled colour otherwise.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        refreshTint()
    }
}
