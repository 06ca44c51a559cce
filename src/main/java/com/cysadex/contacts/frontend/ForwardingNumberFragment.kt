/*
 * A contacts list screen for choosing a forwarding number. Tapping a large contact entry returns
 * that contact's one number and display name to the host activity as an OK result and closes the
 * activity. Opening a contact hands off to ChooseNumberDialog instead. The forwardedNumbers map
 * survives recreation: it is saved as two parallel string arrays and zipped back together in
 * onCreate.
 */
package com.cysadex.contacts.frontend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import max.Analytics
import max.DisplayableContact
import max.Logger2
import max.LogRedactor
import max.ScreenName
import java.util.HashMap

class ForwardingNumberFragment : AbstractContactsListFragment() {
  // Display numbers, kept across instance state
  private var forwardedNumbers: HashMap<String, String>? = null
  override val isSelectable: Boolean = true
  override val screenName: ScreenName = ScreenName.SETTINGS_FORWARDING_NUMBER_SELECT

  override val isFastScrollEnabled: Boolean get() {
    return true
  }

  override val showsHeader: Boolean get() {
    return true
  }

  override fun onSaveInstanceState(savedInstanceState: Bundle) {
    super.onSaveInstanceState(savedInstanceState)
    if (forwardedNumbers != null) {
      // The keys are copied once so that values can follow the same order. For example, keys
      // ["a","b"] produce values [map["a"], map["b"]].
      val keys = forwardedNumbers!!.keys.toTypedArray()
      savedInstanceState.putStringArray("display_number_keys", keys)
      val values = arrayOfNulls<String>(keys.size)
      var i = 0
      for (key in keys) {
        values[i] = forwardedNumbers!![key]
        ++i
      }
      savedInstanceState.putStringArray("display_number_values", values)
    }
  }

  @Suppress("ReplaceGetOrSet", "MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      val keys = savedInstanceState.getStringArray("display_number_keys")
      if (keys != null) {
        val values = savedInstanceState.getStringArray("display_number_values")
        // Rebuilds the map by index, pairing keys[i] with values[i] as onSaveInstanceState wrote
        // them.
        forwardedNumbers = HashMap(keys.size)
        for (i in keys.indices) {
          forwardedNumbers!![keys[i]] = values!![i]
        }
      }
    }
    searchPending = true
  }

  override fun openContact(contactId: String) {
    // Passes the parent and a ContactRemovalListener around this fragment, with both boolean
    // arguments set to false.
    ChooseNumberDialog.maybeShowDialog(this.parent, contactId, ContactRemovalListener(this), false, false)
  }

  override fun onLargeContactClicked(v: View, contact: DisplayableContact) {
    val displayContact = contact.displayContact
    @Suppress("unchecked_cast")
    val numbers = contact.extraNames as List<String>
    // Only a contact with exactly one number can be returned; zero or several numbers throw
    // instead.
    if (numbers.size == 1) {
      val number = numbers[0]
      val name = displayContact.displayName
      returnContactNumber(number, name)
    } else {
      throw IllegalStateException(
        "Expected BG contact to have precisely one number"
      )
    }
  }

  fun returnContactNumber(number: String, name: String) {
    // The number and name go through LogRedactor.redactValue before they reach the log.
    LOG.log(
      0x4,
      "User has picked a contact with a number: " + LogRedactor.redactValue(number) + " for name " + LogRedactor.redactValue(
        name
      )
    )
    val data = Intent()
    // The result carries the number and the name under the extras "ContactNumber" and
    // "ContactNameKey".
    data.putExtra("ContactNumber", number)
    data.putExtra("ContactNameKey", name)
    this.parent.setResult(Activity.RESULT_OK, data)
    Analytics.trackEvent(
      this.eventBus,
      "Call Manager change forwarding number with contact",
      "Action completed",
      "Completed"
    )
    // The result must be set before finish so that it is delivered to the calling activity.
    this.parent.finish()
  }

  companion object {
    private val LOG = Logger2(ForwardingNumberFragment::class.java)
  }
}
