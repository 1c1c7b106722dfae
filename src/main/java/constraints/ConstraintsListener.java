/*
 * Callback that receives a work spec and the constraints state computed for it.
 */
package constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

public interface ConstraintsListener {
    void onConstraintsChanged(WorkSpec storageState, ConstraintsState constraintState);
}
