/*
 * Checks a function's return type for a call check. matches resolves the expected type by applying
 * the selector to the built-ins reached from the function and compares it with the function's
 * return type. The description reads "must return" plus the type label. IntCheck, BooleanCheck and
 * UnitCheck each provide one shared instance, and errorFor defers to the shared default in
 * CallCheck.Defaults.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReturnTypeCheck implements CallCheck {
    public final Transform<BuiltInTypes, KotlinType> expectedType;
    public final String description;

    public ReturnTypeCheck(String valueParameters, Transform selector) {
        this.expectedType = selector;
        // For example, IntCheck's label gives the description "must return Int".
        this.description = "must return ".concat(valueParameters);
    }

    @Override
    public final String errorFor(CheckedFunction functionDescriptor) {
        return CallCheck.Defaults.errorFor(this, functionDescriptor);
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final boolean matches(CheckedFunction functionDescriptor) {
        // Intrinsics.areEqual handles nulls, so a null return type matches only when the selector
        // also yields null.
        return Intrinsics.areEqual(functionDescriptor.returnType, expectedType.invoke(DescriptorHelpers.builtInsOf(functionDescriptor)));
    }

    public static final class IntCheck extends ReturnTypeCheck {
        public static final IntCheck INSTANCE = new IntCheck("Int", IntTypeSelectors.INT);

        public IntCheck(String valueParameters, Transform selector) {
            super(valueParameters, selector);
        }
    }

    public static final class BooleanCheck extends ReturnTypeCheck {
        public static final BooleanCheck INSTANCE = new BooleanCheck("Boolean", BooleanTypeSelectors.BOOLEAN);

        public BooleanCheck(String s, Transform selector) {
            super(s, selector);
        }
    }

    public static final class UnitCheck extends ReturnTypeCheck {
        public static final UnitCheck INSTANCE = new UnitCheck("Unit", UnitTypeSelectors.UNIT);

        public UnitCheck(String s, Transform selector) {
            super(s, selector);
        }
    }
}
