/*
 * Predicate over map entries whose value is a View: it yields true when that view's transition
 * name is one of the given names.
 */
package max;

import android.view.View;

import java.util.Collection;
import java.util.Map;

public final class TransitionNameFilter extends LambdaBase implements Lambda1 {
    public final Collection<String> transitionNames;

    public TransitionNameFilter(Collection<String> collection) {
        super(1);
        transitionNames = collection;
    }

    @Override
    public final Object invoke(Object entry) {
        // The entry key is ignored; a value that is not a View throws ClassCastException.
        View view = (View) ((Map.Entry) entry).getValue();
        String transitionName = ViewCompat.Api21Impl.getTransitionName(view);
        return CollectionHelpers.contains(transitionNames, transitionName);
    }
}
