/*
 * Kinds of member, each with a fixed number from 0 to 3 reported through getNumber.
 */
package max;

public enum MemberKind implements ByteArrays.Numbered {
   DECLARATION(0),

   FAKE_OVERRIDE(1),

   DELEGATION(2),

   SYNTHESIZED(3);

   public final int number;

   @Override
   public final int getNumber() {
      return this.number;
   }

   private MemberKind(int number) {
      this.number = number;
   }
}
