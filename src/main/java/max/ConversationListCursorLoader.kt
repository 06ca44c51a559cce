/*
 * Loads the chat conversation list in the background: the base loader reads the chats, then
 * CurrentChatsCursorLoader combines them with roster data while this thread blocks on the IO
 * dispatcher, and both phases are timed. A successful combination is reported as one analytics
 * event with its trigger, timings and row counts. Every load that is not dropped at the
 * combination step bumps a shared load counter. Two volatile flags, shared between the loading
 * thread and force-load calls, decide whether a forced load may start. mStartupLoad must be set
 * before a load so that load is credited to login or startup, and it is cleared afterwards.
 */
package max

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.cysadex.im.IMProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

/**
 * A loader for the list of chat conversations, combined with roster information.
 *
 * Each load is reported to analytics together with its timings.
 */
class ConversationListCursorLoader(context: Context, uri: Uri, mProjection: Array<String>?,
        mSelection: String?, mArgs: String?) : CursorLoaderBase(context, uri, mProjection, mSelection, mArgs),
        KoinComponent {
  // if this is the first load after startup
  var mStartupLoad: Boolean = false
  // if a load has been started
  @Volatile private var mLoading: Boolean = false
  // if any load has finished since launch
  @Volatile private var mLoaded: Boolean = false

  override fun onStartLoading() {
    super.onStartLoading()
  }

  override fun onReset() {
    super.onReset()
  }

  /**
   * Cancels any running load instead of handing off to the superclass.
   */
  override fun onStopLoading() {
    cancelLoad()
  }

  override fun onAbandon() {
    super.onAbandon()
  }

  /**
   * A forced load goes ahead when no load has started or one has already finished; mLoaded is
   * never cleared, so after the first finished load every forced load goes ahead.
   */
  override fun onForceLoad() {
    // only force load if we are not loading
    if (!mLoading || mLoaded) {
      LOG.log(4, "Force load")
      super.onForceLoad()
    } else {
      LOG.log(4, "Force load ignored as load already in progress")
    }

  }

  @Throws(IOException::class)
  override fun loadInBackground(): Cursor? {
    LOG.log(4, "Calculate the list of chat conversations to display")
    mLoading = true
    var chatCursor: Cursor?

    var startMillis = System.currentTimeMillis()

    chatCursor = super.loadInBackground()

    var totalMillis = System.currentTimeMillis() - startMillis
    LOG.log(4, "Reading all chats from the database took $totalMillis ms")

    if (chatCursor != null) {
      startMillis = System.currentTimeMillis()

      val cursorSnapshot = chatCursor
      // The cursor is copied to a val because the lambda cannot smart-cast the captured var.
      chatCursor = runBlocking(Dispatchers.IO) {
        CurrentChatsCursorLoader(cursorSnapshot).load(this)
      }

      val diff = System.currentTimeMillis() - startMillis
      // A null combination returns early, so no event is sent, the counter is not bumped and
      // mLoaded keeps its old value.
      if (chatCursor == null) {
        mLoading = false
        return null
      }
      LOG.log(4, "Combining chats with roster information took $diff ms")
      totalMillis += diff

      getKoin().get<ImEventTracker>().apply {
        val count = chatCursor.count
        var trigger = "New content"  // Default to 'New content' if the flag was not set

        if (mStartupLoad) {
          // Work out which of login/startup happened last, and therefore is responsible for this load.
          val login = mBaseAnalyticsLogger.getTime("LOGIN_TIME")
          val chatLogin = mBaseAnalyticsLogger.getTime("CHAT_LOGIN_TIME")
          val startup = mBaseAnalyticsLogger.getTime("FOREGROUND_SESSION_STARTED")

          val entries = listOf(
                  ImEventTracker.TriggerTime("Login", login),
                  ImEventTracker.TriggerTime("Chat login", chatLogin),
                  ImEventTracker.TriggerTime("Startup", startup)
          )

          // The latest non-null time wins; for example login 1000, chat login null and startup
          // 1500 give Startup, and all null also gives Startup.
          val latest = entries.filter { it.time != null }.maxByOrNull { it.time!! }
          trigger = latest?.name ?: "Startup"
        }

        val properties = AnalyticsProperties()
        properties.put(trigger, "Trigger")
        properties.put(totalMillis, "Load time")
        properties.put(count, "Conversations")

        // A null cursor or a result with no row counts as 0, and use closes the cursor.
        val rosterSize = rosterRepository.contentResolver
                .query(IMProvider.rosterUri, arrayOf("COUNT(*)"), null, null, null)
                ?.use { if (it.moveToFirst()) it.getInt(0) else 0 } ?: 0
        properties.put(rosterSize, "Roster size")

        val itemCount = chatItemRepository.contentResolver
                .query(IMProvider.imUri, arrayOf("COUNT(*)"), null, null, null)
                ?.use { if (it.moveToFirst()) it.getInt(0) else 0 } ?: 0
        properties.put(itemCount, "Items in table")

        analytics.logEvent("Event - Conversation list loaded", properties, null, false)
      }
    } else {
      // The load is still counted and still marks mLoaded, then null is returned.
      LOG.error("Reading all chats returned a null cursor")
    }

    LOG.log(4, "Calculate the list of chat conversations to display took $totalMillis ms")

    val counters = getKoin().get<FeatureHolder>()
    synchronized(counters) {
      counters.putInt(counters.getInt("CONVERSATION_LIST_LOADS", 0) + 1, "CONVERSATION_LIST_LOADS")
    }

    mLoaded = true
    mStartupLoad = false

    return chatCursor
  }

  companion object {
    private val LOG = Logger2(ConversationListCursorLoader::class.java)
  }
}
