// Host stand-in for the volumes behind Context#getExternalFilesDirs, which Robolectric, the app's host,
// answers with one folder outside the shared storage. On a device the first entry is the app's folder on
// the primary shared storage (<shared storage>/Android/data/<package>/files) and each mounted removable
// volume (an SD card) adds its own <volume root>/Android/data/<package>/files; that is the answer given
// here, the removable roots being those the MediaStore stand-in indexes (MediaStoreStandIn.removableRoots).
// addCard mounts a folder as such a volume: Environment reports its app folder removable and StatFs gives
// the size and free space asked for. The rest of ContextImpl stays Robolectric's own shadow. StartApp
// (option -Dcard) and the tests that need a card list this class in their @Config shadows.
package host;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@Implements(className = "android.app.ContextImpl")
public class RemovableVolumeStandIn extends ShadowContextImpl {

    /** The app's folder on a volume: Android/data/<package>/files, then type if given. */
    private static File appFolder(File volume, String type) {
        File folder = new File(volume, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
        return type == null ? folder : new File(folder, type);
    }

    /** The primary shared storage's app folder first, then each removable volume's; all are created. */
    @Implementation
    protected File[] getExternalFilesDirs(String type) {
        List<File> folders = new ArrayList<>();
        folders.add(appFolder(Environment.getExternalStorageDirectory(), type));
        for (File root : MediaStoreStandIn.removableRoots) {
            folders.add(appFolder(root, type));
        }
        for (File folder : folders) {
            folder.mkdirs();
        }
        return folders.toArray(new File[0]);
    }

    /** The first of getExternalFilesDirs, as on a device. */
    @Implementation
    protected File getExternalFilesDir(String type) {
        return getExternalFilesDirs(type)[0];
    }

    /**
     * Mounts root as a removable volume of totalBytes with freeBytes free: the MediaStore stand-in
     * indexes its files and getExternalFilesDirs lists its app folder, which Environment reports as
     * removable.
     */
    public static void addCard(File root, long totalBytes, long freeBytes) {
        MediaStoreStandIn.removableRoots.add(root);
        ShadowEnvironment.setExternalStorageRemovable(appFolder(root, null), true);
        ShadowStatFs.registerStats(root, (int) (totalBytes / ShadowStatFs.BLOCK_SIZE),
                (int) (freeBytes / ShadowStatFs.BLOCK_SIZE), (int) (freeBytes / ShadowStatFs.BLOCK_SIZE));
    }
}
