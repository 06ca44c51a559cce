/*
 * Combines two boolean values into one, true when either is true, as a three-argument suspend
 * lambda. Each invoke call builds a fresh instance bound to the given continuation, unboxes the
 * two arguments into its fields and runs the body at once, so instances share no state between
 * calls.
 */
package max;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.cysadex.meeting.teams.TeamsEducationScreenProvider$settingsUpdated$1", f = "TeamsEducationScreenProvider.kt", l = {}, m = "invokeSuspend")
public final class TeamsEducationSettingsUpdated extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean firstValue;
    public boolean secondValue;

    public TeamsEducationSettingsUpdated(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object continuation) {
        TeamsEducationSettingsUpdated teamsEducationSettingsUpdated = new TeamsEducationSettingsUpdated(3, (Continuation) continuation);
        // Both arguments must be non-null Booleans; anything else fails here with
        // ClassCastException or NullPointerException.
        teamsEducationSettingsUpdated.firstValue = ((Boolean) first).booleanValue();
        teamsEducationSettingsUpdated.secondValue = ((Boolean) second).booleanValue();
        return teamsEducationSettingsUpdated.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.firstValue || this.secondValue);
    }
}
