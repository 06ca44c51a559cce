package max

/** One answer of the app rating as analytics reports it: not given, zero stars, or the stars. */
sealed class RatingState(@JvmField val label: String) {
    object Missing : RatingState("Not rated")

    object Zero : RatingState("0")

    class Value(stars: String) : RatingState(stars)
}
