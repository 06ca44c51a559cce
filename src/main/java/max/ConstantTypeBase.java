/*
 * Base for types that never change under refinement or substitution. Annotations and attributes
 * are always empty, and refine, substitute, substituteWith and replaceAttributes return the same
 * instance. Only nullability can yield a different object, through makeNullableAsSpecified.
 */
package max;

import java.util.List;

public abstract class ConstantTypeBase extends AnnotatedType {

	public final boolean nullable;

	public ConstantTypeBase(boolean nullable) {
		this.nullable = nullable;
	}

	@Override
	public final boolean isMarkedNullable() {
		return nullable;
	}

	@Override
	public final List<Match> getAnnotations2() {
		return EmptyItems.INSTANCE;
	}

	@Override
	public final ImmutableKeyedArrayMap getAttributes() {
		ImmutableKeyedArrayMap.Companion.getClass();
		return ImmutableKeyedArrayMap.EMPTY;
	}

	@Override
	public final BaseType refine(ActionArgs kotlinTypeRefiner) {
		return this;
	}

	@Override
	public final PlainType replaceAttributes(ImmutableKeyedArrayMap newAttributes) {
		return this;
	}

	@Override
	public final AnnotatedType makeNullable(boolean newNullability) {
		// With nullable true, makeNullable(true) returns this, while makeNullable(false) delegates
		// to the subclass to build the non-null copy.
		return newNullability == nullable
				       ? this
				       : makeNullableAsSpecified(newNullability);

	}

	public abstract NullableType makeNullableAsSpecified(boolean newNullability);

	@Override
	public final PlainType substitute(ActionArgs kotlinTypeRefiner) {
		return this;
	}

	@Override
	public final AnnotatedType substituteWith(ImmutableKeyedArrayMap newAttributes) {
		return this;
	}

	/**
	 * Returns null here, but this method is not final, so subclasses may supply a descriptor.
	 */
	@Override
	public MemberScope2 getSourceDescriptor() {
		return null;
	}
}
