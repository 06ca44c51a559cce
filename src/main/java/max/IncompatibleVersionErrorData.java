/*
 * Value record describing a version mismatch: actual and expected versions, optional compiler and
 * language versions, a file path and a class id. equals compares all six fields, and hashCode
 * folds them in the same order with a multiplier of 31, so equal instances hash alike.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData<T> {
   public final Version actualVersion;
   public final T compilerVersion;
   public final T languageVersion;
   public final Version expectedVersion;
   public final String filePath;
   public final o20 classId;

   public IncompatibleVersionErrorData(Version actualVersion, Object compilerVersion, Version languageVersion, Version expectedVersion, String filePath, o20 classId) {
      this.actualVersion = actualVersion;
      // Both generic fields are stored through unchecked casts, so any object passed in is kept as
      // T with no runtime type check.
      this.compilerVersion = (T) compilerVersion;
      this.languageVersion = (T) languageVersion;
      this.expectedVersion = expectedVersion;
      this.filePath = filePath;
      this.classId = classId;
   }

   @Override
   public final String toString() {
      return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ")";
   }

   @Override
   public final int hashCode() {
      // actualVersion, expectedVersion and classId are dereferenced directly, so they must be
      // non-null. The two T fields add 0 when null.
      int result = this.actualVersion.hashCode() * 31;
      T compiler = this.compilerVersion;
      result = (result + (compiler == null ? 0 : compiler.hashCode())) * 31;
      T language = this.languageVersion;
      result = (result + (language != null ? language.hashCode() : 0)) * 31;
      result = (this.expectedVersion.hashCode() + result) * 31;
      // The file path is mixed in through HashCodes.combine, and classId is added last without a
      // further multiply.
      int combined = HashCodes.combine(this.filePath, result, 31);
      return this.classId.hashCode() + combined;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof IncompatibleVersionErrorData) {
            IncompatibleVersionErrorData data = (IncompatibleVersionErrorData) other;
            // Intrinsics.areEqual is null-safe, so the nullable fields compare equal when both are
            // null.
            if (this.actualVersion.equals(data.actualVersion) && Intrinsics.areEqual(this.compilerVersion, data.compilerVersion)
                    && Intrinsics.areEqual(this.languageVersion, data.languageVersion) && this.expectedVersion.equals(data.expectedVersion)
                    && Intrinsics.areEqual(this.filePath, data.filePath) && Intrinsics.areEqual(this.classId, data.classId)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }
}
