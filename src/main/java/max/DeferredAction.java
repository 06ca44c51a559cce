/*
 * Deferred Producer whose invoke runs one of four actions on two stored objects, chosen by kind.
 */
package max;

import android.content.Context;

import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;

import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class DeferredAction implements Producer {
  public final int kind;
  public final Object primary;
  public final Object secondary;

  public DeferredAction(int kind, Object primary, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final Object invoke() {
    int i = kind;
    Object obj = secondary;
    Object obj2 = primary;
    switch (i) {
      // Kind 0 returns a two-item list: the number 300 and a DispatchFunction over the throttle
      // state and the contacts fragment.
      case 0:
        Object[] values = new Object[2];
        ThrottleState state = (ThrottleState) obj2;
        AbstractContactsListFragment contactsFragment = (AbstractContactsListFragment) obj;
        values[0] = 300L;
        values[1] = new DispatchFunction(0, state, contactsFragment);
        return ArraysKt.toList(values);
      case 1:
        Database database = ((DatabaseFactory.Opener) obj2).open((String) obj);
        ConsoleLogger.executeStatement(database, "PRAGMA query_only = 1");
        return database;
      case 2:
        InviteMeetingParticipantsActivity activity = (InviteMeetingParticipantsActivity) obj2;
        Set participants = (Set) obj;
        // Kind 2 starts the meeting with the chosen participants.
        activity.startMeeting(participants);
        return Unit.INSTANCE;
      default:
        Context context = (Context) obj2;
        Producer producer = (Producer) obj;
        TeamsAppHelper.INSTANCE.getClass();
        // Default: the wrapped producer runs only when TeamsAppHelper reports that Teams is
        // required for this context.
        if (TeamsAppHelper.checkTeamsRequired(context)) {
          producer.invoke();
        }
        return Unit.INSTANCE;
    }
  }
}
