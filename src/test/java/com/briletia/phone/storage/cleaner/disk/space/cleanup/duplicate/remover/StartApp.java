package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;

import host.MediaStoreStandIn;
import host.RemovableVolumeStandIn;
import host.StorageManagerStandIn;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

/**
 * The start command (README): Robolectric as the app's host. It starts the app as a launcher tap
 * would, follows each activity the app starts, prints every screen (activity and texts) and writes
 * a PNG of it under target/screens/. System properties: {@code storage} (a folder whose files
 * become the shared storage), {@code card} (a folder whose files become a removable volume, an SD
 * card), {@code grant} (any of storage, usage, notifications) and {@code taps} (texts or content
 * descriptions to tap one after another, or "back", separated by '|').
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {StorageManagerStandIn.class, RemovableVolumeStandIn.class})
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private int screenCount;

    @Test
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The system creates the app's content providers at process start; the libraries' startup
        // provider (WorkManager's initializer) is one of them.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class);
        }
        fillStorage(System.getProperty("storage", ""));
        mountCard(System.getProperty("card", ""));
        // The device's MediaStore, over the files of the shared storage (stubs/host).
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        grant(System.getProperty("grant", ""));
        registerAppStats();
        // The system binds the recycle-bin service the app asks for; its result notice plays the
        // default notification sound.
        Intent serviceIntent = new Intent(app, RecycleBinService.class);
        RecycleBinService service = Robolectric.buildService(RecycleBinService.class, serviceIntent).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, new ComponentName(app, RecycleBinService.class), service.onBind(serviceIntent));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(100, 0));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launcher);
        follow();

        for (String tap : System.getProperty("taps", "").split("\\|")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("== tap: " + tap);
            if (tap.equals("back")) {
                Activity top = top();
                if (top instanceof ComponentActivity) {
                    ((ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    top.onBackPressed();
                }
            } else if (!tap(top().getWindow().getDecorView(), tap)) {
                System.out.println("(nothing tappable on screen reads \"" + tap + "\")");
            }
            idle();
            if (!follow() && !stack.isEmpty()) {
                print(top());
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activities the app asked for, as the system would, and drops finished ones.
     * Returns whether the screen changed (it is then printed).
     */
    private boolean follow() throws Exception {
        boolean opened = false;
        while (true) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    changed = true;
                }
            }
            if (next != null && (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName()))) {
                // Another app's screen (a store page, a share chooser, system settings): printed, not opened.
                System.out.println("== an intent for another app: " + next.toUri(0));
                continue;
            }
            if (next != null) {
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                open(next);
                opened = true;
                continue;
            }
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                return true;
            }
            if (changed) {
                ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
                previous.restart().resume().visible();
                idle();
                print(previous.get());
            }
            return opened || changed;
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        idle();
        print(controller.get());
    }

    private void print(Activity activity) throws IOException {
        // A user looks at a screen for a few seconds: background work finishes and delayed posts run.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + (++screenCount) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (it has moved on and finishes)" : ""));
        for (String text : texts) {
            System.out.println("   " + text.replace("\n", " / "));
        }
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, String.format("%02d-%s.png", screenCount, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png + ")");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        } else if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            texts.add("[" + String.join(", ", config.get(SemanticsProperties.INSTANCE.getContentDescription())) + "]");
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    private static boolean tap(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || label.contentEquals(String.valueOf(view.getContentDescription()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewRootForTest && tap(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tap(SemanticsNode node, String label) {
        SemanticsConfiguration config = node.getConfig();
        boolean matches = false;
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                matches |= label.equals(text.getText()) || text.getText().startsWith(label + "\n");
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            matches |= config.get(SemanticsProperties.INSTANCE.getContentDescription()).contains(label);
        }
        if (matches) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    AccessibilityAction<Function0<Boolean>> click = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    return click.getAction() != null && click.getAction().invoke();
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, label)) {
                return true;
            }
        }
        return false;
    }

    private void fillStorage(String folder) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's storage is the disk this runs on: its size and free space.
        File disk = new File(folder.isEmpty() ? "." : folder).getAbsoluteFile();
        long total = disk.getTotalSpace();
        long free = disk.getUsableSpace();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (total / ShadowStatFs.BLOCK_SIZE),
                (int) (free / ShadowStatFs.BLOCK_SIZE), (int) (free / ShadowStatFs.BLOCK_SIZE));
        shadowOf(app.getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, free, total);
        if (folder.isEmpty()) {
            return;
        }
        Path from = new File(folder).getAbsoluteFile().toPath();
        Path to = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * A removable volume (an SD card) holding a copy of folder's files, mounted as a device mounts
     * one: its app folder follows the primary one in getExternalFilesDirs, Environment reports it
     * removable, the MediaStore indexes it under its own volume, and StatFs gives it the size and
     * free space of the disk folder lies on. Nothing is mounted when folder is empty.
     */
    private void mountCard(String folder) throws IOException {
        if (folder.isEmpty()) {
            return;
        }
        File disk = new File(folder).getAbsoluteFile();
        Path root = RuntimeEnvironment.getTempDirectory().createIfNotExists("0A1B-2C3D");
        try (Stream<Path> paths = Files.walk(disk.toPath())) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = root.resolve(disk.toPath().relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        RemovableVolumeStandIn.addCard(root.toFile(), disk.getTotalSpace(), disk.getUsableSpace());
    }

    /**
     * The per-package storage stats the system keeps, for each launcher app: its APK, its data
     * folder and its cache folder as they are on this host (the app's own from its context).
     */
    private void registerAppStats() {
        StorageStatsManager stats = app.getSystemService(StorageStatsManager.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            ApplicationInfo appInfo = info.activityInfo.applicationInfo;
            boolean self = appInfo.packageName.equals(app.getPackageName());
            File data = self ? app.getDataDir() : appInfo.dataDir == null ? null : new File(appInfo.dataDir);
            File cache = self ? app.getCacheDir() : data == null ? null : new File(data, "cache");
            StorageStats stat = new StorageStats();
            stat.codeBytes = appInfo.sourceDir == null ? 0L : new File(appInfo.sourceDir).length();
            stat.cacheBytes = sizeOf(cache);
            // The data bytes hold the cache, as on a device.
            boolean cacheInData = data != null && cache != null && cache.toPath().startsWith(data.toPath());
            stat.dataBytes = sizeOf(data) + (cacheInData ? 0L : stat.cacheBytes);
            shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, appInfo.packageName, UserHandle.getUserHandleForUid(appInfo.uid), stat);
        }
    }

    private static long sizeOf(File folder) {
        if (folder == null || !folder.exists()) {
            return 0L;
        }
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            return paths.filter(Files::isRegularFile).mapToLong(path -> path.toFile().length()).sum();
        } catch (IOException | java.io.UncheckedIOException e) {
            return 0L;
        }
    }

    private void grant(String grants) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Special access starts as a new install has it: not granted until the user allows it.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        for (String grant : grants.split(",")) {
            switch (grant.trim()) {
                case "storage":
                    appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "usage":
                    appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                    break;
                case "notifications":
                    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
                    break;
                default:
                    break;
            }
        }
    }
}
