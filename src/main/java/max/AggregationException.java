/*
 * Immutable value pair of a primary and a secondary contact id, with ordered equality, hashing and
 * a readable toString.
 */
package max;

public final class AggregationException {
   public final long primaryContactId;
   public final long secondaryContactId;

   public AggregationException(long primaryContactId, long secondaryContactId) {
      super();
      this.primaryContactId = primaryContactId;
      this.secondaryContactId = secondaryContactId;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AggregationException)) {
         return false;
      } else {
         AggregationException exception = (AggregationException)other;
         if (this.primaryContactId != exception.primaryContactId) {
            return false;
         } else {
            // The comparison is ordered, so (1, 2) and (2, 1) are not equal.
            return this.secondaryContactId == exception.secondaryContactId;
         }
      }
   }

   public final int hashCode() {
      // For small non-negative ids Long.hashCode returns the value itself. Primary 2 and secondary
      // 3 give 2*31+3 = 65, while the swapped pair gives 3*31+2 = 95.
      return Long.hashCode(this.secondaryContactId) + Long.hashCode(this.primaryContactId) * 31;
   }

   public final String toString() {
      return "AggregationException(primaryContactId=" + this.primaryContactId + ", secondaryContactId=" + this.secondaryContactId + ")";
   }
}
