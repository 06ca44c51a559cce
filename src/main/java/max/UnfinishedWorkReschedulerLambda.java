/*
 * create copies the context into a new instance and unboxes the argument into its enabled field,
 * and invoke runs that instance's invokeSuspend at once, so the instance built by the constructor
 * only serves as a template.
 */
package max;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs once for each Boolean it is given and passes that value to setComponentEnabled together with
 * RescheduleReceiver.
 */
@DebugMetadata(c = "androidx.work.impl.UnfinishedWorkListenerKt$maybeLaunchUnfinishedWorkListener$2", f = "UnfinishedWorkListener.kt", l = {}, m = "invokeSuspend")
public final class UnfinishedWorkReschedulerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // Set only in create; the template instance keeps false.
    public boolean enabled;

    public UnfinishedWorkReschedulerLambda(Context context, Continuation<? super UnfinishedWorkReschedulerLambda> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UnfinishedWorkReschedulerLambda unfinishedWorkReschedulerLambda = new UnfinishedWorkReschedulerLambda(this.context, (Continuation) continuation);
        unfinishedWorkReschedulerLambda.enabled = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) unfinishedWorkReschedulerLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        // Unboxing here throws NullPointerException for a null value before create runs.
        bool.booleanValue();
        return ((UnfinishedWorkReschedulerLambda) (Object) 
                create(bool, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure; invoke passes Unit, so the body runs straight
        // through with no suspension.
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled(this.context, RescheduleReceiver.class, this.enabled);
        return Unit.INSTANCE;
    }
}
