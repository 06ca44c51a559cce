/*
 * Collects ContentProviderOperation objects in a list and submits them as one batch to the
 * contacts provider through the ContentResolver. Callers queue work with add or addOperation and
 * call flushIfFull as they go; a final applyBatch sends whatever remains. Failures are logged, not
 * thrown, and the list is cleared either way, so the operations of a failed batch are dropped.
 */
package max;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AvatarSource {
    public static final Logger2 LOG = new Logger2(AvatarSource.class);
    public final String accountType;
    public final ArrayList<ContentProviderOperation> operations;
    public final ContentResolver resolver;

    public AvatarSource(ContentResolver contentResolver, String accountType) {
        this.resolver = contentResolver;
        this.accountType = accountType;
        this.operations = new ArrayList<>();
    }

    public final void flushIfFull() {
        // The threshold is strictly greater than 400, so the flush happens once 401 operations are
        // queued and this is called.
        if (this.operations.size() > 400) {
            applyBatch();
        }
    }

    public final void add(ContentProviderOperation contentProviderOperation) {
        this.operations.add(contentProviderOperation);
    }

    public final void addOperation(ContentProviderOperation contentProviderOperation) {
        add(contentProviderOperation);
    }

    public final void applyBatch() {
        String str = this.accountType;
        ArrayList<ContentProviderOperation> arrayList = this.operations;
        // An empty list returns before any provider call or log line.
        if (arrayList.isEmpty()) {
            return;
        }
        arrayList.size();
        Logger2 logger2 = LOG;
        try {
            this.resolver.applyBatch("com.android.contacts", arrayList);
            logger2.log(4, "Update " + arrayList.size() + " " + str + " data succeeded");
        } catch (OperationApplicationException e) {
            logger2.error("Store " + arrayList.size() + " " + str + " data failed", e);
        } catch (RemoteException e2) {
            logger2.error("Store " + arrayList.size() + " " + str + " data failed", e2);
        }
        arrayList.clear();
    }
}
