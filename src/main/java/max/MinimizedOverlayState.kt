package max

import com.cysadex.overlay.ui.CallOverlay

/** The call overlay shown minimized (as its handle) while the call goes on. */
class MinimizedOverlayState(@JvmField var overlay: CallOverlay?)
