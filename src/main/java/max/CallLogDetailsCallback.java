/*
 * Callback for an add-to-roster attempt started from a call-log details row; it reaches back
 * through the adapter's listener fragment to drive a banner dialog. onRename stores the contact
 * name and dial string on the fragment, onAdded shows the banner dialog, and onDone dismisses it.
 * onError instead opens a chat with the row's number and records the chat opening against the
 * call-history screen.
 */
package max;

import android.app.Activity;

public final class CallLogDetailsCallback implements ImAddressHelper.AddToRosterCallback {
    public final CallLogAdapter adapter;
    public final String dialString;
    public final Activity activity;
    public final ContactNameNumber viewHolder;

    public CallLogDetailsCallback(CallLogAdapter adapter, String dialString, Activity activity, ContactNameNumber viewHolder) {
        this.adapter = adapter;
        this.dialString = dialString;
        this.activity = activity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onAdded() {
        CallLogFragment call_log_list_fragment = this.adapter.listener;
        androidx.fragment.app.Fragment banner_manager_fragment = call_log_list_fragment.banner_manager_fragment;
        // Shows the dialog only when it is not already added, so a repeated onAdded does not show
        // it twice; a null fragment is skipped.
        if (!(banner_manager_fragment != null && banner_manager_fragment.isAdded())) {
            androidx.fragment.app.DialogFragment banner_manager_fragment2 = call_log_list_fragment.banner_manager_fragment;
            if (banner_manager_fragment2 != null) {
                banner_manager_fragment2.show(call_log_list_fragment.requireFragmentManager(), "");
            }
        }
    }

    @Override
    public final void onError(String str) {
        Logger3 log = CallLogAdapter.LOG;
        // The error text goes through LogRedactor.redactValue before it reaches the log.
        io.sentry.android.replay.capture.b0.i("Making chat from call log details to ", LogRedactor.redactValue(str), log);
        CallLogAdapter adapter = this.adapter;
        // The casts require the adapter's presenceProvider holder to yield the ChatLauncher and
        // its callLogSettings holder to yield the analytics tracker.
        ChatLauncher chatLauncher = (ChatLauncher) ((ValueHolder2) adapter.presenceProvider).getValue();
        String number = this.viewHolder.number;
        chatLauncher.openConversation(this.activity, number);
        ChatAnalytics.onChatOpened(((AnalyticsTracker2) ((ValueHolder2) adapter.callLogSettings).getValue()).tracker, ScreenName.CALL_HISTORY);
    }

    @Override
    public final void onRename(String str) {
        CallLogFragment call_log_list_fragment = this.adapter.listener;
        // Only sets state on the fragment; nothing is shown or dismissed here.
        call_log_list_fragment.showBannerAdded = true;
        call_log_list_fragment.bannerSelectedContactName = str;
        call_log_list_fragment.bannerFooterHeadline = this.dialString;
    }

    @Override
    public final void onDone() {
        androidx.fragment.app.DialogFragment banner_manager_fragment = this.adapter.listener.banner_manager_fragment;
        if (banner_manager_fragment != null) {
            banner_manager_fragment.dismiss();
        }
    }
}
