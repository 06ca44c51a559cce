/*
 * Holds the registered interceptors, the fetcher and formatter pairs, and two lists of producers
 * that are expanded lazily into mapper pairs and decoder factories. Each lazy value runs its
 * producers on first read. For mappers, the producer list is then replaced with an empty list.
 * Builder copies a registry's plain lists, reads both lazy values and wraps the items already
 * produced back into producer lists, then accepts new mappers and fetchers.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import coil3.decode.Decoder;
import coil3.intercept.Interceptor;

public final class ComponentRegistry {
    public final SafeLazy lazyDecoders;
    public final SafeLazy lazyInterceptors;
    public final List<Pair<ValueFormatter<? extends Object>, Descriptor<? extends Object>>> decoders;
    public final List<Pair<Invoker<? extends Object, ? extends Object>, Descriptor<? extends Object>>> fetchers;
    public List<? extends Producer<? extends List<? extends Decoder.Factory>>> keyedDecoders;
    public final List<Interceptor> interceptors;
    public List<? extends Producer<? extends List<? extends Pair<? extends ConfigFetcher.Factory<? extends Object>, ? extends Descriptor<? extends Object>>>>> keyedMappers;

    public static final class Builder {
        public final ArrayList decoders;
        public final ArrayList fetchers;
        public final ArrayList interceptors;
        public final ArrayList keyedDecoders;
        public final ArrayList keyedMappers;

        /**
         * Reading both lazy values here forces their producers to run. After a Builder is made,
         * the source registry's keyedMappers is therefore empty.
         */
        public Builder(ComponentRegistry componentRegistry) {
            List list = componentRegistry.interceptors;
            // The plain lists are copied into new ArrayLists, so adding to the builder leaves the
            // source registry's lists unchanged.
            this.interceptors = new ArrayList(list);
            List list2 = componentRegistry.fetchers;
            this.fetchers = new ArrayList(list2);
            List list3 = componentRegistry.decoders;
            this.decoders = new ArrayList(list3);
            List list4 = (List) componentRegistry.lazyInterceptors.getValue();
            ArrayList arrayList = new ArrayList();
            Iterator it = list4.iterator();
            while (it.hasNext()) {
                // Each mapper pair that was already produced becomes one entry of the builder's
                // keyedMappers.
                arrayList.add(new DispatchingAction((Pair) it.next(), 3));
            }
            this.keyedMappers = arrayList;
            List list5 = (List) componentRegistry.lazyDecoders.getValue();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list5.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new ActionRunner((Decoder.Factory) it2.next(), 4));
            }
            this.keyedDecoders = arrayList2;
        }

        /**
         * New mappers are appended after the ones taken from the registry, so registration order
         * is kept.
         */
        public final void addMapper(ConfigFetcher.Factory factory, Descriptor descriptor) {
            LambdaAction lambdaAction = new LambdaAction(0, factory, descriptor);
            ArrayList arrayList = this.keyedMappers;
            arrayList.add(lambdaAction);
        }

        public final void addFetcher(Invoker invoker, Descriptor descriptor) {
            Pair pair2 = new Pair(invoker, descriptor);
            this.fetchers.add(pair2);
        }
    }

    public ComponentRegistry(List<? extends Interceptor> list,
            List<? extends Pair<? extends Invoker<? extends Object, ? extends Object>, ? extends Descriptor<? extends Object>>> list2,
            List<? extends Pair<? extends ValueFormatter<? extends Object>, ? extends Descriptor<? extends Object>>> list3,
            List<? extends Producer<? extends List<? extends Pair<? extends ConfigFetcher.Factory<? extends Object>, ? extends Descriptor<? extends Object>>>>> list4,
            List<? extends Producer<? extends List<? extends Decoder.Factory>>> list5) {
        this.interceptors = (List<Interceptor>) list;
        this.fetchers = (List<Pair<Invoker<? extends Object, ? extends Object>, Descriptor<? extends Object>>>) (List) list2;
        this.decoders = (List<Pair<ValueFormatter<? extends Object>, Descriptor<? extends Object>>>) (List) list3;
        this.keyedMappers = list4;
        this.keyedDecoders = list5;
        // No producer list is expanded here; the SafeLazy wrappers put that work off until a value
        // is first read.
        Producer dispatchTask = this::takeKeyedMappers;
        this.lazyInterceptors = new SafeLazy<>(dispatchTask);
        DelegatingAction delegatingAction = new DelegatingAction(this, 4);
        this.lazyDecoders = new SafeLazy<>(delegatingAction);
    }

    /**
     * Runs every pending mapper producer and collects their pairs, then empties keyedMappers, so
     * the lazy value is built once (as lazyDecoders is from keyedDecoders).
     */
    private List takeKeyedMappers() {
        List factories = this.keyedMappers;
        ArrayList list = new ArrayList<>();
        int size = factories.size();
        for (int index = 0; index < size; index++) {
            list.addAll((List) ((kotlin.jvm.functions.Function0) factories.get(index)).invoke());
        }
        this.keyedMappers = EmptyList.INSTANCE;
        return list;
    }

    public ComponentRegistry() {
        // Starts with all five lists empty.
        this(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE);
    }
}
