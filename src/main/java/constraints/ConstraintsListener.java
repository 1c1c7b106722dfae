package constraints;

import app.storage.compose.StorageState;

public interface ConstraintsListener {
    /**
     * Receives the storage state together with the new constraint state. That state may be a
     * ConstraintsNotMet carrying its reason code.
     */
    void onConstraintsChanged(StorageState storageState, ConstraintState constraintState);
}
