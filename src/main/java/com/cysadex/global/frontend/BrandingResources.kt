package com.cysadex.global.frontend

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.File

/**
 * The art of the installed branding: the files that the branding zip left in the app's files
 * folder, each named "cdap-" and its name in the zip.
 */
class BrandingResources(private val context: Context) {

    /** The branding image called [name] (png or jpg), or null when the branding has none. */
    fun findDrawable(name: String): Drawable? {
        val file = listOf("png", "jpg")
            .map { File(context.filesDir, "cdap-$name.$it") }
            .firstOrNull { it.isFile } ?: return null
        return Drawable.createFromPath(file.path)
    }
}
