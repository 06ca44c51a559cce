/*
 * Queues ContactsContract operations for one raw contact into a batch object through its add
 * method. Each add method clears one shared ContentValues, fills a single data row and calls
 * insertDataRow. That method builds an insert on the Data table, linked to the raw contact either
 * by id or by a back reference. The update and delete methods compare old and new values and queue
 * an update, a delete or nothing for a given row URI. Every URI carries the sync-adapter
 * parameter, and the shared values and the yield flag carry state from one call to the next.
 */
package max;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.Arrays;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import coil3.SingletonImageLoader;
import coil3.memory.MemoryCache;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ContactBatchWriter implements KoinComponent {
    public static final Logger3 LOG = new Logger3(ContactBatchWriter.class);
    /**
     * Receives every built operation; this class only ever adds to it.
     */
    public final AvatarSource batch;
    public final boolean callerIsSyncAdapter;
    public ContentProviderOperation.Builder operationBuilder;
    /**
     * Batch index of an earlier operation whose result supplies raw_contact_id, used only when
     * usesBackReference is true.
     */
    public int rawContactBackRef;
    public long rawContactId;
    /**
     * When false, insertDataRow writes rawContactId directly; both constructors leave it false.
     */
    public boolean usesBackReference;
    /**
     * Scratch row shared by all methods. The add methods clear it first, but updateRow sends
     * whatever it holds at call time.
     */
    public final ContentValues values;
    /**
     * Passed to the next operation queued by insertDataRow, updateRow or deleteRow, then cleared.
     * Nothing in this class sets it back to true, so after construction only the first such
     * operation is a yield point.
     */
    public boolean yieldAllowed;

    /**
     * Starts with rawContactId 0, empty values and yieldAllowed true; callerIsSyncAdapter is fixed
     * to true.
     */
    public ContactBatchWriter(AvatarSource batch) {
        this.batch = batch;
        this.callerIsSyncAdapter = true;
        this.values = new ContentValues();
        this.yieldAllowed = true;
    }

    /**
     * Targets an existing raw contact by id. Before any data rows, it queues an update on that
     * contact's row that sets name_verified to 1, with yield allowed.
     */
    public ContactBatchWriter(long rawContactId, AvatarSource batch) {
        this(batch);
        this.usesBackReference = false;
        this.rawContactId = rawContactId;
        this.values.put("name_verified", Integer.valueOf(1));
        this.operationBuilder = ContentProviderOperation.newUpdate(addSyncAdapterParam(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId))).withYieldAllowed(true);
        this.operationBuilder.withValues(this.values);
        this.batch.add(this.operationBuilder.build());
    }

    /**
     * callerIsSyncAdapter is final and always true, so every URI built here ends with
     * caller_is_syncadapter=true.
     */
    public final Uri addSyncAdapterParam(Uri uri) {
        return uri.buildUpon().appendQueryParameter("caller_is_syncadapter", String.valueOf(this.callerIsSyncAdapter)).build();
    }

    /**
     * A null or empty address queues nothing; otherwise it queues one data row with a custom IM
     * mimetype and the address in data1.
     */
    public final void addImAccount(String imAddress) {
        if (imAddress != null) {
            if (imAddress.length() != 0) {
                this.values.clear();
                this.values.put("mimetype", "vnd.com.cysadex.accession.android/im");
                this.values.put("data1", imAddress);
                insertDataRow();
                return;
            }
        }
    }

    public final void deleteRow(Uri uri) {
        // A delete carries no values, so the shared values are left untouched.
        boolean yieldAllowed = this.yieldAllowed;
        ContentProviderOperation.Builder builder = this.operationBuilder = ContentProviderOperation.newDelete(addSyncAdapterParam(uri)).withYieldAllowed(yieldAllowed);
        this.yieldAllowed = false;
        this.batch.add(builder.build());
    }

    /**
     * A null or empty email queues nothing. The type code goes in data2, and is_primary is written
     * as 1 only when isPrimary is true; otherwise the column is left out instead of being written
     * as 0.
     */
    public final void addEmail(String email, int type, boolean isPrimary) {
        if (email != null) {
            if (email.length() != 0) {
                this.values.clear();
                this.values.put("data1", email);
                this.values.put("data2", Integer.valueOf(type));
                this.values.put("mimetype", "vnd.android.cursor.item/email_v2");
                if (isPrimary) {
                    this.values.put("is_primary", Integer.valueOf(1));
                }
                insertDataRow();
                return;
            }
        }
    }

    /**
     * Callers fill values before calling, because this method adds raw_contact_id to them and
     * sends the whole set. Example: with back references off and rawContactId 42, the row gets
     * raw_contact_id 42. With them on and rawContactBackRef 0, raw_contact_id comes from the
     * result of the batch's first operation.
     */
    public final void insertDataRow() {
        boolean usesBackReference = this.usesBackReference;
        if (!usesBackReference) {
            this.values.put("raw_contact_id", Long.valueOf(this.rawContactId));
        }
        this.operationBuilder = ContentProviderOperation.newInsert(addSyncAdapterParam(ContactsContract.Data.CONTENT_URI)).withYieldAllowed(this.yieldAllowed);
        this.operationBuilder.withValues(this.values);
        if (usesBackReference) {
            this.operationBuilder.withValueBackReference("raw_contact_id", this.rawContactBackRef);
        }
        this.yieldAllowed = false;
        this.batch.add(this.operationBuilder.build());
    }

    /**
     * The title goes to data4 and the company to data1, and empty strings are dropped. If neither
     * survives, nothing is queued. Example: title "Lead" with a null company gives data4 "Lead"
     * plus the mimetype.
     */
    public final void addOrganization(String title, String company) {
        if (title != null || company != null) {
            this.values.clear();
            if (title != null) {
                if (title.length() != 0) {
                    this.values.put("data4", title);
                }
            }
            if (company != null) {
                if (company.length() != 0) {
                    this.values.put("data1", company);
                }
            }
            if (this.values.size() > 0) {
                this.values.put("mimetype", "vnd.android.cursor.item/organization");
                insertDataRow();
                return;
            }
        }
    }

    /**
     * Unlike the other add methods, it clears values before checking its inputs, so values ends up
     * empty even when both names are null or empty and nothing is queued.
     */
    public final void addName(String givenName, String familyName) {
        this.values.clear();
        if (givenName != null) {
            if (givenName.length() != 0) {
                this.values.put("data2", givenName);
            }
        }
        if (familyName != null) {
            if (familyName.length() != 0) {
                this.values.put("data3", familyName);
            }
        }
        if (this.values.size() > 0) {
            this.values.put("mimetype", "vnd.android.cursor.item/name");
            insertDataRow();
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final void addNickname(String nickname) {
        if (nickname != null) {
            if (nickname.length() != 0) {
                this.values.clear();
                this.values.put("mimetype", "vnd.android.cursor.item/nickname");
                this.values.put("data1", nickname);
                insertDataRow();
                return;
            }
        }
    }

    /**
     * Follows the same rules as addEmail: the number goes in data1, the type in data2, is_primary
     * is written only when requested, and a null or empty number queues nothing.
     */
    public final void addPhone(String number, int type, boolean isPrimary) {
        if (number != null) {
            if (number.length() != 0) {
                this.values.clear();
                this.values.put("data1", number);
                this.values.put("data2", Integer.valueOf(type));
                this.values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                if (isPrimary) {
                    this.values.put("is_primary", Integer.valueOf(1));
                }
                insertDataRow();
                return;
            }
        }
    }

    /**
     * Only null is skipped; an empty array is still inserted. The image cache is cleared right
     * after queuing.
     */
    public final void addPhoto(byte[] photo) {
        if (photo != null) {
            this.values.clear();
            this.values.put("mimetype", "vnd.android.cursor.item/photo");
            this.values.put("data15", photo);
            insertDataRow();
            clearImageCache();
        }
    }

    public final void addNote(String note) {
        if (note != null) {
            if (note.length() != 0) {
                this.values.clear();
                this.values.put("mimetype", "vnd.android.cursor.item/note");
                this.values.put("data1", note);
                insertDataRow();
                return;
            }
        }
    }

    /**
     * Sends the shared values exactly as they stand, so the caller clears and fills them first.
     */
    public final void updateRow(Uri uri) {
        boolean yieldAllowed = this.yieldAllowed;
        ContentProviderOperation.Builder builder = this.operationBuilder = ContentProviderOperation.newUpdate(addSyncAdapterParam(uri)).withYieldAllowed(yieldAllowed).withValues(this.values);
        this.yieldAllowed = false;
        this.batch.add(builder.build());
    }

    public final void clearImageCache() {
        LOG.log(4, "Clear image cache");
        // Context comes from this object's scope when it is a KoinScopeComponent, and from the global Koin
        // root scope otherwise.
        Context context = (Context) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Only the memory cache of Coil's singleton image loader is cleared, and nothing happens
        // when that loader has none.
        MemoryCache memoryCache = SingletonImageLoader.get(context).getMemoryCache();
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

    /**
     * A null or empty newValue deletes the row. An unchanged value with the same primary flag
     * queues nothing, and any other change queues an update of data1 and is_primary. Example: old
     * "a"/1 and new "a"/0 updates is_primary to 0. Values is cleared first on every path.
     */
    public final void updateOrDeleteTypedRow(String oldValue, String newValue, int oldPrimary, int newPrimary, Uri uri) {
        this.values.clear();
        if (newValue != null) {
            if (newValue.length() != 0) {
                if (TextUtils.equals(newValue, oldValue) && newPrimary == oldPrimary) {
                    return;
                }
                this.values.put("data1", newValue);
                this.values.put("is_primary", Integer.valueOf(newPrimary));
                updateRow(uri);
                return;
            }
        }
        deleteRow(uri);
    }

    /**
     * Adds the column only when the text differs, with TextUtils.equals treating two nulls as
     * equal. It never clears values, so several calls can build up one update, and a null newValue
     * stores a null column.
     */
    public final void putIfChanged(String column, String oldValue, String newValue) {
        if (!TextUtils.equals(oldValue, newValue)) {
            this.values.put(column, newValue);
        }
    }

    /**
     * Gives the same outcomes as updateOrDeleteTypedRow, except that values is cleared only when
     * newValue is non-empty, so the delete path leaves earlier entries in values.
     */
    public final void updateOrDeleteRow(String oldValue, String newValue, int oldPrimary, int newPrimary, Uri uri) {
        if (newValue != null) {
            if (newValue.length() != 0) {
                this.values.clear();
                if (TextUtils.equals(newValue, oldValue) && newPrimary == oldPrimary) {
                    return;
                }
                this.values.put("data1", newValue);
                this.values.put("is_primary", Integer.valueOf(newPrimary));
                updateRow(uri);
                return;
            }
        }
        deleteRow(uri);
    }

    /**
     * A null newPhoto deletes the row, and equal arrays queue nothing. A different photo,
     * including one where oldPhoto is null, updates data15. The image cache is cleared whenever a
     * delete or an update is queued.
     */
    public final void updatePhoto(byte[] oldPhoto, byte[] newPhoto, Uri uri) {
        this.values.clear();
        if (newPhoto != null) {
            if (!Arrays.equals(oldPhoto, newPhoto)) {
                this.values.put("data15", newPhoto);
                updateRow(uri);
                clearImageCache();
            }
            return;
        }
        deleteRow(uri);
        clearImageCache();
    }
}
