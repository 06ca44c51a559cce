/*
 * Keeps an ordered list of intents together with the context they were built from, and iterates
 * them in list order.
 */
package max;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final android.content.Context parentHolder;

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }

    public IntentStack(android.content.Context sourceContext) {
        this.parentHolder = sourceContext;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        // Hands out the live list iterator, so calling remove on it changes the stack itself.
        return this.intents.iterator();
    }
}
