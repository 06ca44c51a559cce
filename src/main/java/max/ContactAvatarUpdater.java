/*
 * Coroutine body that writes a contact's photo bytes into the platform contacts provider for one
 * raw contact. create copies the three captured values into a fresh instance, and invoke runs it
 * at once. invokeSuspend never suspends, so all provider work runs synchronously inside it. It
 * queries the raw contact row and, only if that cursor is non-null, reads the contact's data rows.
 * Each photo row's old blob and the new bytes go to ContactBatchWriter, which is asked to add a
 * photo when no photo blob was seen.
 */
package max;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsHelper$updateContactAvatarInNativeDb$2", f = "NativeContactsHelper.kt", l = {}, m = "invokeSuspend")
public final class ContactAvatarUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    // Captured values shared with every copy made by create.
    public final ContactBatch $rawContact;
    public final AvatarSource $avatarSource;
    public final NativeContactsSync contactsHelper;

    public ContactAvatarUpdater(ContactBatch rawContact, AvatarSource avatarSource, NativeContactsSync contactsHelper, Continuation<? super ContactAvatarUpdater> completion)
    {
        // Arity 2 matches Function2: the receiver scope and the continuation.
        super(2, (Continuation) completion);
        $rawContact = rawContact;
        $avatarSource = avatarSource;
        this.contactsHelper = contactsHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        return (Continuation<Unit>) (Continuation) new ContactAvatarUpdater($rawContact, $avatarSource, contactsHelper, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation)
    {
        // The first argument must be a CoroutineScope; anything else fails the cast.
        return ((ContactAvatarUpdater) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ContactBatch rawContact = $rawContact;
        Long nativeId = rawContact.displayContact.nativeId;
        long native_contact_id = nativeId != null ? nativeId : -1L;
        Uri native_contact_uri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, native_contact_id);
        ContactBatchWriter writer = new ContactBatchWriter(native_contact_id, $avatarSource);

        Context context = contactsHelper.context;

        Cursor sourceCursor = context.getContentResolver().query(native_contact_uri, new String[]{"sourceid"}, null, null, null);
        if (sourceCursor != null)
        {
            try
            {
                Uri dataUri = Uri.withAppendedPath(native_contact_uri, "data");
                // Positions 0, 2 and 12 read below depend on the order of
                // DiagnosticUtils.CONTACT_DATA_COLUMNS, where they are used as the data id, the
                // MIME type and the photo blob.
                Cursor cursor = context.getContentResolver().query(dataUri, DiagnosticUtils.CONTACT_DATA_COLUMNS, null, null, null);
                if (cursor != null)
                {
                    try
                    {
                        // Puts the cursor before row 0 so that the first moveToNext lands on the
                        // first row.
                        cursor.moveToPosition(-1);
                        // Update each existing photo row, or add one if the raw contact has none
                        byte[] photo = null;
                        while (cursor.moveToNext())
                        {
                            long dataId = cursor.getLong(0);
                            String mimeType = cursor.getString(2);
                            Uri dataItemUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
                            if (Intrinsics.areEqual(mimeType, "vnd.android.cursor.item/photo"))
                            {
                                photo = cursor.getBlob(12);
                                writer.updatePhoto(photo, rawContact.photoBytes, dataItemUri);
                            }
                        }
                        if (photo == null)
                        {
                            writer.addPhoto(rawContact.photoBytes);
                        }
                    }
                    catch (Throwable cause)
                    {
                        // Closes the cursor before rethrowing, keeping any close error as
                        // suppressed on cause; the normal path closes it after the try.
                        CloseableKt.closeFinally(cursor, cause);
                        throw cause;
                    }
                    cursor.close();
                }
            }
            catch (Throwable cause)
            {
                CloseableKt.closeFinally(sourceCursor, cause);
                throw cause;
            }
            sourceCursor.close();
        }
        return Unit.INSTANCE;
    }
}
