/*
 * Declares lookups of classifier, function and variable names and of the functions and variables
 * they contribute in a member scope. EmptyMemberScope is a singleton whose three name queries each
 * return an empty set. COMPANION points to a Companion singleton that has no members.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope;

import java.util.Collection;
import java.util.Set;
import kotlin.collections.EmptySet;

public interface MemberScope2 extends ResolutionScope {

  Companion COMPANION = Companion.INSTANCE;

  Set<Name> getClassifierNames();

  Set<Name> getFunctionNames();

  Collection getContributedFunctions(Name name, LookupLocation location);

  Set<Name> getVariableNames();

  Collection<? extends VariableDescriptor> getContributedVariables(Name name, LookupLocation location);

  public static final class Companion {

    public static final Companion INSTANCE = new Companion();
  }

  public static final class EmptyMemberScope extends MemberScopeImpl {

    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set<Name> getClassifierNames() {
      // Returns the shared empty set instance, so every call gives the same object; the same holds
      // for the function and variable names.
      return EmptySet.INSTANCE;
    }

    @Override
    public final Set<Name> getFunctionNames() {
      return EmptySet.INSTANCE;
    }

    @Override
    public final Set<Name> getVariableNames() {
      return EmptySet.INSTANCE;
    }
  }
}
