/*
 * Builds a map from method keys to NodeSnapshot entries that hold a method's return and parameter
 * metadata. A MethodDeclarer bound to a class name runs a configuration block against a fresh
 * MethodScope. In that block, addParameter and setReturnType record type strings, each paired with
 * an optional map of ParamValue by index. addMethod then builds a descriptor-style signature from
 * the recorded types and stores the snapshot in the registry's shared LinkedHashMap. Declaration
 * order is kept, and declaring the same key again replaces the earlier entry.
 */
package max;

import io.sentry.android.core.u0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class DescriptorRegistry {
    /**
     * Keyed by the strings built in addMethod. LinkedHashMap iterates in the order methods were
     * first declared.
     */
    public final LinkedHashMap classes;

    public DescriptorRegistry() {
        classes = new LinkedHashMap();
    }

    /**
     * Inner class, so every declarer writes into the classes map of the registry that created it.
     */
    public final class MethodDeclarer {
        public final String className;

        public MethodDeclarer(String className) {
            this.className = className;
        }

        // Registers the method under "<class>.<name>(<parameters>)<return type>".
        public final void addMethod(String methodName, String className, Function1<? super MethodScope, Unit> block) {
            final LinkedHashMap classes_map = DescriptorRegistry.this.classes;
            final String fqcn = this.className;

            // The className argument becomes the snapshot's owner. The key's class prefix comes
            // from this declarer's own className field instead.
            MethodScope methodScope = new MethodScope(methodName, className);
            // The block must run before the signature is built, because parameters and returnValue
            // change only through its addParameter and setReturnType calls.
            block.invoke(methodScope);

            String signature;
            final ArrayList parameters = methodScope.parameters;
            final ArrayList paramList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
            Iterator i = parameters.iterator();
            while (true) {
                if (!i.hasNext()) break;
                paramList.add((String) ((Pair) i.next()).getFirst());
            }

            // A return type longer than one character is treated as a class name and wrapped with
            // "L" and ';'. Single characters such as "V" or "I" stay as primitive codes. Parameter
            // strings are used exactly as declared.
            String ret = (String) ((Pair) methodScope.returnValue).getFirst();
            if (ret.length() > 1) {
                ret = KeyTypeSupplier.concatWithChar(';', "L", ret);
            }

            // Example: name "get", parameters "I" and "J", and return "V" give "get(IJ)V", because
            // the parameter strings are joined with no separator.
            signature = methodName;
            signature += '(';
            signature += CollectionsKt.joinToString(paramList, "", "", "", -1, "...", ValueMappers.STRING_LITERAL);
            signature += ')';
            signature += ret;

            String key = u0.f('.', fqcn, signature);
            // The second half of each pair is its index-to-value map. It is null for a parameter
            // declared without values and for the default return. The maps go into the snapshot in
            // parameter order.
            final ReadyFlagMap returnValue = (ReadyFlagMap) ((Pair) methodScope.returnValue).getSecond();
            final ArrayList parameterTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
            i = parameters.iterator();
            while (true) {
                if (!i.hasNext()) break;
                parameterTypes.add((ReadyFlagMap) ((Pair) i.next()).getSecond());
            }

            // put replaces any earlier snapshot stored under the same key.
            classes_map.put(key, new NodeSnapshot(returnValue, parameterTypes, ((MethodScope) methodScope).owner));
        }

        public final class MethodScope {

            public final ArrayList parameters;
            /**
             * Starts as ("V", null), so a block that never calls setReturnType yields a void
             * return with no value map.
             */
            public Pair returnValue;
            public final String owner;

            public MethodScope(String methodName, String name) {
                owner = name;
                parameters = new ArrayList();
                returnValue = new Pair("V", null);
            }

            /**
             * Records the type string together with a map from index to ParamValue. Called with no
             * values, it stores null rather than an empty map.
             */
            public final void addParameter(String paramName, final ParamValue... values) {
               final ReadyFlagMap ReadyFlagMap;

                IndexedItem value;

                if (values.length != 0) {

                    // Pairs each value with an index; those indices become the map keys.
                    final IndexedIterable seq = new IndexedIterable(new FrontendInvoker(values, 2), 1);

                    // The capacity is derived from the value count and never drops below 16.
                    int retval = MapCapacity.forSize(CollectionsKt.collectionSizeOrDefault(seq, 10));
                    if (retval < 16) {
                        retval = 16;
                    }

                    final LinkedHashMap v = new LinkedHashMap(retval);
                    final Iterator i = seq.iterator();
                    while (true) {
                        final WrappedIterator wrapper = (WrappedIterator)i;

                        // The loop tests the wrapper's source iterator directly, then takes the
                        // indexed item from the wrapper.
                        if (!((Iterator) wrapper.source).hasNext()) {
                            break;
                        }

                        value = (IndexedItem)wrapper.next();

                        v.put(value.index, (ParamValue)value.item);
                    }

                    ReadyFlagMap = new ReadyFlagMap(v);
                } else {
                    ReadyFlagMap = null;
                }
               final Pair pair = new Pair(paramName, ReadyFlagMap);

                parameters.add(pair);
            }

            /**
             * Unlike addParameter, an empty values array still produces a ReadyFlagMap, built over
             * an empty map.
             */
            public final void setReturnType(String paramName, final ParamValue... values) {

                final IndexedIterable seq = new IndexedIterable(new FrontendInvoker(values, 2), 1);

                int retval = MapCapacity.forSize(CollectionsKt.collectionSizeOrDefault(seq, 10));
                if (retval < 16) {
                    retval = 16;
                }

                final LinkedHashMap v = new LinkedHashMap(retval);
                final Iterator i = seq.iterator();
                while (true) {
                    final WrappedIterator wrapper = (WrappedIterator)i;

                    if (!((Iterator) wrapper.source).hasNext()) {
                        break;
                    }

                    IndexedItem value  = (IndexedItem)wrapper.next();

                    v.put(value.index, (ParamValue)value.item);
                }

                // Replaces the ("V", null) default. If this is called twice, only the last return
                // type is kept.
                returnValue = new Pair(paramName, new ReadyFlagMap(v));
            }

        }
    }

}
