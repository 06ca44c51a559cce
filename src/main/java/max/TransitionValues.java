/*
 * Holds a view together with a map of captured property values and a list of transitions. Equality
 * depends on the view's identity and the map's contents, and the transitions are not compared.
 */
package max;

import android.annotation.SuppressLint;
import android.view.View;
import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {

    @SuppressLint({"UnknownNullness"})
    public View view;

    public final HashMap values = new HashMap();
    public final ArrayList<Transition> transitions = new ArrayList<>();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            return this.view == transitionValues.view && this.values.equals(transitionValues.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // view must be non-null here; the deprecated no-argument constructor leaves it null until
        // assigned.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public final String toString() {
        String string = io.sentry.util.o.f(KeyOperations.joinStrings("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(this.view).append("\n").toString(), "    values:");
        HashMap<String, Object> map = this.values;
        // Each map entry is appended as an indented key: value line after the header that names
        // the view.
        for (String str : map.keySet()) {
            string = string + "    " + str + ": " + map.get(str) + "\n";
        }
        return string;
    }

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }
}
