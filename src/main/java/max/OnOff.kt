package max

/** "On" or "Off", as analytics events report a switch. */
fun Boolean.onOff(): String = if (this) "On" else "Off"
