/*
 * Coroutine step that looks up one contact group in the Android contacts provider by account type,
 * account name and source id, and resumes with that group or null. invoke builds a fresh copy
 * through create for the given continuation and runs its body at once, since the body has no
 * suspension points.
 */
package max;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsHelper$findMaxContactGroupInNativeContactsDb$2", f = "NativeContactsHelper.kt", l = {}, m = "invokeSuspend")
public final class FindContactGroupContinuation extends bb4 implements Function2 {
    public final ContactGroup $accountInfo;

    public final NativeContactsHelper this$0;

    public FindContactGroupContinuation(ContactGroup contactGroup, Continuation continuation, NativeContactsHelper nativeContactsHelper) {
        super(2, continuation);
        this.this$0 = nativeContactsHelper;
        this.$accountInfo = contactGroup;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NativeContactsHelper nativeContactsHelper = this.this$0;
        return (Continuation<Unit>) (Continuation) new FindContactGroupContinuation(this.$accountInfo, continuation, nativeContactsHelper);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FindContactGroupContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zp3.a(obj);
        // The projection order fixes the column indexes read below: 0 is the id, 1 the title and 2
        // the deleted flag.
        String[] strArr = {"_id", "title", "deleted"};
        final SerializableHolder serializableHolder = new SerializableHolder();
        // The three arguments fill the placeholders in order, so the selection matches only rows
        // for this account and source id; a null cursor leaves the result null.
        final Cursor cursorQuery = this.this$0.context.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, strArr, "account_type=? AND account_name=? AND sourceid=?", new String[]{this.$accountInfo.accountType, this.$accountInfo.accountName, this.$accountInfo.sourceId}, null);
        try {
            if (cursorQuery != null) {
                Logger3 logger3 = NativeContactsHelper.log;
                Objects.requireNonNull(logger3);
                // More than one match is logged at level 5 but not treated as an error, and only
                // the first row is used.
                if (cursorQuery.getCount() > 1) {
                    logger3.log(5, "Multiple matching groups");
                }
                if (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(0);
                    String string = cursorQuery.getString(1);
                    boolean z = true;
                    // Only a stored value of exactly 1 marks the group deleted; any other value,
                    // including 0, means not deleted.
                    if (cursorQuery.getInt(2) != 1) {
                        z = false;
                    }
                    final NativeContactGroup nativeContactGroup = new NativeContactGroup(string, z, j);
                    serializableHolder.value = nativeContactGroup;
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                pd.i(cursorQuery, th);
            }
        }
        pd.i(cursorQuery, null);
        // Null when the cursor was null or held no rows.
        return serializableHolder.value;
    }
}
