/*
 * Builds a fresh ArrayList2 that holds, in iteration order, the result of calling b_4 with the
 * stored argument on each jc1 from source.m().
 */
package max;

import java.util.Iterator;

public final class ListBuilderSupplier implements Producer {
    public final lc1 source;
    public final uk4 argument;

    public ListBuilderSupplier(lc1 source, uk4 argument) {
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        ArrayList2 arrayList2 = new ArrayList2<>();
        Iterator it = this.source.m().iterator();
        while (it.hasNext()) {
            arrayList2.add(((jc1) it.next()).b_4(this.argument));
        }
        return arrayList2;
    }
}
