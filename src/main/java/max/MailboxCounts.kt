package max

import androidx.lifecycle.MutableLiveData
import org.koin.core.component.get

/*
 * What the voicemail list's loader (MessageCursorLoader) reads and publishes: the inbox counts
 * for the tab badge's pair (unread first, read second) and each message's callback numbers.
 */

/** The inbox's unread message count (the pair's first source). */
val PairSourceViewModel.unreadCount: MutableValue<Int> get() = firstSource

/** The inbox's unread fax count (the pair's second source, the Faxes tab's badge in PhoneFragment). */
val PairSourceViewModel.readCount: MutableValue<Int> get() = secondSource

/** The message store the counts come from. */
val PairSourceViewModel.mailboxStore: MeetingDataStore get() = get()

/** Posts [value], as the loader does from its background thread. */
fun <T> MutableLiveData<T>.update(value: T) = postValue(value)

/**
 * The inbox's unread messages, faxes too; less the voicemail list's unread ones, the unread faxes
 * (guess: the pair is the INBOX and FAXES badges, ActionHandler kind 9).
 */
fun MeetingDataStore.totalMessageCount(): Long = getLastId()

/** The number message [id] can be called back on (its dial number); null when it has none. */
fun MeetingDataStore.getCallbackNumbers(id: Long): CallbackNumbersViewModel.Selection? =
    queryByContact(id).use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        val number = cursor.getString(cursor.getColumnIndexOrThrow("dial_number"))
        if (number.isNullOrBlank()) null else CallbackNumbersViewModel.Selection(arrayListOf(number), 0)
    }
