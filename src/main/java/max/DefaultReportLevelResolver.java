/*
 * Resolves the report level for an annotation name and is exposed as a one-argument Kotlin
 * function reference through the shared INSTANCE. A level found through SharedHolder.DEFAULT's
 * lookup is returned first. Otherwise the ENTRY_REGISTRY entry for the name is checked against
 * version 1.7.20.
 */
package max;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class DefaultReportLevelResolver extends FunctionReference implements Function1 {

    /**
     * The arguments record the target as getDefaultReportLevelForAnnotation on
     * ReportLevelConstants, taking one argument, while invoke below supplies the behaviour.
     */
    public static final DefaultReportLevelResolver INSTANCE = new DefaultReportLevelResolver(1,
            ReportLevelConstants.class,
            "getDefaultReportLevelForAnnotation",
            "getDefaultReportLevelForAnnotation(Lorg/jetbrains/kotlin/name/FqName;)Lorg/jetbrains/kotlin/load/java/ReportLevel;",
            1);

    public DefaultReportLevelResolver(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        FqNameKey fqName = (FqNameKey) obj;

        // An explicitly configured level wins; otherwise the registry entry decides by version.
        FqNameKey jsr305Name = ReportLevelConstants.JSR305_FQ_NAME;
        SharedHolder.INSTANCE.getClass();
        ObjectWrapper wrapper = SharedHolder.DEFAULT.helper;
        SemanticVersion version = new SemanticVersion(1, 7, 20);

        ReportLevel configured = (ReportLevel) ((Memoizer.Lookup) wrapper.lookup).invoke(fqName);
        if (configured != null) {
            return configured;
        }
        ReportLevelEntry entry =
                (ReportLevelEntry) ((Memoizer.Lookup) ReportLevelConstants.ENTRY_REGISTRY.lookup).invoke(fqName);
        // A name that is absent from the registry resolves to IGNORE.
        if (entry == null) {
            return ReportLevel.IGNORE;
        }
        SemanticVersion sinceVersion = entry.sinceVersion;
        // A missing sinceVersion selects the before level, as does one whose packed value exceeds
        // that of 1.7.20. A sinceVersion whose packed value is equal or lower selects the after
        // level.
        if (sinceVersion == null || sinceVersion.packed - version.packed > 0) {
            return entry.reportLevelBefore;
        }
        return entry.reportLevelAfter;
    }
}
