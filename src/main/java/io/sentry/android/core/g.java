package io.sentry.android.core;

import android.app.Activity;
import android.nfc.tech.IsoDep;
import android.util.Log;

import androidx.core.app.FrameMetricsAggregator;

import com.cysadex.main.frontend.MainActivity;

import io.sentry.ndk.NativeScope;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import max.AccountCallsInfo;
import max.AppScope;
import max.CallStatus;
import max.CollectionUtils3;
import max.ContactLookupTask;
import max.CornerTreatment;
import max.Helpers;
import max.NfcTagResult;
import max.SharedUtils;
import max.ValueCallback4;
import max.ValueEvent;
import max.ValueHolder2;
import max.WorkTagSink;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.ErrorIQ;

public final class g implements Runnable {
  public final int d;
  public final Object e;
  public final Object k;

  public g(int caseId, Object o1, Object o2) {
    this.d = caseId;
    this.e = o1;
    this.k = o2;
  }

  @Override
  public final void run() {
    final int caseId = this.d;
    final Object first = this.e;
    final Object second = this.k;

    switch (caseId) {
      case 0: { // ActivityFramesTracker
        ActivityFramesTracker tracker = (ActivityFramesTracker)first;
        Activity activity = (Activity)second;
        FrameMetricsAggregator.a aggregator = tracker.a.a_3;
        ArrayList<WeakReference<Activity>> activities = aggregator.c;
        Iterator iter = activities.iterator();
        while (true) {
          // Stops at the first reference to this activity; removing it and breaking at once means
          // the iterator is never advanced after the list changes.
          if (!iter.hasNext()) break;
          WeakReference ref = (WeakReference<Activity>) iter.next();
          if (ref.get() == activity) {
            activities.remove(ref);
            break;
          }
        }
        // The listener is removed even when no matching reference was found.
        activity.getWindow().removeOnFrameMetricsAvailableListener(aggregator.d);
        return;
      }
      case 1: {
        final io.sentry.android.ndk.c observer = (io.sentry.android.ndk.c)first;
        final io.sentry.protocol.b0 user = (io.sentry.protocol.b0)second;
        final NativeScope nativeScope = observer.b;
        nativeScope.getClass();
        NativeScope.nativeSetUser(user.e_3, user.d, user.n, user.k);
        return;
      }
      case 2: {
        AbstractXMPPConnection connection = (AbstractXMPPConnection)first;
        ErrorIQ iq = (ErrorIQ)second;
        AbstractXMPPConnection.f(connection, iq);
        return;
      }
      case 3: {
        final WorkTagSink sink = (WorkTagSink)first;
        final UUID id = (UUID)second;
        final String idString = id.toString();
        CornerTreatment.processWorkId(sink, idString);
        return;
      }
      case 4: {
        List listeners = (List)first;
        ValueEvent event = (ValueEvent)second;
        Iterator iter2 = listeners.iterator();
        while (iter2.hasNext()) {
          // Listeners get the same value in list order; one that throws stops the rest from being
          // called.
          ValueCallback4 callback = (ValueCallback4)iter2.next();
          callback.onValue(event.value);
        }

        return;
      }
      case 5: {
        androidx.fragment.app.v.c operation = (androidx.fragment.app.v.c)first;
        androidx.fragment.app.c.g signal = (androidx.fragment.app.c.g)second;
        if (androidx.fragment.app.l.M(2)) {
          Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
        }
        operation.c(signal);
        return;
      }
      case 6: {
        MainActivity activity3 = (MainActivity)first;
        AccountCallsInfo accountCalls = (AccountCallsInfo)second;
        CallStatus call = null;
          // The short-circuit means first() is only reached when there is exactly one call; more,
          // fewer or a pending call hide the bar, and 8 is View.GONE.
          if (accountCalls.count != 1 || ((CallStatus) CollectionUtils3.first(accountCalls.calls)).pending) {
              activity3.callAvailable = false;
              activity3.getBinding().callBar.root.setVisibility(8);
          } else {
              call = accountCalls.activeCall;
              if (call != null) {
                  MainActivity.LookupListener lookupListener = activity3.new LookupListener(accountCalls);
                  MainActivity.ContactLookupCoroutine coroutine = new MainActivity.ContactLookupCoroutine(
                          new ContactLookupTask(lookupListener, false, (AppScope)((ValueHolder2)activity3.appScopeLazy).getValue()), call, null);
                  // The lookup runs asynchronously in the activity's lifecycle scope, so
                  // callAvailable becomes true before the lookup finishes.
                  Helpers.async(SharedUtils.lifecycleScopeOf(activity3), null, null, coroutine, 3);
                  activity3.callAvailable = true;
              } else {
                  activity3.callAvailable = false;
                  activity3.getBinding().callBar.root.setVisibility(8);
              }

          }
          return;
      }
      default: {
        final NfcTagResult result = (NfcTagResult) first;
        final Runnable callback = (Runnable) second;
        result.getClass();
        try {
          final IsoDep iso = IsoDep.get(result.tag);
          iso.connect();
          // Polls every 250 ms and blocks the calling thread until the tag is no longer connected.
          while (iso.isConnected()) {
            Thread.sleep(250);
          }
        } catch (final SecurityException | InterruptedException | IOException ignored) {}
        // Runs after the loop whether it ended normally or through one of the caught exceptions.
        callback.run();
      }
    }
  }
}
