package max

import android.Manifest
import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R

/**
 * A kind of runtime permission the app asks for, with the rationale dialog's title and message.
 * A [Group] counts as granted only when all its permissions are; [Location] needs only its first
 * (fine location). Brand-aware types add the "must be granted for <brand>" line to the rationale.
 */
sealed class PermissionType(
    private val name: String,
    val permissions: List<String>,
    @JvmField @StringRes val titleRes: Int,
    @JvmField @StringRes val messageRes: Int,
    @JvmField val brandAware: Boolean,
    @JvmField val isGroup: Boolean,
) {
    /** Key under which the result of asking for this type is delivered. */
    @JvmField
    val resultKey: String = "PermissionResult.$name"

    fun name(): String = name

    override fun toString(): String = name

    class Group(
        name: String,
        permissions: List<String>,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        brandAware: Boolean,
    ) : PermissionType(name, permissions, titleRes, messageRes, brandAware, true)

    class Location : PermissionType(
        "LOCATION",
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        R.string.ERROR_NO_LOCATION_PERMISSION_ERROR_TITLE,
        R.string.ERROR_NO_LOCATION_PERMISSION_ERROR,
        false,
        false,
    )

    companion object {
        @JvmField
        val MICROPHONE = Group(
            "MICROPHONE", listOf(Manifest.permission.RECORD_AUDIO),
            R.string.permission_microphone_title, R.string.permission_microphone_message, true
        )

        @JvmField
        val PHONE = Group(
            "PHONE", listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
            R.string.permission_phone_title, R.string.permission_phone_message, true
        )

        @JvmField
        val CONTACTS = Group(
            "CONTACTS", listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
            R.string.permission_contacts_title, R.string.permission_contacts_message, false
        )

        @JvmField
        val CAMERA = Group(
            "CAMERA", listOf(Manifest.permission.CAMERA),
            R.string.permission_camera_title, R.string.permission_camera_message, false
        )

        @JvmField
        val LOCATION = Location()

        /** Every group, asked for in one go before login. */
        @JvmStatic
        fun allGroups(): List<Group> = listOf(MICROPHONE, PHONE, CONTACTS, CAMERA)

        /** The groups of [allGroups] that calling needs: asked for again until granted. */
        @JvmStatic
        fun otherGroups(): List<Group> = listOf(MICROPHONE, PHONE)
    }
}
