package max

import com.cysadex.im.frontend.IMRecipient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The JSON format of a recipient and its codec (MultiMapper kind 9; no caller builds this kind). */
object RecipientJson {
    @JvmField val json: Json = Json

    @JvmField val codec = Codec(json)

    class Codec(private val json: Json) {
        /** Guess: the recipient's fields, as IMRecipient holds them. */
        fun encode(recipient: IMRecipient): String = json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("name", recipient.name)
            put("sms", recipient.sms)
            put("number", recipient.number)
            put("prefix", recipient.prefix)
        })
    }
}
