package max

/** The number with the dialling prefix (such as the external line code) in front; none adds nothing. */
fun prependPrefix(number: String, prefix: String?): String = prefix.orEmpty() + number
