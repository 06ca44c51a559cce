/*
 * Value object pairing the device telephony state with a count of connected calls, with equality,
 * hash and string forms over both fields.
 */
package max;

public final class OverlayTogglerState {
  public final TelephonyState devicePhoneState;
  public final int numConnectedCalls;

  public OverlayTogglerState() {
    this(0);
  }

  public OverlayTogglerState(int defaultsMask) {
    // The mask argument is not read; both convenience constructors give IDLE with zero calls.
    this(TelephonyState.IDLE, 0);
  }
  
  public OverlayTogglerState(TelephonyState phoneState, int numConnectedCalls) {
  	this.devicePhoneState = phoneState;
  	this.numConnectedCalls = numConnectedCalls;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof OverlayTogglerState))
      return false; 
    return (this.devicePhoneState != ((OverlayTogglerState)obj).devicePhoneState) ? false : ((this.numConnectedCalls != ((OverlayTogglerState)obj).numConnectedCalls) ? false : true);
  }
  
  @Override
  public final int hashCode() {
    // 31-multiplier hash, e.g. state hash h with 2 calls gives h*31+2; a null phone state throws
    // here.
    return this.devicePhoneState.hashCode() * 31 + Integer.valueOf(this.numConnectedCalls).hashCode();
  }
  
  @Override
  public final String toString() {
    return "OverlayTogglerState(devicePhoneState=" + this.devicePhoneState + ", numConnectedCalls=" + this.numConnectedCalls + ')';
  }
}
