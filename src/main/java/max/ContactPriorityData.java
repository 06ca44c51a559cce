package max;

import kotlin.jvm.internal.Intrinsics;

/**
 * Priority type and info of a contact.
 */
public final class ContactPriorityData {

  /**
   * The priority type.
   */
  public final String type;

  /**
   * The contact information.
   */
  public final String info;

  /** The label of the chosen entry's type, as the context menu titles read it. */
  public final String getTypeLabel() {
    return type;
  }

  /** The chosen entry's value. */
  public final String getData() {
    return info;
  }

  public ContactPriorityData(String type, String info) {
    this.type = type;
    this.info = info;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContactPriorityData)) {
      return false;
    }

    ContactPriorityData other = (ContactPriorityData) o;
    // Both fields are compared with null allowed, matching hashCode, which treats a null field as
    // 0.
    if (!Intrinsics.areEqual(this.type, other.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.info, other.info)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 0;
    // Example: type "a" (hash 97) and info null give 31 * 97 + 0 = 3007.
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return PredefinedKeySupplier.concatenate(
        "ContactPriorityData(type=", this.type, ", info=", this.info, ")");
  }
}
