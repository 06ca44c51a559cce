/*
 * Reads contacts from the Android contacts provider into RawContact records. Each row of the
 * caller's raw contact cursor has its data rows queried. Name, email, note, organization,
 * nickname, photo and phone rows are gathered into one base ContactData. The phone numbers are
 * then spread over as many ContactData entries as needed, so that no entry holds two numbers of
 * the same type. getPhotoUri checks whether a contact photo can be opened. logFile must be set
 * before readRawContacts runs, because the method writes a count to it at the end.
 */
package max;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.Pair;

public final class ContactReader {
    public static final Logger3 logger = new Logger3(ContactReader.class);
    public final Context context;
    public final ContactFieldDecoder contactFieldDecoder;
    /**
     * Set from outside after construction; if it is still unset when readRawContacts ends, an
     * UninitializedPropertyAccessException is thrown after all the contacts have been read.
     */
    public FileLogWriter logFile;

    public ContactReader(Context context, ContactFieldDecoder contactFieldDecoder) {
        this.context = context;
        this.contactFieldDecoder = contactFieldDecoder;
    }

    /**
     * Returns the photo URI as a string only if the provider can open it. j is the id appended to
     * the Contacts URI. z chooses the display_photo sub-path, and otherwise the photo sub-path is
     * used.
     */
    public final String getPhotoUri(long j, boolean z) {
        Uri withAppendedId = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, j);
        Uri withAppendedPath = Uri.withAppendedPath(withAppendedId, z ? "display_photo" : "photo");
        try {
            AssetFileDescriptor openAssetFileDescriptor = this.context.getContentResolver().openAssetFileDescriptor(withAppendedPath, "r");
            String uri;
            try {
                // A null descriptor counts as length -1, so it gives null; a descriptor of length
                // 0 or more gives the URI string.
                uri = (openAssetFileDescriptor != null ? openAssetFileDescriptor.getLength() : -1L) > -1 ? withAppendedPath.toString() : null;
            } catch (Throwable th) {
                CloseableKt.closeFinally(openAssetFileDescriptor, th);
                throw th;
            }
            CloseableKt.closeFinally(openAssetFileDescriptor, null);
            return uri;
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Walks the cursor forward from its current position and does not close it; the caller owns
     * the cursor. Every RawContact built here gets str and the raw contact id from column 0. One
     * raw contact can give several RawContacts when it has more than one number of the same phone
     * type.
     */
    public final ArrayList readRawContacts(Cursor cursor, String str) {
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            // Column 0 is used as the raw contact id for the data query, and column 1 as the
            // contact id for the photo lookup.
            long j = cursor.getLong(0);
            long j2 = cursor.getLong(1);
            ArrayList arrayList2 = new ArrayList();
            ArrayList phonesToFold = new ArrayList();
            Uri withAppendedId = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, j);
            Uri withAppendedPath = Uri.withAppendedPath(withAppendedId, "data");
            // When this query returns null, arrayList2 stays empty and nothing is added for this
            // raw contact.
            Cursor query = this.context.getContentResolver().query(withAppendedPath, DiagnosticUtils.CONTACT_DATA_COLUMNS, null, null, null);
            if (query != null) {
                try {
                    // These hold the last value seen for each field across the raw contact's data
                    // rows, so when there are duplicate rows the last row wins.
                    String str4 = null;
                    String str5 = null;
                    String str6 = null;
                    String str7 = null;
                    String str8 = null;
                    EmailAddress emailAddress = null;
                    String str9 = null;
                    String str10 = null;
                    PhoneNumber phoneType = null;
                    String str11 = null;
                    String str12 = null;
                    boolean z2 = false;
                    while (query.moveToNext()) {
                        String string = query.getString(2);
                        if (string != null) {
                            // Switches on the string hash first and then confirms with equals, so
                            // a MIME type that only shares a hash falls through and is ignored.
                            switch (string.hashCode()) {
                                case -1569536764:
                                    if (string.equals("vnd.android.cursor.item/email_v2")) {
                                        // Only types 2 and 3 are kept, and later rows overwrite
                                        // earlier ones. Only a primary row sets emailAddress.
                                        int i = query.getInt(5);
                                        int i2 = query.getInt(3);
                                        logger.getClass();
                                        if (i == 2) {
                                            str9 = query.getString(4);
                                            if (i2 == 1) {
                                                emailAddress = EmailAddress.EMAIL_1;
                                            }
                                        } else if (i == 3) {
                                            str10 = query.getString(4);
                                            if (i2 == 1) {
                                                emailAddress = EmailAddress.EMAIL_2;
                                            }
                                        }
                                    }
                                    break;
                                case -1079224304:
                                    if (string.equals("vnd.android.cursor.item/name")) {
                                        // The name row fills two fields from columns 6 and 5;
                                        // these are read into str5 and str4, which are passed to
                                        // ContactData in the order str4, str5.
                                        str5 = query.getString(6);
                                        str4 = query.getString(5);
                                    }
                                    break;
                                case -1079210633:
                                    if (string.equals("vnd.android.cursor.item/note")) {
                                        str8 = query.getString(4);
                                    }
                                    break;
                                case 684173810:
                                    if (string.equals("vnd.android.cursor.item/phone_v2")) {
                                        int i3 = query.getInt(5);
                                        int i4 = query.getInt(3);
                                        String string2 = query.getString(4);
                                        logger.getClass();
                                        // Rows without a number are skipped entirely
                                        if (string2 != null && string2.length() != 0) {
                                            // Spaces are removed before formatting, so "0123 456"
                                            // and "0123456" reach formatNumber as the same text.
                                            String normalizeNumber = StringUtils2.replace(string2, " ", "");
                                            ContactFieldDecoder contactFieldDecoder = this.contactFieldDecoder;
                                            // Type codes 1, 2, 3, 4 and 7 map to HOME, CELL, WORK,
                                            // FAX and OTHER, and any other code is dropped.
                                            // phoneType is set whenever column 3 is 1, even when
                                            // formatNumber returns null and the number itself is
                                            // dropped.
                                            if (i3 == 1) {
                                                Logger3 logger3 = ContactFieldDecoder.logger;
                                                String str2 = contactFieldDecoder.formatNumber(normalizeNumber, null);
                                                if (i4 == 1) {
                                                    phoneType = PhoneNumber.HOME;
                                                }
                                                if (str2 != null) {
                                                    phonesToFold.add(new Pair(str2, PhoneNumber.HOME));
                                                }
                                            } else if (i3 == 2) {
                                                Logger3 logger32 = ContactFieldDecoder.logger;
                                                String str2 = contactFieldDecoder.formatNumber(normalizeNumber, null);
                                                if (i4 == 1) {
                                                    phoneType = PhoneNumber.CELL;
                                                }
                                                if (str2 != null) {
                                                    phonesToFold.add(new Pair(str2, PhoneNumber.CELL));
                                                }
                                            } else if (i3 == 3) {
                                                Logger3 logger33 = ContactFieldDecoder.logger;
                                                String str2 = contactFieldDecoder.formatNumber(normalizeNumber, null);
                                                if (i4 == 1) {
                                                    phoneType = PhoneNumber.WORK;
                                                }
                                                if (str2 != null) {
                                                    phonesToFold.add(new Pair(str2, PhoneNumber.WORK));
                                                }
                                            } else if (i3 == 4) {
                                                Logger3 logger34 = ContactFieldDecoder.logger;
                                                String str2 = contactFieldDecoder.formatNumber(normalizeNumber, null);
                                                if (i4 == 1) {
                                                    phoneType = PhoneNumber.FAX;
                                                }
                                                if (str2 != null) {
                                                    phonesToFold.add(new Pair(str2, PhoneNumber.FAX));
                                                }
                                            } else if (i3 == 7) {
                                                Logger3 logger35 = ContactFieldDecoder.logger;
                                                String str2 = contactFieldDecoder.formatNumber(normalizeNumber, null);
                                                if (i4 == 1) {
                                                    phoneType = PhoneNumber.OTHER;
                                                }
                                                if (str2 != null) {
                                                    phonesToFold.add(new Pair(str2, PhoneNumber.OTHER));
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 689862072:
                                    if (string.equals("vnd.android.cursor.item/organization")) {
                                        str12 = query.getString(7);
                                        str7 = query.getString(4);
                                    }
                                    break;
                                case 905843021:
                                    if (string.equals("vnd.android.cursor.item/photo")) {
                                        // Uses the contact id from column 1. The display_photo
                                        // path is tried first and the photo path only when that
                                        // gives null; an empty result leaves the photo fields
                                        // unchanged.
                                        String photoUri = getPhotoUri(j2, true);
                                        if (photoUri == null) {
                                            photoUri = getPhotoUri(j2, false);
                                        }
                                        if (photoUri != null && photoUri.length() > 0) {
                                            str6 = photoUri;
                                            z2 = true;
                                        }
                                    }
                                    break;
                                case 2034973555:
                                    if (string.equals("vnd.android.cursor.item/nickname")) {
                                        str11 = query.getString(4);
                                    }
                                    break;
                            }
                        }
                    }
                    // This base entry carries all the non-phone fields; the numbers are added
                    // later by the folding loop.
                    ContactData contactData = new ContactData(str4, str5, null, str8, emailAddress, str9, str10, null, null, null, null, null, null, null, null, null, null, phoneType, str7, str12, str11, 4368896);
                    ContactData copyWith = ContactData.copyWith$default(contactData, null, null, null, null, null, 16777215);
                    // The photo fields are set directly on the copy after copyWith$default,
                    // because they are not passed through the copy call.
                    copyWith.photoHash = str6;
                    copyWith.isPhotoResolved = z2;
                    arrayList2.add(copyWith);
                    // Put each number into the first contact entry whose slot for that type is still free
                    ListIterator listIterator = phonesToFold.listIterator();
                    while (listIterator.hasNext()) {
                        Pair pair2 = (Pair) listIterator.next();
                        Iterator it = arrayList2.iterator();
                        Object obj;
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it.next();
                            ContactData contactData2 = (ContactData) obj;
                            PhoneNumber phoneType7 = (PhoneNumber) pair2.getSecond();
                            boolean z;
                            switch (phoneType7) {
                                case CELL:
                                    z = contactData2.cellPhone == null;
                                    break;
                                case HOME:
                                    z = contactData2.homePhone == null;
                                    break;
                                case WORK:
                                    z = contactData2.workPhone == null;
                                    break;
                                case FAX:
                                    z = contactData2.fax == null;
                                    break;
                                case OTHER:
                                    z = contactData2.otherPhone == null;
                                    break;
                                default:
                                    throw new AppRuntimeException2();
                            }
                            if (z) {
                                break;
                            }
                        }
                        // For example, rows in the order CELL A, CELL B, HOME H give this: A goes
                        // into entry 0 if its cell slot is empty; B finds no free cell slot, so
                        // entry 1 is created for it; H then goes back into entry 0's home slot.
                        // The result is two entries.
                        ContactData contactData3 = (ContactData) obj;
                        if (contactData3 == null) {
                            // The extra entry is copied from the base contactData, not from an
                            // earlier filled entry, and gets the photo fields again, so every
                            // entry shows the same photo.
                            ContactData copyWith2 = ContactData.copyWith$default(contactData, null, null, null, null, null, 16515039);
                            copyWith2.photoHash = str6;
                            copyWith2.isPhotoResolved = z2;
                            copyWith2.setPhoneNumber((String) pair2.getFirst(), (PhoneNumber) pair2.getSecond());
                            arrayList2.add(copyWith2);
                        } else {
                            contactData3.setPhoneNumber((String) pair2.getFirst(), (PhoneNumber) pair2.getSecond());
                        }
                        // Removing each pair once it is placed leaves phonesToFold empty when the
                        // loop ends.
                        listIterator.remove();
                    }
                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } catch (Throwable th3) {
                        CloseableKt.closeFinally(query, th2);
                        throw th3;
                    }
                }
                // Reached only on success; the failure path closes the cursor itself.
                query.close();
            }
            int i5 = 0;
            for (Object obj : arrayList2) {
                int i6 = i5 + 1;
                // The index can only go negative after an int overflow, which is the Kotlin guard
                // for indexed loops.
                if (i5 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ContactData contactData4 = (ContactData) obj;
                Date date = new Date();
                String signature = contactData4.toSignature();
                // Only the first entry from each raw contact gets false for the i5 > 0 flag; the
                // extra entries made by phone folding get true. The same Date object is passed for
                // both date arguments.
                arrayList.add(new RawContact(0L, null, null, null, Long.valueOf(j), ContactType.NATIVE, signature, str, i5 > 0, false, false, false, date, date, contactData4));
                i5 = i6;
            }
        }
        FileLogWriter fileLogWriter = this.logFile;
        if (fileLogWriter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("logFile");
            throw null;
        }
        // The count comes from cursor.getCount(), so it reports the number of raw contact rows,
        // not how many RawContacts were returned.
        fileLogWriter.write(HashKt.concat(cursor.getCount(), "Found: ", " raw contacts"));
        return arrayList;
    }
}
