package max;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * Contact list with a checkbox per row. Subclasses decide per row whether it is selected,
 * selectable and dimmed, and what a (un)checked box adds to or removes from the selection.
 */
public abstract class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.ViewHolder> {
    public static final Logger3 LOG = new Logger3(ContactSelectAdapter.class);

    /** Rows are the same contact when their ids match, and unchanged when the contacts are equal. */
    public static final DiffUtil.ItemCallback<DisplayableContact> DIFF = new DiffUtil.ItemCallback<DisplayableContact>() {
        @Override
        public boolean areItemsTheSame(@NonNull DisplayableContact oldItem, @NonNull DisplayableContact newItem) {
            return oldItem.displayContact.contactId.equals(newItem.displayContact.contactId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull DisplayableContact oldItem, @NonNull DisplayableContact newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final boolean addContactsMode;
    /** The shown contacts; callers submit new lists here. */
    public final AsyncListDiffer<DisplayableContact> differ = new AsyncListDiffer<>(this, DIFF);
    public final MutableLiveData<List<DisplayableContact>> selectedContacts = new MutableLiveData<>(EmptyList.INSTANCE);
    /** Non-null while the user may not toggle rows; a click then reverts the checkbox. */
    public Object selectionLock;
    /** Labels the contact's numbers, as the other contact pickers do. */
    private final ContactInfoMapper contactInfo = (ContactInfoMapper) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ContactInfoMapper.class), null, null);

    public ContactSelectAdapter(boolean addContactsMode) {
        this.addContactsMode = addContactsMode;
    }

    public abstract void bindParticipant(DisplayableContact contact, ViewHolder holder);

    public abstract void updateSelection(ViewHolder holder);

    public abstract boolean isSelected(DisplayableContact contact, ViewHolder holder);

    public abstract boolean isSelectable(ViewHolder holder);

    public abstract boolean isDimmed(DisplayableContact contact, ViewHolder holder);

    /** "Contacts: n", or "Contacts: shown/total" while a filter hides some. */
    public final String createTitleString(int contactsCount, int itemCount) {
        Context context = (Context) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        String count = itemCount == contactsCount ? String.valueOf(contactsCount) : itemCount + "/" + contactsCount;
        return context.getString(R.string.contacts, count);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(parent.getContext());
        // The whole row toggles the box, so the box itself takes no clicks.
        holder.itemView.setOnClickListener(new ClickHandler2(2, holder, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DisplayableContact contact = differ.getCurrentList().get(position);
        holder.bind(contact, contactInfo);
        holder.getCheckBox().setChecked(isSelected(contact, holder));
        boolean selectable = isSelectable(holder);
        holder.itemView.setEnabled(selectable);
        holder.getCheckBox().setEnabled(selectable);
        holder.itemView.setAlpha(isDimmed(contact, holder) ? 0.5f : 1f);
        updateSelection(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        public TextView nameView;
        public AppCompatImageView smsOrImIndicator;
        public String chatAddress;
        /** The contact's numbers by their localized label. */
        public HashMap<String, String> numbers;

        public ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBox = new CheckBox(context);
            checkBox.setClickable(false);
            nameView = new TextView(context);
            smsOrImIndicator = new AppCompatImageView(context);
            row.addView(checkBox);
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(smsOrImIndicator);
        }

        public final CheckBox getCheckBox() {
            return checkBox;
        }

        final void bind(DisplayableContact contact, ContactInfoMapper contactInfo) {
            nameView.setText(contact.displayContact.displayName);
            chatAddress = contact.getDisplayName();
            numbers = contactInfo.getLabelMap(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contact, true);
        }
    }
}
