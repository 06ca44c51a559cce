/*
 * Describes one dependency registration: the bound type, an optional qualifier, the factory that
 * builds the instance from a scope and parameters, its kind, and extra bound types that start as
 * an empty list. Equality and hashing use only type and qualifier, so two registrations of the
 * same type and qualifier are equal even when their factories, kinds or bindings differ. toString
 * renders all of this in one bracketed line for logs.
 */
package max;

import kotlin.reflect.KClass;
import org.koin.ext.KClassExtKt;

import java.util.Collection;

import kotlin.jvm.functions.Function2;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class Definition<T> {
    /**
     * Held as a plain Object, but toString treats it as a collection of KClass values, so anything
     * stored here must fit that shape.
     */
    public Object bindings;
    public final Function2<Scope, ParametersHolder, T> factory;
    public final Kind kind;
    public final Qualifier qualifier;
    public final KClass<?> type;

    public Definition(KClass type, Qualifier qualifier, Function2 factory, Kind kind) {
        this.type = type;
        this.qualifier = qualifier;
        this.factory = factory;
        this.kind = kind;
        this.bindings = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = true;
        if (this == obj) {
            return true;
        }
        Definition definition = (Definition) obj;
        if (!Intrinsics.areEqual(this.type, definition.type) || !Intrinsics.areEqual(this.qualifier, definition.qualifier) || !ScopeRegistry.Companion.getRootScopeQualifier().equals(ScopeRegistry.Companion.getRootScopeQualifier())) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        int i;
        Qualifier qualifier = this.qualifier;
        if (qualifier != null) {
            i = qualifier.hashCode();
        } else {
            i = 0;
        }
        // Null qualifiers hash as 0. Example: with a null qualifier and a type hash of 7, the
        // result is (7 + 0) * 31 - 1466499394 = -1466499177, computed with int wrap-around.
        return ((this.type.hashCode() + (i * 31)) * 31) - 1466499394;
    }

    @Override
    public final String toString() {
        // Example output: [Singleton: 'a.Foo',qualifier:q,binds:a.Bar,a.Baz]. The qualifier and
        // binds parts appear only when present.
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(this.kind);
        sb.append(": '");
        sb.append(KClassExtKt.getFullName(this.type));
        sb.append('\'');
        Qualifier qualifier = this.qualifier;
        if (qualifier != null) {
            sb.append(",qualifier:");
            sb.append((Object) qualifier);
        }
        if (!ScopeRegistry.Companion.getRootScopeQualifier().equals(ScopeRegistry.Companion.getRootScopeQualifier())) {
            sb.append(",scope:");
            sb.append(ScopeRegistry.Companion.getRootScopeQualifier());
        }
        if (!((Collection) this.bindings).isEmpty()) {
            sb.append(",binds:");
            Object obj = this.bindings;
            kotlin.jvm.functions.Function1<Object, CharSequence> formatter = binding -> KClassExtKt.getFullName((KClass<?>) binding);
            // A limit of -1 means no truncation, so every binding is listed and the "..." marker
            // is never written.
            CollectionsKt.joinTo((Collection) obj, sb, ",", "", "", -1, "...", formatter);
        }
        sb.append(']');
        return sb.toString();
    }
}
