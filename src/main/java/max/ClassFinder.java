/*
 * Class lookup contract: findClass takes a ClassRequest value object, and resolveClass maps a
 * qualified name to an annotation wrapper. ClassRequest bundles a class id, optional previously
 * found class-file bytes and an optional outer class, and gives them value equality, hashing and a
 * readable toString.
 */
package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public interface ClassFinder {

    public static final class ClassRequest {
        public final ClassId classId;
        public final byte[] previouslyFoundClassFileContent;
        public final OuterClass outerClass;

        /**
         * This constructor always leaves the class-file content null, so only classId and the
         * mask-selected outerClass vary between requests built here.
         */
        public ClassRequest(ClassId classId, OuterClass outerClass, int defaults) {
            // Flag 4 in the defaults mask leaves the outer class at its default, null.
            OuterClass actualOuterClass = (defaults & 4) != 0 ? null : outerClass;
            this.classId = classId;
            this.previouslyFoundClassFileContent = null;
            this.outerClass = actualOuterClass;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ClassRequest)) {
                return false;
            }
            ClassRequest classRequest = (ClassRequest) obj;
            // Intrinsics.areEqual handles nulls; for the byte array it falls back to
            // Object.equals, which compares by identity.
            if (Intrinsics.areEqual(this.classId, classRequest.classId) && Intrinsics.areEqual(this.previouslyFoundClassFileContent, classRequest.previouslyFoundClassFileContent) && Intrinsics.areEqual(this.outerClass, classRequest.outerClass)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Uses the usual 31-multiplier scheme ((classId*31 + content)*31 + outer), with null
            // parts counting as 0; a classId hashing to 1 with no content or outer class gives
            // 961.
            int hashCode = this.classId.hashCode() * 31;
            byte[] content = this.previouslyFoundClassFileContent;
            hashCode = (hashCode + (content == null ? 0 : Arrays.hashCode(content))) * 31;
            OuterClass outerClass = this.outerClass;
            int outerHash = 0;
            if (outerClass != null) {
                outerHash = outerClass.hashCode();
            }
            return hashCode + outerHash;
        }

        @Override
        public final String toString() {
            // Arrays.toString prints the bytes one by one, or "null" when the content is absent.
            String arrays = Arrays.toString(this.previouslyFoundClassFileContent);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Request(classId=");
            stringBuilder.append(this.classId);
            stringBuilder.append(", previouslyFoundClassFileContent=");
            stringBuilder.append(arrays);
            stringBuilder.append(", outerClass=");
            stringBuilder.append(this.outerClass);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    ClassResult findClass(ClassRequest classRequest);

    AnnotationFqNameWrapper resolveClass(QualifiedName qualifiedName);
}
