package max

import com.cysadex.im.frontend.IMRecipient

/** A recipient to be stored as JSON (MultiMapper kind 9; no caller builds this kind). */
class RecipientHolder(@JvmField val recipient: IMRecipient)
