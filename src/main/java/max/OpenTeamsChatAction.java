/*
 * Deferred action that, when invoked, opens a Teams chat deep link for one user from the contact
 * details screen and then records an analytics event for the opened link. The activity, contact
 * and user id are captured at construction, and nothing runs until invoke is called.
 */
package max;

import com.cysadex.contacts.frontend.ContactDetailsActivity;
import kotlin.Unit;

public final class OpenTeamsChatAction implements Producer {
    public final ContactDetailsActivity activity;
    public final DisplayableContact contact;
    public final String userId;

    public OpenTeamsChatAction(ContactDetailsActivity contactDetailsActivity, DisplayableContact displayableContact, String userId) {
        this.activity = contactDetailsActivity;
        this.contact = displayableContact;
        this.userId = userId;
    }

    @Override // max.Producer
    public final Object invoke() {
        Logger3 log = ContactDetailsActivity.log;
        String displayName = this.contact.displayContact.displayName;
        // The user id is concatenated as-is into the users query parameter of the chat link.
        TeamsAppHelper.openTeamsLink(this.activity, "msteams://teams.microsoft.com/l/chat/0/0?users=" + this.userId);
        // Recorded after the link call returns, with a count of 1.
        ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 1);
        return Unit.INSTANCE;
    }
}
