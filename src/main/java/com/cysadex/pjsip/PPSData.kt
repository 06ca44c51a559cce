/*
 * Holds one provisioning snapshot for a SIP client, covering the account, proxies, codec lists, IM
 * and CRM settings and the cellular VoIP and primary phone policy. The SIP password is not kept in
 * the object. It is read from and written to SettingsController, which Koin resolves on each
 * access. The conversion methods turn the integer sipTransport code and the primary phone flags
 * into display strings and analytics enums. Equality and hashing are overridden so that array
 * fields compare by content, and toString redacts the usernames and leaves the password out.
 */
package com.cysadex.pjsip

import java.io.Serializable
import java.util.Arrays
import max.AnalyticsSipTransport
import max.CrmService
import org.koin.core.component.KoinComponent
import max.LogRedactor
import max.PhoneNumberInfo
import max.SettingsController
import org.koin.core.component.get

/**
 * Contains the data and associated methods that represents a PPS snapshot.
 */
data class PPSData(

    val refreshURL: String?,
    val ppsRefreshTime: Int,
    val nativeNumbers: List<String>,
    val nativeNumberRegexes: List<String>,
    var userCanSetPrimaryPhone: Boolean,
    var primaryPhoneSetting: Boolean,
    val imProvisioningMethod: String?,
    val imDomain: String?,
    val imDomainSslPins: String?,
    val imEnforceDomain: Boolean,
    val sasAnalytics: Boolean,
    var userCanSetAllowCellVoip: Boolean,
    var allowCellVoip: Boolean,
    val sendDeclineOnCallRejection: Boolean,
    val redirectionToDisplay: RedirectionMode,
    val crmServices: Array<CrmService>,
    val domain: String?,
    val outboundProxy: Array<String?>,
    val username: String?,
    val authUsername: String?,
    var wifiCodecs: Array<String?>,
    var cellCodecs: Array<String?>,
    val sipTransport: Int,
    val registerTimeout: Int,
    val txLoss: Int,
    val rxLoss: Int,
    val useSRTP: Boolean,
    val addSecurityXHeaders: Boolean
) : Serializable, KoinComponent {

    // Passwords are stored in the settings rather than in the PPS data.
    private val password: String
        get() {
            // The controller is looked up from Koin on every read rather than held in a field, so
            // the value always comes from current settings.
            val settings: SettingsController = get()
            // A missing key or a null stored value both come back as an empty string, so callers
            // never see null.
            return settings.getPreferences(true).getString(SettingsController.SIP_PASSWORD_KEY, "") ?: ""
        }

    /**
     * Stores the value only in settings under the same key the password getter reads, so a later
     * read returns it without changing this snapshot.
     */
    fun setPassword(password: String) {
        val settings: SettingsController = get()
        settings.putString(SettingsController.SIP_PASSWORD_KEY, password, true)
    }

    // ----------------------------------
    // QUERY METHODS
    // ----------------------------------
    fun isValid() = username.isNullOrEmpty() == false

    // Conversion utilities

    // Conversion between PPS sip transport values and strings.
    fun sipTransportToString(): String {
        // Unknown codes fall through to an empty string. For example, 2 gives "TLS" and 5 gives
        // "".
        return when (sipTransport) {
            SIP_TRANSPORT_UDP -> "UDP"
            SIP_TRANSPORT_TCP -> "TCP"
            SIP_TRANSPORT_TLS -> "TLS"
            else -> ""
        }
    }

    // Conversion between primary phone values.
    fun primaryPhoneToAnalyticsValue(): PhoneNumberInfo {
        // The branch order sets precedence, so userCanSetPrimaryPhone wins over
        // primaryPhoneSetting. Both true gives USER_CAN_SET, only primaryPhoneSetting true gives
        // YES, and neither gives NO.
        return when {
            userCanSetPrimaryPhone -> PhoneNumberInfo.USER_CAN_SET
            primaryPhoneSetting -> PhoneNumberInfo.YES
            else -> PhoneNumberInfo.NO
        }
    }

    // Conversion between PPS and Analytics sip transport values.
    fun sipTransportToAnalyticsValue(): AnalyticsSipTransport {
        // Uses the same codes as sipTransportToString, but an unrecognised value maps to UNKNOWN
        // instead of an empty string.
        return when (sipTransport) {
            SIP_TRANSPORT_UDP -> AnalyticsSipTransport.UDP
            SIP_TRANSPORT_TCP -> AnalyticsSipTransport.TCP
            SIP_TRANSPORT_TLS -> AnalyticsSipTransport.TLS
            else -> AnalyticsSipTransport.UNKNOWN
        }
    }

    // ----------------------------------
    // OBJECT METHODS
    // ----------------------------------

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Besides rejecting other types and null, the type check smart-casts other so its fields
        // can be read below.
        if (other !is PPSData) {
            return false
        }

        if (refreshURL != other.refreshURL) return false
        if (ppsRefreshTime != other.ppsRefreshTime) return false
        // Lists compare element by element, so two snapshots with equal number lists in the same
        // order match.
        if (nativeNumbers != other.nativeNumbers) return false
        if (nativeNumberRegexes != other.nativeNumberRegexes) return false
        if (userCanSetPrimaryPhone != other.userCanSetPrimaryPhone) return false
        if (primaryPhoneSetting != other.primaryPhoneSetting) return false
        if (imProvisioningMethod != other.imProvisioningMethod) return false
        if (imDomain != other.imDomain) return false
        if (imDomainSslPins != other.imDomainSslPins) return false
        if (imEnforceDomain != other.imEnforceDomain) return false
        if (sasAnalytics != other.sasAnalytics) return false
        if (userCanSetAllowCellVoip != other.userCanSetAllowCellVoip) return false
        if (allowCellVoip != other.allowCellVoip) return false
        if (sendDeclineOnCallRejection != other.sendDeclineOnCallRejection) return false
        if (redirectionToDisplay != other.redirectionToDisplay) return false
        // Kotlin == on arrays compares references, so contentEquals is needed here for the two
        // snapshots to match when their arrays hold equal elements.
        if (!crmServices.contentEquals(other.crmServices)) return false
        if (domain != other.domain) return false
        if (!outboundProxy.contentEquals(other.outboundProxy)) return false
        if (username != other.username) return false
        if (authUsername != other.authUsername) return false
        if (!wifiCodecs.contentEquals(other.wifiCodecs)) return false
        if (!cellCodecs.contentEquals(other.cellCodecs)) return false
        if (sipTransport != other.sipTransport) return false
        if (registerTimeout != other.registerTimeout) return false
        if (txLoss != other.txLoss) return false
        if (rxLoss != other.rxLoss) return false
        if (useSRTP != other.useSRTP) return false
        if (addSecurityXHeaders != other.addSecurityXHeaders) return false
        return true
    }

    /**
     * Hashes the same fields equals compares, in the same order, so equal snapshots give equal
     * hashes. Null strings contribute 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = refreshURL?.hashCode() ?: 0
        // An Int field is added as its raw value, which is also its own hash.
        result = 31 * result + ppsRefreshTime
        result = 31 * result + nativeNumbers.hashCode()
        result = 31 * result + nativeNumberRegexes.hashCode()
        result = 31 * result + userCanSetPrimaryPhone.hashCode()
        result = 31 * result + primaryPhoneSetting.hashCode()
        result = 31 * result + (imProvisioningMethod?.hashCode() ?: 0)
        result = 31 * result + (imDomain?.hashCode() ?: 0)
        result = 31 * result + (imDomainSslPins?.hashCode() ?: 0)
        result = 31 * result + imEnforceDomain.hashCode()
        result = 31 * result + sasAnalytics.hashCode()
        result = 31 * result + userCanSetAllowCellVoip.hashCode()
        result = 31 * result + allowCellVoip.hashCode()
        result = 31 * result + sendDeclineOnCallRejection.hashCode()
        result = 31 * result + redirectionToDisplay.hashCode()
        // contentHashCode pairs with the contentEquals check above. A reference-based array hash
        // would give equal snapshots different hashes.
        result = 31 * result + crmServices.contentHashCode()
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + outboundProxy.contentHashCode()
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (authUsername?.hashCode() ?: 0)
        result = 31 * result + wifiCodecs.contentHashCode()
        result = 31 * result + cellCodecs.contentHashCode()
        result = 31 * result + sipTransport
        result = 31 * result + registerTimeout
        result = 31 * result + txLoss
        result = 31 * result + rxLoss
        result = 31 * result + useSRTP.hashCode()
        result = 31 * result + addSecurityXHeaders.hashCode()
        return result
    }

    override fun toString(): String {
        // The raw string is not trimmed, so the output starts with a newline and keeps the
        // indentation. The usernames pass through LogRedactor, CRM services show only as a count,
        // and an unknown transport prints blank through sipTransportToString.
        return """
    domain=$domain
    outboundProxy=${Arrays.toString(outboundProxy)}
    userName=${LogRedactor.redact(username)}
    authUserName=${LogRedactor.redact(authUsername)}
    sipTransport=${sipTransportToString()}
    registerTimeout=$registerTimeout
    ppsRefreshTime=$ppsRefreshTime
    userCanSetAllowCellVoip=$userCanSetAllowCellVoip
    allowCellVoip=$allowCellVoip
    userCanSetPrimaryPhone=$userCanSetPrimaryPhone
    primaryPhoneSetting=$primaryPhoneSetting
    wifiCodecs=${Arrays.toString(wifiCodecs)}
    cellCodecs=${Arrays.toString(cellCodecs)}
    nativeNumbers=$nativeNumbers
    nativeNumberRegexes=$nativeNumberRegexes
    refreshURL=$refreshURL
    imProvisioningMethod=$imProvisioningMethod
    imDomain=$imDomain
    imEnforceDomain=$imEnforceDomain
    sasAnalytics=$sasAnalytics
    sendDeclineOnCallRejection=$sendDeclineOnCallRejection
    redirectionToDisplay=$redirectionToDisplay
    useSRTP=$useSRTP
    addSecurityXHeaders=$addSecurityXHeaders
    crmServices Count=${crmServices.size}"""
    }

    companion object {
        /**
         * These are the integer codes that sipTransport is expected to hold and that both
         * transport conversions match on.
         */
        const val SIP_TRANSPORT_UDP = 0
        const val SIP_TRANSPORT_TCP = 1
        const val SIP_TRANSPORT_TLS = 2

        const val VIDEO_CODEC = "h264_unified"
    }

    /**
     * Each mode carries its own integer code, separate from its ordinal, so NONE is 1 while its
     * ordinal is 0.
     */
    enum class RedirectionMode(val value: Int) {
        NONE(1), FIRST(2), LATEST(3)
    }
}
