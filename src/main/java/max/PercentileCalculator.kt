package max

/** Percentiles of a set of samples (nearest rank); NaN when there are none. */
class PercentileCalculator(values: Collection<Double>) {
    val samples: List<Double> = values.sorted()

    fun percentile(percent: Int): Double {
        if (samples.isEmpty()) return Double.NaN
        val rank = Math.ceil(percent / 100.0 * samples.size).toInt()
        return samples[(rank - 1).coerceIn(0, samples.size - 1)]
    }
}
