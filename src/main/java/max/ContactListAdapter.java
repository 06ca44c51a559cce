/*
 * Adapter for a RecyclerView of DisplayableContact rows, diffed by DIFF_CALLBACK. Binding loads a
 * photo from bytes or shows a placeholder, sets a presence icon level, and attaches a click
 * listener when clickListener is set. useAlternateLayout is read only when holders are created, so
 * changing it affects only new holders. Recycled holders dispose of any image request on their
 * photo view.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.PresenceStatus;
import coil3.SingletonImageLoaders_androidKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactListAdapter extends ListAdapter {
    public ContactCallbacks clickListener;
    public boolean useAlternateLayout;
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows are paired by DisplayableContact equality before their contents are compared.
            return ((DisplayableContact) oldItem).equals((DisplayableContact) newItem);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            DisplayableContact oldContact = (DisplayableContact) oldItem;
            DisplayableContact newContact = (DisplayableContact) newItem;
            // A null displayContact matches only another null; otherwise contents count as equal
            // when contact ids agree, and other differences are ignored here.
            if (oldContact.displayContact == null || newContact.displayContact == null) {
                return oldContact.displayContact == newContact.displayContact;
            }
            if (!Intrinsics.areEqual(oldContact.displayContact.contactId, newContact.displayContact.contactId)) {
                return false;
            }
            return true;
        }
    };

    public ContactListAdapter() {
        super(DIFF_CALLBACK);
    }

    /** The contact on the given row, for the list's context menu. */
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int integer) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        ImageView photoView = holder.photoView;
        DisplayableContact contactItem = (DisplayableContact) getItem(integer);
        ContactCallbacks callbacks = this.clickListener;
        View container = holder.container;
        ImageView presenceIcon = holder.presenceIconView;
        // Stored on the holder first, since the presence lookup below reads the contact back from
        // the holder.
        holder.contact = contactItem;
        if (contactItem.displayContact != null) {
            // Missing or empty photo bytes show the placeholder instead of starting a load.
            if (contactItem.photoBytes != null && contactItem.photoBytes.length != 0) {
                ImageLoaderUtils.loadFromBytes(photoView, contactItem, new ActionInvoker3(holder, 4));
            } else {
                holder.showPlaceholder(false);
            }
            Integer val = null;
            DisplayableContact currentContact = holder.contact;
            if (currentContact != null) {
                ContactPresence contactPresenceInfo = currentContact.contactPresence;
                if (contactPresenceInfo != null) {
                    PresenceStatus presenceStatus = contactPresenceInfo.createPresence();
                    if (presenceStatus != null) {
                        val = presenceStatus.level;
                    }
                }
            }
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so rows without presence keep the icon's
            // space; the status level selects the drawable's level.
            if (val != null) {
                presenceIcon.setVisibility(0);
                presenceIcon.setImageLevel(val);
            } else {
                presenceIcon.setVisibility(4);
            }
        } else {
            // Rows without a display contact get the placeholder resource and a hidden presence
            // icon.
            photoView.setImageResource(R.drawable.small_contact_image_placeholder);
            holder.showPlaceholder(true);
            presenceIcon.setVisibility(4);
        }
        // A holder rebound while clickListener is null keeps whatever listener an earlier bind
        // set.
        if (callbacks != null) {
            container.setOnClickListener(new ItemClickListener(1, callbacks, holder));
        }
        // Every row accepts long presses, whether or not it has a display contact.
        container.setLongClickable(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder.Layout useLayout;
        if (useAlternateLayout) {
            useLayout = ContactViewHolder.Layout.ALTERNATE.INSTANCE;
        } else {
            useLayout = ContactViewHolder.Layout.DEFAULT.INSTANCE;
        }
        return new ContactViewHolder(parent, useLayout);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the Coil request on the recycled photo view, so a late load cannot land in a
        // reused row.
        SingletonImageLoaders_androidKt.dispose(((ContactViewHolder) holder).photoView);
    }
}
