package max

import android.content.Context
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysadex.network.si.responses.SIResponseICM
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * The incoming call manager (ICM) configuration of the business line and of the mobile device:
 * [IcmConfigFetchAction] reads a line's configuration into [IcmProfiles] and the stored settings,
 * [IcmConfigUpdater] sends the current profile back. Both share the settings store, whose
 * "key.clientChange" flag marks a change made on this client that is not sent yet.
 */
class ICMRepository(
    val context: Context,
    val commPortal: CommPortalService,
    val settingsStore: CallSettingsStore,
    val contactGroupRepository: ContactGroupsRepository,
    val broadcastManager: LocalBroadcastManager,
    val analytics: AnalyticsTracker
) {
    val siClient get() = commPortal
    val contactGroupsProvider get() = contactGroupRepository
    val callForwardingRepository get() = settingsStore
    val ecmStore get() = settingsStore
    val ecmSettings get() = settingsStore
    val jsonSerializer: Moshi get() = commPortal.sessionStore
    /** Parses a built master narrative into the ICM object that is sent. */
    val icmParser: JsonAdapter<SIResponseICM.V1> get() = jsonSerializer.adapter(SIResponseICM.V1::class.java)

    /** The line whose ICM configuration is read or written. */
    enum class ProfileType(val displayName: String, val analyticsKey: Int) {
        BUSINESS("business", 1),
        MOBILE("mobile", 2);

        /** The SI query of the line's ICM object: none for the business line, the device's identity for the mobile. */
        fun buildPath(sourceNumber: String): List<String>? =
            if (this == BUSINESS || sourceNumber.isEmpty()) null
            else listOf("identity=" + Uri.encode(sourceNumber))

        /**
         * The prefix of the session file an update is posted to ([CommPortalService.Companion.dataValue]
         * appends "data"): none for the business line, the device's number for the mobile.
         */
        fun storageKeyFor(clientId: String): String =
            if (this == BUSINESS || clientId.isEmpty()) "" else Uri.encode(clientId) + "/"
    }

    companion object {
        @JvmField val LOG = Logger3(ICMRepository::class.java)
        val logger get() = LOG
    }
}

/** The last ICM configurations fetched, one per line. */
object IcmProfiles {
    @JvmStatic var businessProfile: CallForwardingProfile? = null
    @JvmStatic var personalProfile: CallForwardingProfile? = null
    var otherProfile: CallForwardingProfile?
        get() = personalProfile
        set(value) { personalProfile = value }
    // The call manager screens' names (CallManagerSettings, MobileIcmCallManagerSetting).
    val businessCallManager get() = businessProfile
    val mobileCallState get() = personalProfile
}

// The ICM classes' names for the members of the call-forwarding profile: an ECM profile is the
// 'simple' one built from caller categories; others keep the fetched narrative.
var CallForwardingProfile.isEcm: Boolean
    get() = simple
    set(value) { simple = value }
var CallForwardingProfile.json: org.json.JSONObject?
    get() = narrative
    set(value) { narrative = value }
var CallForwardingProfile.ecmMode: CallMode?
    get() = profileMode
    set(value) { profileMode = value }
var CallForwardingProfile.forwardNumber: String?
    get() = globalForwardNumber
    set(value) { globalForwardNumber = value }
var CallForwardingProfile.ringDestinations: Array<PhoneNumberRecord>?
    get() = numbers
    set(value) { numbers = value }
var CallForwardingProfile.defaultRingTimeout: Int?
    get() = ringTimeout
    set(value) { ringTimeout = value }
var CallerCategory.name: String?
    get() = label
    set(value) { label = value }
var CallerCategory.activeNumbers: BooleanArray?
    get() = ringers
    set(value) { ringers = value }
val ProfileEntry.id: String get() = profileId

/** The stored settings' preferences. */
val CallSettingsStore.prefs: Preferences get() = storage

/** Stores a fetched profile unless a change made on this client is waiting to be sent. */
fun CallSettingsStore.update(profile: CallForwardingProfile) = saveIfChanged(profile)

/** The stored profile, the starting point when no ICM configuration has been fetched. */
fun CallSettingsStore.createDefaultProfile(): CallForwardingProfile = loadSettings()

/** Stores the call manager mode, under the same rule as [CallSettingsStore.saveIfChanged]. */
fun CallSettingsStore.setState(state: CallMode) {
    synchronized(this) {
        if (!storage.getBoolean("key.clientChange", false)) {
            storage.putString("key.profile", state.name)
        }
    }
}

fun getSuccessValue(result: ApiResult.Success<*>): ParsedResponse? = successBody(result)

/** The client file name of an update stored under [key]. */
fun CommPortalService.Companion.dataKey(key: String): String = dataValue(key)

// The ICM fetch's names for the contact groups reply.
val com.cysadex.network.si.responses.SIResponseContactGroups.V1.groups get() = contactGroups
val com.cysadex.network.si.responses.SIResponseContactGroup.id: String get() = uniqueId
val com.cysadex.network.si.responses.SIResponseContactGroup.tags: List<String> get() = serviceTags
