/*
 * Supplies options menus for two fragments, chosen by the type number. Type 0 builds the
 * invite-participants menu, whose search item opens an inline contact search in a
 * ContactListFragment. Any other type builds the chat menu of a ChatListFragment, with home and
 * sign-out items. The stored fragment is cast only when an item is selected, so it must match the
 * type given with it.
 */
package max;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.global.frontend.SplashScreenActivity;
import androidx.fragment.app.Fragment;

public final class MenuActionHandler implements MenuHandler {
    /**
     * 0 selects the invite-participants behavior; every other value selects the chat behavior.
     */
    public final int type;

    public MenuActionHandler(Fragment fVar, int i) {
        this.type = i;
        this.fragment = fVar;
    }

    public final Fragment fragment;

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (this.type) {
            case 0:
                menuInflater.inflate(R.menu.menu_invite_participants, menu);
                return;
            default:
                menuInflater.inflate(R.menu.chat_fragment_menu, menu);
                MenuItem findItem = menu.findItem(R.id.chats_sign_out);
                if (findItem != null) {
                    findItem.setVisible(true);
                    // An optional override map. When present, the sign-out title id is looked up
                    // in it with the default id as fallback, so a missing key yields
                    // menu_sign_out_of_chat itself. When the map is null, the default id is used
                    // directly.
                    SparseIntArray overrides = LogUtils.sparseCounts;
                    findItem.setTitle(overrides != null ? overrides.get(R.string.menu_sign_out_of_chat, R.string.menu_sign_out_of_chat)
                            : R.string.menu_sign_out_of_chat);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        boolean z = false;
        switch (this.type) {
            case 0:
                if (menuItem.getItemId() == R.id.invite_participants_menu_search) {
                    ContactListFragment contactListFragment = (ContactListFragment) this.fragment;
                    AddContactsBinding addContactsBinding = contactListFragment.binding;
                    ContactListFragment.LOG.info("Clicked 'Search contacts' button");
                    // The regular toolbar is hidden (8) and the search toolbar shown (0). Focus
                    // then moves to the search field, the keyboard opens, and the fragment records
                    // that search is visible.
                    addContactsBinding.addViewContactsToolbar.setVisibility(8);
                    addContactsBinding.searchFromListToolbar.toolbarLayout.setVisibility(0);
                    View view = contactListFragment.searchField;
                    if (view != null) {
                        view.requestFocus();
                    }
                    InputMethodUtils.showKeyboard(contactListFragment.searchField);
                    contactListFragment.setSearchVisible(true);
                    z = true;
                }
                // Only the search item returns true; every other item is reported as unhandled.
                return z;
            default:
                ChatListFragment chatListFragment = (ChatListFragment) this.fragment;
                switch (menuItem.getItemId()) {
                    case android.R.id.home:
                        ChatListFragment.LOG.info("Home selected");
                        Intent intent = new Intent(chatListFragment.getActivity(), SplashScreenActivity.class);
                        intent.addFlags(67108864);
                        chatListFragment.startActivity(intent);
                        break;
                    case R.id.chats_sign_out:
                        // Sign-out is skipped while the UI is driven by the monkey test tool, yet
                        // the item still counts as handled.
                        boolean isUserAMonkey = ActivityManager.isUserAMonkey();
                        if (!isUserAMonkey) {
                            ChatListFragment.LOG.info("Sign out from IM");
                            chatListFragment.getAnalytics().trackEvent("IM sign out");
                            // Logout runs in AppService: the intent carries the logout action and
                            // a "user signed out" extra set to true. Without an attached activity,
                            // nothing is started.
                            Intent intent2 = new Intent(chatListFragment.getActivity(), AppService.class);
                            intent2.setAction("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT");
                            intent2.putExtra("user signed out", true);
                            Context activity = chatListFragment.getActivity();
                            if (activity != null) {
                                activity.startService(intent2);
                            }
                        }
                        break;
                    // Unknown item ids return false, while both handled ids break out to return
                    // true.
                    default:
                        return z;
                }
                return true;
        }
    }
}
