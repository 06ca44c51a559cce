/*
 * Coroutine body that removes the raw contacts and groups an earlier app version left in the
 * Android contacts provider for this account. It runs only when a preference flag requests it. It
 * needs contacts permission and a non-empty account id, deletes matching raw contacts through a
 * batching helper, then deletes groups, and finally clears the flag so the cleanup happens once.
 * If the flag is set but permission is missing, it turns Android contact sharing off and keeps the
 * flag for a later run.
 */
package max;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.ContactsContract;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository$doDeleteContactsFromOldAppVersion$2", f = "NativeContactsRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteOldContactsJob extends Utf16Decoder implements Function2 {
    // When true, a cleanup that goes ahead also switches Android contact sharing on.
    public final boolean deleteAll;
    public final NativeContactsRepository repository;

    public DeleteOldContactsJob(NativeContactsRepository nativeContactsSync2, boolean z, Continuation<? super DeleteOldContactsJob> continuation) {
        super(2, (Continuation) continuation);
        this.repository = nativeContactsSync2;
        this.deleteAll = z;
    }

    // Copies the repository and flag into a fresh instance bound to the given continuation.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteOldContactsJob(this.repository, this.deleteAll, (Continuation) continuation);
    }

    // Runs the fresh instance at once. invokeSuspend never suspends, so its returned result is the
    // final value.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteOldContactsJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultChecks.throwOnFailure(obj);
        NativeContactsRepository nativeContactsSync2 = this.repository;
        PermissionRequestManager permissionRequestManager = nativeContactsSync2.contactsPermission;
        BaseSettingsController baseSettingsController = nativeContactsSync2.syncSettings;
        BaseSettingsController baseSettingsController2 = nativeContactsSync2.preferences;
        boolean deleteRequested = baseSettingsController2.getBoolean("delete_contacts_from_old_version", false);
        String accountId = nativeContactsSync2.dataSource.getAccountId();
        // All three conditions must hold. The branch below otherwise handles only the case of a
        // requested deletion blocked by missing permission.
        if (deleteRequested && permissionRequestManager.hasContactsPermission() && accountId.length() > 0) {
            if (this.deleteAll) {
                baseSettingsController.putBoolean("ShareContactsWithAndroid", true);
            }
            String accountName = AccountHelper.accountName(accountId);
            // This number is the second allowed account name in the selection. A missing value
            // becomes an empty string, so the selection arguments contain no null.
            String string = baseSettingsController.getPreferences(true).getString("UsersDirectoryNumber", "");
            String str = string != null ? string : "";
            String accountType = AccountHelper.accountType(accountId);
            String[] strArr = {accountType, accountName, str};
            ContentResolver contentResolver = nativeContactsSync2.context.getContentResolver();
            AvatarSource avatarSource = new AvatarSource(contentResolver, "sync delete contacts");
            // Only _id is read below. If the cursor is null, the logged count is null and the loop
            // is skipped.
            Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id", "sourceid"}, "account_type =? AND (account_name =? OR account_name =?)", strArr, null);
            try {
                Logger2 logger2 = NativeContactsRepository.logger;
                logger2.log(4, "Deleting " + (cursor != null ? new Integer(cursor.getCount()) : null) + " contacts from native db left from a version prior to V2.34");
                while (cursor != null && cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    // Each raw contact is deleted through its id URI with caller_is_syncadapter
                    // set to true, so the provider removes the row instead of flagging it as
                    // deleted. Allowing a yield lets the provider commit between operations in a
                    // long batch. applyIfNeeded runs after every add, and apply after the loop
                    // sends whatever is still queued.
                    avatarSource.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, j).buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build()).withYieldAllowed(true).build());
                    avatarSource.applyIfNeeded();
                }
                avatarSource.apply();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseHelper.closeFinally(cursor, th);
                }
            }
            // The normal path closes the cursor before the groups are deleted.
            CloseHelper.closeFinally(cursor, null);
            contentResolver.delete(ContactsContract.Groups.CONTENT_URI, "account_type =? AND (account_name =? OR account_name =?)", new String[]{accountType, accountName, str});
            // The flags are cleared only after both deletes succeed, so a failure partway through
            // is retried on the next run.
            baseSettingsController2.putBoolean("delete_contacts_from_old_version", false);
            baseSettingsController2.putBoolean("contacts_permission_revoked_on_upgrade", false);
        } else if (deleteRequested && !permissionRequestManager.hasContactsPermission()) {
            baseSettingsController.putBoolean("ShareContactsWithAndroid", false);
        }
        return Unit.INSTANCE;
    }
}
