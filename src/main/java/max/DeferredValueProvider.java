/*
 * A Producer whose invoke builds one of two collections for an i42.a owner, chosen by mode. Mode 0
 * joins two collections that the owner holds through LazyValues. Any other mode walks the owner's
 * member scope, drops excluded declarations, and wraps the Java class of each remaining e20
 * declaration in a new i42.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DeferredValueProvider implements Producer {

    public final int mode;
    public final i42.a owner;
    public DeferredValueProvider(i42.a owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (mode)
        {
            case 0:
                i42.a obj = owner;
                LazyValues.Holder fields = obj.h;
                final ValueProvider<Object>[] fArr = i42.a.n;
                ValueProvider<Object> kProperty = fArr[9];
                Collection collection = (Collection) fields.invoke();
                LazyValues.Holder methods = obj.j;
                ValueProvider<Object> kProperty2 = fArr[11];
                // The collection from j is passed to concat first and the one from h second.
                return CollectionUtils3.concat((Collection) methods.invoke(), collection);
            default:
                // There are two passes: the first keeps declarations that DeclarationChecks does
                // not exclude, and the second maps the survivors to i42 objects.
                Iterable allDeclarations = ScopeQueries.INSTANCE.contents(owner.a().memberScope(), null, 3);
                ArrayList arrayList = new ArrayList();

                Iterator it3 = allDeclarations.iterator();
                while (true) {
                    if (!it3.hasNext()) break;
                    Object elem = it3.next();
                    if (!DeclarationChecks.isExcluded((Declaration) elem)) {
                        arrayList.add(elem);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it4 = arrayList.iterator();
                while (true) {
                    if (!it4.hasNext()) break;

                    Declaration skb = ((Declaration) it4.next());
                    // Declarations that are not e20, or whose class lookup yields null, are
                    // skipped rather than added as nulls. The result can therefore be shorter than
                    // the filtered list.
                    e20 facade = skb instanceof e20 ? (e20) skb : null;
                    Class janitor = facade != null ? ClassLookup.javaClassOf(facade) : null;
                    i42 x = janitor != null ? new i42(janitor) : null;
                    if (x != null) {
                        arrayList2.add(x);
                    }
                }
                return arrayList2;
        }

    }
}
