package max;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.jvm.functions.Function2;

/**
 * Runs once for each Boolean it is given and passes that value to d53.a together with
 * RescheduleReceiver.
 */
@hn0(c = "androidx.work.impl.UnfinishedWorkListenerKt$maybeLaunchUnfinishedWorkListener$2", f = "UnfinishedWorkListener.kt", l = {}, m = "invokeSuspend")
public final class UnfinishedWorkReschedulerLambda extends bb4 implements Function2 {
    public final Context context;
    public boolean enabled;

    public UnfinishedWorkReschedulerLambda(Context context, ci0<? super UnfinishedWorkReschedulerLambda> continuation) {
        super(2, (ci0) continuation);
        this.context = context;
    }

    @Override
    public final ci0<ym4> create(Object obj, ci0<?> continuation) {
        UnfinishedWorkReschedulerLambda unfinishedWorkReschedulerLambda = new UnfinishedWorkReschedulerLambda(this.context, (ci0) continuation);
        // The Boolean argument is copied into the new instance's enabled field; a non-Boolean
        // argument throws ClassCastException.
        unfinishedWorkReschedulerLambda.enabled = ((Boolean) obj).booleanValue();
        return (ci0<ym4>) (ci0) unfinishedWorkReschedulerLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        // Unboxing fails fast with NullPointerException on a null value.
        bool.booleanValue();
        return ((UnfinishedWorkReschedulerLambda) (Object) 
                create(bool, (ci0) continuation)).invokeSuspend(ym4.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zp3.a(obj);
        d53.a(this.context, RescheduleReceiver.class, this.enabled);
        return ym4.a;
    }
}
