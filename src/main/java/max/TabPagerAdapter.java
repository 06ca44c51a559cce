/*
 * Supplies one fragment per main-screen tab, in the order the tabs list holds them. The page count
 * is the list size, and each position becomes a new fragment chosen by the tab's itemId. The chat
 * tab first asks the IM frontend whether login is needed.
 */
package max;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cysadex.contacts.frontend.ContactsListFragment;
import com.cysadex.im.frontend.ImFrontend;
import java.util.ArrayList;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class TabPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Filled by callers; positions index straight into it, so the list must cover every position
     * the pager asks for.
     */
    public final ArrayList<MainScreenItem> tabs = new ArrayList<>();

    /** The tabs, under the name the main screen reads them by. */
    public final ArrayList<MainScreenItem> getItems() {
        return tabs;
    }

    @Override // max.BaseFragmentPagerAdapter
    public final int getCount() {
        return this.tabs.size();
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override // max.BaseFragmentPagerAdapter
    public final Fragment createFragment(int i) {
        TabFragmentFactory factory = TabFragmentFactory.INSTANCE;
        MainScreenItem mainScreenItem = this.tabs.get(i);
        Fragment meetingsFragment;
        // itemId must be non-null, because a switch on a String throws NullPointerException on
        // null; an unknown id returns null.
        switch (mainScreenItem.itemId) {
        case "CONTACTS":
            meetingsFragment = new ContactsListFragment();
            break;
        case "PHONE_INBOX_FAXES_CALLLOG":
            meetingsFragment = new PhoneFragment();
            break;
        case "CHAT": {
            // Resolves the IM frontend through Koin, preferring the factory's own scope when it has one
            ImFrontend imFrontend = (ImFrontend) ((Object) factory instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) factory).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            // A login screen replaces the chat list while login is required.
            if (imFrontend.isLoginRequired(true)) {
                meetingsFragment = new LoginScreenFragment();
            } else {
                meetingsFragment = new ChatListFragment();
            }
            break;
        }
        case "MEETINGS":
            meetingsFragment = new MeetingsFragment();
            break;
        default:
            return null;
        }
        return meetingsFragment;
    }
}
