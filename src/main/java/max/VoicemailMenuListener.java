package max;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.vm.frontend.DeletedItemsListActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * This listener handles the options menu items in the VoicemailListFragment.
 */
public final class VoicemailMenuListener implements MenuHandler
{
    /**
     * The list fragment whose state decides both which menu items are shown and what each action
     * changes.
     */
    public final VoicemailListFragment fragment;

    /**
     * Constructor
     * @param fragment VoicemailListFragment whose menu we're listening for
     */
    public VoicemailMenuListener(VoicemailListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Handles the four voicemail list actions and returns true for each of them. Any other id
     * returns false, so other menu handlers can take it.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == R.id.voicemail_list_menu_mark_all || itemId == R.id.voicemail_list_menu_mark_all_media)
        {
            VoicemailListFragment.LOG.info("Selected mark all");
            fragment.getVoicemailStore().close();
            if (fragment.isAdded())
            {
                // Reload only while the fragment is attached, because getLoaderManager throws on a
                // detached fragment. The markAll change above is kept either way.
                fragment.getLoaderManager().restartLoader(0, null, fragment);
            }
            return true;
        }
        else if (itemId == R.id.voicemail_list_menu_delete_all)
        {
            VoicemailListFragment.LOG.info("Selected delete all");

            // The adapter's deletedMode picks the path. Current items are deleted at once;
            // already-deleted items are purged only after the user confirms.
            if (!fragment.getAdapter().deletedMode)
            {
                // We are displaying the non-deleted items so delete them all now
                fragment.getVoicemailStore().clearType(1);

                if (fragment.isAdded())
                {
                    fragment.getLoaderManager().restartLoader(0, null, fragment);
                }
            }
            else
            {
                // We are displaying the deleted items so purge them all, after
                // confirming with the user
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // With no fragment manager there is no transaction, so the dialog is built but
                // never shown and nothing is purged.
                FragmentTransaction fragmentTransaction = (fragmentManager != null) ? fragmentManager.beginTransaction() : null;

                if (fragmentTransaction != null)
                {
                    fragmentTransaction.addToBackStack(null);
                }

                final DeleteAllDialog deleteDialog = new DeleteAllDialog();
                // The list fragment is set as the dialog's target, with request code 0.
                deleteDialog.setTargetFragment(fragment, 0);

                if (fragmentTransaction != null)
                {
                    // Only show it if a fragment manager was available
                    deleteDialog.show(fragmentTransaction, "ConfirmDeleteAllDialog");
                }
            }
            return true;
        }
        else if (itemId == R.id.voicemail_list_menu_deleted_items)
        {
            VoicemailListFragment.LOG.info("Selected deleted items");
            fragment.startActivity(new Intent(fragment.requireContext(), DeletedItemsListActivity.class));
            // Set only after startActivity returns, so a launch that throws leaves the flag
            // unchanged.
            fragment.openedDeletedItems = true;
            return true;
        }
        else if (itemId == R.id.voicemail_list_menu_refresh)
        {
            fragment.refresh();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Each time the menu is prepared, items that don't apply to the current state are removed. At
     * most one of the two mark-all variants is ever left.
     */
    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater)
    {
        // Hide the menu options which don't apply to voicemail
        menu.removeItem(R.id.call_log_refresh);
        menu.removeItem(R.id.call_log_clear);

        // The deleted-items entry appears only in the current-items list, never in the deleted
        // list itself.
        if (fragment.getAdapter().deletedMode)
        {
            menu.removeItem(R.id.voicemail_list_menu_deleted_items);
        }

        final boolean noVoicemails = fragment.getAdapter().getCount() == 0;
        // hasUnmarked is asked only when the adapter has rows. An empty list counts as having
        // nothing unmarked.
        final boolean anyVoicemailsUnmarked = !noVoicemails && fragment.getVoicemailStore().isEmpty();

        if (noVoicemails)
        {
            menu.removeItem(R.id.voicemail_list_menu_delete_all);
        }

        // Both mark-all variants go when the list is empty or every item is already marked.
        final boolean removeMarkAll = !anyVoicemailsUnmarked;

        if (removeMarkAll)
        {
            menu.removeItem(R.id.voicemail_list_menu_mark_all);
            menu.removeItem(R.id.voicemail_list_menu_mark_all_media);
        }
        else
        {
            if (fragment.getListType() != VoicemailListType.FAXES)
            {
                // Keep only the media variant of mark all outside the fax list
                menu.removeItem(R.id.voicemail_list_menu_mark_all);
            }
            else
            {
                // Keep only the standard mark all option in the fax list
                menu.removeItem(R.id.voicemail_list_menu_mark_all_media);
            }
        }
    }
}
