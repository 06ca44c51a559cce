/*
 * Callback that receives a work spec together with its constraint state.
 */
package max;

import androidx.work.impl.model.WorkSpec;

public interface Callback3 {

	void dispatch(WorkSpec request, ConstraintState state);

}
