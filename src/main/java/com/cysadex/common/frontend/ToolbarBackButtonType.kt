package com.cysadex.common.frontend

/** Whether a screen's toolbar shows the back (up) button. */
enum class ToolbarBackButtonType {
    SHOW_BACK_BUTTON,
    HIDE_BACK_BUTTON,
}
