/*
 * Value holder pairing a name resolver, class proto, metadata version and source element, with
 * equality, hashing and text built from all four.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ClassData {

  public final SegmentSource nameResolver;

  public final ClassProto classProto;

  public final BinaryVersion metadataVersion;

  public final SourceElement sourceElement;

  public ClassData(
      SegmentSource nameResolver,
      ClassProto classProto,
      BinaryVersion metadataVersion,
      SourceElement sourceElement) {
    this.nameResolver = nameResolver;
    this.classProto = classProto;
    this.metadataVersion = metadataVersion;
    this.sourceElement = sourceElement;
  }

  /**
   * Compares the four fields in declaration order with the null-safe Intrinsics.areEqual and stops
   * at the first mismatch.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ClassData)) {
      return false;
    }
    ClassData classData = (ClassData) obj;
    if (!Intrinsics.areEqual(nameResolver, classData.nameResolver)) {
      return false;
    }
    if (!Intrinsics.areEqual(classProto, classData.classProto)) {
      return false;
    }
    if (!Intrinsics.areEqual(metadataVersion, classData.metadataVersion)) {
      return false;
    }
    return Intrinsics.areEqual(sourceElement, classData.sourceElement);
  }

  /**
   * Uses the usual 31-multiplier scheme in field order, ((nameResolver*31 + classProto)*31 +
   * metadataVersion)*31 + sourceElement, so objects that are equal by equals hash alike.
   */
  @Override
  public final int hashCode() {
    return sourceElement.hashCode()
        + ((metadataVersion.hashCode()
                + ((classProto.hashCode() + (nameResolver.hashCode() * 31)) * 31))
            * 31);
  }

  @Override
  public final String toString() {
    return "ClassData(nameResolver="
        + nameResolver
        + ", classProto="
        + classProto
        + ", metadataVersion="
        + metadataVersion
        + ", sourceElement="
        + sourceElement
        + ")";
  }
}
