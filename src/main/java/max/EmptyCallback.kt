package max

/** A callback with nothing to do, for calls that take one (such as collapsing the overlay). */
class EmptyCallback(private val kind: Int) : Producer<Unit> {
    override fun invoke() = Unit
}
