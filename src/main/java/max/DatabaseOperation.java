/*
 * A single Function1 whose behaviour is picked by the caseId fixed at construction, so one class
 * serves several unrelated callbacks. The cases pick a dispatcher out of a coroutine context
 * element, read IM contacts or hunt groups from a database into lists, delete all RawCos rows and
 * report the change count, or do small string and constant mappings. The argument is cast to
 * whatever type the chosen case expects, so a caseId paired with the wrong argument type fails
 * with ClassCastException. Any throwable raised inside leaves unchanged through sneakyThrow.
 */
package max;

import java.util.ArrayList;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.overlay.ui.UnavailableReason;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DatabaseOperation implements Function1 {
   /**
    * Selects the branch of invoke; any value other than 0 to 8 falls to the default case, which
    * returns true.
    */
   public final int caseId;

   public DatabaseOperation(int caseId) {
      this.caseId = caseId;
   }

   @Override
   public final Object invoke(Object arg) {
      try {
         switch (this.caseId) {
            case 0: {
               CoroutineContext.Element element = (CoroutineContext.Element) arg;
               // Returns the element itself when it is a dispatcher; any other element yields
               // null.
               return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            }
            case 1: {
               // Only IM raw contacts that are not deleted, and whose display contact has a chat
               // address, are returned. A display contact with two such raw contacts yields two
               // entries.
               StatementCursor statement = ((Database) arg)
                     .prepare("SELECT display_contact.displayName as name, display_contact.id as contactId,\n            1 as isCommPortal, rc.chatAddress\n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId)\n            WHERE display_contact.hasChatAddress = 1\n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0");
               ArrayList list;
               try {
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String name = statement.getText(0);
                     String contactId = statement.getText(1);
                     // The long is narrowed to int before the zero test; since the query selects
                     // the constant 1, this is true for every row.
                     boolean isCommPortal = (int) statement.getLong(2) != 0;
                     String chatAddress = statement.getText(3);
                     // The constructor takes isCommPortal before contactId, which is not the
                     // column order read above.
                     list.add(new ContactNameChat(name, isCommPortal, contactId, chatAddress));
                  }
               } finally {
                  // Closing in finally releases the statement even when a step or read throws,
                  // before the exception reaches the outer catch.
                  statement.close();
               }
               return list;
            }
            case 2:
               // A pure null check: any non-null string gives true, and null gives false.
               return (String) arg != null;
            case 3:
               // Prefixes the key, so "inbox" becomes "messages.inbox"; a null argument makes
               // concat throw NullPointerException.
               return "messages.".concat((String) arg);
            case 4: {
               StatementCursor statement = ((Database) arg)
                     .prepare("SELECT * FROM mlhgs ORDER BY login_logout_supported DESC, name COLLATE NOCASE ASC");
               ArrayList list;
               try {
                  // SELECT * gives no fixed column order, so each index is looked up once by name
                  // and reused for every row.
                  int nameIndex = SharedHelpers.getColumnIndex(statement, "name");
                  int groupTypeIndex = SharedHelpers.getColumnIndex(statement, "group_type");
                  int departmentIndex = SharedHelpers.getColumnIndex(statement, "department");
                  int loggedInIndex = SharedHelpers.getColumnIndex(statement, "logged_in");
                  int loginLogoutSupportedIndex = SharedHelpers.getColumnIndex(statement, "login_logout_supported");
                  int memberCountIndex = SharedHelpers.getColumnIndex(statement, "number_of_members");
                  int loggedInMemberCountIndex = SharedHelpers.getColumnIndex(statement, "number_of_logged_in_members");
                  int enabledIndex = SharedHelpers.getColumnIndex(statement, "is_enabled");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String name = statement.getText(nameIndex);
                     String groupType = statement.getText(groupTypeIndex);
                     String department = statement.getText(departmentIndex);
                     boolean loggedIn = (int) statement.getLong(loggedInIndex) != 0;
                     boolean loginLogoutSupported = (int) statement.getLong(loginLogoutSupportedIndex) != 0;
                     // Counts are narrowed from long to int, so values outside int range wrap.
                     int memberCount = (int) statement.getLong(memberCountIndex);
                     int loggedInMemberCount = (int) statement.getLong(loggedInMemberCountIndex);
                     boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                     list.add(new HuntGroup(name, groupType, department, loggedIn, loginLogoutSupported, memberCount, loggedInMemberCount, enabled));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            case 5: {
               UnavailableReason reason = (UnavailableReason) arg;
               // This case throws whatever reason is passed in.
               throw new IllegalStateException("Button should be clickable");
            }
            case 6: {
               String text = (String) arg;
               return TextConverter.convert(text);
            }
            case 7: {
               Database connection = (Database) arg;
               StatementCursor statement = connection.prepare("DELETE FROM RawCos");
               int changed;
               try {
                  // A single step runs the DELETE. The change count is then read from the
                  // underlying connection while the statement is still open.
                  statement.step();
                  changed = SQLiteConnectionUtil.getTotalChangedRows(connection.getConnection());
               } finally {
                  statement.close();
               }
               return changed;
            }
            case 8: {
               String text = (String) arg;
               // reading the field initialises the fragment class
               kotlin.reflect.KProperty<?>[] properties = BaseSelectContactsBarFragment.PARENT_BINDING_DELEGATES;
               // The text argument goes unused, and the result is Unit.
               return Unit.INSTANCE;
            }
            default: {
               Object item = arg;
               // Ignores its argument and returns true.
               return Boolean.TRUE;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable, checked or not, without wrapping it; sneakyThrow never
         // returns, so this throw only satisfies the compiler's flow rules.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions from close() without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original object is thrown as it is.
      throw (T) thrown;
   }
}
