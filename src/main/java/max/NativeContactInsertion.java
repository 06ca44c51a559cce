/*
 * Queues the content-provider operations that create one contact in the device contacts store, as
 * a Kotlin coroutine body whose invokeSuspend returns Unit without suspending. It first adds a
 * raw-contact insert carrying the contact's source id, the app's account type and the group's
 * account name. It then adds data rows through a ContactBatchWriter bound to the same batch: name,
 * group membership, nickname, organization, phones, note, IM account, emails and photo.
 * Single-valued fields come from the first raw contact that is primary, has a nickname or has an
 * organization, while phones and emails come from the per-field lists built from the contact.
 */
package max;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.provider.ContactsContract;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsHelper$createContactInNativeDb$2", f = "NativeContactsHelper.kt", l = {}, m = "invokeSuspend")
public final class NativeContactInsertion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvatarSource $batch;
    public final DisplayableContact $contact;
    // May be null, in which case the account name is null and membership uses group -1.
    public final ContactGroup $group;
    public final NativeContactsSync this$0;


    // The arity 2 passed to SuspendLambda matches the two arguments of invoke, the scope and the
    // continuation.
    public NativeContactInsertion(DisplayableContact displayableContact, ContactGroup contactGroup, AvatarSource batchOperation, NativeContactsSync nativeContactsSync, Continuation<? super NativeContactInsertion> continuation) {
        super(2, continuation);
        this.$contact = displayableContact;
        this.$group = contactGroup;
        this.$batch = batchOperation;
        this.this$0 = nativeContactsSync;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured values are copied into a fresh instance
        // bound to the given continuation.
        NativeContactInsertion insertion = new NativeContactInsertion(this.$contact, this.$group, this.$batch, this.this$0, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) insertion;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs its body at once with Unit as the resume value.
        return ((NativeContactInsertion) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RawContact primaryRawContact;
        RawContact nicknameRawContact;
        RawContact rawContactWithOrganisation;
        // Rethrows if the resume value carries a failure, before any operation is queued.
        ResultKt.throwOnFailure(result);
        Object coroutineSuspended = ContactBatchWriter.COROUTINE_SUSPENDED;
        ContactGroup group = this.$group;
        String accountName = group != null ? group.accountName : null;
        AvatarSource batch = this.$batch;
        ContactBatchWriter contactBatchWriter = new ContactBatchWriter(batch);
        // Read before the raw-contact insert is added, so it equals that insert's index in the
        // batch; with three operations already queued it is 3.
        contactBatchWriter.rawContactIndex = batch.items.size();
        contactBatchWriter.isNewContact = true;
        DisplayableContact contact = this.$contact;
        String nativeSourceId = contact.key.nativeSourceId;
        // itemValues is the writer's own values object, reused for every row below.
        ContentValues itemValues = contactBatchWriter.values;
        itemValues.put("sourceid", nativeSourceId);
        itemValues.put("account_type", AppPrefs.accountSuffix);
        itemValues.put("account_name", accountName);
        // In ContactsContract, aggregation mode 2 suspends automatic aggregation for this raw
        // contact, and name_verified 1 marks its name as the one to show.
        itemValues.put("aggregation_mode", Integer.valueOf(2));
        itemValues.put("name_verified", Integer.valueOf(1));
        // The builder is kept on the writer, and withYieldAllowed lets the provider yield after
        // this insert.
        batch.add((contactBatchWriter.builder = ContentProviderOperation.newInsert(contactBatchWriter.uriFor(ContactsContract.RawContacts.CONTENT_URI))
                .withYieldAllowed(true).withValues(itemValues)).build());
        // The first raw contact flagged as primary supplies the single-valued fields.
        Iterator<RawContact> primaryIterator = contact.rawContacts.iterator();
        // If no raw contact is flagged the loop ends with null, and the name, phonetic name and
        // note are then passed as null.
        while (true) {
            if (primaryIterator.hasNext()) {
                primaryRawContact = primaryIterator.next();
                if (primaryRawContact.primary) {
                    break;
                }
            } else {
                primaryRawContact = null;
                break;
            }
        }
        // These lists hold the raw contacts whose phone and email fields feed the loops below.
        NativeContactsSync.RawData batchDataBuilder = NativeContactsSync.RawData.INSTANCE.build(contact);
        // Both values need a non-null details object on the primary raw contact, otherwise each is
        // null.
        contactBatchWriter.addName(primaryRawContact != null && primaryRawContact.details != null ? primaryRawContact.details.name : null, primaryRawContact != null && primaryRawContact.details != null ? primaryRawContact.details.phoneticName : null);
        // Without a group id, membership is written for group -1.
        Long androidGroupId;
        long groupId;
        if (group != null && (androidGroupId = group.androidGroupId) != null) {
            groupId = androidGroupId;
        } else {
            groupId = -1L;
        }
        String str = String.valueOf(groupId);
        // String.valueOf of a long always yields digits, for example "-1", so this check passes
        // for every group id.
        if (str.length() != 0) {
            // Clearing drops the raw-contact columns such as sourceid before the data row is
            // built, so they do not leak into the membership row.
            itemValues.clear();
            itemValues.put("mimetype", "vnd.android.cursor.item/group_membership");
            // For the group_membership MIME type, data1 holds the group's row id.
            itemValues.put("data1", str);
            contactBatchWriter.insertDataRow();
        }
        // The first raw contact with a nickname supplies both the nickname and, further down, the
        // IM account.
        Iterator<RawContact> iterator = contact.rawContacts.iterator();
        while (true) {
            if (iterator.hasNext()) {
                nicknameRawContact = iterator.next();
                if (nicknameRawContact.hasNickname()) {
                    break;
                }
            } else {
                nicknameRawContact = null;
                break;
            }
        }
        contactBatchWriter.addNickname(nicknameRawContact != null && nicknameRawContact.details != null ? nicknameRawContact.details.nickname : null);
        // The first raw contact with an organization supplies both the job title and the company.
        Iterator<RawContact> iterator2 = contact.rawContacts.iterator();
        while (true) {
            if (iterator2.hasNext()) {
                rawContactWithOrganisation = iterator2.next();
                if (rawContactWithOrganisation.hasOrganization()) {
                    break;
                }
            } else {
                rawContactWithOrganisation = null;
                break;
            }
        }
        contactBatchWriter.addOrganization(rawContactWithOrganisation != null && rawContactWithOrganisation.details != null ? rawContactWithOrganisation.details.jobTitle : null, rawContactWithOrganisation != null && rawContactWithOrganisation.details != null ? rawContactWithOrganisation.details.company : null);
        // In this branch isPrimaryPhone is called for each phone type with the primary raw
        // contact, and addPhone is never called.
        if (NativeContactsSync.isSyncDisabled(contact)) {
            PhoneType phoneType = PhoneType.HOME;
            if (primaryRawContact != null) {
                ContactFieldHelper.isPrimaryPhone(primaryRawContact, phoneType);
            }
            PhoneType phoneType2 = PhoneType.WORK;
            if (primaryRawContact != null) {
                ContactFieldHelper.isPrimaryPhone(primaryRawContact, phoneType2);
            }
            PhoneType phoneType3 = PhoneType.CELL;
            if (primaryRawContact != null) {
                ContactFieldHelper.isPrimaryPhone(primaryRawContact, phoneType3);
            }
            PhoneType phoneType4 = PhoneType.FAX;
            if (primaryRawContact != null) {
                ContactFieldHelper.isPrimaryPhone(primaryRawContact, phoneType4);
            }
            PhoneType phoneType5 = PhoneType.OTHER;
            if (primaryRawContact != null) {
                ContactFieldHelper.isPrimaryPhone(primaryRawContact, phoneType5);
            }
        } else {
            // The second argument is the ContactsContract phone type: 1 home, 3 work, 2 mobile, 4
            // work fax, 7 other.
            for (RawContact rawContact : batchDataBuilder.homePhoneNumbers) {
                contactBatchWriter.addPhone(rawContact.details.homePhone, 1, ContactFieldHelper.isPrimaryPhone(rawContact, PhoneType.HOME));
            }
            for (RawContact rawContact2 : batchDataBuilder.workPhoneNumbers) {
                contactBatchWriter.addPhone(rawContact2.details.workPhone, 3, ContactFieldHelper.isPrimaryPhone(rawContact2, PhoneType.WORK));
            }
            for (RawContact rawContact3 : batchDataBuilder.cellPhoneNumbers) {
                contactBatchWriter.addPhone(rawContact3.details.cellPhone, 2, ContactFieldHelper.isPrimaryPhone(rawContact3, PhoneType.CELL));
            }
            for (RawContact rawContact4 : batchDataBuilder.faxPhoneNumbers) {
                contactBatchWriter.addPhone(rawContact4.details.fax, 4, ContactFieldHelper.isPrimaryPhone(rawContact4, PhoneType.FAX));
            }
            for (RawContact rawContact5 : batchDataBuilder.otherPhoneNumbers) {
                contactBatchWriter.addPhone(rawContact5.details.otherPhone, 7, ContactFieldHelper.isPrimaryPhone(rawContact5, PhoneType.OTHER));
            }
        }
        // The note comes from the primary raw contact's sms field.
        contactBatchWriter.addNote(primaryRawContact != null && primaryRawContact.details != null ? primaryRawContact.details.sms : null);
        contactBatchWriter.addImAccount(nicknameRawContact != null && nicknameRawContact.details != null ? nicknameRawContact.details.chat : null);
        // ContactsContract email type 2 is work and type 3 is other, so email1 and email2 are
        // stored under different types.
        for (RawContact rawContact6 : batchDataBuilder.contactsWithEmail1) {
            contactBatchWriter.addEmail(rawContact6.details.email1, 2, ContactFieldHelper.isPrimaryEmail(rawContact6, EmailAddress.EMAIL_1));
        }
        for (RawContact rawContact7 : batchDataBuilder.contactsWithEmail2) {
            contactBatchWriter.addEmail(rawContact7.details.email2, 3, ContactFieldHelper.isPrimaryEmail(rawContact7, EmailAddress.EMAIL_2));
        }
        contactBatchWriter.addPhoto(contact.photoBytes);
        return Unit.INSTANCE;
    }
}
