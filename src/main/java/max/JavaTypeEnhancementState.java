/*
 * Holds JSR-305 settings and a per-annotation report-level function, and derives from them at
 * construction whether nullability is ignored. DEFAULT is built statically from the JSR-305
 * registry entry together with DefaultReportLevelResolver.
 */
package max;

import kotlin.jvm.functions.Function1;

public final class JavaTypeEnhancementState {

    public static final JavaTypeEnhancementState DEFAULT;

    public final Jsr305State jsr305;
    public final Function1<FqNameKey, ReportLevel> reportLevelForAnnotation;
    public final boolean ignoreNullability;

    public JavaTypeEnhancementState(Jsr305State jsr305,
            Function1<? super FqNameKey, ? extends ReportLevel> reportLevelForAnnotation) {
        this.jsr305 = jsr305;
        this.reportLevelForAnnotation = (Function1<FqNameKey, ReportLevel>) reportLevelForAnnotation;
        // The function is called once here with the JSR-305 name, so it must already work during
        // construction, including during static initialization of DEFAULT.
        this.ignoreNullability = jsr305.isIgnored
                || reportLevelForAnnotation.invoke(ReportLevelConstants.JSR305_FQ_NAME)
                        == ReportLevel.IGNORE;
    }

    @Override
    public final String toString() {
        return "JavaTypeEnhancementState(jsr305=" + jsr305
                + ", getReportLevelForAnnotation=" + reportLevelForAnnotation + ")";
    }

    static {
        FqNameKey fqName = ReportLevelConstants.JSR305_FQ_NAME;
        SemanticVersion currentVersion = SemanticVersion.CURRENT;
        ReportLevelEntry entry = ReportLevelConstants.JSR305_ENTRY;
        SemanticVersion sinceVersion = entry.sinceVersion;
        ReportLevel defaultLevel;
        // Uses the same version rule as DefaultReportLevelResolver, but against
        // SemanticVersion.CURRENT: a missing sinceVersion or a later one keeps the before level.
        if (sinceVersion == null || sinceVersion.packed - currentVersion.packed > 0) {
            defaultLevel = entry.reportLevelBefore;
        } else {
            defaultLevel = entry.reportLevelAfter;
        }
        // The second Jsr305State argument is null when the level is WARN and is the level itself
        // otherwise.
        ReportLevel warnOnlyLevel = (defaultLevel == ReportLevel.WARN) ? null : defaultLevel;
        DEFAULT = new JavaTypeEnhancementState(
                new Jsr305State(defaultLevel, warnOnlyLevel),
                DefaultReportLevelResolver.INSTANCE);
    }
}
