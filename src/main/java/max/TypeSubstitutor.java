/*
 * Base for substitutions chosen by type constructor: substitute(type) hands the type's constructor
 * to the overload that subclasses implement. Factory builds a substitution from a constructor's
 * parameters and a list of arguments, picking a map-based or a positional form.
 */
package max;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public abstract class TypeSubstitutor extends TypeSubstitution {

  public static final Factory FACTORY = new Factory();

  @Override
  public final Match substitute(AbstractTypeBase type) {
    return substitute(type.getConstructorDescriptor());
  }

  public abstract Match substitute(ActionSource parameterizedTypeConstructor);

  public static final class Factory {

    public final TypeSubstitution createSubstitution(
      ActionSource c,
      List<? extends Match> list) {
      List<IndexedNumber> parameters = c.getParameters();
      IndexedNumber last = CollectionsKt.lastOrNull(parameters);
      // When the last parameter is captured, each parameter's type constructor is paired with an
      // argument by zip, which stops at the shorter list. For example, parameters [A, B] with
      // arguments [x] give the map {A's constructor to x}.
      if (last != null && last.isCaptured()) {
        Iterable parameters2 = c.getParameters();
        ArrayList constructors = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters2));
        for (IndexedNumber parameter : (Iterable<IndexedNumber>) parameters2) {
          constructors.add(parameter.getTypeConstructor());
        }
        Map mapOfPairs = MapUtils.toMap(CollectionsKt.zip(constructors, list));
        return new MapBackedRegistry(mapOfPairs);
      }
      // No parameters, or a last parameter that is not captured, lead to the positional form,
      // which pairs parameter and argument arrays by index.
      return new IndexedRoutingRule(parameters.toArray(new IndexedNumber[0]), list.toArray(new Match[0]), false);
    }
  }
}
