/*
 * One Function1 class whose behaviour is chosen by kind, with payload captured at construction and
 * cast differently in each branch. Kind 0 loads built-ins metadata from the classpath and returns
 * an initialized CallableReferenceProxySet or null. Kind 1 tests a name registry, 2 refines a type
 * intersection, 3 cancels a task, 4 builds a lazy type-parameter descriptor or null, and any other
 * value resumes a continuation with Unit. Any Throwable, including an IOException from opening the
 * resource, is rethrown unchanged through sneakyThrow.
 */
package max;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchFunction3 implements Function1 {
	public final int kind;
	public final Object payload;
	public DispatchFunction3(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}
	
	@Override
	public final Object invoke(Object argument) {
		try {
			switch (kind) {
				case 0: {
					AbstractDeserializedProvider deserializedProvider = (AbstractDeserializedProvider) payload;
					QualifiedName classId = (QualifiedName) argument;
					// Kind 0 requires a BuiltInsProvider payload; any other provider fails this
					// cast.
					AbstractDeserializedProvider context = (BuiltInsProvider) deserializedProvider;

					ClassLoaderResolver builtInsLoader = context.finder;
					// Only class ids under the built-ins package get a resource lookup. For any
					// other id, cResult is null and the branch returns null.
					boolean isKFunctionClass = classId.startsWith(BuiltInNames.builtInsPackage);
					
					CallableReferenceProxySet result = null;
					InputStream cResult;
					if (isKFunctionClass) {
						ImUtils imUtils = builtInsLoader.lookupCache;
						String resourceFilePath = BuiltInsLoader.getBuiltInsFilePath(classId);

						// A null class loader means the bootstrap loader, so the system resource
						// lookup is used instead.
						ClassLoader classLoader = ImUtils.class.getClassLoader();
						if (classLoader == null) {
							cResult = ClassLoader.getSystemResourceAsStream(resourceFilePath);
						} else {
							URL url = classLoader.getResource(resourceFilePath);

							if (url != null) {
								URLConnection connection = url.openConnection();
								// Turning off URL caching makes each call open its own stream
								// instead of reusing a cached connection.
								connection.setUseCaches(false);
								cResult = connection.getInputStream();
							} else {
								cResult = null;
							}
						}
					} else {
						cResult = null;
					}

					CallableReferenceProxySet created;
					if (cResult != null) {
						created = CallableReferenceProxySet.Companion.create(classId, context.storageManager, context.moduleDescriptor, cResult);
					} else {
						created = null;
					}

					if (created != null) {
						DeserializationComponents functions = deserializedProvider.components;
						// components is a late-initialized property, and reading it unset throws
						// UninitializedPropertyAccessException.
						if (functions == null) {
							Intrinsics.throwUninitializedPropertyAccessException("components");
							throw null;
						}
						created.initialize(functions);
						result = created;
					}
					return result;
				}
				case 1: {
					CallOverlayListener lookup = (CallOverlayListener) payload;
					CallableMemberKind source = (CallableMemberKind) argument;
					// The argument is not used. The answer depends only on whether the payload's
					// fully qualified name is a key in the registry.
					return NumWebUtils.registeredNames.containsKey(DescriptorNames.fqNameOf(lookup));
				}
				case 2: {
					TypeIntersection serializable = (TypeIntersection) payload;
					ActionArgs kind = (ActionArgs) argument;
					Iterable set = serializable.supertypes;
					// This is the initial list capacity: the size of a Collection, or 10 for any
					// other Iterable.
					int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(set, 10);
					ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
					boolean any = false;
					for (AbstractTypeBase type : (Iterable<AbstractTypeBase>) set) {
						arrayList.add(type.refine(kind));
						any = true;
					}
					TypeIntersection refined = null;
					// any stays false for an empty supertype set, and then the original
					// intersection creates the type unchanged.
					if (any) {
						AbstractTypeBase abstractTypeBase = serializable.outerType;
						// The outer type, when present, is refined with the same argument and
						// carried onto the new intersection.
						AbstractTypeBase invoke = abstractTypeBase != null ? abstractTypeBase.refine(kind) : null;
						LinkedHashSet<AbstractTypeBase> supertypes = new TypeIntersection(arrayList).supertypes;
						refined = new TypeIntersection(supertypes);
						refined.outerType = invoke;
					}
					return (refined != null ? refined : serializable).createType();
				}
				case 3: {
					Throwable it = (Throwable) argument;
					((CancellableTask) payload).cancel();
					return Unit.INSTANCE;
				}
				case 4: {
					TypeParameterResolver resolver = (TypeParameterResolver) payload;
					TypeBounds descriptor = (TypeBounds) argument;
					LinkedHashMap typeParameterIndices = resolver.typeParameterIndices;
					TypeParameterOwner typeTable = resolver.typeTable;
					// A null index means the descriptor is not one of this resolver's parameters,
					// so null is returned.
					Integer index = (Integer) typeParameterIndices.get(descriptor);

					LazyTypeParameterDescriptor result;
					if (index != null) {
						int indexValue = index.intValue();
						LookupTable outer = resolver.context;
						LookupTable lookupTable = ContextUtils.copyWithAnnotations(new LookupTable((ComponentSet) outer.decoder, resolver, (ValueHolder2) outer.keyResolver), typeTable.getAnnotations());
						// The local index is offset by the resolver's base: a base of 2 and a
						// local index of 1 give 3.
						result = new LazyTypeParameterDescriptor(lookupTable, descriptor, resolver.typeParameterIndex + indexValue, typeTable);
					} else {
						result = null;
					}
					return result;
				}
				// The argument is ignored, and the continuation is resumed with Unit.
				default: {
					Throwable it2 = (Throwable) argument;
					Subscriber continuation = (Subscriber) payload;
					Unit unit = Unit.INSTANCE;
					continuation.resumeWith(unit);
					return unit;
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
