package max

/** The value between the two marks, e.g. quoted(5, "'", "'") is "'5'" (HTML attribute values). */
fun quoted(value: Any?, open: String, close: String): String = open + value + close
