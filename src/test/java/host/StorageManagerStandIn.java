// Host stand-in for the device's storage service behind StorageManager#getUuidForPath, which Robolectric,
// the app's host, does not have (the real method asks the mount service and throws a NullPointerException
// here). On a device every path of the internal storage (the app's files, the installed APKs) lies on
// the default volume, whose UUID is StorageManager.UUID_DEFAULT; that is the answer given here. The rest
// of StorageManager stays Robolectric's own shadow. StartApp and the tests that need it list this class
// in their @Config shadows.
package host;

import android.os.storage.StorageManager;

import java.io.File;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

@Implements(StorageManager.class)
public class StorageManagerStandIn extends ShadowStorageManager {

    /** The volume of a path: the default (internal) volume, as a device answers for internal storage. */
    @Implementation
    protected UUID getUuidForPath(File path) {
        return StorageManager.UUID_DEFAULT;
    }
}
