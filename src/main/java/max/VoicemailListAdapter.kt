package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.Transition
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The rows of a message list (MessageListFragment and its subclasses) over the message store's
 * cursor. At most one row is expanded at a time; [player] plays the expanded voicemail.
 */
class VoicemailListAdapter(
    @JvmField val host: FragmentActivity,
    @JvmField val contactsHelper: ContactsHelper,
    @JvmField val featureFlags: MeetingHelper,
    @JvmField val swipeToDeleteEnabled: Boolean,
    playerContext: MessageListFragment,
    @JvmField val messageStore: MeetingDataStore
) : CursorAdapter(host, null, 0), KoinComponent {

    /** The list fragment that shows these rows. */
    @JvmField
    val viewModel: MessageListFragment = playerContext

    @JvmField
    val activity: FragmentActivity = host

    /** True for the deleted items' rows (folder 2). */
    @JvmField
    val deletedMode: Boolean = playerContext is DeletedItemsFragment

    /** Where plays are logged; built lazily as the message store builds its own. */
    @JvmField
    val analyticsLazy: ValueHolder2<Analytics> = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Analytics>() } as ValueHolder2<Analytics>

    @JvmField
    val imAddressHelper: Lazy<ImAddressHelper> = inject()

    /** Opens chats with a row's contact. */
    @JvmField
    val callSettingsLazy: Lazy<ChatLauncher> = inject()

    @JvmField
    var expandedHolder: ViewHolder? = null

    @JvmField
    var expandedPosition: Int? = null

    @JvmField
    var expandedMessageType = 0

    /** The player of the expanded voicemail, while one is loaded. */
    var player: Player? = null

    /** Pauses playback when the audio output becomes noisy (headset unplugged). */
    val audioRouter = NoisyAudioReceiver()

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val binding = FaxItemViewHolder.inflate(LayoutInflater.from(context), parent, false)
        // A delivery report row holds the report's text, which gives its menu the report title and only Delete.
        if (cursor.getInt(VoicemailColumns.typeColumn) == 1) {
            binding.rootLayout.addView(android.widget.TextView(context).apply { id = R.id.delivery_report_text; setText(R.string.delivery_report_activity_title) })
        }
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    /** Report rows (type 1) are a view type of their own, so a recycled row keeps its kind. */
    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int =
        if ((getItem(position) as? Cursor)?.getInt(VoicemailColumns.typeColumn) == 1) 1 else 0

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        VoicemailColumns.initColumnIndexes(cursor)
        val holder = view.tag as ViewHolder
        holder.adapterPosition = cursor.position
        val number = cursor.getString(VoicemailColumns.dialNumberColumn)
        // A row without a contact name shows the number as its name.
        holder.binding.nameLabel.text = cursor.getString(VoicemailColumns.contactNameColumn) ?: number
        holder.binding.numberLabel.text = number
        holder.binding.timeLabel.text = DateUtils.getRelativeTimeSpanString(cursor.getLong(VoicemailColumns.dateColumn))
        holder.setExpanded(holder.adapterPosition == expandedPosition)
        val id = cursor.getLong(VoicemailColumns.idColumn)
        val type = cursor.getInt(VoicemailColumns.typeColumn)
        // A click on the row expands it (marking the message read) or collapses it.
        view.setOnClickListener(RowClickListener(this, id, 2))
        // A fax opens its PDF (fax.pdf, downloaded first with the row's bar showing how far).
        val openFax = View.OnClickListener { openFax(messageStore.getRecordById(id), holder.binding.downloadingProgress, it, id, false, true) }
        holder.binding.faxOpenButton.setOnClickListener(openFax)
        holder.binding.faxOpenButton.visibility = if (type == 2) View.VISIBLE else View.GONE
        // A video message opens the video viewer; any other plays here.
        holder.binding.playButton.setOnClickListener(
            if (type == 4) VoicemailPlayClickListener(this, id, cursor.getInt(VoicemailColumns.readColumn) != 0)
            else if (type == 2) openFax
            // guess: a report row's button opens its delivery report (the screen's MessageId and IsTrash extras).
            else if (type == 1) View.OnClickListener {
                activity.startActivity(Intent(activity, com.cysadex.vm.frontend.DeliveryReportActivity::class.java).putExtra("MessageId", id).putExtra("IsTrash", deletedMode))
            }
            else View.OnClickListener { play(id) }
        )
        // The contact options' View opens the row's contact (guess: its id is the lookup key, as ContactLookup sets it).
        val contact = ContactInfo().apply { lookupKey = (cursor as? ContactCursor)?.getContactForRow()?.contactId }
        holder.binding.contactOptionsLayout.callLogViewButton.setOnClickListener(ViewContactClickListener(id, holder, this, contact))
        if (holder.adapterPosition == expandedPosition) {
            expandedHolder = holder
        }
    }

    /** Sends texts to the rows' contacts, built for this adapter's activity. */
    val smsLauncher: SmsLauncher by inject { org.koin.core.parameter.parametersOf(host) }

    /** The screen these rows are shown on, as the fragment reports it to analytics. */
    fun currentListType(): ScreenName = viewModel.pendingRequest ?: ScreenName.VOICEMAIL_LIST

    /** Collapses the expanded row, if any. */
    @JvmName("collapseExpandedMessage")
    fun collapseExpanded() {
        expandedHolder?.setExpanded(false)
        expandedHolder = null
        expandedPosition = null
    }

    /** Pauses the player if it is playing; a paused or absent player is left as it is. */
    fun pauseIfPlaying() {
        player?.let {
            if (it.isPlaying) {
                LOG.log(4, "Pausing voicemail playback")
                it.mediaPlayer.pause()
            }
        }
    }

    /**
     * Plays the message's cached body (voicemail.wav as downloaded) with a new player; a body
     * not downloaded yet is asked for first, as the priority message.
     */
    fun play(id: Long) {
        val body = getKoin().get<CacheManager>().getOrCreateCache().getBody(id)
        if (!body.finished) {
            LOG.log(4, "Message $id not downloaded yet")
            messageStore.setRead(id, true)
            return
        }
        player?.release()
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(body.file.path)
        mediaPlayer.prepare()
        mediaPlayer.start()
        player = Player(mediaPlayer)
        audioRouter.register()
    }

    /** Shares a downloaded fax with a PDF viewer. */
    private val fileUris: FileUriProvider by inject()

    /** Runs a fax download's callbacks (from the sync thread) on the main thread. */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** The faxes downloading for their rows: the body cache holds bodies only weakly, and a body must keep its listener until its download ends. */
    private val faxDownloads = HashMap<Long, AudioBody>()

    /**
     * Opens the fax [body] (a PDF) in a viewer app once it is downloaded, if [openOnComplete]; until
     * then [bar] shows the download in place of [view] and the body is asked for as the priority
     * message. [afterDownload]: called when the download ended, which does not ask again.
     */
    fun openFax(body: AudioBody, bar: ProgressBar, view: View, messageId: Long, afterDownload: Boolean, openOnComplete: Boolean) {
        if (body.finished) {
            if (openOnComplete) {
                activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(fileUris.toUri(body.file), "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
            return
        }
        if (afterDownload) return
        bar.visibility = View.VISIBLE
        view.visibility = View.GONE
        faxDownloads[messageId] = body
        body.setListener(ProgressListener(bar, view, messageId, openOnComplete))
        messageStore.setRead(messageId, true)
    }

    /** Follows a fax's download for its row: the bar shows the percent done; once done the fax opens. */
    inner class ProgressListener(
        @JvmField val bar: ProgressBar,
        @JvmField val view: View,
        @JvmField val messageId: Long,
        @JvmField val openOnComplete: Boolean
    ) : PlaybackCallback {
        override fun onSeek(done: Long, total: Long) {
            if (total > 0) mainHandler.post { bar.progress = (done * 100 / total).toInt() }
        }

        override fun onRelease() {
            mainHandler.post {
                faxDownloads.remove(messageId)
                bar.visibility = View.GONE
                view.visibility = View.VISIBLE
                openFax(messageStore.getRecordById(messageId), bar, view, messageId, true, openOnComplete)
            }
        }

        override fun onPrepare() {
            mainHandler.post {
                faxDownloads.remove(messageId)
                bar.visibility = View.GONE
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The list is shown again (its fragment's onStart): a loaded voicemail is again paused when
     * the audio output becomes noisy.
     */
    fun resumePlayback() {
        if (player != null) {
            audioRouter.register()
        }
    }

    /**
     * The list is no longer shown (its fragment's onStop): playback pauses with it, and the
     * noisy-audio receiver is dropped until [resumePlayback].
     */
    fun startPlayback() {
        pauseIfPlaying()
        audioRouter.unregister()
    }

    /** Where a chat opened from these rows is reported: the list fragment's analytics. */
    fun getTelemetry(): MessageListFragment = viewModel

    /** The list fragment's session analytics, where a row's expansion is reported. */
    fun getAnalytics(): AnalyticsHolder = viewModel.analytics

    /** Animates a row's summary and details as the row expands. */
    @JvmField
    val expandTransition: Transition = AutoTransition()

    inner class ViewHolder(@JvmField val binding: FaxItemViewHolder) {
        /** The row's position in the cursor, set on every bind. */
        @JvmField
        var adapterPosition = -1

        @JvmField
        val pictureContainer: FrameLayout? = binding.faxContactPictureContainer

        @JvmField
        val detailsLayout: LinearLayout? = binding.faxExpandableContainer

        /** The row as a whole (summary above the details), animated with them on expansion. */
        @JvmField
        val summaryLayout: LinearLayout? = binding.rootLayout

        fun setExpanded(expanded: Boolean) {
            detailsLayout?.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.expandedTimeLabel.visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }

    /** A loaded voicemail; release() frees the media player off the calling thread. */
    class Player(@JvmField val mediaPlayer: MediaPlayer) {
        val isPlaying: Boolean get() = mediaPlayer.isPlaying

        fun release() {
            MediaPlayerReleaser(mediaPlayer).start()
        }
    }

    inner class NoisyAudioReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                pauseIfPlaying()
            }
        }

        fun register() {
            host.registerReceiver(this, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        }

        /** Does nothing if this receiver is not registered. */
        fun unregister() {
            try {
                host.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    companion object {
        @JvmField
        val LOG = Logger(VoicemailListAdapter::class.java)
    }
}
