package max

/** A box holding one value that a lambda or another object may replace. Empty (null) at first. */
class MutableRef<T> {
    @JvmField
    var value: T? = null

    override fun toString(): String = value.toString()
}
