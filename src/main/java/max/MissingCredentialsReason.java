/*
 * Single failure reason reporting that no phone number or email address was given.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum MissingCredentialsReason implements FailureReason {
  MISSING_CREDENTIALS;

  @Override
  public String getValue() {
    return "Missing phone number or email address";
  }
}
