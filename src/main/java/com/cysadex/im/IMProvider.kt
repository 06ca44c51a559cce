/*
 * Exposes the IM database and attachment files through a content provider whose URIs are matched
 * to UriType entries, each giving a table and a MIME type. Query, insert, update and delete each
 * look up the table from the URI, and query, update and delete combine a WHERE clause derived from
 * the URI in buildSelection with the caller's selection. Insert, update and delete notify a fixed
 * set of dependent URIs when rows change. Attachment rows live in a table while their bytes are
 * files under the app's files directory, named from the URI's first and last path segments;
 * AttachmentFiles copies external content into them and openFile serves them. Every method that
 * opens the database calls releaseLock on the helper in a finally block.
 */
package com.cysadex.im

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import com.cysadex.im.IMProcessor.FileTransferUtil
import max.AppRuntimeException2
import max.ImDatabaseHelper
import max.LogRedactor
import max.Logger3
import max.MimeTypeOverrides
import max.UriType
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale

/**
 * Content provider for the IM core application component.
 */
internal class IMProvider : ContentProvider() {
    /**
     * Set in onCreate. Each database access through it is paired with releaseLock in a finally
     * block, including the nested accesses made while delete runs.
     */
    private lateinit var dbHelper: ImDatabaseHelper

    /**
     * Only constructs the helper; returning true reports that the provider loaded.
     */
    override fun onCreate(): Boolean {
        dbHelper = ImDatabaseHelper(context)
        return true
    }

    override fun call(
        method: String,
        arg: String?,
        extras: Bundle?
    ): Bundle? {
        // Only the method name "clearDatabase" does any work; arg and extras are ignored and the
        // result is null in every case, so callers cannot tell from the return value whether the
        // reset succeeded.
        when (method) {
            "clearDatabase" -> {
                // Reset the IM database
                val helper = dbHelper
                ImDatabaseHelper.log.log(4, "Clear IM database")
                val tdbs = helper.writableDatabase
                try {
                    // An SQLiteException while dropping tables is logged, not rethrown, and the
                    // lock is released either way.
                    helper.dropAllTables(tdbs)
                } catch (e: SQLiteException) {
                    ImDatabaseHelper.log.error("Error resetting DB", e)
                } finally {
                    helper.releaseLock()
                }
            }
            else -> LOG.log(
                Log.WARN,
                "Method '$method' is not defined by the ContentProvider"
            )
        }
        return null
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? {
        // For an unrecognised URI or a failed insert, null is returned and observers are not
        // notified. SQLiteDatabase.insert returns -1 on failure.
        var newId: Long = -1
        LogRedactor.redactValue(uri.toString())
        try {
            // getTableName throws IllegalArgumentException for a URI that no UriType matches; the
            // catch below leaves newId at -1, so the caller gets null.
            val tableName = getTableName(uri)
            newId = dbHelper.writableDatabase.insert(tableName, null, values)
        } catch (e: IllegalArgumentException) {
            // Unrecognised URI: newId stays -1
        } finally {
            dbHelper.releaseLock()
        }
        if (newId == -1L) {
            return null
        }

        // Construct a new URI on top of the old with the new row ID
        val newUri = ContentUris.withAppendedId(uri, newId)
        // Observers are told about the URI the caller passed, not the new row URI: an insert on
        // the attachment URI that yields row 42 returns .../attachment/42 but notifies
        // .../attachment.
        notifyChanges(uri)
        return newUri
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        val uriType = uriMatcher.match(uri)
        // A URI that maps to no UriType makes buildSelection return null, so update returns 0
        // without opening the database.
        val where = buildSelection(uriType, uri, selection) ?: return 0

        var updated = 0
        val tdbs = dbHelper.writableDatabase
        try {
            val tableName = getTableName(uri)
            LogRedactor.redactValue(where)
            LogRedactor.redactContentValues(values)
            // The caller's selectionArgs bind only placeholders in the caller's selection; the
            // URI-derived parts of where are already literals or escaped strings from
            // buildSelection.
            updated = tdbs.update(tableName, values, where, selectionArgs)
        } catch (e: SQLiteException) {
            LOG.error("Error accessing DB", e)
        } catch (e: IllegalArgumentException) {
            LOG.error("Error using DB", e)
        } finally {
            dbHelper.releaseLock()
        }
        // Observers are notified only when at least one row changed; failures caught above leave
        // updated at 0.
        if (updated > 0) {
            notifyChanges(uri)
        }
        return updated
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        val uriType = uriMatcher.match(uri)
        // Same lookup as getTableName: the match code is the UriType ordinal, and any code outside
        // 1 until the enum size, including NO_MATCH (-1), yields null.
        val type = if (uriType in 1 until UriType.values().size)
            UriType.values()[uriType]
        else
            null
        // No UriType for the URI means nothing is deleted and 0 is returned before any database
        // work.
        val where = buildSelection(uriType, uri, selection) ?: return 0

        var deleted = 0
        var deletedFiles = 0
        var deletedItems = 0
        var markedItems = 0

        // Attachments are removed before the rows that own them are deleted
        try {
            val tableName = getTableName(uri)

            // Dependents go first. For items, each matching item's attachments are deleted through
            // the resolver. For the per-item attachment type, the files on disk are deleted while
            // the rows that locate them still exist.
            if (tableName == "ItemTable") {
                deletedItems = deleteAttachmentsForItems(uri, where, selectionArgs)
            } else if (tableName == "AttachmentTable" && type == UriType.ATTACHMENT_FOR_IM) {
                deletedFiles = deleteAttachmentFiles(uri, where, selectionArgs)
            }

            LogRedactor.redactValue(where)

            // Check whether any path segment is a chat room JID
            val uriPath = uri.pathSegments
            // Any path segment, not only the last, can mark a chat room; such item rows are then
            // removed outright instead of being soft-deleted.
            val isChatroom = uriPath.any {
                IMParticipantStore.isChatroomJid(it)
            }

            val db = dbHelper.writableDatabase
            // Every table other than ItemTable, and item rows under a chat room URI, take the
            // plain delete path.
            if (isChatroom ||
                (tableName != "ItemTable")
            ) {
                // Delete all matching rows
                deleted = db.delete(tableName, where, selectionArgs)
            } else {
                // Items of type 0 and 5 are not deleted but marked as deleted and emptied.

                // Delete the other item types
                var where2 = "($where) AND (type <> 0 AND type <> 5)"
                // The added conditions use no placeholders, so the same selectionArgs still line
                // up with the ? marks inside where.
                deleted = db.delete(tableName, where2, selectionArgs)

                // Mark the items of type 0 and 5 as deleted.
                where2 = "($where) AND ((type = 0 OR type = 5) AND deleted = 0)"
                val delvalues = ContentValues(2)
                delvalues.put("deleted", 1)
                delvalues.put("text", "")
                // Soft delete: rows of type 0 or 5 stay in the table with deleted = 1 and empty
                // text. The deleted = 0 condition keeps already-marked rows out of the count, so
                // repeating the same delete marks nothing new.
                markedItems = db.update(tableName, delvalues, where2, selectionArgs)
            }
        } catch (e: SQLiteException) {
            LOG.error("Error accessing DB", e)
        } catch (e: IllegalArgumentException) {
            LOG.error("Error using DB", e)
        } finally {
            dbHelper.releaseLock()
        }
        // Observers are notified if any of the four counters moved, but the return value counts
        // only rows removed by db.delete. Marked rows and attachment deletions are left out, so 3
        // removed and 2 marked items return 3.
        if (deletedItems > 0 || deletedFiles > 0 || deleted > 0 || markedItems > 0) {
            notifyChanges(uri)
            LOG.log(4, "Deleted ${
                if (deletedItems > 0) "$deletedItems subitems " else ""}${
                    if (deletedFiles > 0) "$deletedFiles files " else ""}${
                    if (deleted > 0) "$deleted items " else ""}${
                    if (markedItems > 0) "$markedItems marked items " else ""
                }for " +
                LogRedactor.redactValue(uri.toString()))
        }
        return deleted
    }

    /**
     * Scan the database for items to which the selection applies. Delete attachment
     * files for those items.
     *
     * @return the number of matching rows.
     */
    private fun deleteAttachmentFiles(
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?
    ): Int {
        var count = 0
        val tdbs = dbHelper.readableDatabase
        try {
            val tableName = getTableName(uri)
            // Only _id is read. Each id becomes .../attachment/<id>, which getAttachmentFilePath
            // maps to files/attachment/<id>, using the first segment as directory and the last as
            // file name.
            val c = tdbs.query(
                tableName, arrayOf("_id"), where, selectionArgs, null, null, null
            )
            while (c.moveToNext()) {
                val attId = c.getLong(0)
                val attachmentUri = ContentUris.withAppendedId(attachmentUri, attId)
                val attachmentPath = AttachmentFiles.getAttachmentFilePath(context, attachmentUri)
                val attachmentFile = File(attachmentPath!!)
                // The result of File.delete is not checked, so count is the number of matching
                // rows whether or not each file existed.
                attachmentFile.delete()
                count++
            }
            c.close()
        } catch (e: SQLiteException) {
            LOG.error("Error accessing DB", e)
        } catch (e: IllegalArgumentException) {
            LOG.error("Error using DB", e)
        } finally {
            dbHelper.releaseLock()
        }
        return count
    }

    /**
     * Scan the database for items to which the selection applies. Delete attachments
     * for those items.
     *
     * @return the number of matching items.
     */
    private fun deleteAttachmentsForItems(
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?
    ): Int {
        var count = 0
        try {
            val tableName = getTableName(uri)
            val tdbs = dbHelper.readableDatabase
            // Each matching item id becomes .../attachment/im/<id> and is deleted through the
            // ContentResolver instead of the database directly. It therefore runs as its own
            // delete call, with its own table lookup, selection and notifications.
            val c = tdbs.query(tableName, arrayOf("_id"), where, selectionArgs, null, null, null)
            val rsv = context!!.contentResolver
            while (c.moveToNext()) {
                val imId = c.getLong(0)
                rsv.delete(ContentUris.withAppendedId(attachmentImUri, imId), null, null)
                // Counts items matched, not attachments removed.
                count++
            }
            c.close()
        } catch (e: SQLiteException) {
            LOG.error("Error accessing DB", e)
        } catch (e: IllegalArgumentException) {
            LOG.error("Error using DB", e)
        } finally {
            dbHelper.releaseLock()
        }
        return count
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        var c: Cursor? = null
        val uriType = uriMatcher.match(uri)
        // An unknown URI gives an empty where here; getTableName below then throws, and the method
        // returns null.
        val where = buildSelection(uriType, uri, selection) ?: ""
        var tdbs = dbHelper.readableDatabase
        try {
            val tableName = getTableName(uri)
            LogRedactor.redactValue(where)
            if (selectionArgs != null) {
                LogRedactor.redactValue(selectionArgs.contentToString())
            }
            SystemClock.elapsedRealtime()
            c = tdbs.query(
                tableName, projection, where, selectionArgs, null, null, sortOrder
            )
            // Reading the count makes the cursor run its query now, inside this try, so SQLite
            // errors are caught here instead of reaching the caller later.
            c.count
            SystemClock.elapsedRealtime()
            // Registering the request URI lets notifyChanges on that URI reach observers of this
            // cursor.
            c.setNotificationUri(context!!.contentResolver, uri)
        } catch (e: SQLiteException) {
            LOG.error("Error accessing DB", e)
            // A cursor opened before the failure is closed, so the caller gets null rather than a
            // half-usable cursor.
            c?.close()
            c = null
        } catch (e: IllegalArgumentException) {
            LOG.error("Error using DB", e)
        } catch (e: IllegalStateException) {
            LOG.error("Error using DB", e)
            c?.close()
            c = null
        } finally {
            dbHelper.releaseLock()
        }
        // Null for an unknown URI or a caught error; otherwise an open cursor that the caller must
        // close.
        return c
    }

    override fun getType(uri: Uri): String? {
        val uriType = uriMatcher.match(uri)
        val type: String?
        val t = if (uriType in 1 until UriType.values().size)
            UriType.values()[uriType]
        else
            null

        // Only attachment-by-id URIs need a lookup, because the MIME type is stored per row. The
        // provider queries its own URI through the resolver and reads mime_type from the first
        // row. Every other matched type returns the fixed mimeType of its UriType, and an
        // unmatched URI returns null.
        if (t == UriType.ATTACHMENT_ID) {
            // Scan for the file type. For files storing chat attachments this
            // will require a database lookup.
            type = context!!.contentResolver.query(
                uri, null, null, null, null
            )?.use { c ->
                if (c.moveToFirst()) {
                    val attachmentId = c.getInt(
                        c.getColumnIndexOrThrow(
                            "_id"
                        )
                    ).toLong()
                    val imId = c.getInt(
                        c.getColumnIndexOrThrow(
                            "item_id"
                        )
                    ).toLong()
                    val filename = c.getString(
                        c.getColumnIndexOrThrow(
                            "external_filename"
                        )
                    )
                    val mimeType = c.getString(
                        c.getColumnIndexOrThrow("mime_type")
                    )
                    LOG.log(
                        4,
                        "getType $uri attachment $attachmentId im $imId filename $filename type $mimeType"
                    )
                    // More than one row for a single attachment URI is only logged; the first
                    // row's type is still returned.
                    if (c.count > 1) {
                        LOG.log(4, "getType - there are ${c.count} records for uri $uri")
                    }
                    mimeType
                } else {
                    null
                }
            }
        } else {
            type = t?.mimeType
        }
        LOG.log(4, "Type is $type")
        return type
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(
        uri: Uri,
        fileMode: String
    ): ParcelFileDescriptor? {
        val attachmentFilePath = try {
            AttachmentFiles.getAttachmentFilePath(context, uri)
        } catch (e: IllegalArgumentException) {
            // A URI whose path would leave the files directory is reported to the caller as a
            // missing file.
            throw FileNotFoundException("No attachment file for $uri")
        }
        val attFile = File(attachmentFilePath!!)
        // Mode letters map to flags independently. 'r' adds READ_ONLY. 'w' adds WRITE_ONLY, plus
        // TRUNCATE unless 'r', '+' or 'a' is also present. '+' adds APPEND. So "w" truncates, "rw"
        // opens for read and write without truncating, and "w+" writes in append mode.
        var mode = 0
        if (fileMode.contains("w")) {
            mode = mode or ParcelFileDescriptor.MODE_WRITE_ONLY
            if (!fileMode.contains("r") && !fileMode.contains("+") && !fileMode.contains("a")) {
                mode = mode or ParcelFileDescriptor.MODE_TRUNCATE
            }
            // Creating the file up front lets a write open succeed on a new attachment; a failure
            // here is left for ParcelFileDescriptor.open to report.
            if (!attFile.exists()) {
                try {
                    attFile.createNewFile()
                } catch (e: IOException) {
                    // Ignored; opening the file reports any problem
                }
            }
        }

        if (fileMode.contains("r")) {
            mode = mode or ParcelFileDescriptor.MODE_READ_ONLY
        }

        if (fileMode.contains("+")) {
            mode = mode or ParcelFileDescriptor.MODE_APPEND
        }

        return ParcelFileDescriptor.open(attFile, mode)
    }

    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        val tdbs = dbHelper.writableDatabase
        // All operations run inside one transaction. super.applyBatch dispatches each one to
        // insert, update or delete; if any throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the whole batch back.
        tdbs.beginTransaction()
        var results: Array<ContentProviderResult>
        try {
            results = super.applyBatch(operations)
            tdbs.setTransactionSuccessful()
        } finally {
            tdbs.endTransaction()
            dbHelper.releaseLock()
        }
        return results
    }

    private fun notifyChanges(uri: Uri) {
        val contentResolver = context!!.contentResolver
        contentResolver.notifyChange(uri, null)
        // This is a string prefix test, so conversationUri, paths below it and the
        // conversationview URI all count as conversation changes.
        if (uri.toString().startsWith(conversationUri.toString())) {
            contentResolver.notifyChange(unackedItemCountViewUri, null)
        }
        // These three views are notified after every change, whatever table was touched.
        contentResolver.notifyChange(chatUri, null)
        contentResolver.notifyChange(participantsViewUri, null)
        contentResolver.notifyChange(conversationViewUri, null)
    }

    /*                                    Attachment helpers                                    */
    object AttachmentFiles {
        /**
         * Create a content URI of this provider for the given path.
         *
         * @param location Path within the provider.
         * @return Content URI.
         */
        fun buildAttachmentUri(location: String): Uri {
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.cysadex.cp.DTAC_16383.im")
                .path(location)
                .build()
        }

        /**
         * @return The absolute path in the app's files directory for the file behind
         * [fileuri], or null when there is no context.
         * @param fileuri URI of the file
         */
        @JvmStatic
        fun getAttachmentFilePath(
            context: Context?,
            fileuri: Uri
        ): String? {
            if (context != null) {
                // The first path segment names the directory, the last one the file.
                val pathSegments = fileuri.pathSegments
                // Middle segments are ignored: .../attachment/42 resolves to
                // <filesDir>/attachment/42.
                val imPath = File(context.filesDir, pathSegments[0])
                val attFile = File(imPath, pathSegments[pathSegments.size - 1])
                // Both paths are canonicalised before the check, so a segment such as ".." cannot
                // step outside filesDir; such URIs are rejected with IllegalArgumentException.
                if (!isWithin(context.filesDir, imPath) || !isWithin(context.filesDir, attFile)) {
                    throw IllegalArgumentException("Path outside files directory: $fileuri")
                }
                // The directory is created while the path is resolved, so openFile can create the
                // file inside it.
                imPath.mkdirs()
                return attFile.absolutePath
            }
            return null
        }

        // Whether file resolves to base or to a location below it.
        private fun isWithin(base: File, file: File): Boolean {
            val basePath = base.canonicalPath
            val path = file.canonicalPath
            // Comparing against basePath plus a separator keeps a sibling such as /data/files2
            // from counting as inside /data/files.
            return path == basePath || path.startsWith(basePath + File.separator)
        }

        /**
         * Take a content URI of an external file (pointed to by filename) and copy it
         * into the private app filesystem, that is accessible by uri.
         */
        @JvmStatic
        fun fillAttachmentFile(
            context: Context,
            rsv: ContentResolver,
            filename: Uri,
            msgId: Long
        ) {
            // Work out the mime type of the attachment.
            var type = context.contentResolver.getType(filename)

            // If we don't get a mime type directly from the URI, look it up in its mime_type column.
            if (type == null) {
                val mimeCursor: Cursor? = context.contentResolver.query(filename, arrayOf("mime_type"), null, null, null)

                type = mimeCursor?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            }

            // Otherwise we work it out from the extension.
            if (type == null) {
                @Suppress("DEPRECATION") val extension = MimeTypeMap.getFileExtensionFromUrl(filename.toString()).lowercase(Locale.ROOT)
                // The extension is lowercased first, so "PDF" and "pdf" find the same entry; app
                // overrides are checked before the platform table.
                type = MimeTypeOverrides.types[extension]
                if (type == null) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                if (type == null) {
                    type = "application/octet-stream"
                }
            }

            // The name is resolved from the source before any row is written, so it can be stored
            // with the new row.
            val externalFilename = getFileName(rsv, filename)

            // Remove any existing attachment for the message, then insert a new row in the
            // attachment table with the file name, MIME type and size.
            rsv.delete(ContentUris.withAppendedId(attachmentImUri, msgId), null, null)
            // The delete through attachmentImUri just before this clears earlier attachments of
            // the message, so a successful insert leaves one attachment row per message. The new
            // row holds item_id, the external name, the MIME type and the size.
            val values = ContentValues(1)
            values.put("item_id", msgId)

            // Get the size of the attachment we're copying into the database
            val size = FileTransferUtil.getStreamSize(context, filename)

            values.put("external_filename", externalFilename)
            values.put("mime_type", type)
            values.put("file_size", size)
            // The insert returns the new row's URI or null. Opening an output stream on that URI
            // reaches openFile with mode "w", which creates and truncates the file at
            // files/attachment/<id>.
            val attachmentId = rsv.insert(attachmentUri, values)
            LOG.log(Log.INFO, "Storing attachment with type: $type")

            var fos: OutputStream?
            if (attachmentId == null) {
                LOG.error("fillAttachmentFile failed to store attachment row", IOException("Insert failed"))
                return
            }
            try {
                fos = rsv.openOutputStream(attachmentId, "w")
            } catch (e: IOException) {
                LOG.error("fillAttachmentFile failed to copy file", e)
                return
            }
            // IOExceptions raised while opening, copying or closing the streams are caught here,
            // and the incomplete attachment is removed.
            try {
                (fos).use { out ->
                    rsv.openInputStream(filename).use { fis -> copyStream(fis!!, out!!) }
                }
            } catch (e: IOException) {
                LOG.error("fillAttachmentFile failed to copy file", e)
                // After a failed copy, the message's attachment rows are deleted again, so the
                // message is left without an attachment instead of with a partial one.
                rsv.delete(ContentUris.withAppendedId(attachmentImUri, msgId), null, null)
            }
        }

        // Copy one stream to another
        private fun copyStream(
            `is`: InputStream,
            os: OutputStream
        ) {
            try {
                // Copies in 64 KiB chunks until read returns -1 at the end of the stream. The byte
                // total is used only for logging, and the catch rethrows, so callers see the
                // IOException unchanged.
                val buf = ByteArray(65536)
                var bytes = 0
                var count = `is`.read(buf)
                while (count > 0) {
                    bytes += count
                    os.write(buf, 0, count)
                    count = `is`.read(buf)
                }
                os.flush()
                LOG.log(4, "Copied $bytes bytes")
            } catch (e: IOException) {
                throw e
            }
        }

        // Read the file name from the given column of the row behind uri.
        private fun queryColumnFileName(
            rsv: ContentResolver,
            uri: Uri,
            columnsToQuery: Array<String>?,
            column: String
        ): String? {
            var fileName: String? = null
            try {
                // Any exception during the query is logged and yields null, so getFileName can try
                // its next source.
                val c = rsv.query(uri, columnsToQuery, null, null, null) ?: return null
                c.use { cursor ->
                    val columnIndex = cursor.getColumnIndex(column)
                    if (columnIndex != -1) {
                        if (cursor.moveToFirst()) {
                            val fullPath = cursor.getString(columnIndex)
                            if (fullPath != null) {
                                // Only the last component of the stored value is kept, so
                                // "/a/b/pic.jpg" yields "pic.jpg".
                                fileName = File(fullPath).name
                                LOG.log(4, "Filename from $column: $fileName")
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                LOG.log(Log.WARN, "Problem querying uri $exception")
            }
            return fileName
        }

        // Get the filename of file pointed to by uri.
        @JvmStatic
        fun getFileName(
            rsv: ContentResolver,
            uri: Uri
        ): String {
            var result: String? = null
            // Lookup order for content URIs: a named column first, which is external_filename for
            // this provider's attachment URIs and the MediaStore DATA column otherwise, then
            // DISPLAY_NAME. Any URI still without a name then falls back to its last path segment.
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val uriString = uri.toString()
                val columnsToQuery: Array<String>?
                val column: String
                // If it's an attachment uri in which we added the external filename, make sure we read from that column.
                if (uriString.startsWith(attachmentImUri.toString()) || uriString.startsWith(attachmentUri.toString())) {
                    columnsToQuery = arrayOf("external_filename")
                    column = "external_filename"
                } else {
                    columnsToQuery = null
                    @Suppress("DEPRECATION")
                    column = MediaStore.Images.ImageColumns.DATA
                }

                result = queryColumnFileName(rsv, uri, columnsToQuery, column)

                if (result == null) {
                    // Fall back in case DATA is not available for any reason
                    result = queryColumnFileName(rsv, uri, columnsToQuery, OpenableColumns.DISPLAY_NAME)
                }
            }
            if (result == null) {
                result = uri.lastPathSegment
                LOG.log(4, "Filename from last path segment: $result")
            }
            // Remove path
            result = result!!.substring(result.indexOf('/') + 1)
            LOG.log(4, "Return filename: $result")
            return result
        }
    }

    companion object {
        private val LOG = Logger3(IMProvider::class.java)

        /*                                    Constants                                    */
        @JvmField val imUri = AttachmentFiles.buildAttachmentUri("/im")
        /**
         * Every constant shares the provider authority and differs only in path; the attachment
         * URIs are also used as prefixes in getFileName.
         */
        @JvmField val conversationUri = AttachmentFiles.buildAttachmentUri("/conversation")
        @JvmField val chatUri = AttachmentFiles.buildAttachmentUri("/chat")
        @JvmField val rosterUri = AttachmentFiles.buildAttachmentUri("/roster")
        @JvmField val imsmppUri = AttachmentFiles.buildAttachmentUri("/imsmpp")
        @JvmField val imFragmentUri = AttachmentFiles.buildAttachmentUri("/imfragment")
        @JvmField val attachmentUri = AttachmentFiles.buildAttachmentUri("/attachment")
        @JvmField val attachmentImUri = AttachmentFiles.buildAttachmentUri("/attachment/im")
        @JvmField val unackedItemCountViewUri = AttachmentFiles.buildAttachmentUri("/unackeditemcountview")
        @JvmField val groupChatUri = AttachmentFiles.buildAttachmentUri("/groupchat")
        @JvmField val participantsUri = AttachmentFiles.buildAttachmentUri("/participants")
        val participantsViewUri = AttachmentFiles.buildAttachmentUri("/participantsview")
        @JvmField val conversationViewUri = AttachmentFiles.buildAttachmentUri("/conversationview")
        val groupChatItemsUri = AttachmentFiles.buildAttachmentUri("/groupchatitems")

        /**
         * Each UriType except ordinal 0 is registered with its ordinal as the match code. match
         * therefore returns the ordinal directly and UriType.values()[code] recovers the entry,
         * while an unregistered URI gets NO_MATCH (-1).
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            for (uriType in UriType.values()) {
                if (uriType.ordinal > 0) {
                    addURI("com.cysadex.cp.DTAC_16383.im", uriType.path, uriType.ordinal)
                }
            }
        }

        /**
         * @return The table name that corresponds to the passed URI
         */
        private fun getTableName(uri: Uri): String {
            val uriType = uriMatcher.match(uri)
            // Parsed as else (null ?: throw), so any code outside 1 until the enum size throws
            // IllegalArgumentException; insert, update, delete and query rely on this to reject
            // unknown URIs.
            val type = if (uriType in 1 until UriType.values().size) UriType.values()[uriType] else null
                ?: throw IllegalArgumentException("Uri not recognised $uri")
            return type.table
        }

        /**
         * Add an in() clause into [sb], matching on the comma-separated values in [values].
         */
        private fun appendInClause(sb: StringBuilder, values: String?) {
            sb.append(" IN (")
            var first = true
            // Each comma-separated value becomes its own escaped SQL string, so "3,7" gives IN
            // ('3','7').
            for (value in TextUtils.split(values, ",")) {
                if (!first) {
                    sb.append(",")
                }
                DatabaseUtils.appendEscapedSQLString(sb, value)
                first = false
            }
            sb.append(")")
        }

        private fun buildSelection(
            uriType: Int,
            uri: Uri,
            selection: String?
        ): String? {
            // The result always opens with "(". Each branch leaves its clause open, and the
            // closing ")" or ") AND (selection)" is added after the branch.
            val sb = StringBuilder("(")

            // Parsed as else (null ?: return null): an unmatched code returns null, which update
            // and delete treat as nothing to do and query as an empty selection.
            val t = if (uriType in 1 until UriType.values().size)
                UriType.values()[uriType]
            else
                null ?: return null

            /*
             * Build up the selection for the requested URI type, then add the caller's [selection].
             */
            when (t.ordinal) {
                // Cases are UriType ordinals. These add no condition, so only the caller's
                // selection filters; with selection "x=1" the result is "(1=1) AND (x=1)".
                0, 1, 4, 7, 8, 11, 14, 17, 20, 21, 22, 24, 29, 31, 32 -> {
                    // no restriction
                    sb.append("1=1")
                }

                // The last segment is an escaped remote JID: a URI ending in room1 gives
                // "(remote_jid = 'room1')".
                2, 12, 15 -> {
                    sb.append("remote_jid = ")
                    DatabaseUtils.appendEscapedSQLString(sb, uri.lastPathSegment)
                }

                // For paths ending in <jid>/<id>, the second-to-last segment is the escaped JID
                // and the last is appended unquoted as the row id. .../room1/5 gives "(remote_jid
                // = 'room1') AND (_id = 5)".
                3, 13, 16 -> {
                    val pathSegments = uri.pathSegments
                    val owningUser = pathSegments[pathSegments.size - 2]
                    sb.append("remote_jid = ")
                    DatabaseUtils.appendEscapedSQLString(sb, owningUser)
                    sb.append(") AND (")
                    sb.append("_id")
                    sb.append(" = ")
                    sb.append(uri.lastPathSegment)
                }

                // The last segment may hold several conversation ids separated by commas, matched
                // with IN.
                5 -> {
                    sb.append("conversation_id")
                    appendInClause(sb, uri.lastPathSegment)
                }

                // The second-to-last segment is the conversation id list and the last is the row
                // id, so .../3,7/9 gives "(conversation_id IN ('3','7')) AND (_id = 9)".
                6 -> {
                    val pathSegments = uri.pathSegments
                    sb.append("conversation_id")
                    appendInClause(sb, pathSegments[pathSegments.size - 2])
                    sb.append(") AND (")
                    sb.append("_id")
                    sb.append(" = ")
                    sb.append(uri.lastPathSegment)
                }

                9 -> {
                    // The row id is taken from the last segment and appended unquoted.
                    sb.append("_id = ").append(uri.lastPathSegment)
                }

                10 -> {
                    // The last segment is matched as an escaped string against user.
                    sb.append("user = ")
                    DatabaseUtils.appendEscapedSQLString(sb, uri.lastPathSegment)
                }

                18 -> {
                    // The row id is appended unquoted, the same as ordinal 9.
                    sb.append("_id = ").append(uri.lastPathSegment)
                }

                19 -> {
                    // The last segment is the owning item id, matched as an escaped string.
                    sb.append("item_id = ")
                    DatabaseUtils.appendEscapedSQLString(sb, uri.lastPathSegment)
                }

                23, 25, 28, 33 -> {
                    // The last segment is the group chat id, escaped.
                    sb.append("group_chat_id = ")
                    DatabaseUtils.appendEscapedSQLString(sb, uri.lastPathSegment)
                }

                26, 27 -> {
                    val pathSegments = uri.pathSegments
                    // The second-to-last segment is the group chat id and the last is the remote
                    // bare JID id, both escaped and joined with AND.
                    val groupchatId = pathSegments[pathSegments.size - 2]
                    sb.append("group_chat_id = ")
                    DatabaseUtils.appendEscapedSQLString(sb, groupchatId)
                    sb.append(") AND (")
                    sb.append("remote_bare_jid_id")
                    sb.append(" = ")
                    DatabaseUtils.appendEscapedSQLString(sb, uri.lastPathSegment)
                }

                30 -> {
                    // Builds the same comma-separated IN match on conversation_id as ordinal 5.
                    sb.append("conversation_id")
                    appendInClause(sb, uri.lastPathSegment)
                }

                else -> throw AppRuntimeException2()
            }

            // The caller's selection gets its own parentheses, so an OR inside it cannot widen the
            // URI-derived restriction.
            if (selection != null) {
                sb.append(") AND (").append(selection).append(")")
            } else {
                sb.append(")")
            }
            return sb.toString()
        }
    }
}
