/*
 * Packs nine single-argument functions into one Function1 class, chosen by the kind stored at
 * construction, and invoke dispatches on that kind. Some kinds test their argument: a TextView
 * check, a special-constructor check and an alias-to-class check. Kind 4 extracts a method's
 * described return type. Kinds 2, 3, 5 and 6 return a constant or the argument itself. Kind 7
 * validates a callable's receiver against its return type.
 */
package max;

import android.widget.TextView;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;

public final class ComparisonFunction implements Function1 {
	public static final ComparisonFunction textViewMatcher = new ComparisonFunction(0);
	public static final ComparisonFunction sessionValueGetter = new ComparisonFunction(1);
	public static final ComparisonFunction emptyStringGetter = new ComparisonFunction(2);
	public static final ComparisonFunction zeroGetter = new ComparisonFunction(3);
	public static final ComparisonFunction returnTypeGetter = new ComparisonFunction(4);
	public static final ComparisonFunction parameterGetter = new ComparisonFunction(5);
	public static final ComparisonFunction trueGetter = new ComparisonFunction(6);
	public static final ComparisonFunction receiverCheck = new ComparisonFunction(7);
	public static final ComparisonFunction defaultCheck = new ComparisonFunction(8);

	public final int kind;

	public ComparisonFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke(Object value) {
		int kind = this.kind;
		boolean result = true;
		// Kinds outside 0 to 7 fall to the default branch, so any unknown kind behaves like
		// defaultCheck.
		switch (kind) {
		case 0:
			return value instanceof TextView;
		case 1:
			return ((TypeExpression) value).getConstructor() instanceof SpecialConstructor;
		// Kinds 2, 3, 5 and 6 return "", 0, the argument unchanged and TRUE, whatever the argument
		// holds.
		case 2: {
			int count = TypeDefaults.count;
			return "";
		}
		case 3:
			return 0;
		case 4:
			return ReflectTypes.describe(((Method) value).getReturnType());
		case 5: {
			ValueProvider<Object>[] properties = BatchCommand.delegatedProperties;
			return value;
		}
		case 6:
			return Boolean.TRUE;
		case 7: {
			// The cast to FunctionDecl throws ClassCastException for any other argument, and a
			// dispatch receiver is used ahead of an extension receiver.
			CallableDecl callable = (FunctionDecl) value;
			ReceiverParameter receiver = callable.getDispatchReceiverParameter();
			if (receiver == null) {
				receiver = callable.getExtensionReceiverParameter();
			}
			String message = null;
			if (receiver != null) {
				TypeRef returnType = callable.getReturnType();
				boolean returnsReceiverType;
				if (returnType != null) {
					TypeRef receiverType = receiver.getType();
					// Passes when the return type is a subtype of the receiver type, e.g. receiver
					// A with return type B where B extends A.
					returnsReceiverType = TypeRelations.INSTANCE.isSubtype(returnType, receiverType);
				} else {
					returnsReceiverType = false;
				}
				if (!returnsReceiverType) {
					ReceiverValueRef receiverValue = receiver.getValue();
					boolean returnsCompanionType;
					// A companion object receiver also accepts its class's default type.
					if (receiverValue instanceof ClassKey2) {
						ClassDescriptorBase classRef = ((ClassKey2) receiverValue).classRef;
						if (classRef.isCompanionObject()) {
							ClassLocator locator = ClassLocators.locate(classRef);
							if (locator != null) {
								ClassifierRef classifier = ClassResolver.resolve(ModuleLookup.moduleOf(classRef), locator);
								ClassDeclaration declaration;
								if (classifier instanceof ClassDeclaration) {
									declaration = (ClassDeclaration) classifier;
								} else {
									declaration = null;
								}
								TypeRef callableReturnType;
								// A missing class declaration or a null return type both fail the
								// companion fallback.
								if (declaration != null && (callableReturnType = callable.getReturnType()) != null) {
									SimpleTypeRef defaultType = declaration.getDefaultType();
									returnsCompanionType = TypeRelations.INSTANCE.isSubtype(callableReturnType, defaultType);
								} else {
									returnsCompanionType = false;
								}
							} else {
								returnsCompanionType = false;
							}
						} else {
							returnsCompanionType = false;
						}
					} else {
						returnsCompanionType = false;
					}
					if (!returnsCompanionType) {
						result = false;
					}
				}
			} else {
				result = false;
			}
			// Returns null when the check passes and the error text otherwise; e.g. a callable
			// with no receiver at all yields the error.
			return !result ? "receiver must be a supertype of the return type" : message;
		}
		default: {
			// True only when the constructor's declaration is an alias whose target is a class
			// declaration; a null or any other classifier gives false.
			ClassifierRef classifier = ((TypeExpression) value).getConstructor().getDeclaration();
			return classifier == null || !(classifier instanceof AliasDeclaration)
					|| !(((AliasDeclaration) classifier).getTarget() instanceof ClassDeclaration) ? false : result;
		}
		}
	}
}
