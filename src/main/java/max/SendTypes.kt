package max

/** The analytics names of the kinds of chat message: 1 one to one, 2 group chat, 3 SMS. */
object SendTypes {
    @JvmStatic
    fun nameOf(type: Int): String = when (type) {
        1 -> "IM"
        2 -> "Group IM"
        3 -> "SMS"
        else -> "Unknown"
    }
}
