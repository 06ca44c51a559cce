package max

import android.content.Context
import android.net.wifi.WifiInfo
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.cysadex.network.si.responses.SIResponseEmergencyLocation
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.util.Locale

/**
 * Keeps the BSSID to emergency location mappings that EmergencyCallSettings downloads, in a file
 * encrypted with EncryptedFile, and reads the BSSID of the current Wi-Fi access point.
 */
class LocationStorage(
    private val context: Context,
    private val networkRepository: NetworkRepository,
    moshi: Moshi
) {
    companion object {
        @JvmField
        val log = Logger3(LocationStorage::class.java)

        val LOG: Logger3 get() = log

        private const val FILE_NAME = "emergency_locations"
    }

    private val adapter = moshi.adapter<List<SIResponseEmergencyLocation>>(
        Types.newParameterizedType(List::class.java, SIResponseEmergencyLocation::class.java))

    private val file: File get() = File(context.filesDir, FILE_NAME)

    private fun encryptedFile(): EncryptedFile {
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
    }

    /** The locations that have a BSSID, keyed by that BSSID in upper case. */
    fun buildLocations(locations: List<SIResponseEmergencyLocation>): Map<String, SIResponseEmergencyLocation> {
        val mappings = LinkedHashMap<String, SIResponseEmergencyLocation>()
        for (location in locations) {
            val bssid = location.bssid
            if (!bssid.isNullOrEmpty()) {
                mappings[bssid.uppercase(Locale.ROOT)] = location
            }
        }
        return mappings
    }

    /** The stored mappings, or null when there is no file or it cannot be read. */
    fun readLocations(): Map<String, SIResponseEmergencyLocation>? {
        if (!file.exists()) return null
        return try {
            val json = encryptedFile().openFileInput().use { it.readBytes().toString(Charsets.UTF_8) }
            adapter.fromJson(json)?.let { buildLocations(it) }
        } catch (e: Exception) {
            log.error("Failed to read emergency locations", e)
            null
        }
    }

    /** Replaces the stored file with these mappings. */
    fun writeLocations(mappings: Map<String, SIResponseEmergencyLocation>) {
        // EncryptedFile refuses to overwrite an existing file.
        deleteFileIfExists()
        try {
            encryptedFile().openFileOutput().use { it.write(adapter.toJson(mappings.values.toList()).toByteArray(Charsets.UTF_8)) }
        } catch (e: Exception) {
            log.error("Failed to write emergency locations", e)
        }
    }

    fun deleteFileIfExists() {
        if (file.exists() && !file.delete()) {
            log.warn("Failed to delete emergency locations file")
        }
    }

    /** The current Wi-Fi connection, if any. */
    @Suppress("DEPRECATION")
    fun getWifiInfo(): WifiInfo? = networkRepository.wifiManager.connectionInfo
}
