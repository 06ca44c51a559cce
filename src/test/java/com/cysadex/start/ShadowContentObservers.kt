package com.cysadex.start

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/**
 * Robolectric tells a change only to the observers of its URI and of the URIs above it; the
 * system also tells those registered below it (a change of .../conversationview reaches a cursor
 * on .../conversationview/<id>). This adds them (robolectric.properties).
 */
@Implements(ContentResolver::class)
class ShadowContentObservers : ShadowContentResolver() {
    @Implementation
    override fun notifyChange(uri: Uri, observer: ContentObserver?, flags: Int) {
        super.notifyChange(uri, observer, flags)
        val below = uri.path.orEmpty().trimEnd('/') + "/"
        val entries = ShadowContentResolver::class.java.getDeclaredField("contentObservers").apply { isAccessible = true }.get(null) as Collection<*>
        for (entry in entries) {
            val registered = field(entry!!, "uri") as Uri
            val registeredObserver = field(entry, "observer") as ContentObserver
            if (registered.authority == uri.authority && registered.path.orEmpty().startsWith(below) && registeredObserver !== observer) {
                registeredObserver.dispatchChange(false, uri)
            }
        }
    }

    private fun field(entry: Any, name: String): Any? = entry.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(entry)
}
