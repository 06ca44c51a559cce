package com.cysadex.overlay.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The call overlay's call-state section (who, how many calls, status); CallOverlay fades it in and out. */
class OverlayCallStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
