@file:OptIn(KoinInternalApi::class)

package com.cysadex.im.frontend

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import io.sentry.util.o
import max.AppPrefs
import max.ContactAddressUtils
import max.ContactFieldDecoder
import max.ContactMatcher2
import max.LogRedactor
import max.Logger3
import max.NameLookupRepo
import max.PpsStore
import org.jxmpp.stringprep.XmppStringprepException
import org.koin.core.component.KoinComponent
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.impl.JidCreate
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

class IMRecipient : Parcelable, KoinComponent {

  /**
   * Name corresponding to the number. Can be null.
   */
  val name: String?

  /**
   * SMS boolean, i.e. where true == SMS, false == Other
   */
  val sms: Boolean

  val isSms: Boolean get() = sms

  /**
   * Ntid for an OTHER type, or phone number for SMS
   */
  val number: String

  /**
   * Conversation prefix, if any
   */
  val prefix: String?

  constructor(name: String?, sms: Boolean, number: String, prefix: String?) {
    this.number = number
    this.sms = sms
    this.prefix = prefix
    // An empty name is stored as no name
    this.name = if (name.isNullOrEmpty()) null else name
  }

  /**
   * The IM Recipient object can be either SMS or OTHER.
   * The SMS boolean is used to distinguish between the two.
   */
  fun getPhoneNumber(): String? {
    return if (sms) null else number
  }

  fun getSmsNumber(): String? {
    return if (sms) number else null
  }

  /** The SMS number without separators (spaces, dashes, brackets); null for a chat address. */
  fun cleanForDisplay(): String? = getSmsNumber()?.let { android.telephony.PhoneNumberUtils.stripSeparators(it) }

  fun getFormattedNumber(): String {
    return if (sms) {
      (scopeOf().get(ContactFieldDecoder::class, null, null) as ContactFieldDecoder).format(number) ?: number
    } else {
      number
    }
  }

  fun getDisplayName(): String {
    if (!name.isNullOrEmpty()) {
      return name!!
    } else {
      return getFormattedNumber()
    }
  }

  /**
   * The order must match writeToParcel: name, number, then the SMS byte. The prefix is not
   * parceled, so a recipient read back always has a null prefix.
   */
  private constructor(parcel: Parcel)
      : this(name = parcel.readString(), number = parcel.readString()!!, sms = parcel.readByte() == 1.toByte(), prefix = null)

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Equality uses only the number, so an SMS and an OTHER recipient with the same number, or with
   * different names, are equal. Use isSameRecipient to compare name and SMS flag too.
   */
  override fun equals(other: Any?): Boolean {
    return (other is IMRecipient && (number == other.number))
  }

  /**
   * Kept consistent with equals by hashing only the number.
   */
  override fun hashCode(): Int {
    return number.hashCode()
  }

  /**
   * Get the string to display for a given number type.
   *
   * For OTHER:
   * Ntid
   *
   * For SMS:
   * Formatted number
   */
  fun getDisplayString(context: Context): String {
    var displayString = ""
    if (sms) {
      val phoneNumberFormatter = scopeOf().get(ContactFieldDecoder::class, null, null) as ContactFieldDecoder

      val localPrefix = prefix

      if (localPrefix != null) {
        displayString = localPrefix + ": " + (phoneNumberFormatter.format(number) ?: number)
      } else {
        displayString = phoneNumberFormatter.format(number) ?: number
      }
    } else {
      displayString = context.getString(R.string.integrated_chat_im_prefix, number)
    }
    return displayString
  }

  /**
   * Retrieve the contact name of this object
   *
   * For OTHER:
   * The friendly name to display when searching for the contact. Returns
   * null unless exactly one contact is found.
   *
   * For SMS:
   * See Contact Matcher
   */
  suspend fun lookupContactName(): String? {
    return if (sms) {
      (scopeOf().get(ContactMatcher2::class, null, null) as ContactMatcher2).findDisplayName(number)
    } else {
      val nameItems = (scopeOf().get(NameLookupRepo::class, null, null) as NameLookupRepo).lookupNames(number)
      // Zero or several matches both give null, so an ambiguous ID shows no name.
      if (nameItems.size == 1) nameItems[0].contactId else null
    }
  }

  fun formatNumber(): String {
    return if(sms) {
      (scopeOf().get(ImFrontend::class, null, null) as ImFrontend).toSmsAddress(number)
    } else {
      number
    }
  }

  fun withAreaCode(): IMRecipient {
    log.log(Log.INFO, "Promote 7 digit number to 10 digit number and retry search")
    // The first three characters of the username are taken as the area code; a username shorter
    // than three characters throws. The new recipient has no prefix.
    val areaCode = (scopeOf().get(PpsStore::class, null, null) as PpsStore).username.substring(0,3)
    return IMRecipient(name, sms, o.f(areaCode, number), null)
  }

  /**
   * Returns if two recipients are the same,
   * i.e. same name, id and SMS flag
   */
  fun isSameRecipient(other: IMRecipient): Boolean {
    if (this === other) { return true }
    // A null name matches only another null name.
    if ((number == other.number) &&
        ((name == null && other.name == null) || (name != null && name == other.name)) &&
        (sms == other.sms)) {
      return true
    } else {
      return false
    }
  }

  val isSevenDigitUsNumber: Boolean get() {
    val prefCode = AppPrefs.getStringOrDefault("com.cysadex.cp.DTAC_16383.RegionCode", "US")
    // True only for an SMS recipient, region US (also the default when unset), and exactly 7
    // characters, e.g. "5551234".
    val isCorrectNumber = sms and ("US" == prefCode) and (number.length == 7)
    return isCorrectNumber
  }

  override fun toString(): String {
    val recipientBuilder = StringBuilder("IMRecipient(")

    if (!name.isNullOrEmpty()) {
      // Both name and number are redacted, so log output never holds either in the clear.
      recipientBuilder.append(LogRedactor.redactValue(name!!))
        .append(" (")
        .append(LogRedactor.redactValue(number))
        .append(")")
    } else {
      recipientBuilder.append(LogRedactor.redactValue(number))
    }

    recipientBuilder.append(" SMS:").append(sms).append(")")

    return recipientBuilder.toString()
  }

  /**
   * Returns if this recipient is valid (i.e. a correctly formatted address)
   */
  fun isValid(): Boolean {
    var valid = false
    if (sms) {
      valid = ContactAddressUtils.isPhoneNumber(getSmsNumber())
    } else {
      // For OTHER the number must be an email-style address; for SMS, a phone number.
      getPhoneNumber()?.let {
        valid = ContactAddressUtils.isEmailAddress(it)
      }
    }
    return valid
  }

  /**
   * Fields are written in the order the Parcel constructor reads them; changing one side alone
   * misreads the others.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(number)
    // Written as 1 or 0; on reading only 1 gives true.
    parcel.writeByte((if (sms) 1 else 0).toByte())
  }

  companion object CREATOR: Parcelable.Creator<IMRecipient>, KoinComponent {
    override fun createFromParcel(parcel: Parcel): IMRecipient {
      return IMRecipient(parcel)
    }

    override fun newArray(size: Int): Array<IMRecipient?> {
      return arrayOfNulls(size)
    }
    private val log: Logger3 = Logger3(IMRecipient::class.java)

    fun createSms(name: String?, smsNumber: String): IMRecipient {
      return IMRecipient(name,
                         true,
                         (scopeOf().get(ContactFieldDecoder::class, null, null) as ContactFieldDecoder).normalize(smsNumber) ?: smsNumber,
                         null)
    }

    fun createNonSms(name: String?, number: String): IMRecipient {
      return IMRecipient(name, false, number, null)
    }

    fun createSmsWithPrefix(name: String?, smsNumber: String, prefix : String?): IMRecipient {
      return IMRecipient(name,
                         true,
                         (scopeOf().get(ContactFieldDecoder::class, null, null) as ContactFieldDecoder).normalize(smsNumber) ?: smsNumber,
                         prefix)
    }

    /**
     * Filters the recipients and return the Jid's of only the valid recipients
     * as an array.
     */
    fun filterValidJids(recipients: Array<IMRecipient>): Array<String> {
      val validJids = ArrayList<String>()
      for (recipient in recipients) {
        val jid = recipient.formatNumber()
        var scope : EntityBareJid? = null
        try {
          // Either an XmppStringprepException or a null result leaves scope null, so the Jid is dropped and logged
          // instead of returned.
          scope = JidCreate.entityBareFrom(jid)
        } catch (e: XmppStringprepException) {
          // An unparsable Jid is reported as invalid below
        }
        if (scope != null) {
          validJids.add(jid)
        } else {
          log.log(Log.WARN, "Recipient Jid is invalid: " +
              LogRedactor.redactValue(jid))
        }
      }
      return validJids.toTypedArray()
    }
  }
}

/**
 * The component's own scope if it has one, else the root scope.
 */
internal inline fun KoinComponent.scopeOf(): Scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope as Scope
