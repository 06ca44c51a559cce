/*
 * Singleton property reference that reads a ClassId's outer class id, so code such as
 * resolveOrCreateClass can pass getOuterClassId around as a value.
 */
package max;

public final class OuterClassIdReference extends ReflectiveProperty {
    public static final OuterClassIdReference INSTANCE = new OuterClassIdReference(ClassId.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    @Override
    public final Object get(Object obj) {
        return ((ClassId) obj).getOuterClassId();
    }

    public OuterClassIdReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
