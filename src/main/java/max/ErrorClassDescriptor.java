/*
 * Describes a class of error kind: it sits in the error module and is an open class with no type
 * parameters. The constructor builds one public, parameterless constructor whose return type is an
 * error type. It then installs that constructor together with an error member scope. The visit
 * methods return the descriptor itself, and toString prints its name.
 */
package max;

import java.util.Collections;
import kotlin.collections.EmptyList;

public final class ErrorClassDescriptor extends AbstractClassDescriptor {
	public ErrorClassDescriptor(Name name) {
		super(ErrorTypes.ERROR_MODULE, name, Modality.OPEN, ClassKind.CLASS, EmptyList.INSTANCE, ModuleContext.EMPTY);
		
		// The constructor is initialized and given its return type before initializeMembers
		// receives it, so it is complete when it is registered.
		ConstructorDescriptorImpl ctor = new ConstructorDescriptorImpl(this, null, Annotations.Companion.EMPTY, true, CallableDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
		ctor.initialize(EmptyList.INSTANCE, DescriptorVisibilities.PUBLIC);
		
		ErrorMemberScope2 errorScope = ErrorTypes.createErrorScope(9, false, new String[]{
				ctor.getName().identifier,
				""});
		String[] arr = {};
		ctor.returnType = new FormattedErrorType(ErrorTypes.createErrorConstructor(ErrorKind.ERROR_CLASS, arr), errorScope, ErrorKind.ERROR_CLASS, EmptyList.INSTANCE, false, arr);
		// The same constructor is passed both as the only member of the constructor set and as the
		// primary constructor.
		initializeMembers(errorScope, Collections.singleton(ctor), ctor);
	}
	
	@Override
	public final ClassDescriptorBase visitClass(DescriptorVisitor visitor) {
		return this;
	}
	
	@Override
	public final DeclarationDescriptor visitDeclaration(DescriptorVisitor visitor) {
		return this;
	}
	
	public final String toString() {
		return getName().asString();
	}
	
	@Override
	public final MemberScope2 getMemberScope(TypeSubstitution typeArguments, KotlinTypeRefiner kotlinTypeRefiner) {
		Name name = getName();
		// Each call builds a new error scope from the class name and the substitution's string
		// form, so the requested type arguments show up in the scope.
		return ErrorTypes.createErrorScope(9, false, new String[]{
				name.identifier,
				typeArguments.toString()});
	}
}
