/*
 * Koin factory whose classId chooses what it builds from a Scope and a parameters holder. Id 0
 * builds an OverlayPermissionPrompt from the Android context plus the CosManager,
 * OverlayHandleSettings and AnalyticsTracker2 in the scope. Every other id builds a RatingNotifier
 * from an AppContext wrapping the scope's Context, plus a RatingNotificationsChannel. Each call
 * resolves fresh lookups from the scope it is given.
 */
package max;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ModuleFactory implements Function2 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ModuleFactory(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Scope koinScope = (Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                // Context comes through Koin's androidContext helper, which needs an Android
                // context registered in the Koin setup.
                Context resolveContext = ModuleExtKt.androidContext(koinScope);
                Object cosManager = koinScope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
                return new OverlayPermissionPrompt(resolveContext, (CosManager) cosManager, (OverlayHandleSettings) koinScope.get(Reflection.getOrCreateKotlinClass(OverlayHandleSettings.class), null, null), (AnalyticsTracker2) koinScope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null));
            default:
                Scope koinScope2 = (Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters2 = (org.koin.core.parameter.ParametersHolder) obj2;
                // Here Context is taken by a plain type lookup in the scope instead of
                // androidContext.
                return new RatingNotifier(new AppContext((Context) koinScope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)), (RatingNotificationsChannel) koinScope2.get(Reflection.getOrCreateKotlinClass(RatingNotificationsChannel.class), null, null));
        }
    }
}
