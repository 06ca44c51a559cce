package max

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat list reads the IM database's ConversationListView: one row a conversation. */
@RunWith(RobolectricTestRunner::class)
class ImDatabaseHelperTest {
    /** Each test's App starts Koin; Robolectric keeps its global context from test to test. */
    @After
    fun stopApp() = stopKoin()


    private fun item(conversation: String, text: String, date: Long, acked: Int) = ContentValues().apply {
        put("remote_jid", conversation)
        put("conversation_id", conversation)
        put("text", text)
        put("dir", 0)
        put("date", date)
        put("acked", acked)
    }

    @Test
    fun conversationListShowsLatestMessageAndUnreadCount() {
        val helper = ImDatabaseHelper(RuntimeEnvironment.getApplication())
        val db = helper.writableDatabase
        try {
            db.insertOrThrow("ItemTable", null, item("bob@localhost", "hello", 1000, 0))
            db.insertOrThrow("ItemTable", null, item("bob@localhost", "are you there?", 2000, 0))
            db.insertOrThrow("ItemTable", null, item("carol@localhost", "seen", 1500, 1))

            val rows = HashMap<String, Pair<String, Int>>()
            db.rawQuery("SELECT conversation_id, text, count FROM ConversationListView", null).use { c ->
                while (c.moveToNext()) {
                    rows[c.getString(0)] = c.getString(1) to c.getInt(2)
                }
            }
            assertEquals(mapOf("bob@localhost" to ("are you there?" to 2), "carol@localhost" to ("seen" to 0)), rows)

            // Deleting a group chat takes its participants and messages with it.
            db.insertOrThrow("GroupChatTable", null, ContentValues().apply { put("group_chat_id", "chatroom-1@conference.localhost") })
            db.insertOrThrow("ParticipantsTable", null, ContentValues().apply {
                put("group_chat_id", "chatroom-1@conference.localhost")
                put("remote_bare_jid_id", "bob@localhost")
            })
            db.insertOrThrow("ItemTable", null, item("chatroom-1@conference.localhost", "hi all", 3000, 1))
            db.delete("GroupChatTable", "group_chat_id = ?", arrayOf("chatroom-1@conference.localhost"))
            db.rawQuery("SELECT 1 FROM ParticipantsTable UNION ALL SELECT 1 FROM ItemTable WHERE conversation_id = ?",
                arrayOf("chatroom-1@conference.localhost")).use { c -> assertFalse(c.moveToFirst()) }
        } finally {
            helper.releaseLock()
        }
    }
}
