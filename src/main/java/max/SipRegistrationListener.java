/*
 * Callback that logs each new SIP registration state and has the call-pull controller re-notify
 * available calls with its current info and false.
 */
package max;

public final class SipRegistrationListener implements CallQualityCallback {
  public final CallPullController registration;

  public SipRegistrationListener(CallPullController promise) {
    this.registration = promise;
  }

  @Override
  public final void onRegistrationStateChanged(RegistrationState newState) {
    CallPullController.LOG.log(4, "SIP registration state now " + newState);
    CallPullController callPullController = this.registration;
    callPullController.notifyCallsAvailable(callPullController.currentInfo, false);
  }
}
