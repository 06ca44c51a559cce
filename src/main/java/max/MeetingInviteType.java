/*
 * Kinds of meeting invite, each carrying a display value.
 */
package max;

public enum MeetingInviteType {
  URL("URL"),
  ID("ID"),
  MEETING_INVITE("Meeting Invite");

  private final String value;

  private MeetingInviteType(String value) {
    this.value = value;
  }

  /**
   * Returns the display text, for example "Meeting Invite" for MEETING_INVITE.
   */
  public final String getValue() {
    return this.value;
  }
}
