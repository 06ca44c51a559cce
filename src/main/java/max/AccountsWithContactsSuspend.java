/*
 * Builds, as a coroutine body, the list of accounts to show for contacts, then drops stored
 * account keys that no longer match it. invokeSuspend reads every device account from the helper's
 * account manager. It keeps each account of the helper's own type outright, and any other only
 * when contacts permission is granted and the account owns at least one non-deleted raw contact. A
 * synthetic account is added when contacts exist under types that match no device account. The
 * keys of the kept accounts are compared with the helper's stored keys, and stored keys that are
 * gone are removed before the list is returned.
 */
package max;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

@DebugMetadata(c = "com.cysadex.contacts.ContactsAccountsHelper$getAccountsWithContacts$2", f = "ContactsAccountsHelper.kt", l = {}, m = "invokeSuspend")
public final class AccountsWithContactsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // Every instance made through create shares this helper, so each run reads and prunes the same
    // helper's state.
    public final AccountHelper helper;

    public AccountsWithContactsSuspend(AccountHelper accountHelper, Continuation<? super AccountsWithContactsSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.helper = accountHelper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same helper; the scope argument is not
        // used.
        return (Continuation<Unit>)(Continuation) new AccountsWithContactsSuspend(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body is started with Unit as its resumed value, and it never suspends, so its list
        // becomes the call's result directly.
        return ((AccountsWithContactsSuspend)(Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure; otherwise the body runs straight
        // through.
        ResultKt.throwOnFailure(obj);


        AccountHelper accountHelper = helper;
        Lazy lazy = accountHelper.lazyPermissionManager;
        Context context = accountHelper.context;
        // A null type asks the account manager for every account on the device, of any type.
        Account[] accountsByType = accountHelper.accountSource.accountManager.getAccountsByType( null);
        ArrayList arrayList = new ArrayList();
        for (Account account : accountsByType) {
            // Accounts whose type equals AppPrefs.accountSuffix are kept without a permission
            // check or a contact query.
            boolean areEqual = Intrinsics.areEqual(account.type, AppPrefs.accountSuffix);
            boolean z = true;
            if (!areEqual) {
                if (!((PermissionRequestManager) lazy.getValue()).hasContactsPermission()) {
                    z = false;
                } else {
                    // Look for at most one non-deleted raw contact in this account
                    Uri uri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1")
                            .build();
                    String[] projection = {"_id"};
                    // Name and type are bound as separate arguments, so a row must match both; the
                    // limit of one means a single row is enough to show that the account has
                    // contacts.
                    String[] selectionArgs = {account.name, account.type};
                    Cursor cursor = context.getContentResolver()
                            .query(uri, projection, "account_name=? AND account_type=? AND deleted=0", selectionArgs, null);
                    if (cursor != null) {
                        boolean moveToFirst;
                        try {
                            // If reading fails, the cursor is closed with that error attached and
                            // the error propagates, which ends the whole run.
                            moveToFirst = cursor.moveToFirst();
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }
                        // An empty result, or a null cursor below, means the account has no live
                        // contacts and is left out.
                        if (!moveToFirst) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    // Closes the cursor on the normal path; a null cursor is accepted here.
                    CloseableKt.closeFinally(cursor, null);
                }
            }
            if (z) {
                arrayList.add(account);
            }
        }
        List allAccounts = ArraysKt.asList(accountsByType);
        // The array is sized to every device account, not only the kept ones, so each bound
        // argument lines up with one placeholder built below.
        String[] accountTypes = new String[allAccounts.size()];
        boolean hasContactsWithoutAccount = true;
        if (!((PermissionRequestManager) lazy.getValue()).hasContactsPermission()) {
            hasContactsWithoutAccount = false;
        } else {
            // Contacts whose account type matches none of the device's accounts
            StringBuilder selection = new StringBuilder("account_type not in (");
            int size = allAccounts.size();
            // With two device accounts this builds "account_type not in (?,?)" and fills both
            // slots with those accounts' types.
            for (int index = 0; index < size; index++) {
                if (index != 0) {
                    selection.append(",");
                }
                selection.append("?");
                accountTypes[index] = ((Account) allAccounts.get(index)).type;
            }
            StringBuilder fullSelection = selection.append(")");
            // Reuses the helper's shared no-account query and only swaps in this selection; any
            // row found means some contact sits outside every device account type.
            Cursor cursor = context.getContentResolver().query(AccountHelper.noAccountQuery.uri, AccountHelper.noAccountQuery.projection, fullSelection.toString(), accountTypes, null);
            if (cursor != null) {
                boolean moveToFirst;
                try {
                    moveToFirst = cursor.moveToFirst();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                if (!moveToFirst) {
                    hasContactsWithoutAccount = false;
                }
            } else {
                hasContactsWithoutAccount = false;
            }
            CloseableKt.closeFinally(cursor, null);
        }
        if (hasContactsWithoutAccount) {
            // The synthetic account is named from a string resource and uses the app's package
            // name as its type.
            arrayList.add(new Account(context.getString(com.cysadex.cp.DTAC_16383.R.string.contacts_without_an_account),
                    context.getPackageName()));
        }
        List asList = ArraysKt.asList(accountHelper.getStoredAccountKeys());
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Account account : (ArrayList<Account>) arrayList) {
            // Every account the helper reports as unknown maps to the same fixed key, so all of
            // them count as one entry when stored keys are matched.
            arrayList3.add(accountHelper.isUnknownAccount(account) ? "unknown_account\tunknown_account" : AccountHelper.getAccountKey(account));
        }
        // minus keeps the stored keys that are absent from the current ones: stored [a, b, c]
        // against current [a, c] leaves b, which is removed with the false flag.
        Iterator iterator2 = CollectionsKt.minus(asList, arrayList3).iterator();
        while (iterator2.hasNext()) {
            accountHelper.removeAccount((String) iterator2.next(), false);
        }
        // Returns the kept accounts in device order, followed by the synthetic account if one was
        // added.
        return arrayList;

    }


}
