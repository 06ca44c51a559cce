/*
 * Abstract base for a type object that subclasses describe through arguments, descriptors, a
 * member scope, nullability and a type constructor. Equality and hashing are fixed here and cannot
 * be overridden. equals compares nullability and the type constructor. hashCode combines the
 * constructor descriptor, the argument list and nullability, and caches the result in
 * cachedHashCode. getAnnotations reads one attribute slot from the declaration descriptor's
 * storage.
 */
package max;

import java.util.List;

public abstract class AbstractTypeBase implements AnnotationHolder, TypeMarker {
   // Zero means the hash code has not been computed yet.
   public int cachedHashCode;

   public abstract List<TypeArgument> getArguments();

   public abstract ImmutableKeyedArrayMap getDeclarationDescriptor();

   public abstract ActionSource getConstructorDescriptor();

   public abstract TypeMemberScope getMemberScope();

   public abstract boolean isNullable();

   public abstract AbstractTypeBase refine(ActionArgs refiner);

   public abstract qn4 getTypeConstructor();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof AbstractTypeBase) {
         AbstractTypeBase type = (AbstractTypeBase)other;
         if (this.isNullable() == type.isNullable()) {
            qn4 left = this.getTypeConstructor();
            qn4 right = type.getTypeConstructor();
            if (TypeEqualityChecker.strictEquals(ClassicTypeContext.INSTANCE, left, right)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final va getAnnotations() {
      // Looks up the MergeableList at the accessor's index in the descriptor's storage. If the
      // slot or its items is null, the shared fallback va.a.a is returned instead.
      AbstractArrayMap attributes = this.getDeclarationDescriptor();
      AttributeRegistry.Accessor accessor = AnnotationAttributes.accessor;
      ValueProvider<Object> property = AnnotationAttributes.properties[0];
      MergeableList annotations = (MergeableList)attributes.getStorage().get(accessor.index);
      if (annotations != null) {
         va items = annotations.items;
         if (items != null) {
            return items;
         }
      }

      return va.a.a;
   }

   @Override
   public final int hashCode() {
      int cached = this.cachedHashCode;
      // Because zero marks "not computed", a hash that really computes to 0 is never cached and is
      // rebuilt on every call.
      if (cached != 0) {
         return cached;
      } else {
         int hashCode;
         // Error types use the identity hash from Object, so two distinct error-type instances
         // hash differently.
         if (DiagnosticUtils.isErrorType(this)) {
            hashCode = super.hashCode();
         } else {
            byte nullableFlag;
            if (this.isNullable()) {
               nullableFlag = 1;
            } else {
               nullableFlag = 0;
            }

            // Example: constructor descriptor hash 5, argument list hash 7, nullable gives
            // (5*31+7)*31+1 = 162*31+1 = 5023.
            hashCode = (this.getConstructorDescriptor().hashCode() * 31 + this.getArguments().hashCode()) * 31 + nullableFlag;
         }

         this.cachedHashCode = hashCode;
         return hashCode;
      }
   }
}
