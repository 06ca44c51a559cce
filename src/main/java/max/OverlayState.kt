package max

/**
 * How the call overlay shows (guess from CallOverlay's show, hide, expand, collapse and minimized
 * overlay; only DispatchingAction kind 12 names it, and no caller builds this kind).
 */
enum class OverlayState { HIDDEN, EXPANDED, COLLAPSED, MINIMIZED }
