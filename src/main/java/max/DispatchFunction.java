/*
 * Implements several one-argument callbacks in one class. The kind field picks the branch, first
 * and second hold values captured at construction, and the invocation argument supplies the rest.
 * The branches cover contacts search input, inserting a single group, finishing an account
 * sign-in, bulk insert and delete of hunt groups, and updating a raw contact. Each branch casts
 * its fields and argument to the types it expects, so a mismatched construction fails with
 * ClassCastException only when invoked.
 */
package max;

import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.microsoft.identity.client.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(int kind_, Object first_, Object second_) {
        kind = kind_;
        first = first_;
        second = second_;
    }

    @Override
    public final Object invoke(Object p) {
        int t = kind;
        Object secondArg = second;
        Object firstArg = first;
        switch (t) {
            case 0:
                ThrottleState searchState = (ThrottleState) firstArg;
                AbstractContactsListFragment contactsListFragment = (AbstractContactsListFragment) secondArg;
                String s = (String) p;
                KProperty<?>[] valueProviderArr = AbstractContactsListFragment.bindingProperties;
                // Blank or null text ends a search run, so the next non-blank text is tracked
                // again; for example typing "a", then "ab", clearing, then "c" tracks two
                // searches.
                if (s == null || StringsKt.isBlank(s)) {
                    searchState.started = false;
                } else if (!searchState.started) {
                    ScreenName screenName = contactsListFragment.getScreenName();
                    if (screenName != null) {
                        contactsListFragment.getAnalytics().tracker.track("User - Contacts - Search", Collections.singletonMap("From", screenName.title));
                    }
                    searchState.started = true;
                }
                // The update time moves only for non-blank text, never when the box is cleared.
                if (s != null && (!StringsKt.isBlank(s))) {
                    contactsListFragment.lastUpdateTime = System.currentTimeMillis();
                }
                Lazy valueHolder2 = contactsListFragment.listViewModelLazy;
                ContactsRepository contactsRepository = (ContactsRepository) valueHolder2.getValue();
                // Null is posted as an empty string, so pendingKeys always receives a string.
                if (s == null) {
                    s = "";
                }
                String query = s;
                contactsRepository.pendingKeys.postValue(query);
                return Unit.INSTANCE;
            case 1:
                ContactGroupDao adapter = (ContactGroupDao) firstArg;
                ContactGroup contactGroup = (ContactGroup) secondArg;
                Database db = (Database) p;
                // Returns whatever insertOneId gives back for the group, rather than Unit.
                return adapter.insertAdapter.insertOneId(db, contactGroup);
            case 2:
                MsalAuthManager authManager = (MsalAuthManager) firstArg;
                SafeContinuation continuation = (SafeContinuation) secondArg;
                // The account is stored before the continuation resumes with true, so the resumed
                // code already sees it.
                authManager.setAccount((IAccount) p);
                continuation.resumeWith(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // The hunt groups DAO's insert; no caller builds this kind.
                MlhgDao huntGroupRepository = (MlhgDao) firstArg;
                List items = (List) secondArg;
                Database database = (Database) p;
                huntGroupRepository.insertAdapter.handleMultiple(database, items);
                return Unit.INSTANCE;
            case 4:
                MlhgDao mlhgDao = (MlhgDao) firstArg;
                ArrayList arrayList = (ArrayList) secondArg;
                Database database2 = (Database) p;
                // Deletes the listed hunt groups in the database passed to invoke.
                mlhgDao.deleteAdapter.deleteAll(database2, arrayList);
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 lands here, updates the raw contact and returns the
            // adapter's result.
            default:
                RawContactDao rawContactDao = (RawContactDao) firstArg;
                RawContact rawContact = (RawContact) secondArg;
                Database db2 = (Database) p;
                return rawContactDao.updateAdapter.handle(db2, rawContact);
        }
    }
}
