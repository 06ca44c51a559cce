/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores a target
 * object and a kind number, and invoke switches on the kind, casts the target to the type that
 * branch expects and reads the argument to match. Some branches update the UI: a contacts search
 * list, a calling-mode toggle, circle backgrounds, a login dialog, tab badges or a name. Others
 * return a value: the first non-deleted contact group from a query, a contact stream or a
 * delegated query result. Any throwable from a branch, checked or not, leaves invoke with its
 * original type. Kinds 0 to 9 have their own branches, and every other kind falls to the
 * name-setting default.
 */
package max;

import kotlin.NoWhenBranchMatchedException;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.settings.frontend.CallingModeActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.room.util.CursorUtil;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke. If the target's type does not match what that branch casts to,
     * the ClassCastException comes only when invoke runs, not at construction.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 9 sets these two: the tab label string id and the plural string id for the
        // unread count.
        int i;
        int pluralsId;
        try {
            int i2 = this.kind;
            // Loop counter over the two tab entries of kind 9; no other kind uses it.
            int i3 = 0;
            // Default visibility for the no-results text in kind 0 is 8 (View.GONE); it switches
            // to 0 (View.VISIBLE) only when the submitted list is empty.
            int i5 = 8;
            Object obj2 = this.target;
            switch (i2) {
                case 0:
                    AbstractContactsListFragment contactsFragment = (AbstractContactsListFragment) obj2;
                    androidx.recyclerview.widget.ListAdapter adapter = contactsFragment.secondaryAdapter;
                    if (adapter != null) {
                        adapter.submitList((List) obj);
                    }
                    // The screen-reader result count is only announced while search is active.
                    if (contactsFragment.searchActive) {
                        LogUtils.setSearchResultCount(contactsFragment.getBinding().searchContactResultScreenReaderDelegate, ((List) obj).size());
                    }
                    View view = contactsFragment.secondaryRecyclerView;
                    // The empty-results text is changed only while the secondary list is visible
                    // (0); otherwise its visibility is left as it was.
                    if (view != null && view.getVisibility() == 0) {
                        TextView textView = contactsFragment.getBinding().searchNoContactsText;
                        if (((List) obj).isEmpty()) {
                            i5 = 0;
                        }
                        textView.setVisibility(i5);
                    }
                    // visibleCountLimit holds the previous list size, so the list jumps back to
                    // the top only when it grew. For example, going from 10 to 25 items scrolls to
                    // position 0, but going from 25 to 5 does not; either way the limit then
                    // becomes the new size.
                    if (((List) obj).size() > contactsFragment.visibleCountLimit) {
                        RecyclerView recyclerView = contactsFragment.secondaryRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    contactsFragment.visibleCountLimit = ((List) obj).size();
                    // lastUpdateTime is a start timestamp. Clearing it after logging means the
                    // load duration is reported once, not again on later list updates.
                    if (contactsFragment.lastUpdateTime != null) {
                        AbstractContactsListFragment.LOG.log(4, "Contact search load duration = " + (System.currentTimeMillis() - contactsFragment.lastUpdateTime.longValue()) + " milliseconds");
                        contactsFragment.lastUpdateTime = null;
                    }
                    return Unit.INSTANCE;
                case 1:
                    CallingModeActivity callingModeActivity = (CallingModeActivity) obj2;
                    // The cast fails if the argument is not a Boolean, but a null Boolean is
                    // stored as is; the field is set before the toggle is refreshed.
                    callingModeActivity.wifiOnlyAllowed = (Boolean) obj;
                    callingModeActivity.updateWifiOnlyToggle();
                    return Unit.INSTANCE;
                case 2:
                    ContactGroupDao dao = (ContactGroupDao) obj2;
                    // Here the argument is the database and the target only supplies date
                    // converters; the query runs inside the callback.
                    StatementCursor statement = ((Database) obj).prepare("SELECT * FROM ContactGroup WHERE isDeleted = 0");
                    try {
                        // Column positions are looked up by name, so the table's column order does
                        // not matter; a missing column throws before any row is read.
                        int columnIndexOrThrow = SharedHelpers.getColumnIndexOrThrow(statement, "id");
                        int columnIndexOrThrow2 = SharedHelpers.getColumnIndexOrThrow(statement, "sourceId");
                        int columnIndexOrThrow3 = SharedHelpers.getColumnIndexOrThrow(statement, "androidGroupId");
                        int columnIndexOrThrow4 = SharedHelpers.getColumnIndexOrThrow(statement, "title");
                        int columnIndexOrThrow5 = SharedHelpers.getColumnIndexOrThrow(statement, "accountName");
                        int columnIndexOrThrow6 = SharedHelpers.getColumnIndexOrThrow(statement, "accountType");
                        int columnIndexOrThrow7 = SharedHelpers.getColumnIndexOrThrow(statement, "isVisible");
                        int columnIndexOrThrow8 = SharedHelpers.getColumnIndexOrThrow(statement, "isDeleted");
                        int columnIndexOrThrow9 = SharedHelpers.getColumnIndexOrThrow(statement, "lastUpdated");
                        ContactGroup contactGroup = null;
                        // Only the first matching row is read; with no rows the result stays null.
                        if (statement.moveToNext()) {
                            long j = statement.getLong(columnIndexOrThrow);
                            String string = statement.getString(columnIndexOrThrow2);
                            // A NULL androidGroupId becomes a null Long. The two flags are stored
                            // as integers where any non-zero value means true, and because of the
                            // WHERE clause isDeleted always reads false here.
                            Long l = statement.isNull(columnIndexOrThrow3) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow3));
                            ContactGroup contactGroup2 = new ContactGroup(j, string, l, statement.getString(columnIndexOrThrow4), statement.getString(columnIndexOrThrow5), statement.getString(columnIndexOrThrow6), ((int) statement.getLong(columnIndexOrThrow7)) != 0, ((int) statement.getLong(columnIndexOrThrow8)) != 0);
                            String lastUpdated = statement.isNull(columnIndexOrThrow9) ? null : statement.getString(columnIndexOrThrow9);
                            // If the converter returns null for the lastUpdated text,
                            // IllegalStateException is thrown instead of building a group without
                            // a date.
                            Date date = dao.converters.toDate(lastUpdated);
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            contactGroup2.createdAt = date;
                            contactGroup = contactGroup2;
                        }
                        return contactGroup;
                    } finally {
                        // Closing in finally releases the statement on every exit, including the
                        // exception above.
                        statement.close();
                    }
                case 3:
                    // Unboxing the argument throws NullPointerException if it is null.
                    ImageLoaderUtils.setCircleBackground(((CircleHolder) obj2).circleLayout, ((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                case 4:
                    // Returns the store's contact observation rather than Unit. The stored
                    // account-key array is turned into a list and passed with the numbers-only
                    // flag from the same parameters.
                    return ((ContactsRepository) obj2).getContactStore().observeContacts(ArraysKt.toList(((ContactsFilterParameters) obj).contactSettings.getStoredAccountKeys()), ((ContactsFilterParameters) obj).onlyShowContactsWithNumbers);
                case 5:
                    // Any checked exception from call() passes through the catch below unchanged.
                    return ((StatementQuery) obj2).call();
                case 6:
                    CallOverlay callOverlay = (CallOverlay) obj2;
                    CallOverlay.LOG.log(5, "Call Transfer attempt failed, raise toast");
                    // The follow-up work is posted to the overlay's handler with code 2 instead of
                    // running here.
                    callOverlay.postToHandler(new OverlayAction(callOverlay, 2));
                    return Unit.INSTANCE;
                case 7:
                    LoginActivity loginActivity = (LoginActivity) obj2;
                    Boolean bool = (Boolean) obj;
                    // Three-way match on a nullable Boolean. TRUE shows the failed-login dialog
                    // unless loginFailed is already set, FALSE removes the dialog, and null
                    // matches neither and throws NoWhenBranchMatchedException.
                    if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        if (!loginActivity.loginFailed) {
                            LoginActivity.log.log(4, "Displaying failed login dialog");
                            loginActivity.showDialog(2);
                        }
                    } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                        loginActivity.removeDialog(2);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                case 8:
                    VoicemailListAdapter.ViewHolder viewHolder = (VoicemailListAdapter.ViewHolder) obj2;
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    FrameLayout frameLayout = viewHolder.pictureContainer;
                    // View holders without a picture container are skipped.
                    if (frameLayout != null) {
                        ImageLoaderUtils.setCircleBackground(frameLayout, booleanValue);
                    }
                    return Unit.INSTANCE;
                case 9:
                    PhoneFragment phoneFragment = (PhoneFragment) obj2;
                    Pair counts = (Pair) obj;
                    // The pair's first count feeds the INBOX tab and its second the FAXES tab. For
                    // example, (3, 0) gives the first tab a badge of 3 and hides the second tab's
                    // badge.
                    Pair[] pair2Arr = {new Pair<>(FeatureFlag2.INBOX, Integer.valueOf(((Number) counts.getFirst()).intValue())), new Pair<>(FeatureFlag2.FAXES, Integer.valueOf(((Number) counts.getSecond()).intValue()))};
                    // Each break below leaves the whole loop, not just the current entry. So if
                    // the first entry's tab cannot be resolved, the second entry is not processed
                    // either.
                    while (true) {
                        if (i3 >= 2) {
                            break;
                        }
                        Pair pair2 = pair2Arr[i3];
                        FeatureFlag2 tab = (FeatureFlag2) pair2.getFirst();
                        int intValue = ((Number) pair2.getSecond()).intValue();
                        int ordinal = tab.ordinal();
                        // Ordinal 5 takes the voicemail strings and ordinal 6 the fax strings; any
                        // other ordinal ends the loop.
                        if (ordinal == 5) {
                            i = R.string.phone_voicemail_tab_contdesc;
                            pluralsId = R.plurals.phone_voicemail_tab_unheard_contdesc;
                        } else if (ordinal != 6) {
                            break;
                        } else {
                            i = R.string.phone_faxes_tab_contdesc;
                            pluralsId = R.plurals.phone_fax_tab_unheard_contdesc;
                        }
                        // The tab position is the entry's index in loadedTabs, compared by
                        // identity, or -1 if that tab was not loaded.
                        Iterator it = phoneFragment.loadedTabs.iterator();
                        int i9 = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                i9 = -1;
                                break;
                            } else if (((FeatureFlag2) it.next()) != tab) {
                                i9++;
                            } else {
                                break;
                            }
                        }
                        if (i9 == -1) {
                            break;
                        }
                        TabLayout.Tab h = phoneFragment.viewBinding().tabs.getTabAt(i9);
                        if (h == null) {
                            break;
                        }
                        View view2 = h.getCustomView();
                        // binds the tab's custom view, which must hold text1 and the unread indicator
                        ListItemBinding2 bind = null;
                        if (view2 != null) {
                            int missingId = android.R.id.text1;
                            // text1 is checked before unread_indicator, so missingId names the
                            // first absent view in the exception message. With no custom view at
                            // all, bind stays null and only the content description changes.
                            if ((TextView) ViewBindings.findChildViewById(view2, android.R.id.text1) != null) {
                                missingId = R.id.unread_indicator;
                                TextView unreadIndicator = (TextView) ViewBindings.findChildViewById(view2, R.id.unread_indicator);
                                if (unreadIndicator != null) {
                                    bind = new ListItemBinding2((LinearLayout) view2, unreadIndicator);
                                }
                            }
                            if (bind == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(missingId)));
                            }
                        }
                        TextView textView2 = bind != null ? bind.text1 : null;
                        String string2 = phoneFragment.getString(i);
                        // A zero count hides the badge and uses the bare tab label as the content
                        // description.
                        if (intValue == 0) {
                            if (textView2 != null) {
                                textView2.setVisibility(8);
                            }
                            h.setContentDescription(string2);
                            TabLayout.TabView iVar = h.view;
                            if (iVar != null) {
                                iVar.invalidate();
                            }
                        } else {
                            if (textView2 != null) {
                                textView2.setVisibility(0);
                            }
                            if (textView2 != null) {
                                textView2.setText(String.valueOf(intValue));
                            }
                            // A non-zero count shows the number and appends the quantity string to
                            // the label, giving "<label>. <plural text>" for the screen reader.
                            StringBuilder sb = new StringBuilder();
                            sb.append(string2);
                            sb.append(". ");
                            sb.append(phoneFragment.getResources().getQuantityString(pluralsId, intValue, Integer.valueOf(intValue)));
                            h.setContentDescription(sb.toString());
                            TabLayout.TabView iVar2 = h.view;
                            if (iVar2 != null) {
                                iVar2.invalidate();
                            }
                        }
                        i3++;
                    }
                    return Unit.INSTANCE;
                default:
                    ((NameHolder) obj2).nameTarget.setName((String) obj);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions from the wrapped calls without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
