/*
 * Runs one of several small callbacks, chosen by the variant fixed at construction: clearing or
 * listing database tables, reading one settings row into a CosSettings, unwrapping a RawContact,
 * reshaping a string, or advancing a cursor. Each database branch prepares a statement on the
 * Database argument and steps it with moveToNext. It closes the cursor in a finally block, so the
 * cursor is released on return and on an exception. The caller must pass the argument type its
 * variant casts to, or a ClassCastException follows.
 */
package max;

import java.util.ArrayList;
import kotlin.Unit;

public final class QueryAction implements Callback4 {
  /**
   * Selects the branch of invoke. Values 0 to 5 have their own cases, and any other value takes
   * the default cursor branch.
   */
  public final int variant;

  public QueryAction(int variant) {
    this.variant = variant;
  }

  @Override
  public Object invoke(Object arg){
    switch(this.variant){
      case 0:{
        Database db = (Database)arg;
        SqlCursor cursor = db.prepare("DELETE FROM CommpDevice");
        try{
          // moveToNext is called once, only to run the DELETE. Its result is ignored, and Unit is
          // returned as the Kotlin no-value result.
          cursor.moveToNext();
          return Unit.INSTANCE;
        }
        finally {
          cursor.close();
        }
      }
      case 1:{
        RawContact contact = (RawContact)arg;
        return contact.getValue();
      }
      case 2:{
        String text = (String)arg;
        // Reverses the text first, then passes the result to StringUtils2.replace with "#" and "".
        // For example, "ab#c" becomes "c#ba" before that call.
        return StringUtils2.replace(new StringBuilder(((CharSequence)text)).reverse().toString(), "#", "");
      }
      case 3:{
        Database db = (Database)arg;
        SqlCursor cursor = db.prepare("SELECT name FROM mlhgs");
        try{
          ArrayList names = new ArrayList();
          // Collects column 0 of every row in query order. An empty table gives an empty list, not
          // null.
          while(cursor.moveToNext()) {
            String name = cursor.getString(0);
            names.add(name);
          }
          return names;
        }
        finally {
          cursor.close();
        }
      }
      case 4:{
        Database db = (Database)arg;
        SqlCursor cursor = db.prepare("DELETE FROM RawContact");
        try{
          // Same one-step DELETE pattern as variant 0, applied to the RawContact table.
          cursor.moveToNext();
          return Unit.INSTANCE;
        }
        finally {
          cursor.close();
        }
      }
      case 5:{
        Database db = (Database)arg;
        SqlCursor cursor = db.prepare("SELECT * FROM RawCos LIMIT 1");
        try{
          // Every column index is looked up before any row is read, so a missing column fails here
          // even when the table has no rows.
          int voicemailCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isVoicemailAllowed");
          int transcriptionCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isVoicemailTranscriptionAllowed");
          int messageCachingCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isMessageCachingAllowed");
          int trashCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isTrashAllowed");
          int faxesCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isFaxesAllowed");
          int bcmCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isBCMAllowed");
          int ecmCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isECMAllowed");
          int icmCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isICMAllowed");
          int phoneRemoteCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isPhoneRemoteAllowed");
          int contactsTabCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isContactsTabAllowed");
          int contactsIntegrationCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isContactsIntegrationAllowed");
          int voipCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isVoipAllowed");
          int nativeVoiceCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isNativeVoiceAllowed");
          int videoCallCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isVideoCallAllowed");
          int networkCallHistoryCol = SharedHelpers.getColumnIndexOrThrow(cursor, "useNetworkCallHistory");
          int imCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isIMAllowed");
          int groupImCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isGroupIMAllowed");
          int integratedSmsCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isIntegratedSmsAllowed");
          int callJumpCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isCallJumpAllowed");
          int pushToCellCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isPushToCellAllowed");
          int attendedTransferCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isAttendedCallTransferAllowed");
          int callHoldCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isCallHoldAllowed");
          int threeWayCallingCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isThreeWayCallingAllowed");
          int meetingCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isMeetingAllowed");
          int over10kLinesCol = SharedHelpers.getColumnIndexOrThrow(cursor, "supportOver10kLines");
          int maxContactsCol = SharedHelpers.getColumnIndexOrThrow(cursor, "maxNumContacts");
          int maxVoicemailLengthCol = SharedHelpers.getColumnIndexOrThrow(cursor, "maxVoicemailLengthSeconds");
          int externalLineCodeCol = SharedHelpers.getColumnIndexOrThrow(cursor, "externalLineCode");
          int teamsCol = SharedHelpers.getColumnIndexOrThrow(cursor, "isTeamsAllowed");
          int keyCol = SharedHelpers.getColumnIndexOrThrow(cursor, "key");
          String externalLineCode = null;
          // LIMIT 1 returns at most one row. When there is none, the method returns null instead
          // of a CosSettings.
          if(cursor.moveToNext()) {
            // Each flag is stored as an integer. The long is narrowed to int, and any non-zero
            // value means true, so 1 gives true and 0 gives false.
            boolean voicemailAllowed = ((int)cursor.getLong(voicemailCol)) != 0;
            boolean transcriptionAllowed = ((int)cursor.getLong(transcriptionCol)) != 0;
            boolean messageCachingAllowed = ((int)cursor.getLong(messageCachingCol)) != 0;
            boolean trashAllowed = ((int)cursor.getLong(trashCol)) != 0;
            boolean faxesAllowed = ((int)cursor.getLong(faxesCol)) != 0;
            boolean bcmAllowed = ((int)cursor.getLong(bcmCol)) != 0;
            boolean ecmAllowed = ((int)cursor.getLong(ecmCol)) != 0;
            boolean icmAllowed = ((int)cursor.getLong(icmCol)) != 0;
            boolean phoneRemoteAllowed = ((int)cursor.getLong(phoneRemoteCol)) != 0;
            boolean contactsTabAllowed = ((int)cursor.getLong(contactsTabCol)) != 0;
            boolean contactsIntegrationAllowed = ((int)cursor.getLong(contactsIntegrationCol)) != 0;
            boolean voipAllowed = ((int)cursor.getLong(voipCol)) != 0;
            boolean nativeVoiceAllowed = ((int)cursor.getLong(nativeVoiceCol)) != 0;
            boolean videoCallAllowed = ((int)cursor.getLong(videoCallCol)) != 0;
            boolean useNetworkCallHistory = ((int)cursor.getLong(networkCallHistoryCol)) != 0;
            boolean imAllowed = ((int)cursor.getLong(imCol)) != 0;
            boolean groupImAllowed = ((int)cursor.getLong(groupImCol)) != 0;
            boolean integratedSmsAllowed = ((int)cursor.getLong(integratedSmsCol)) != 0;
            boolean callJumpAllowed = ((int)cursor.getLong(callJumpCol)) != 0;
            boolean pushToCellAllowed = ((int)cursor.getLong(pushToCellCol)) != 0;
            boolean attendedTransferAllowed = ((int)cursor.getLong(attendedTransferCol)) != 0;
            boolean callHoldAllowed = ((int)cursor.getLong(callHoldCol)) != 0;
            boolean threeWayCallingAllowed = ((int)cursor.getLong(threeWayCallingCol)) != 0;
            boolean meetingAllowed = ((int)cursor.getLong(meetingCol)) != 0;
            boolean supportOver10kLines = ((int)cursor.getLong(over10kLinesCol)) != 0;
            int maxNumContacts = ((int)cursor.getLong(maxContactsCol));
            int maxVoicemailLengthSeconds = ((int)cursor.getLong(maxVoicemailLengthCol));
            // externalLineCode stays null when the column holds SQL NULL. Every other column is
            // read with getLong and no null check.
            if(!cursor.isNull(externalLineCodeCol)) {
              externalLineCode = cursor.getString(externalLineCodeCol);
            }
            boolean teamsAllowed = ((int)cursor.getLong(teamsCol)) != 0;
            CosSettings cos = new CosSettings(voicemailAllowed, transcriptionAllowed, messageCachingAllowed, trashAllowed, faxesAllowed, bcmAllowed, ecmAllowed, icmAllowed, phoneRemoteAllowed, contactsTabAllowed, contactsIntegrationAllowed, voipAllowed, nativeVoiceAllowed, videoCallAllowed, useNetworkCallHistory, imAllowed, groupImAllowed, integratedSmsAllowed, callJumpAllowed, pushToCellAllowed, attendedTransferAllowed, callHoldAllowed, threeWayCallingAllowed, meetingAllowed, supportOver10kLines, maxNumContacts, maxVoicemailLengthSeconds, externalLineCode, teamsAllowed);
            // key is not a constructor argument, so it is set on the built object afterwards.
            cos.key = ((int)cursor.getLong(keyCol));
            return cos;
          }
          return null;
        }
        finally {
          cursor.close();
        }
      }
      default:{
        // Treats the argument as a cursor and returns its moveToNext result, boxed as a Boolean,
        // without closing the cursor.
        SqlCursor cursor = (SqlCursor)arg;
        return cursor.moveToNext();
      }
    }
  }
}
