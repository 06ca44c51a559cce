/*
 * Error type that keeps a constructor, member scope, error kind, argument list and nullability,
 * and builds its message once by formatting the kind's format string with the given strings.
 * Refining, substituting or replacing attributes all return the same instance; only makeNullable
 * builds a new one, with the same parts and the new flag, so the message is formatted again.
 */
package max;

import java.util.Arrays;
import java.util.List;

public final class FormattedErrorType extends AnnotatedType {
    public final TypeConstructor location;
    public final MemberScope2 schema;
    public final ErrorKind table;
    public final List<Match> columns;
    public final boolean flag;
    public final String[] args;
    public final String message;

    public FormattedErrorType(TypeConstructor typeConstructor, MemberScope2 memberScope2, ErrorKind errorKind, List<? extends Match> list, boolean z, String... formatParams) {
        this.location = typeConstructor;
        this.schema = memberScope2;
        this.table = errorKind;
        // Unchecked cast; the list is stored as passed, not copied, so later changes to it show
        // through getArguments.
        this.columns = (List<Match>) list;
        this.flag = z;
        this.args = formatParams;
        String format = errorKind.format;
        Object[] formatArgs = Arrays.copyOf(formatParams, formatParams.length);
        // For example, a format "%s in %s" with arguments "a" and "b" gives "a in b"; too few
        // arguments for the format make String.format throw.
        this.message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    @Override
    public final List<Match> getArguments() {
        return this.columns;
    }

    @Override
    public final ImmutableKeyedArrayMap getDeclarationDescriptor() {
        ImmutableKeyedArrayMap.indexer.getClass();
        return ImmutableKeyedArrayMap.EMPTY;
    }

    @Override
    public final TypeConstructor getConstructorDescriptor() {
        return this.location;
    }

    @Override
    public final boolean isNullable() {
        return this.flag;
    }

    @Override
    public final KotlinType refine(ActionArgs actionArgs) {
        return this;
    }

    @Override
    public final ResolvedType refineUnwrapped(ActionArgs actionArgs) {
        return this;
    }

    @Override
    public final ResolvedType replaceAttributes(ImmutableKeyedArrayMap immutableKeyedArrayMap) {
        return this;
    }

    @Override
    public final AnnotatedType makeNullable(boolean z) {
        String[] strArr = this.args;
        // The varargs array is copied so the new instance does not share it with this one.
        String[] argsCopy = Arrays.copyOf(strArr, strArr.length);
        return new FormattedErrorType(this.location, this.schema, this.table, this.columns, z, argsCopy);
    }

    @Override
    public final AnnotatedType substituteWith(ImmutableKeyedArrayMap immutableKeyedArrayMap) {
        return this;
    }

    @Override
    public final MemberScope2 getMemberScope() {
        return this.schema;
    }
}
