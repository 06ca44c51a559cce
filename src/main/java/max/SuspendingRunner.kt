/*
 * Reads the source into a new ResultBuffer and returns it, closing the source afterward.
 */
package max

suspend fun AsyncSource.runSuspending(): ResultBuffer = use {
    val buffer = ResultBuffer()
    it.readTo(buffer)
    buffer
}
