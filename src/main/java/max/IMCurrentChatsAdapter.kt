/*
 * Renders each conversation row of a chat list from a cursor. newView inflates a row and stores a
 * Tag with its binding in the view's tag, so bindView can reach every child without lookups.
 * bindView takes the current summary from the MessageCursor and picks one of two paths: group
 * chats (only while groupChatsEnabled) with up to two avatars and a "+N" counter, or one-to-one
 * rows that are shown in full, shown as an invitation, or hidden. Tag.setEditMode switches between
 * the two avatar layouts, and both paths share bindTimestamp and updateNameStyle.
 */
package max

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.AutoSizeableTextView
import androidx.fragment.app.FragmentActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.ImFrontend
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.runBlocking

class IMCurrentChatsAdapter(
    val fragment: FragmentActivity,
    val contactResolver: ContactInfoMapper,
    val imService: ImFrontend
) : CursorAdapterBase(fragment), KoinComponent {
    /**
     * Handler() binds to the Looper of the thread that builds the adapter, so the adapter must be
     * constructed on a thread that has one.
     */
    val handler = Handler()
    /**
     * Read once at construction, so a later change to the setting is not seen by rows bound
     * afterwards.
     */
    val groupChatsEnabled = imService.isGroupImEnabled
    /**
     * One formatter, built with this adapter and the handler, serves every bindTimestamp call.
     */
    val timeFormatter = TimeFormatter(this, handler)

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because the list attaches the row itself.
        val v = layoutInflater.inflate(R.layout.im_chat_list_item, parent, false)
        val binding = ChatListItemBinding.bind(v)
        val viewHolder = Tag(binding)
        // bindView reads this Tag back from every recycled row, so each row must come from this
        // method.
        v.tag = viewHolder
        return v
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        // The cast requires the adapter's cursor to be a MessageCursor; any other cursor throws
        // here.
        val msgCursor = cursor as MessageCursor
        val conversationSummary = msgCursor.currentRow()
        val viewHolder = view.tag as Tag

        val binding = viewHolder.binding

        val presenceIndicator = binding.presenceIndicator
        val itemDelivery = binding.itemDelivery
        val contactName = binding.contactName
        val itemText = binding.itemText

        // When this test fails, the summary must be a OneToOneConversationSummary, as the cast in
        // the else branch requires.
        if (groupChatsEnabled && conversationSummary is ConversationSummary.GroupChatConversationSummary) {
            // This also hides the counter picture and text, so they stay hidden unless the member
            // count below exceeds 2.
            viewHolder.setEditMode(true)

            bindTimestamp(viewHolder, conversationSummary)

            contactName.text = conversationSummary.groupSubject
            // presenceValue 3 selects generated system-message text; any other value shows the
            // plain subject.
            itemText.text = when (conversationSummary.presenceValue) {
                3 -> {
                    // The first name is filled only for participant notifications, using the
                    // resolved display name or, failing that, the raw jid.
                    val firstContactName = if (CommonUtils.isParticipantNotification(conversationSummary.typeId)) {
                        conversationSummary.remoteJid?.let {
                            imService.resolveAddress(it).displayName ?: it
                        }
                    } else null
                    // Only typeId 10 or 8 supply a second name, resolved from objectJid in the
                    // same way.
                    val secondContactName = when (conversationSummary.typeId) {
                        10, 8 -> {
                            conversationSummary.objectJid?.let {
                                imService.resolveAddress(it).displayName ?: it
                            }
                        }
                        else -> null
                    }

                    CommonUtils.buildSystemMessageHtml(
                        fragment,
                        conversationSummary.typeId,
                        firstContactName,
                        secondContactName,
                        conversationSummary.groupItemSubject
                    )
                }
                else -> conversationSummary.subject
            }

            itemText.visibility = View.VISIBLE
            itemDelivery.visibility = View.GONE
            // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
            presenceIndicator.visibility = View.INVISIBLE

            // A null or empty entry list leaves the avatar images and initials untouched.
            val count = msgCursor.rosterEntries[msgCursor.currentRow().conversationId]
            if (count != null && !count.isEmpty()) {
                var countToDisplay = count.size

                // The counter appears only for more than 2 entries; for example, 5 entries show
                // two avatars and the text "+4".
                if (countToDisplay > 2) {
                    binding.contactCountGroupPicture.visibility = View.VISIBLE
                    binding.contactCountGroupText.visibility = View.VISIBLE

                    // Auto-size goes from 6 to 14 in steps of 2. Unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP. Below O_MR1 this only applies when the view is
                    // an AutoSizeableTextView; a plain TextView keeps its fixed size.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        binding.contactCountGroupText.setAutoSizeTextTypeUniformWithConfiguration(6, 14, 2, 2)
                    } else {
                        val autoSizeContactCountGroupText = binding.contactCountGroupText
                        if (autoSizeContactCountGroupText is AutoSizeableTextView) {
                            (autoSizeContactCountGroupText as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(6, 14, 2, 2)
                        }
                    }

                    countToDisplay--

                    binding.contactCountGroupText.text = "+$countToDisplay"
                }

                // Only the first two entries are bound: index 0 fills slot one and index 1 fills
                // slot two.
                count.filterIndexed { index, _ ->
                    index < 2
                }.forEachIndexed { index, contact ->
                    val contactId = contact.contactId
                    val displayName = contact.displayName
                    when (index) {
                        0 -> {
                            ImageLoaderUtils.loadImage(binding.contactOneGroupPicture, contactId, {
                                // A true flag from the loader hides the initials; false shows
                                // them, so the initials text set next takes the image's place.
                                binding.contactOneGroupPictureInitials.visibility = if (it) View.GONE else View.VISIBLE
                            }, 2)
                            binding.contactOneGroupPictureInitials.text = ContactInfoMapper.Initials.getInitial(displayName)
                        }
                        else -> {
                            ImageLoaderUtils.loadImage(binding.contactTwoGroupPicture, contactId, {
                                binding.contactTwoGroupPictureInitials.visibility = if (it) View.GONE else View.VISIBLE
                            }, 2)
                            binding.contactTwoGroupPictureInitials.text = ContactInfoMapper.Initials.getInitial(displayName)
                        }
                    }
                }
            }

            // This runs after the text is bound, so the name colour and weight reflect the current
            // typeId.
            updateNameStyle(viewHolder, conversationSummary)
            // Needed because a recycled row may have been hidden by the one-to-one path.
            binding.container.visibility = View.VISIBLE
        } else {
            val oneToOneItem = conversationSummary as ConversationSummary.OneToOneConversationSummary
            val state = oneToOneItem.direction

            // runBlocking holds the binding thread until the suspending lookup returns, so the
            // name is ready before any view is set.
            val name = runBlocking {
                resolveContactName(msgCursor, oneToOneItem)
            }

            val hasRosterInvite = oneToOneItem.hasRosterItemType
            val hasDelivery = oneToOneItem.isBothRoster
            val isBlocked = oneToOneItem.isSms
            // The waiting-invitation state needs both hasRosterItemType and direction 1.
            val isContactWaitingInvitation = hasRosterInvite && state == 1

            // This branch wins over the invitation branch when both match; a row matching neither
            // is hidden.
            if ((hasRosterInvite && hasDelivery) || isBlocked) {
                viewHolder.setEditMode(false)
                contactName.text = name
                binding.contactOneToOnePictureInitials.text = ContactInfoMapper.Initials.getInitial(name)

                val maybeSubject = oneToOneItem.subject
                val errorCode = oneToOneItem.deliveryReport
                var mustDisplayItemText = true
                var mustDisplayIcon = false
                // The first matching case wins: a non-zero deliveryReport beats a file transfer
                // (presenceValue 4), which beats the subject. For example, deliveryReport 5 with
                // presenceValue 4 shows the error and hides itemText.
                when {
                    errorCode != null && errorCode != 0 -> {
                        itemDelivery.text = fragment.getString(R.string.im_delivery_error)
                        mustDisplayItemText = false
                        mustDisplayIcon = true
                    }
                    oneToOneItem.presenceValue == 4 -> {
                        itemText.text = FileTransferStrings.getFileTransferStatus(
                            fragment,
                            state == 2,
                            oneToOneItem.fileTransferStatus,
                            oneToOneItem.fileTransferFilename,
                            oneToOneItem.fileTransferSize.toLong()
                        )
                    }
                    maybeSubject == null -> {
                        mustDisplayItemText = false
                    }
                    else -> {
                        itemText.text = maybeSubject
                        // A positive typeId makes the text italic and zero or less makes it
                        // normal; null leaves the typeface as it was.
                        oneToOneItem.typeId?.let { unreadCount ->
                            itemText.setTypeface(
                                itemText.typeface,
                                if (unreadCount > 0) {
                                    Typeface.ITALIC
                                } else {
                                    Typeface.NORMAL
                                }
                            )
                        }
                    }
                }
                itemText.visibility = if (mustDisplayItemText) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                itemDelivery.visibility = if (mustDisplayIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val presenceLevel = oneToOneItem.presenceLevel

                // A level of 0 hides the indicator; any other value selects that level of its
                // drawable.
                if (presenceLevel != 0) {
                    presenceIndicator.setImageLevel(presenceLevel)
                    presenceIndicator.visibility = View.VISIBLE
                } else {
                    presenceIndicator.visibility = View.GONE
                }
            } else if (isContactWaitingInvitation) {
                viewHolder.setEditMode(false)
                // status 0 shows the rejected text; any other value shows the waiting text.
                itemText.setText(
                    if (oneToOneItem.status == 0) {
                        R.string.im_invitation_rejected
                    } else {
                        R.string.im_waiting_invitation_response
                    }
                )
                itemText.visibility = View.VISIBLE
                contactName.text = name
            } else {
                // Hide the item
                binding.container.visibility = View.GONE
                // Returning here skips the timestamp, name style and picture, so the rows that are
                // shown must set the container VISIBLE again, as both shown paths do.
                return
            }

            bindTimestamp(viewHolder, oneToOneItem)
            updateNameStyle(viewHolder, oneToOneItem)

            ImageLoaderUtils.loadImage(binding.contactOneToOnePicture, oneToOneItem.displayContactId, {
                binding.contactOneToOnePictureInitials.visibility = if (it) View.GONE else View.VISIBLE
            }, 2)
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * The contact's primary number is preferred. When it is null or empty, the first address is
     * formatted with the current row's roster entries. getAddresses() must hold at least one
     * address, and the cursor must still sit on the row being bound.
     */
    suspend fun resolveContactName(msgCursor: MessageCursor, messageConversationSummary: ConversationSummary): String? {
        val name = messageConversationSummary.displayContactId?.let { displayContactId ->
            contactResolver.fetchPrimaryNumber(displayContactId)
        }

        return if (!name.isNullOrEmpty()) {
            name
        } else {
            val conversationId = msgCursor.currentRow().conversationId
            val messagesForConversation = msgCursor.rosterEntries[conversationId]
            ContactAddressUtils.formatAddresses(messageConversationSummary.getAddresses()[0], messagesForConversation)
        }
    }

    /**
     * Holds the row binding for reuse. setEditMode(true) shows the group avatar views and false
     * shows the one-to-one ones. The counter views are hidden either way, so bindView re-shows
     * them only for groups of more than 2.
     */
    data class Tag(val binding: ChatListItemBinding) {
        fun setEditMode(editMode: Boolean) {
            binding.run {
                contactOneToOnePicture.visibility = if (!editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactOneToOnePictureContainer.visibility = if (!editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                presenceIndicator.visibility = if (!editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactOneToOnePictureInitials.visibility = if (!editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactOneGroupPicture.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactOneGroupPictureContainer.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactTwoGroupPicture.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactTwoGroupPictureContainer.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactOneGroupPictureInitials.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                contactTwoGroupPictureInitials.visibility = if (editMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                contactCountGroupPicture.visibility = View.GONE
                contactCountGroupText.visibility = View.GONE
            }
        }
    }

    /**
     * A non-zero typeId takes the primary colour, bold text and a visible itemCount. Zero resets
     * the name to the default typeface in normal style and hides itemCount.
     */
    fun updateNameStyle(viewHolder: Tag, conversationSummary: ConversationSummary) {
        val binding = viewHolder.binding
        val contactName: TextView = binding.contactName
        val archived = conversationSummary.typeId != 0
        if (archived) {
            contactName.setTextColor(fragment.resources.getColor(R.color.PRIMARY_COLOR))
            contactName.setTypeface(contactName.typeface, Typeface.BOLD)
        } else {
            contactName.setTextColor(fragment.resources.getColor(R.color.TEXT_COLOR_PRIMARY))
            contactName.setTypeface(null, Typeface.NORMAL)
        }
        binding.itemCount.visibility = if (archived) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun bindTimestamp(viewHolder: Tag, conversationSummary: ConversationSummary) {
        val itemDate: TextView = viewHolder.binding.itemDate
        // remoteJid must be numeric text when present, since toLong throws on anything else; null
        // clears the date text.
        val date = conversationSummary.remoteJid?.toLong()
        if (date == null) {
            itemDate.text = ""
            return
        }
        timeFormatter.format(fragment, date, itemDate)
    }
}
