/*
 * One-shot Smack roster listener: once the roster loads, or fails to, it registers the
 * RosterProcessor for later roster changes and removes itself from the roster-loaded listeners. On
 * a successful load it finds entries that neither subscribe to our presence nor have a
 * subscription pending. It syncs every other entry and then deletes those stale entries from the
 * roster.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;

import com.cysadex.im.RosterProcessor;

import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterLoadedListener;
import kotlin.collections.CollectionsKt;

public final class RosterLoadedHandler implements RosterLoadedListener {
    public final Roster roster;
    public final RosterProcessor imListener;

    public RosterLoadedHandler(Roster roster, RosterProcessor rosterProcessor) {
        this.roster = roster;
        this.imListener = rosterProcessor;
    }

    @Override    // org.jivesoftware.smack.roster.RosterLoadedListener
    public void onRosterLoaded(Roster roster) {
        // The processor is attached to the stored roster, while the entries below come from the
        // roster passed in; a null argument skips the cleanup but still unregisters.
        this.roster.addRosterListener(this.imListener);
        if (roster != null) {
            Logger3 logger3 = RosterProcessor.LOG;
            io.sentry.android.core.r0.i("Roster loaded with ", roster.getEntryCount(), " entries", logger3, 4);
            Iterable<RosterEntry> entries = roster.getEntries();
            ArrayList arrayList = new ArrayList();
            for (Object obj : entries) {
                RosterEntry rosterEntry = (RosterEntry) obj;
                // Example: A subscribed, B unsubscribed with nothing pending, C unsubscribed but
                // pending; only B is stale, so the sync gets A and C and then B is removed.
                if (!roster.isSubscribedToMyPresence(rosterEntry.getJid()) && !rosterEntry.isSubscriptionPending()) {
                    arrayList.add(obj);
                }
            }
            // collectionSizeOrDefault sizes the list to the source's size when it is a Collection,
            // else 10.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((RosterEntry) it.next()).getJid());
            }
            Iterable<RosterEntry> entries2 = roster.getEntries();
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries2, 10));
            Iterator it2 = entries2.iterator();
            while (it2.hasNext()) {
                arrayList3.add(((RosterEntry) it2.next()).getJid());
            }
            // Syncs from the JIDs of all entries together with the set of stale JIDs, before any
            // stale entry is removed.
            // guess: r40.v0 is kotlin's Iterable.minus (every entry but those not subscribed).
            this.imListener.syncRosterEntries(roster, CollectionsKt.minus(arrayList3, CollectionsKt.toSet(arrayList2)));
            if (!arrayList2.isEmpty()) {
                Logger3 logger32 = RosterProcessor.LOG;
                StringBuilder sb2 = new StringBuilder("Found ");
                sb2.append(arrayList2.size());
                sb2.append(' ');
                // Singular for one, so the log reads Found 1 entry or Found 3 entries.
                sb2.append(arrayList2.size() == 1 ? "entry" : "entries");
                sb2.append(" not subscribed to our presence, will delete them from our roster");
                logger32.log(4, sb2.toString());
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    this.imListener.removeFromRoster((org.jxmpp.jid.Jid) it3.next(), true);
                }
            }
        }
        // Unregistering last means this handler runs once per registration.
        this.roster.removeRosterLoadedListener(this);
    }

    @Override    // org.jivesoftware.smack.roster.RosterLoadedListener
    public void onRosterLoadingFailed(Exception exc) {
        RosterProcessor.LOG.warn("Roster failed to loaded, exception ".concat(String.valueOf(exc)));
        // A failed load still attaches the processor, so later roster changes reach it.
        this.roster.addRosterListener(this.imListener);
        this.roster.removeRosterLoadedListener(this);
    }
}
