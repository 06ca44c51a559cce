/*
 * Builds an annotation descriptor equivalent to Kotlin's Deprecated annotation for a module, with
 * message, replaceWith and level arguments. The Name constants are the argument names used as map
 * keys. The replaceWith argument is itself a nested annotation descriptor holding the expression
 * and an empty imports list.
 */
package max;

import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class DeprecationKeys {
    public static final Name messageKey = Name.identifier("message");
    public static final Name replaceWithKey = Name.identifier("replaceWith");
    public static final Name levelKey = Name.identifier("level");
    public static final Name expressionKey = Name.identifier("expression");
    public static final Name importsKey = Name.identifier("imports");

    public static final AnnotationDescriptor createDeprecatedAnnotation(AbstractModuleDescriptor module, String message, String replaceWith, String level) {
        QualifiedName replaceWithFqName = StandardNames.INSTANCE.replaceWith;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair(expressionKey, new StringValue(replaceWith));
        ModuleBasedValue value = new ModuleBasedValue(module, 0);
        EmptyList emptyList = EmptyList.INSTANCE;
        pairArr[1] = new Pair(importsKey, new TypeFilterProvider(emptyList, value));
        Map allValueArguments = MapsKt.mapOf(pairArr);
        QualifiedName fqName = StandardNames.INSTANCE.deprecated;
        Pair[] pairArr2 = new Pair[3];
        pairArr2[0] = new Pair(messageKey, new StringValue(message));
        pairArr2[1] = new Pair(replaceWithKey, new AnnotationValue(new AnnotationDescriptor(module, replaceWithFqName, allValueArguments)));
        QualifiedName levelName = StandardNames.INSTANCE.deprecationLevel;
        // The level enum's class id is split from its qualified name into the parent package and
        // the simple last segment.
        QualifiedName parent = levelName.getParent();
        Name last = levelName.segments.last();
        ClassId clsId = new ClassId(parent, last);
        // The level string becomes the enum entry name exactly as given, for example "ERROR", and
        // must form a valid identifier.
        Name callEnumEntryIfNeeded = Name.identifier(level);
        pairArr2[2] = new Pair(levelKey, new EnumValue(clsId, callEnumEntryIfNeeded));
        Map allValueArguments2 = MapsKt.mapOf(pairArr2);
        return new AnnotationDescriptor(module, fqName, allValueArguments2);
    }
}
