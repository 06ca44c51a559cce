/*
 * Drives a contact picker list for choosing chat recipients: for each row it decides whether the
 * contact is selectable, selected or dimmed, which SMS or IM indicator to show, and what a
 * checkbox change does. Selection state lives in the RecipientsListFragment filter, whose
 * hasSelection and firstIsInvalid flags define the chat-only and chat-and-phone modes that most
 * checks depend on. Checking a row validates it and then either adds an IMRecipient directly or
 * opens a RecipientPickerDialogFragment. In the second case the checkbox is parked in pendingCheck
 * until onRecipientPicked or clearPendingCheck resolves it. Unchecking removes the row's chat and
 * SMS recipients.
 */
package com.cysadex.im.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.PresenceStatus;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import max.ChatRecipientError;
import max.ContactPresence;
import max.ContactSelectAdapter;
import max.DisplayableContact;
import max.LogRedactor;
import max.Logger3;
import max.RawContact;
import max.RecipientPickerDialogFragment;
import max.RecipientPickerListener;
import max.ValueHolder2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public final class ContactRowBinder extends ContactSelectAdapter implements RecipientPickerListener {
   public static final Logger3 LOG14 = new Logger3(ContactRowBinder.class);
   public final FragmentActivity activity;
   /**
    * Address of the conversation being edited, or null; isSelectable compares rows against it and
    * handles a chatroom JID differently from other addresses.
    */
   public final String address;
   /**
    * In meeting mode, contacts flagged by hasOfflineMeetingContact are rejected and dimmed, and
    * the number picker is never opened.
    */
   public final boolean meetingMode;
   public final RecipientsListFragment filter;
   /**
    * Resolved from the global Koin container on first use and synchronized, so concurrent first
    * calls share one instance: contextLazy gives the Context, presenceLazy the ImFrontend and
    * jidLazy the IMParticipantStore.
    */
   public final Object contextLazy;
   public final Object presenceLazy;
   public final Object jidLazy;
   /** The checkbox of the row waiting for the recipient picker's choice, if any. */
   public CompoundButton pendingCheck;

   public ContactRowBinder(FragmentActivity activity, String address, boolean addContactsMode, boolean meetingMode, RecipientsListFragment filter) {
      super(addContactsMode);
      this.activity = activity;
      this.address = address;
      this.meetingMode = meetingMode;
      this.filter = filter;
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      contextLazy = LazyKt.lazy(mode, () -> GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
      this.presenceLazy = LazyKt.lazy(mode, () -> GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null));
      jidLazy = LazyKt.lazy(mode, () -> GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(IMParticipantStore.class), null, null));
   }

   /**
    * Returns true when the contact's presence is offline. Otherwise a contact with any raw contact
    * holding a chat address returns false, and one without a chat address returns true only if its
    * presence is online. With no presence or a null status, a contact that has no chat address
    * returns false.
    */
   public static boolean hasOfflineMeetingContact(DisplayableContact contact) {
      ContactPresence presence = contact.contactPresence;
      if (presence != null) {
         PresenceStatus status = presence.createPresence();
         if (status != null && !status.online) {
            return true;
         }
      }
      List<RawContact> rawContacts = contact.rawContacts;
      if (rawContacts != null && !rawContacts.isEmpty()) {
         Iterator<RawContact> iterator = rawContacts.iterator();
         while (iterator.hasNext()) {
            if (iterator.next().data.chatAddress != null) {
               return false;
            }
         }
      }
      ContactPresence laterPresence = contact.contactPresence;
      if (laterPresence != null) {
         PresenceStatus status = laterPresence.createPresence();
         if (status != null && status.online) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void bindParticipant(DisplayableContact contact, ContactSelectAdapter.ViewHolder holder) {
      RecipientsListFragment filter = this.filter;
      boolean hadSelection = filter.hasSelection;
      CheckBox box = holder.getCheckBox();
      boolean checked = box.isChecked();
      boolean meetingMode = this.meetingMode;
      List errors;
      // Validation runs only for checked rows; the first rule that matches wins, so a row gets at
      // most one error.
      if (checked) {
         String chatAddress = holder.chatAddress;
         int hasChat;
         if (chatAddress != null && chatAddress.length() > 0) {
            hasChat = 1;
         } else {
            hasChat = 0;
         }
         Map numbers = holder.numbers;
         boolean hasPhone;
         if (numbers != null) {
            hasPhone = !numbers.isEmpty();
         } else {
            hasPhone = false;
         }
         ArrayList found = new ArrayList<>();
         errors = found;
         if (meetingMode) {
            if (hasOfflineMeetingContact(contact)) {
               found.add(ChatRecipientError.MEETING_CONTACT_OFFLINE);
            }
         } else if (isChatAndPhone() && !hasPhone) {
            found.add(ChatRecipientError.NO_PHONE_NUMBER);
         } else if (isChatOnly() && !((ImFrontend) ((Lazy) this.presenceLazy).getValue()).isGroupImEnabled()) {
            found.add(ChatRecipientError.RECIPIENT_ALREADY_SELECTED);
         } else if (isChatOnly() && hasChat == 0) {
            found.add(ChatRecipientError.NO_CHAT_ADDRESS);
         } else if (hasChat == 0 && !hasPhone) {
            found.add(ChatRecipientError.NO_CHAT_ADDRESS_OR_NUMBER);
         }
      } else {
         errors = EmptyList.INSTANCE;
      }
      boolean empty = errors.isEmpty();
      IMRecipient recipient = null;
      if (!empty) {
         FragmentActivity host = filter.getActivity();
         ChatRecipientError.LOG.log("Checked incompatible contact, reasons: " + errors);
         // Errors are sorted with ChatRecipientError.helper and only the first one is shown; the
         // box is unchecked and nothing is added.
         Collections.sort(errors, ChatRecipientError.helper);
         ((ChatRecipientError) errors.get(0)).showFeedback(host, null);
         box.setChecked(false);
         return;
      }
      if (box.isChecked()) {
         TextView nameView = holder.nameView;
         if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
         }
         String name = nameView.getText().toString();
         HashMap numbers = holder.numbers;
         String chatAddress = holder.chatAddress;
         // The phone path applies only in add-contacts mode, when nothing is selected yet or the
         // selection is chat-and-phone, and only if the row has numbers; the row's JID is ignored
         // in chat-and-phone mode.
         int usePhone = addContactsMode && (!filter.hasSelection || filter.firstIsInvalid) && numbers != null && !numbers.isEmpty() ? 1 : 0;
         int hasJid;
         if (filter.hasSelection && filter.firstIsInvalid || chatAddress == null || chatAddress.length() == 0) {
            hasJid = 0;
         } else {
            hasJid = 1;
         }
         if (usePhone != 0 && !meetingMode) {
            // A single number with no usable JID needs no choice, so it becomes an SMS recipient
            // at once; any other mix, such as two numbers or one number plus a JID, opens the
            // picker.
            if (hasJid == 0 && numbers.size() == 1) {
               recipient = IMRecipient.CREATOR.createSms(name, (String) ((Map.Entry) numbers.entrySet().iterator().next()).getValue());
            } else {
               if (hasJid == 0) {
                  // Clearing chatAddress keeps an ignored JID out of both the log line and the
                  // picker's choices.
                  chatAddress = null;
               }
               String message = "Choose one number/address for contact with numbers: " + LogRedactor.redactMap(numbers) + " and JID: "
                     + LogRedactor.redactValue(chatAddress);
               LOG14.log(message);
               List potential;
               if (numbers != null) {
                  // Values containing "@" are linked chat addresses, not phone numbers
                  LinkedHashMap numbersExcLinkages = new LinkedHashMap<>();
                  for (Map.Entry entry : (Set<Map.Entry>) numbers.entrySet()) {
                     if (!StringsKt.contains((String) entry.getValue(), "@", false)) {
                        numbersExcLinkages.put(entry.getKey(), entry.getValue());
                     }
                  }
                  // Each remaining number becomes an SMS recipient labelled with its map key; a
                  // JID that is still present is appended as the last choice.
                  ArrayList smsRecipients = new ArrayList<>(numbersExcLinkages.size());
                  for (Map.Entry entry : (Set<Map.Entry>) numbersExcLinkages.entrySet()) {
                     String key = (String) entry.getKey();
                     String value = (String) entry.getValue();
                     smsRecipients.add(IMRecipient.CREATOR.createSmsWithPrefix(name, value, key));
                  }
                  potential = new ArrayList<>(smsRecipients);
               } else {
                  potential = new ArrayList<>();
               }
               if (chatAddress != null) {
                  potential.add(IMRecipient.CREATOR.createNonSms(name, chatAddress));
               }
               FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
               transaction.addToBackStack(null);
               RecipientPickerDialogFragment picker = new RecipientPickerDialogFragment();
               Bundle bundle = new Bundle(1);
               // The picker receives a copy of the choices under potential_recipients, goes on the
               // back stack and has this binder as its callback.
               bundle.putParcelableArrayList("potential_recipients", new ArrayList<>(potential));
               picker.setArguments(bundle);
               picker.callback = this;
               picker.show(transaction, "recipient_picker");
            }
         } else if (chatAddress != null) {
            recipient = IMRecipient.CREATOR.createNonSms(name, chatAddress);
         }
         // recipient stays null when the picker was opened or when a row outside the phone path
         // has no chat address; in both cases the box is unchecked and stored in pendingCheck.
         if (recipient != null) {
            filter.addParticipant(recipient);
         } else {
            // Stays unchecked until a recipient is picked
            box.setChecked(false);
            pendingCheck = box;
         }
      } else if (!box.isChecked()) {
         // Removal builds unnamed recipients for the JID and for each number, removes any matches
         // from filter.selected, then updates the filter's flags and its selection.
         HashMap numbers = holder.numbers;
         if (numbers == null) {
            numbers = new HashMap<>();
         }
         String chatAddress = holder.chatAddress;
         Collection selected = filter.selected;
         LOG14.log("Remove contact with: " + LogRedactor.redactMap(numbers) + " and " + LogRedactor.redactValue(chatAddress));
         if (chatAddress != null) {
            selected.remove(IMRecipient.CREATOR.createNonSms(null, chatAddress));
         }
         for (String number : (Collection<String>) numbers.values()) {
            LogRedactor.redactValue(number);
            selected.remove(IMRecipient.CREATOR.createSms(null, number));
         }
         filter.updateFlags();
         filter.refreshSelection();
      }
      // Other rows depend on hasSelection through the mode checks, so all adapters are refreshed
      // when it changes.
      if (hadSelection != filter.hasSelection) {
         filter.notifyAdapters();
      }
   }

   @Override
   public final void updateSelection(ContactSelectAdapter.ViewHolder holder) {
      Integer iconId = com.cysadex.cp.DTAC_16383.R.drawable.sms;
      String chatAddress = holder.chatAddress;
      int visible = 1;
      int hasChat;
      if (chatAddress != null && chatAddress.length() > 0) {
         hasChat = 1;
      } else {
         hasChat = 0;
      }
      Map numbers = holder.numbers;
      boolean hasPhone;
      if (numbers != null) {
         hasPhone = !numbers.isEmpty();
      } else {
         hasPhone = false;
      }
      RecipientsListFragment filter = this.filter;
      // The indicator is shown when something is selected or the contact is phone-only;
      // otherwise it is gone.
      if (!filter.hasSelection && (!hasPhone || hasChat != 0)) {
         visible = 0;
      }
      View indicator = holder.smsOrImIndicator;
      if (indicator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("smsOrImIndicator");
         throw null;
      }
      indicator.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
      // The icon is sms in chat-and-phone mode for a row with numbers, or for a phone-only row
      // when nothing is selected; it is im in chat-only mode for a row with a chat address; in
      // every other case iconId is null and the drawable is left as it was.
      if (!isChatAndPhone() || !hasPhone) {
         if (isChatOnly() && hasChat != 0) {
            iconId = com.cysadex.cp.DTAC_16383.R.drawable.im;
         } else if (filter.hasSelection || !hasPhone || hasChat != 0) {
            iconId = null;
         }
      }
      if (iconId != null) {
         AppCompatImageView icon = holder.smsOrImIndicator;
         if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smsOrImIndicator");
            throw null;
         }
         icon.setImageDrawable(((Context) ((Lazy) contextLazy).getValue()).getDrawable(iconId));
         return;
      }
   }

   @Override
   public final boolean isSelected(DisplayableContact contact, ContactSelectAdapter.ViewHolder holder) {
      HashMap<String, String> numbers = holder.numbers;
      if (numbers == null) {
         numbers = new HashMap<>();
      }
      String chatAddress = holder.chatAddress;
      Collection selected = filter.selected;
      // A row counts as selected when filter.selected holds an unnamed chat recipient for its JID
      // or an unnamed SMS recipient for any of its numbers; a row with neither returns false.
      if (chatAddress != null) {
         if (selected.contains(IMRecipient.CREATOR.createNonSms(null, chatAddress))) {
            return true;
         }
      }
      Collection<String> values = numbers.values();
      if (!values.isEmpty()) {
         Iterator<String> iterator = values.iterator();
         String number;
         do {
            if (!iterator.hasNext()) {
               return false;
            }
            number = iterator.next();
         } while (!selected.contains(IMRecipient.CREATOR.createSms(null, number)));
         return true;
      }
      return false;
   }

   @Override
   public final boolean isSelectable(ContactSelectAdapter.ViewHolder holder) {
      String chatAddress = holder.chatAddress;
      int hasChat = chatAddress != null && chatAddress.length() > 0 ? 1 : 0;
      Map numbers = holder.numbers;
      boolean hasPhone = numbers != null ? !numbers.isEmpty() : false;
      String address = this.address;
      // With no address every row is selectable. For a chatroom address, a row is blocked only
      // when its JID is already a participant. For any other address, a row is blocked when its
      // JID or one of its numbers equals that address.
      if (address != null) {
         if (IMParticipantStore.Companion.isChatroomJid(address)) {
            if (holder.chatAddress == null || !((IMParticipantStore) ((Lazy) jidLazy).getValue()).hasParticipant(address, holder.chatAddress)) {
               return true;
            }
         } else if (hasChat == 0 || !Intrinsics.areEqual(holder.chatAddress, address)) {
            if (hasPhone) {
               Iterator<String> iterator = holder.numbers.values().iterator();
               Object match;
               do {
                  if (!iterator.hasNext()) {
                     match = null;
                     break;
                  }
                  match = iterator.next();
               } while (!Intrinsics.areEqual((String) match, address));
               return match == null;
            }
            return true;
         }
         return false;
      }
      return true;
   }

   @Override
   public final boolean isDimmed(DisplayableContact contact, ContactSelectAdapter.ViewHolder holder) {
      // Meeting mode dims by presence alone; outside meeting and add-contacts modes no row is
      // dimmed.
      if (meetingMode) {
         return hasOfflineMeetingContact(contact);
      }
      if (addContactsMode) {
         boolean checked = holder.getCheckBox().isChecked();
         String chatAddress = holder.chatAddress;
         int hasChat;
         if (chatAddress != null && chatAddress.length() > 0) {
            hasChat = 1;
         } else {
            hasChat = 0;
         }
         Map numbers = holder.numbers;
         boolean hasPhone;
         if (numbers != null) {
            hasPhone = !numbers.isEmpty();
         } else {
            hasPhone = false;
         }
         // Dims unchecked rows in chat-only mode when group IM is disabled. It also dims rows that
         // fit neither mode (not a phone row in chat-and-phone mode, not a chat row in chat-only
         // mode) when a selection exists or the row has neither address.
         if (!((ImFrontend) ((Lazy) this.presenceLazy).getValue()).isGroupImEnabled() && isChatOnly() && !checked
               || (!isChatAndPhone() || !hasPhone) && (!isChatOnly() || hasChat == 0) && (filter.hasSelection || hasChat == 0 && !hasPhone)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Chat-only mode means a selection exists and firstIsInvalid is false; isChatAndPhone is the
    * counterpart with firstIsInvalid true, and with no selection neither holds.
    */
   public final boolean isChatOnly() {
      RecipientsListFragment filter = this.filter;
      return filter.hasSelection && !filter.firstIsInvalid;
   }

   public final boolean isChatAndPhone() {
      RecipientsListFragment filter = this.filter;
      return filter.hasSelection && filter.firstIsInvalid;
   }

   @Override
   public final void onRecipientPicked(IMRecipient recipient) {
      pendingCheck.setChecked(true);
      pendingCheck = null;
      RecipientsListFragment filter = this.filter;
      filter.addParticipant(recipient);
      filter.notifyAdapters();
   }

   @Override
   public final void clearPendingCheck() {
      CompoundButton pendingCheck = this.pendingCheck;
      if (pendingCheck != null) {
         pendingCheck.setChecked(false);
      }
      this.pendingCheck = null;
   }
}
