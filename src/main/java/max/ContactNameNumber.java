/*
 * Describes a participant reached by phone number, adding a number type and the number to the base
 * participant fields. equals and hashCode extend the base class's versions with type and number.
 * toString redacts the name and number before they can reach logs.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ContactNameNumber extends ParticipantInfo {
  public final String type;
  public final String number;
  /** The address a chat with this participant goes to: its number. (Guess from the call log's chat rows.) */
  public final String address;

  public ContactNameNumber(
      String name, 
      String type,
      String id,
      String number,
      boolean isCommportal
  ) {
    super(name, id, isCommportal);

    this.type = type;
    this.number = number;
    // address is the same reference as number, so equals and hashCode do not need to include it.
    this.address = number;
  }

  @Override 
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ContactNameNumber)) {
      return false;
    }

    // The base fields must match first; type and number are then compared null-safely.
    if (super.equals(obj)) {
      ContactNameNumber cast = (ContactNameNumber)obj;

      if(Intrinsics.areEqual(this.type, cast.type)) {
        if(Intrinsics.areEqual(this.number, cast.number)) {
          return true;
        }
      }
    }

    return false;
  }

  @Override 
  public final int hashCode() {
    int result = super.hashCode();

    int x = result * 31;
    x = HashHelper.hashString(this.type, x, 31);
    String number = this.number;
    // A null number contributes 0 to the hash.
    return x + (number != null ? number.hashCode() : 0);
  }

  @Override 
  public final String toString() {
    LogRedactor.INSTANCE.getClass();

    StringBuilder e = new StringBuilder("ContactNameNumber(name: ");
    // Only the name and number are redacted; id, isCommportal and type are printed as they are.
    e.append(LogRedactor.redactValue(super.nameOrAddress));
    e.append(" id: ");
    e.append(super.id);
    e.append(" isCommportal: ");
    e.append(super.isCommPortal);
    e.append(" type: ");
    e.append(this.type);
    e.append(") number: ");
    e.append(LogRedactor.redactValue(this.number));

    return e.toString();
  }
}
