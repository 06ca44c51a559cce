/*
 * Gathers annotation values per member signature into a shared bucket map. keyFor joins a member
 * name and descriptor into a signature and opens a FileCacheScope. visitAnnotation and
 * createDeferred resolve each annotation's class through the storage, which must be an
 * AnnotationLoader, and return an AnnotationCollector that appends into a list. Annotation ids
 * listed in Capabilities.capabilities are skipped by returning null.
 */
package max;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeclarationCache {
    public final HashMap<MemberSignature2, List<Object>> buckets;
    public final Caller caller;
    public final CacheStorage<Object, Object> storage;

    public DeclarationCache(CacheStorage<Object, Object> storage, HashMap<MemberSignature2, List<Object>> buckets,
                            Caller caller, HashMap<MemberSignature2, List<Object>> extraBuckets) {
        this.storage = storage;
        this.buckets = buckets;
        this.caller = caller;
    }

    public final FileCacheScope keyFor(Name name, String desc) {
        String stringName = name.asString();
        // For example, name "get" and descriptor "()I" give the signature "get()I".
        String signature = stringName.concat(desc);
        MemberSignature2 key = new MemberSignature2(signature);
        return new FileCacheScope(key);
    }

    public class CacheScope implements Caller.Listener {
        public final MemberSignature2 signature;
        public final ArrayList<Object> values;

        public CacheScope(MemberSignature2 key) {
            signature = key;
            values = new ArrayList<>();
        }

        /**
         * Only non-empty lists are stored, so a member with no collected values adds no bucket
         * entry.
         */
        @Override
        public final void visitEnd() {
            if (!values.isEmpty()) {
                buckets.put(signature, values);
            }
        }

        @Override
        public final Caller.AnnotationArgumentVisitor visitAnnotation(ClassId annotationClassId, AnnotationWrapper source) {
            CacheStorage<Object, Object> s = storage;
            if (Capabilities.capabilities.contains(annotationClassId)) {
                return null;
            }
            ClassDescriptorNode classDescriptor =
                    ClassResolverKt.resolveOrCreateClass(((AnnotationLoader) s).module, annotationClassId,
                            ((AnnotationLoader) s).storage);

            return new AnnotationCollector(((AnnotationLoader) s), classDescriptor,
                    annotationClassId, (List<Object>) values, source);
        }
    }

    public final class FileCacheScope extends CacheScope {
        public FileCacheScope(MemberSignature2 properties) {
            super(properties);
        }

        public final AnnotationCollector createDeferred(int index, ClassId classId,
                                                        AnnotationWrapper source) {
            // Each index gets its own bucket, keyed by the signature text plus "@" and the index;
            // the list is created once and reused by later calls with the same index.
            MemberSignature2 key = new MemberSignature2(signature + "@" + index);
            HashMap<MemberSignature2, List<Object>> buckets = DeclarationCache.this.buckets;
            List annotations = buckets.get(key);
            // The bucket is registered before the capability check, so a skipped annotation still
            // leaves an empty list in the map.
            if (annotations == null) {
                annotations = new ArrayList();
                buckets.put(key, annotations);
            }

            CacheStorage<Object, Object> s = storage;
            if (Capabilities.capabilities.contains(classId)) {
                return null;
            }
            ClassDescriptorNode classDescriptor =
                    ClassResolverKt.resolveOrCreateClass(((AnnotationLoader) s).module, classId, ((AnnotationLoader) s).storage);

            return new AnnotationCollector(((AnnotationLoader) s), classDescriptor,
                    classId, (List<Object>) annotations, source);
        }
    }
}
