package max

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.Date

/**
 * The dates of the app's latest starts (at most five), kept in the file "startupDates" that the
 * splash screen writes at each first launch of a process. Error reports list them.
 */
class StartupDates(@JvmField val context: Context, @JvmField val preferences: FirstInstallTracker) {

    companion object {
        @JvmField val LOG = Logger3(StartupDates::class.java)
    }

    /** The stored dates, oldest first; empty when none are stored or the file can't be read. */
    fun readStartupDates(): MutableList<Date> {
        val file = File(context.filesDir, "startupDates")
        if (!file.exists()) {
            return mutableListOf()
        }
        return try {
            ObjectInputStream(FileInputStream(file)).use { stream ->
                (stream.readObject() as List<*>).filterIsInstance<Date>().toMutableList()
            }
        } catch (e: IOException) {
            LOG.log(5, "Error reading startup dates file", e)
            mutableListOf()
        } catch (e: ClassNotFoundException) {
            LOG.log(5, "Error reading startup dates file", e)
            mutableListOf()
        }
    }

    fun getDates(): List<Date> = readStartupDates()
}
