package max;

import android.hardware.display.DisplayManager;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.ThreadContextElement;
import org.koin.core.scope.Scope;

/**
 * kind selects the behaviour: 0 builds a repository, 1 joins text, and any other value keeps the
 * first ThreadContextElement.
 */
public final class CombinedFunction implements Function2 {

    public CombinedFunction(int i) {
        this.kind=i;
    }

    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2){
        switch(kind){
            case 0:{
                Scope scope=(Scope)p1;

                return new OrientationRepository((DisplayManager) scope.get(Reflection.getOrCreateKotlinClass(DisplayManager.class), null, null));}
            case 1:{
                String acc=(String)p1;
                CoroutineContext.Element element=(CoroutineContext.Element)p2;

                // An empty accumulator takes the element alone, so "a" followed by b gives "a, b".
                return acc.length()==0 ? element.toString() : acc + ", " + element;}
            default:{
                // guess: ye4 is kotlinx's ThreadContextElement (this case is the fold that finds the first one).
                ThreadContextElement acc=(ThreadContextElement)p1;
                CoroutineContext.Element element=(CoroutineContext.Element)p2;

                // Once acc is set, later elements are ignored.
                if (acc == null)
                    acc = element instanceof ThreadContextElement ? (ThreadContextElement) element : null;

                return acc;}
        }
    }
}
