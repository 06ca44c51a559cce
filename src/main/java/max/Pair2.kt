package max

import java.io.Serializable

/** Two values; Java code reads them as the fields first and second. Shown as "(first, second)". */
data class Pair2<out A, out B>(@JvmField val first: A, @JvmField val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
