/*
 * One click listener class serving three kinds of row, chosen by type: 0 starts a meeting from a
 * call log entry, 1 opens the call pull screen for an active call, and any other value toggles a
 * voicemail message open or shut. owner and payload are cast according to type, so each creator
 * must pass the matching pair.
 */
package max;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cysadex.calljump.frontend.CallPullActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.main.frontend.MainActivity;

import java.util.Collections;
import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class RowClickListener implements View.OnClickListener {
   public final int type;
   public final Object owner;
   public final Object payload;

   /**
    * Arguments come as owner, payload, type, unlike DispatchRunnable's type-first order.
    */
   public RowClickListener(Object owner, Object payload, int type) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void onClick(View v) {
	  switch (this.type) {
		 case 0 -> {
			CallLogAdapter adapter = (CallLogAdapter)this.owner;
			Activity activity = (Activity)this.payload;
			Object tag = v.getTag();
			CallLogAdapter.ViewHolder holder;
			if (tag instanceof CallLogAdapter.ViewHolder) {
			   holder = (CallLogAdapter.ViewHolder)tag;
			} else {
			   holder = null;
			}

			Object item = adapter.getItem(holder.position);
			CallLogFragment fragment = adapter.listener;
			CallListEntry entry = (CallListEntry)item;
			List<ContactNameNumber> numbers = entry.participants;
			// A number is passed only for a single-participant entry; group entries give null.
			String number = numbers.size() == 1 ? numbers.get(0).number : null;
			String label = SharedUtils.bindCallerLabel(activity, (ContactInfoMapper)((Lazy)adapter.contactDetailsMapper).getValue(), (PhoneFormatter)((Lazy)adapter.phoneFormatter).getValue(), entry.participants, entry.number, entry.getDescription(), holder.getExpandedTimeLabel());
			CallLogAdapter.LOG.info("Invite to meeting from call log");
			ScreenName screenName = ((PhoneFragment)fragment.getParentFragment()).getScreenName();
			// A parent with no screen name is reported as NOT_SPECIFIED.
			if (screenName == null) {
			   screenName = ScreenName.NOT_SPECIFIED;
			}

			MeetingHelper meetingHelper = fragment.getMeetingHelper();
			if (meetingHelper != null) {
			   meetingHelper.createMeeting(label, number, "Call History", screenName);
			   return;
			} else {
			   // An unset meetingHelper throws UninitializedPropertyAccessException; the throw
			   // null is never reached.
			   Intrinsics.throwUninitializedPropertyAccessException("meetingHelper");
			   throw null;
			}
		 }
		 case 1 -> {
			MainActivity activity = (MainActivity)this.owner;
			AccountCallsInfo info = (AccountCallsInfo)this.payload;
			// When the call monitor refuses the jump, the click does nothing.
			if (activity.getCallMonitor().canJumpToCall(info)) {
			   CallStatus callStatus = info.activeCall;
			   Intent intent = new Intent(activity, CallPullActivity.class);
			   intent.putExtra("CallStatus", callStatus);
			   activity.startActivity(intent);
			   // Makes sure the version checker is initialised before its static check is used.
			   ((Lazy)MainUiLauncher.settingsLazy).getValue();
			   // On API 34 and up the transition goes through ActivityTransitions; older versions
			   // use overridePendingTransition with slide-in and fade-out animations.
			   if (AndroidVersion.isAtLeast(34)) {
				  ActivityTransitions.overrideOpenTransition(activity);
			   } else {
				  activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
			   }
			}
			return;
		 }
		 default -> {
			VoicemailListAdapter adapter = (VoicemailListAdapter)this.owner;
			Number messageId = (Long)this.payload;
			Logger log = VoicemailListAdapter.LOG;
			VoicemailListAdapter.ViewHolder holder = (VoicemailListAdapter.ViewHolder)v.getTag();
			int position = holder.adapterPosition;
			Integer expandedPosition = adapter.expandedPosition;
			// Decided before collapseExpandedMessage runs: with row 3 expanded, clicking row 3
			// gives false and only collapses it, while clicking row 5 gives true, collapses row 3
			// and expands row 5.
			boolean expand = expandedPosition == null || position != expandedPosition.intValue();
			adapter.collapseExpandedMessage();
			if (expand) {
			   log.info("Clicked on message to expand it (ID=" + messageId + ", pos=" + holder.adapterPosition + ")");
			   adapter.expandedHolder = holder;
			   adapter.expandedPosition = holder.adapterPosition;
			   long id = messageId.longValue();
			   int messageType = adapter.messageStore.getStateById(id);
			   adapter.expandedMessageType = messageType;
			   VoicemailListAdapter outer = adapter;
			   Transition transition = outer.expandTransition;
			   LinearLayout detailsLayout = holder.detailsLayout;
			   // beginDelayedTransition records the current layout so the change made by
			   // setExpanded below is animated; a missing layout just skips its animation.
			   if (detailsLayout != null) {
				  TransitionManager.beginDelayedTransition(detailsLayout, transition);
			   }
			   LinearLayout summaryLayout = holder.summaryLayout;
			   if (summaryLayout != null) {
				  TransitionManager.beginDelayedTransition(summaryLayout, transition);
			   }
			   // Tracking is skipped when the store reports state 0.
			   if (messageType != 0) {
				  outer.getAnalytics().tracker.track("User - Messages - Expand", Collections.singletonMap("Type", io.sentry.util.o.d(messageType)));
			   }
			   holder.setExpanded(true);
			   MessageListFragment presenter = adapter.viewModel;
			   presenter.getVoicemailStore().updateState(presenter.getMailboxType(), id, false);
			} else {
			   log.info("Clicked on expanded message to collapse it (ID=" + messageId + ", pos=" + holder.adapterPosition + ")");
			}
			return;
		 }
	  }
   }
}
