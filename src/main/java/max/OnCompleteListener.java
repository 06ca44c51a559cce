/*
 * Callback invoked with a finished Task, through its single method.
 */
package max;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<TResult> {
    void a(Task value);
}
