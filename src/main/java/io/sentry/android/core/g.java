/*
 * Runs a task picked by a case id over two payloads, and only case 6 does anything here; other ids
 * return at once. Case 6 updates the main activity's pull-to-call bar from an account's call info.
 * The bar is made available only when there is exactly one call, that call is not pending and an
 * active call exists. In that case a contact lookup for the active call starts in the activity's
 * lifecycle scope.
 */
package io.sentry.android.core;

import com.cysadex.main.frontend.ContactLookupCoroutine;
import com.cysadex.main.frontend.MainActivity;

import max.AccountCallsInfo;
import max.AppScope;
import max.CallStatus;
import kotlin.collections.CollectionsKt;
import max.ContactLookup;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import max.ValueHolder2;

public final class g implements Runnable {
  // The Sentry, Smack, androidx (fragment, WorkManager) and YubiKit lambdas that R8 merged in here
  // (ids 0 to 5 and the default) are left to the served libraries.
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
      case 6: {
        MainActivity activity3 = (MainActivity)first;
        AccountCallsInfo accountCalls = (AccountCallsInfo)second;
        CallStatus call = null;
          // Short-circuit evaluation means the first call is read only when count is 1.
          if (accountCalls.count != 1 || ((CallStatus) CollectionsKt.first(accountCalls.calls)).pending) {
              activity3.setPullToCallAvailable(false);
              // Visibility 8 is View.GONE, so the bar is removed from the layout as well as
              // hidden.
              activity3.binding().callAvailableBar.root.setVisibility(8);
          } else {
              call = accountCalls.activeCall;
              if (call != null) {
                  MainActivity.PullToCallUpdater lookupListener = activity3.new PullToCallUpdater(accountCalls);
                  ContactLookupCoroutine coroutine = new ContactLookupCoroutine(
                          new ContactLookup(lookupListener, false, activity3.getCoroutineContexts()), call, null);
                  // Running in the lifecycle scope ties the lookup to the activity, so it is
                  // cancelled when the activity is destroyed.
                  BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(activity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                  activity3.setPullToCallAvailable(true);
              } else {
                  activity3.setPullToCallAvailable(false);
                  activity3.binding().callAvailableBar.root.setVisibility(8);
              }

          }
          return;
      }
    }
  }
}
