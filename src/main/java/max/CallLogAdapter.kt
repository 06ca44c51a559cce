/*
 * Binds call history entries to expandable list rows: getView reuses or inflates a row, caches its
 * views in a ViewHolder and stores that holder as the tag of the row and of each clickable view.
 * The click listeners are created once per adapter and shared by all rows, so they find the
 * clicked row through that tag. Each bind sets the caller label, the view or add action, presence,
 * the chat or SMS action, the meeting button, the call type icon, the enabled states and whether
 * the row is expanded. selectedPosition decides which row is expanded, and replaceItems swaps the
 * whole list with one change notification. Collaborators are resolved lazily from Koin, and two
 * lookups block getView on Dispatchers.IO through runBlocking.
 */
package max

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.cp.DTAC_16383.databinding.CallListItemBinding
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.util.tinted.TintedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import max.ToolbarNavigationListener as ViewClickListener
import max.SharedUtils.Companion.bindCallerLabel

class CallLogAdapter(activity: Activity, @JvmField val listener: CallLogFragment) : ArrayAdapter<CallListEntry>(activity, R.layout.call_list_item), KoinComponent {
  /**
   * Formats both the long date with optional duration for the expanded label and the short date
   * for the collapsed label.
   */
  internal val timeFormatter: CallLogUtil = CallLogUtil(activity)
  /**
   * Holds the id (call.id) of the expanded entry, not a list index, and getView compares it with
   * each entry's id; null means no row is expanded.
   */
  @JvmField var selectedPosition: Int? = null
  @JvmField var viewHolder: ViewHolder? = null
  private var contentView: View? = null

  override fun getView(initialPosition: Int, convertView: View?, parent: ViewGroup): View {
    // Get the call from the group item at the currently requested position
    val call = getItem(initialPosition)!!
    val entries = call.entries
    val date = call.date
    val contacts = call.participants
    val imId = call.id
    val number = call.number

    // Inflate a new row only if there is no view to reuse
    val holder: ViewHolder
    val returnView: View
    // A new row is inflated with no parent and attachToRoot false. Its holder is stored on the
    // root, the call button and the phone icon, so contactClickListener, shared by both buttons,
    // can read the row from whichever view was tapped.
    if (convertView == null) {
      val viewItem = LayoutInflater.from(context).inflate(R.layout.call_list_item, null, false)
      val binding = CallListItemBinding.bind(viewItem)
      val container = binding.callExpandableContainer
      holder = ViewHolder(
          binding.callLogContactPicture,
          binding.callLogContactPicContainer,
          binding.callLogPhone,
          binding.callLogType,
          binding.nameLabel,
          binding.detailLabel,
          binding.timeLabel,
          binding.expandedTimeLabel,
          binding.callLogItemClosedLayout,
          binding.presenceIndicator,
          binding.callLogItemInitials,
          container.expandedContainer,
          container.callLogCallButton,
          container.callLogChatButton,
          container.callLogMeetingButton,
          container.callLogViewButton,
          container.callLogChatIcon,
          container.actionLabel,
          container.actionTextLabel)
      container.callLogCallButton.setOnClickListener(contactClickListener)
      container.callLogCallButton.tag = holder
      binding.callLogPhone.setOnClickListener(contactClickListener)
      binding.callLogPhone.tag = holder
      binding.root.tag = holder
      returnView = binding.root
    } else {
      // A reused view must carry the ViewHolder tag set when it was inflated; any other tag makes
      // the cast null and the !! throw.
      holder = (convertView.tag as? ViewHolder)!!
      returnView = convertView
    }

    // A recycled holder still has the previous row's index, so the index is rewritten on every
    // bind before any listener can read it.
    holder.position = initialPosition

    // Get the holder views
    val callTypeIcon: ImageView = holder.callTypeIcon
    val actionTextLabel: TextView = holder.actionTextLabel
    val closedLayout: ConstraintLayout = holder.closedLayout
    val presenceIndicator: ImageView = holder.presenceIndicator
    val phoneIcon: TintedImageView = holder.phoneIcon
    val callButton: LinearLayout = holder.callButton
    val phoneButton: TintedImageView = holder.phoneButton
    val meetingButton: LinearLayout = holder.meetingButton
    val actionLabel: TextView = holder.actionLabel
    val viewButton: LinearLayout = holder.viewButton
    val chatButton: LinearLayout = holder.chatButton

    // lastPosition keeps the entry id, while position keeps the list index.
    holder.lastPosition = imId
    val hasContacts = contacts.isNotEmpty()
    // The returned name feeds the name label, the initials and every content description below.
    val mainContactName = bindCallerLabel(
            context,
            textFormat.value,
            settingsProvider.value,
            call.participants,
            call.number,
            call.serverName,
            holder.expandedTimeLabel)
    val desiredContentDescription = context.getString(R.string.phone_expanded_call_btn_contdesc, mainContactName)
    phoneButton.contentDescription = desiredContentDescription
    callButton.contentDescription = desiredContentDescription
    meetingButton.contentDescription = context.getString(R.string.phone_expanded_meeting_btn_contdesc, mainContactName)
    // With contacts the action opens details; without them it offers adding one, and that option
    // is disabled and dimmed to 0.4 alpha when there is no number to add.
    if (hasContacts) {
      viewButton.setOnClickListener(detailsClickListener)
      actionLabel.setText(R.string.call_history_item_view)
      viewButton.tag = holder
      viewButton.contentDescription = context.getString(R.string.phone_expanded_view_btn_contdesc, mainContactName)
      viewButton.isEnabled = true
      viewButton.alpha = 1.0f
    } else {
      viewButton.setOnClickListener(addClickListener)
      actionLabel.setText(R.string.call_history_item_add)
      viewButton.contentDescription = context.getString(R.string.phone_expanded_add_btn_contdesc, mainContactName)
      viewButton.tag = holder
      if (number.isNullOrEmpty()) {
        viewButton.isEnabled = false
        viewButton.alpha = 0.4f
      } else {
        viewButton.isEnabled = true
        viewButton.alpha = 1.0f
      }
    }

    // Presence is shown only for a single entry; a group of two or more entries, or an entry
    // without presence, hides the indicator while keeping its space.
    if (entries.size == 1) {
      val presence = entries[0].contactPresence?.createPresence()
      if (presence != null) {
        presenceIndicator.setImageLevel(presence.level)
        presenceIndicator.visibility = View.VISIBLE
      } else {
        presenceIndicator.visibility = View.INVISIBLE
      }
    } else {
      presenceIndicator.visibility = View.INVISIBLE
    }

    // Format the duration text to display duration  if possible
    var durationTimeText = ""
    // With a duration whose formatted text is s, the expanded label reads "s - " followed by the
    // long date; without a duration it shows only the date.
    call.duration?.let { timeFormatter.formatCallDuration(it) }?.let { s -> durationTimeText += "$s - " }
    val format = durationTimeText + timeFormatter.formatDuration(date, true, true)
    holder.nameLabel.text = mainContactName
    holder.dateLabel.text = timeFormatter.formatDuration(date, false, false)
    holder.durationLabel.text = format

    // True only for a single entry whose presence exists and reports isAvailable.
    val presenceAvailable: Boolean = entries.size == 1 && entries[0].contactPresence?.createPresence()?.isAvailable == true

    chatButton.visibility = View.VISIBLE
    // The branches are checked in order: IM ready with available presence gives chat; group IM off
    // with a number that SMS can reach gives SMS; group IM on with available presence gives chat
    // through the chat-with-SMS listener; group IM on without it gives SMS. If none match, the
    // button is hidden.
    if (chatStateProvider.value.isImReady() && presenceAvailable) {
      phoneIcon.setImageResource(R.drawable.message_chat)
      actionTextLabel.setText(R.string.call_history_item_chat)
      actionTextLabel.contentDescription = context.getString(R.string.phone_expanded_chat_btn_contdesc, mainContactName)
      chatButton.setOnClickListener(chatClickListener)
      chatButton.tag = holder
    } else if (!chatStateProvider.value.isGroupImEnabled && number.orEmpty().isNotEmpty() && smsAvailabilityProvider.value.canSendTo(number.orEmpty())) {
      actionTextLabel.setText(R.string.call_history_item_sms)
      actionTextLabel.contentDescription = context.getString(R.string.phone_expanded_sms_btn_contdesc, mainContactName)
      phoneIcon.setImageResource(R.drawable.message_sms)
      chatButton.setOnClickListener(smsClickListener)
      chatButton.tag = holder
    } else if (chatStateProvider.value.isGroupImEnabled && presenceAvailable) {
      phoneIcon.setImageResource(R.drawable.message_chat)
      actionTextLabel.setText(R.string.call_history_item_chat)
      actionTextLabel.contentDescription = context.getString(R.string.phone_expanded_chat_btn_contdesc, mainContactName)
      chatButton.setOnClickListener(chatWithSmsClickListener)
      chatButton.tag = holder
    } else if (chatStateProvider.value.isGroupImEnabled && !presenceAvailable) {
      actionTextLabel.setText(R.string.call_history_item_sms)
      actionTextLabel.contentDescription = context.getString(R.string.phone_expanded_sms_btn_contdesc, mainContactName)
      phoneIcon.setImageResource(R.drawable.message_sms)
      chatButton.setOnClickListener(smsClickListener)
      chatButton.tag = holder
    } else {
      // Clearing the listener keeps a recycled row from keeping the previous entry's action.
      chatButton.setOnClickListener(null)
      chatButton.visibility = View.GONE
    }

    val contactName = contacts.firstOrNull()?.name
    // Blocks the bind until the lookup for the first participant's name returns; the name is null
    // when there are no participants.
    val onImContacts = runBlocking(Dispatchers.IO) { contactLookup.value.lookupImAddress(contactName) }

    // A match replaces the label, icon and listener chosen above with chat, but leaves the
    // button's visibility and tag as set there.
    if (onImContacts) {
      actionTextLabel.setText(R.string.call_history_item_chat)
      actionTextLabel.contentDescription = context.getString(R.string.phone_expanded_chat_btn_contdesc, mainContactName)
      phoneIcon.setImageResource(R.drawable.message_chat)
      chatButton.setOnClickListener(chatClickListener)
    }

    // Without a first participant name, meetings are treated as unavailable and no lookup runs.
    val isMeetingCapable = contactName?.let { runBlocking(Dispatchers.IO) { chatStateProvider.value.isImContact(it) } } ?: false

    // The tag is set in both branches, so a hidden button still points at the current row.
    if (listener.meetingHelper.isReady && hasContacts && isMeetingCapable) {
      meetingButton.setOnClickListener(meetingClickListener)
      meetingButton.visibility = View.VISIBLE
      meetingButton.tag = holder
    } else {
      meetingButton.visibility = View.GONE
      meetingButton.tag = holder
    }

    val callType = call.type
    // The call type becomes the icon's drawable level; types 1 to 4 get the incoming, outgoing,
    // missed and rejected descriptions, and any other type gets none.
    callTypeIcon.drawable.setLevel(callType)
    callTypeIcon.contentDescription = when (callType) {
      1 -> context.getString(R.string.phone_call_history_tab_incoming_call_contdesc)
      2 -> context.getString(R.string.phone_call_history_tab_outgoing_call_contdesc)
      3 -> context.getString(R.string.phone_call_history_tab_missed_call_contdesc)
      4 -> context.getString(R.string.phone_call_history_tab_rejected_call_contdesc)
      else -> null
    }
    // Loads the entry's photo into the avatar with the contact name; the completion callback does
    // nothing.
    ImageLoaderUtils.loadBitmap(holder.contactPicture, call.photo, contactName) {

    }

    //Enable the phone/call/chat buttons if we have a phone number
    if (!number.isNullOrEmpty()) {
      // The phone, call and chat buttons are enabled only when there is a number; otherwise they
      // are disabled and dimmed to 0.4 alpha.
      phoneButton.isEnabled = true
      phoneButton.alpha = 1.0f
      callButton.isEnabled = true
      callButton.alpha = 1.0f
      chatButton.isEnabled = true
      chatButton.alpha = 1.0f
    } else {
      phoneButton.isEnabled = false
      phoneButton.alpha = 0.4f
      callButton.isEnabled = false
      callButton.alpha = 0.4f
      chatButton.isEnabled = false
      chatButton.alpha = 0.4f
    }

    // Expand the correct item
    val selected = selectedPosition != null && imId == selectedPosition
    // A row is expanded only when its entry id equals selectedPosition, so at most the rows
    // sharing that id open.
    holder.expandedContainer.visibility = if (selected) View.VISIBLE else View.GONE
    holder.setExpanded(selected)

    // The long-click handler returns true, consuming long presses on the collapsed area so no
    // further long-press handling runs.
    closedLayout.setOnClickListener(rowClickListener)
    closedLayout.setOnLongClickListener { true }
    closedLayout.tag = holder

    // Shows the initial taken from the resolved caller name.
    holder.detailLabel.text = ContactInfoMapper.Initials.getInitial(mainContactName)

    return returnView
  }

  /**
   * Each listener object serves every row and learns the row from the clicked view's tag, so every
   * bind must reset the tags set above.
   */
  private val rowClickListener = ClickDispatcher(this, 1)
  private val detailsClickListener = ClickHandler(this, 2)
  private val addClickListener = ActivityClickListener(this, 1)
  private val contactClickListener = ViewClickListener(this, 0)
  private val chatClickListener = DialogClickAction(this, activity, 0)
  private val chatWithSmsClickListener = ClickActionHandler(1, this, activity)
  private val smsClickListener = ClickHandler5(this, 2)
  private val meetingClickListener = RowClickListener(this, activity, 0)

  /**
   * Caches a row's views; as an inner class it reaches the adapter's context for the expansion
   * content descriptions.
   */
  inner class ViewHolder(
      val contactPicture: ImageView,
      @JvmField
      val contactPictureContainer: FrameLayout,
      val phoneButton: TintedImageView,
      val callTypeIcon: ImageView,
      val nameLabel: TextView,
      val expandedTimeLabel: TextView,
      val dateLabel: TextView,
      val durationLabel: TextView,
      val closedLayout: ConstraintLayout,
      val presenceIndicator: ImageView,
      val detailLabel: TextView,
      @JvmField
      val expandedContainer: FrameLayout,
      val callButton: LinearLayout,
      val chatButton: LinearLayout,
      val meetingButton: LinearLayout,
      val viewButton: LinearLayout,
      val phoneIcon: TintedImageView,
      val actionLabel: TextView,
      val actionTextLabel: TextView
  ) {
    // Set to the bound entry's id on each bind.
    @JvmField
    var lastPosition: Int = 0
    // Set to the bound row's list index on each bind.
    @JvmField
    var position = 0

    /** The adapter this row belongs to. */
    @JvmField val adapter: CallLogAdapter = this@CallLogAdapter

    // Expanded rows let the name and time labels wrap, hide the phone icon and the short date, and
    // show the duration label; collapsed rows do the reverse.
    fun setExpanded(expanded: Boolean) {
      val detailContentDescription = if (expanded)
        context.getString(R.string.phone_expanded_cell_contdesc)
      else
        context.getString(R.string.phone_collapsed_cell_contdesc)
      detailLabel.contentDescription = detailContentDescription

      nameLabel.isSingleLine = !expanded
      expandedTimeLabel.isSingleLine = !expanded
      phoneButton.visibility = if (expanded) View.GONE else View.VISIBLE
      dateLabel.visibility = if (expanded) View.GONE else View.VISIBLE
      durationLabel.visibility = if (expanded) View.VISIBLE else View.GONE
    }

  }

  /** The call button tapped last; it stays disabled until its call has been placed. */
  @JvmField
  var lastClickedView: View? = null

  /** Enables the call button again once the call started from it has reported back. */
  fun enablePreviouslyClickedCallButton(correlator: Int) {
    LOG.log(4, "Enable call button for correlator $correlator")
    // Only the single last-clicked view is enabled again; the correlator is only logged, not
    // matched against that view.
    lastClickedView?.isEnabled = true
  }

  /**
   * Automatic notification is turned off so each add does not trigger a redraw; the final
   * notifyDataSetChanged sends a single update and turns automatic notification back on.
   */
  fun replaceItems(callHistoryList: List<CallListEntry>) {
    setNotifyOnChange(false)
    clear()
    for (call in callHistoryList) {
      add(call)
    }
    notifyDataSetChanged()
  }


  /**
   * Resolved from Koin on first access.
   */
  private val settingsProvider: Lazy<ContactFieldDecoder> = inject()
  private val textFormat: Lazy<ContactInfoMapper> = inject()
  /** The row's name and number formatters, as the meeting invite click reads them. */
  @JvmField val contactDetailsMapper: Lazy<ContactInfoMapper> = textFormat
  /**
   * Shares the same Lazy as settingsProvider.
   */
  @JvmField val phoneFormatter: Lazy<ContactFieldDecoder> = settingsProvider
  /** A Koin lookup held as the app's lazy (max.LazyValue), which the row clicks cast these fields to. */
  private inline fun <reified T : Any> rowLazy(noinline params: (() -> org.koin.core.parameter.ParametersHolder)? = null): Lazy<T> =
    @Suppress("UNCHECKED_CAST") (CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<T>(null, params) } as Lazy<T>)
  /**
   * Each rowLazy call builds its own synchronized lazy, resolved from Koin on first access.
   */
  @JvmField val contactLookup: Lazy<ImAddressHelper> = rowLazy()
  @JvmField val participantRepository: Lazy<ContactsHelper> = rowLazy()
  private val chatStateProvider: Lazy<ImFrontend> = inject()
  @JvmField val presenceProvider: Lazy<ChatLauncher> = rowLazy()
  /** The chat launcher and the session analytics, as the call log's chat clicks use them. */
  @JvmField val chatLauncher: Lazy<ChatLauncher> = presenceProvider
  @JvmField val analyticsTracker: Lazy<AnalyticsTracker2> = rowLazy()

  /**
   * The SMS launcher is resolved with the activity as its Koin parameter.
   */
  @JvmField val smsAvailabilityProvider = rowLazy<SmsLauncher> { parametersOf(activity) }
  /** The session analytics, where a row's expansion and a chat from its details are reported. */
  @JvmField val callLogSettings: Lazy<AnalyticsTracker2> = rowLazy()

  companion object {
    // A single logger shared by all adapters.
    @JvmField val LOG = Logger3(CallLogAdapter::class.java)
  }
}
