/*
 * Menu handler for a ForwardingNumberFragment that installs the call manager menu and handles its
 * refresh item. A refresh first checks that the EAS connection is available; if so it enables the
 * fragment's engine, passes the subscriber id to KickActions.kickWithFlags and records analytics.
 * Otherwise it only records a failed page refresh.
 */
package max;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.KickActions;
import com.cysadex.engine.MailboxStore;
import org.koin.java.KoinJavaComponent;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RefreshMenuProvider implements MenuHandler {

    public final ForwardingNumberFragment fragment;

    public RefreshMenuProvider(ForwardingNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.call_manager_refresh) {

            ForwardingNumberFragment.LOG.info("Clicked 'Refresh' from menu");
            if (Connectivity.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
                ForwardingNumberFragment fragment = this.fragment;

                MailboxStore engine = fragment.getEngine();
                engine.setEnabled(true);

                long subscriberId = fragment.getSubscriberId();
                // KickActions is resolved from Koin on each click rather than held in a field.
                KoinJavaComponent.<KickActions>get(KickActions.class).kickWithFlags(subscriberId);

                AnalyticsLogger.logEvent(
                        fragment.getAccountService(),
                        "Tab refreshed",
                        "Tab",
                        fragment.getForwardingNumberLabel());
                AnalyticsTracker analyticsTracker = fragment.getEventBus().tracker;

                // Both branches log the same Page Refresh event with the current tab title,
                // differing only in the Result value.
                Pair[] pairs = {
                        new Pair<String, String>("Page Name", fragment.getCurrentTab().title),
                        new Pair<String, String>("Result", "Success")
                };
                Map ldt = MapsKt.mapOf(pairs);
                analyticsTracker.logEvent("Page Refresh", ldt);
            } else {
                ForwardingNumberFragment fragment = this.fragment;

                AnalyticsTracker analyticsTracker = fragment.getEventBus().tracker;
                Pair[] pairs = {
                        new Pair<String, String>("Page Name", fragment.getCurrentTab().title),
                        new Pair<String, String>("Result", "Failure - Network error")
                };
                Map ldt = MapsKt.mapOf(pairs);
                analyticsTracker.logEvent("Page Refresh", ldt);
            }
            // Returning true marks the refresh item as handled whatever the connection check said;
            // every other item returns false.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        ForwardingNumberFragment.LOG.getClass();
        // Clearing first means repeated calls leave one copy of the menu items rather than adding
        // them again.
        menu.clear();
        menuInflater.inflate(R.menu.call_manager_menu, menu);
    }
}
