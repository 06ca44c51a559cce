/*
 * Computes a value whose kind is picked by a variant number. Variant 0 finds a transaction-start
 * method by reflection, and variant 1 logs a warning about joining a meeting while locked. Any
 * other variant builds a provider list from a service-plugin sequence, and each call to invoke
 * computes its value again.
 */
package max;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.cysadex.meeting.frontend.IncomingMeetingActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlin.jvm.internal.Reflection;

public final class TaskSupplier implements Thunk {
    public final int variant;

    public TaskSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Method method = null;
                try {
                    // Looks up beginTransaction with an (int, listener, int, cancellation signal)
                    // signature on the class the session getter returns. The result is null if the
                    // getter or its return type is missing.
                    Method method2 = (Method) ((LazyHolder) SessionReflection.sessionGetter).getValue();
                    if (method2 != null) {
                        Class<?> returnType = method2.getReturnType();
                        if (returnType != null) {
                            Class<?>[] clsArr = {Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                            method = returnType.getDeclaredMethod("beginTransaction", clsArr);
                        }
                    }
                    return method;
                } catch (Throwable unused) {
                    return null;
                }
            case 1:
                IncomingMeetingActivity.LOG.log(5, "Unable to join meeting while locked");
                return UnitResult.INSTANCE;
            default:
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new ServicePlugin[0]).iterator();
                } catch (Throwable th) {
                    // An error while getting the plugin iterator is rethrown as
                    // ServiceConfigurationError, which keeps the cause.
                    throw new ServiceConfigurationError(th.getMessage(), th);
                }
                IteratorSequence sequence = new IteratorSequence(iterator, 1);
                // The source array is empty. Its iterator is wrapped in a OnceSequence and then
                // copied into the list given to ProviderList.
                return ProviderList.of(SequenceUtils.toList(new OnceSequence<>(sequence)));
        }
    }
}
