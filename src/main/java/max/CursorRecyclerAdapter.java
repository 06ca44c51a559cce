/*
 * Adapts a Cursor to a RecyclerView. swapCursor installs a cursor, attaches the observer and
 * caches the "_id" column index, and the observer turns dataValid on or off and redraws the list
 * on each change. While dataValid is false the adapter reports zero items and id 0.
 * onBindViewHolder requires the concrete adapter to be a ParticipantsAdapter. It moves the cursor
 * to the row, loads a JidRosterEntry by blocking on a coroutine, then binds the name, presence,
 * initials, picture and click handler. swapCursor must run before any bind, because binding while
 * invalid throws.
 */
package max;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.im.JidRosterEntry;
import com.cysadex.im.PresenceStatus;

import io.sentry.android.core.u0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public abstract class CursorRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Set true only by swapCursor with a non-null cursor, or by the observer registered on that
     * cursor, so while it holds, cursor is non-null.
     */
    public boolean dataValid;
    public Cursor cursor;
    /**
     * -1 when there is no cursor, otherwise the "_id" column of the current one.
     */
    public int rowIdColumn = -1;
    /**
     * A single instance, so the unregister in swapCursor removes exactly what was registered.
     */
    public final CursorObserver observer = new CursorObserver();

    public final class CursorObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (dataValid) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Reads the cached column. It returns 0 when the data is invalid or the position can't be
        // reached.
        if (dataValid && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        try {
        if (dataValid) {
            if (cursor.moveToPosition(position)) {
                Cursor cursor = this.cursor;
                String noName = null;

                // Both casts throw ClassCastException unless the subclass and holder are
                // ParticipantsAdapter types.
                ParticipantsAdapter adapter = (ParticipantsAdapter) this;
                ParticipantsAdapter.ViewHolder viewHolder = (ParticipantsAdapter.ViewHolder) holder;
                ViewParticipantsFragment entryLoader = adapter.presenter;
                ParticipantEntryLoader task = new ParticipantEntryLoader(cursor, entryLoader);
                // Blocks the binding thread until task.load finishes. The cursor is already
                // positioned at this row.
                JidRosterEntry entry = (JidRosterEntry) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> task.load(completion));
                ContactCallback clickHandler = adapter.callback;
                viewHolder.contact = entry;
                View itemView = viewHolder.itemView;
                // Reports the position at click time, not the bound one, so a row that has moved
                // reports where it is now. A removed row reports RecyclerView.NO_POSITION.
                itemView.setOnClickListener(view -> clickHandler.invoke(viewHolder.getBindingAdapterPosition()));
                itemView.setLongClickable(true);

                ContactItemBinding binding = viewHolder.binding;
                TextView nameView = binding.contactName;
                TextView statusView = binding.itemText;
                ImageView presenceView = binding.presenceIndicator;
                JidRosterEntry current = viewHolder.contact;
                nameView.setText(current != null ? current.displayName : null);

                JidRosterEntry buddyEntry = viewHolder.contact;
                // A null contact falls into the last branch, the same as a non-buddy.
                if (buddyEntry != null && buddyEntry.isABuddy()) {
                    PresenceStatus presence = buddyEntry.presence;
                    if (presence != null) {
                        presenceView.setImageLevel(presence.level);
                        presenceView.setVisibility(View.VISIBLE);
                        JidRosterEntry latest = viewHolder.contact;
                        PresenceStatus latestPresence;
                        String statusText;
                        if (latest != null && (latestPresence = latest.presence) != null) {
                            statusText = latestPresence.statusText;
                        } else {
                            statusText = null;
                        }
                        statusView.setText(statusText);
                    } else {
                        // INVISIBLE keeps the icon's space so rows line up; the status text is
                        // cleared.
                        presenceView.setVisibility(View.INVISIBLE);
                        statusView.setText("");
                    }
                } else {
                    // Image level of the "not a buddy" presence
                    presenceView.setImageLevel(85);
                    statusView.setText("");
                }

                JidRosterEntry imageEntry = viewHolder.contact;
                String jid;
                if (imageEntry != null) {
                    jid = imageEntry.jid;
                } else {
                    jid = null;
                }
                u0.k("Load contact image for: ", jid, ParticipantsAdapter.LOG, 4);
                ContactPictureLayoutBinding avatar = binding.contactPictureLayout;
                TextView initialsView = avatar.initials;
                JidRosterEntry initialsEntry = viewHolder.contact;
                // With no contact, the initials come from a null name.
                initialsView.setText(ContactInfoMapper.Initials.INSTANCE.getInitial(
                        initialsEntry != null ? initialsEntry.displayName : noName));
                ImageLoaderUtils.loadImage(avatar.image, jid, new ActionInvoker2(avatar, 6), 2);
            } else {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
            return;
        }

        throw new IllegalStateException("this should only be called when the cursor is valid");
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls (runBlocking's InterruptedException) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Puts newCursor in place of the current one and returns the old one, unclosed (null when the
     * same cursor is passed again). A null cursor leaves the list empty.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor again returns null and changes nothing. Otherwise the old
        // cursor is returned unclosed, and the caller owns it.
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
        }
        cursor = newCursor;
        if (newCursor != null) {
            newCursor.registerDataSetObserver(observer);
            // Throws IllegalArgumentException when there is no "_id" column. By then the cursor
            // field and observer have already been replaced, but dataValid keeps its old value.
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
        } else {
            rowIdColumn = -1;
            dataValid = false;
        }
        // Also runs for a null cursor, so the list clears.
        notifyDataSetChanged();
        return old;
    }

    /**
     * Returns the shared cursor, moved to the row. It is valid only until the next move.
     */
    public Cursor getItem(int position) {
        if (dataValid) {
            if (cursor.moveToPosition(position)) {
                return cursor;
            } else {
                throw new IllegalStateException("Could not move cursor to position " + position + " when trying to " +
                        "get an item id");
            }
        } else {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
