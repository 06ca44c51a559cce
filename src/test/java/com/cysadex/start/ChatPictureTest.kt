package com.cysadex.start

import android.net.Uri
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.start.ImChatTest.Companion.bob
import com.cysadex.start.ImChatTest.Companion.chatSignedIn
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings' chat picture (a process of its own: after ImChatTest's conversation the chat sign-in's state stays). */
@RunWith(RobolectricTestRunner::class)
class ChatPictureTest {
    private var bob: XMPPTCPConnection? = null

    @After
    fun stopApp() {
        bob?.disconnect()
        clearAppState()
    }

    @Test
    fun settingsChatPicture() {
        val bob = bob().also { this.bob = it }
        val host = chatSignedIn()
        val chatTab = host.activity!!
        ChangePasswordTest.openSettings(host)
        val settings = host.activity!!
        settings.findViewById<android.view.View>(R.id.avatar_row)!!.performClick()
        // The camera was allowed at the sign-in: the crop screen opens at once; the user picks and crops a picture (its answer).
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val crop = shadowOf(settings).nextStartedActivityForResult
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component!!.className)
        val picked = java.io.File(host.app.cacheDir, "me.png")
        picked.outputStream().use { android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val result = com.canhub.cropper.CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(picked), null,
            floatArrayOf(0f, 0f, 200f, 0f, 200f, 200f, 0f, 200f), android.graphics.Rect(0, 0, 200, 200), 0, android.graphics.Rect(0, 0, 200, 200), 1)
        shadowOf(settings).receiveResult(crop.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        val uploaded = java.io.File(host.app.filesDir, "avatar/picked.jpg").readBytes()
        val card = org.jivesoftware.smackx.vcardtemp.VCardManager.getInstanceFor(bob).loadVCard(JidCreate.entityBareFrom("alice@127.0.0.1"))
        assertTrue(uploaded.isNotEmpty() && uploaded.contentEquals(card.avatar))
        val image = settings.findViewById<android.view.View>(R.id.avatar_image)!!
        host.waitFor { image.isShown }
        assertTrue(image.isShown && !settings.findViewById<android.view.View>(R.id.placeholder)!!.isShown)

        // Signed out of chat (the Chat tab's menu), the row tells the user to sign in to chat.
        settings.finish()
        host.backTo(chatTab)
        shadowOf(chatTab).clickMenuItem(R.id.chats_sign_out)
        host.waitFor { host.shows("signInButton") }
        ChangePasswordTest.openSettings(host)
        host.activity!!.findViewById<android.view.View>(R.id.avatar_row)!!.performClick()
        val signIn = host.app.getString(R.string.settings_error_toast_avatar_not_signed_in_to_im)
        host.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == signIn }
        assertEquals(signIn, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
