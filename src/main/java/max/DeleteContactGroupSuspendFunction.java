/*
 * Coroutine body that deletes one contact group row from the Android contacts provider by its
 * group id, logs the outcome, and returns whether any row was removed. create copies the captured
 * group and helper onto a new continuation. invoke builds that copy and runs its invokeSuspend at
 * once, and invokeSuspend does the delete.
 */
package max;

import android.provider.ContactsContract;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@CoroutineDebugInfo(c = "com.cysadex.contacts.repository.NativeContactsHelper$deleteMaXContactGroupFromNativeDb$2", f = "NativeContactsHelper.kt", l = {}, m = "invokeSuspend")
public final class DeleteContactGroupSuspendFunction extends SuspendBlock implements Function2 {
    public final ContactGroup $groupInfo;
    public final NativeContactsHelper helper;

    public DeleteContactGroupSuspendFunction(ContactGroup contactGroup, ContinuationHandle continuation, NativeContactsHelper nativeContactsHelper) {
        super(2, continuation);
        this.$groupInfo = contactGroup;
        this.helper = nativeContactsHelper;
    }

    @Override
    public final ContinuationHandle<Unit> create(Object obj, ContinuationHandle<?> continuation) {
        return (ContinuationHandle<Unit>) (ContinuationHandle) new DeleteContactGroupSuspendFunction(this.$groupInfo, continuation, this.helper);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteContactGroupSuspendFunction) (Object) create((CoroutineScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Checks the resumed result before any row is touched.
        ResultChecks.throwOnFailure($result);
        String contactGroupAccountName = this.$groupInfo.accountName;
        String contactGroupSourceId = this.$groupInfo.sourceId;
        boolean groupSuccessful = true;
        // The selection binds the id as a string argument, so the delete matches on _id alone. The
        // call returns the number of rows removed.
        int numRowsDeleted = this.helper.context.getContentResolver().delete(ContactsContract.Groups.CONTENT_URI, "_id=?", new String[]{String.valueOf(this.$groupInfo.androidGroupId)});
        // Exactly one row is the expected case. Any other count, whether 0 or more than one, is
        // logged as a warning that includes the count.
        if (numRowsDeleted != 1) {
            Logger3 logger3 = NativeContactsHelper.log;
            Long l = this.$groupInfo.androidGroupId;
            String redact = LogRedactor.redactValue(contactGroupAccountName);
            logger3.warn("Deleted " + numRowsDeleted + " when deleting groupId = " + l + " for " + redact + " : " + contactGroupSourceId);
        } else {
            Logger3 logger32 = NativeContactsHelper.log;
            Long l2 = this.$groupInfo.androidGroupId;
            String redact2 = LogRedactor.redactValue(contactGroupAccountName);
            logger32.log(4, "Deleted contact group with id = " + l2 + " for " + redact2 + " : " + contactGroupSourceId);
        }
        // Success means at least one row was removed: 2 rows still returns true after the warning,
        // and 0 returns false.
        if (numRowsDeleted <= 0) {
            groupSuccessful = false;
        }
        return Boolean.valueOf(groupSuccessful);
    }
}
