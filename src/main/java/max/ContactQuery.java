/*
 * A function run against a Database; kind selects one of two queries, each bound to the stored
 * address. Kind 0 returns, as ParticipantInfo rows, the display contacts that have a chat address
 * and own an undeleted IM raw contact for that address. Any other kind returns whether a raw
 * contact with that directory number has type BG_ONSWITCH or BG_OFFSWITCH. Each cursor is closed
 * in a finally block, also when stepping throws.
 */
package max;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ContactQuery implements Function1 {

    public final int kind;
    public final String address;
    public ContactQuery(String address, int kind) {
        this.kind=kind;
        this.address=address;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch(kind) {
            case 0:
                // Column 2 is the constant 1, so each ParticipantInfo gets true as its third
                // argument.
                StatementCursor contactCursor = ((Database)arg1).prepare("SELECT display_contact.displayName as name, display_contact.id as contactId,\n            1 as isCommPortal\n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            AND display_contact.hasChatAddress = 1\n            WHERE rc.chatAddress = ?\n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0");
                try {
                    String address = this.address;
                    // A null address is bound as SQL NULL, and "chatAddress = NULL" matches no
                    // row, so the list comes back empty.
                    if (address == null) {
                        contactCursor.bindNull(1);
                    }
                    else {
                        contactCursor.bindText(1,address);
                    }
                    ArrayList arrayList = new ArrayList();
                    while(contactCursor.step()) {
                        String name = contactCursor.getText(0);
                        String contactId = contactCursor.getText(1);
                        int num = (int)contactCursor.getLong(2);
                        ParticipantInfo participantInfo = new ParticipantInfo(name, contactId, num != 0);
                        arrayList.add(participantInfo);
                    }
                    return arrayList;
                }
                finally {
                    contactCursor.close();
                }
            default:
                String address = this.address;
                StatementCursor existsCursor = ((Database)arg1).prepare("SELECT EXISTS (\n            SELECT 1 FROM RawContact WHERE directoryNumber == ? \n            AND contactType IN(\'BG_ONSWITCH\', \'BG_OFFSWITCH\')\n        )");
                boolean bool = false;
                try {
                    existsCursor.bindText(1,address);
                    // EXISTS yields one row holding 0 or 1. If step finds no row, the result stays
                    // false.
                    boolean hasRow = existsCursor.step();
                    if(hasRow) {
                        int num_ = (int)existsCursor.getLong(0);
                        if(num_ != 0) bool = true;
                    }
                    return Boolean.valueOf(bool);
                }
                finally {
                    existsCursor.close();
                }
        }
    }
}
