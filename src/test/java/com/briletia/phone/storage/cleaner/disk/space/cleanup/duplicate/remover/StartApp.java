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
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import host.AppUpdateStandIn;
import host.MediaStoreStandIn;
import host.RemovableVolumeStandIn;
import host.StorageManagerStandIn;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

/**
 * The start command (README): Robolectric as the app's host. It starts the app as a launcher tap
 * would, follows each activity the app starts, prints every screen (activity and texts) and writes
 * a PNG of it under target/screens/. System properties: {@code storage} (a folder whose files
 * become the shared storage), {@code card} (a folder whose files become a removable volume, an SD
 * card), {@code grant} (any of storage, usage, notifications: granted before the start),
 * {@code allow} (the same kinds: granted when the app asks for them), {@code apps} (a folder whose
 * subfolders, named by package, become installed apps), {@code update} (a version code that the
 * Play Store stand-in offers as an update, none when left out) and {@code taps} (texts or content
 * descriptions to tap one after another, or "back", separated by '|').
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {StorageManagerStandIn.class, RemovableVolumeStandIn.class, AppUpdateStandIn.class})
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For an activity started for a result: the activity that asked, and its request code. */
    private final Map<ActivityController<? extends Activity>, ResultTo> resultTo = new HashMap<>();
    private Application app;
    private int screenCount;
    private List<String> allowed;
    private Object answeredRequest;
    private int toastCount;
    private String appLocales = "";

    private record ResultTo(ActivityController<? extends Activity> caller, int requestCode) {
    }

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
        // The Play Store's answer to the app's update check: the version code on offer, none when empty.
        AppUpdateStandIn.offer(System.getProperty("update", ""));
        allowed = Arrays.asList(System.getProperty("allow", "").split(","));
        installApps(System.getProperty("apps", ""));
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
            if (stack.isEmpty()) {
                System.out.println("== the app has closed: \"" + tap + "\" and the taps after it are not done");
                break;
            }
            System.out.println("== tap: " + tap);
            List<View> windows = windows(top());
            if (windows.size() > 1 && tap.equals("back")) {
                // Back closes the topmost window over the screen (a dialog), as on a device.
                windows.get(windows.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                windows.get(windows.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else if (tap.equals("back")) {
                Activity top = top();
                if (top instanceof ComponentActivity) {
                    ((ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    top.onBackPressed();
                }
            } else if (!tap(windows.get(windows.size() - 1), tap)) {
                System.out.println("(nothing tappable on screen reads \"" + tap + "\")");
            }
            idle();
            applyLocales();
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
            if (answerPermissionRequest()) {
                opened = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started activities and their request codes are kept in two parallel lists.
            ShadowActivity.IntentForResult forResult = next == null ? null
                : ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
            ResultTo caller = forResult == null || forResult.requestCode < 0 || stack.isEmpty() ? null
                : new ResultTo(stack.get(stack.size() - 1), forResult.requestCode);
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(i);
                    done.pause().stop().destroy();
                    // Its result goes to the activity that started it for one; that activity's
                    // result registry holds it until the activity is started again.
                    ResultTo to = resultTo.remove(done);
                    if (to != null && stack.contains(to.caller())) {
                        ShadowActivity finished = shadowOf(done.get());
                        shadowOf(to.caller().get()).callOnActivityResult(to.requestCode(), finished.getResultCode(), finished.getResultIntent());
                    }
                    changed = true;
                }
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The system's permission dialog: answered above.
                continue;
            }
            if (next != null && (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName()))) {
                // Another app's screen (a store page, a share chooser, system settings): printed, not opened.
                System.out.println("== an intent for another app: " + next.toUri(0));
                String access = specialAccess(next);
                if (access != null && !stack.isEmpty()) {
                    // The system's settings screen for a special access: the user allows it there
                    // (when listed in allow) or goes back, and returns to the app with the result.
                    ActivityController<? extends Activity> asking = stack.get(stack.size() - 1);
                    asking.pause().stop();
                    System.out.println("== system settings: " + access + (allowed.contains(access) ? " allowed" : " not allowed") + ", back to the app");
                    if (allowed.contains(access)) {
                        grantOne(access);
                    }
                    if (caller != null) {
                        shadowOf(asking.get()).callOnActivityResult(caller.requestCode(), Activity.RESULT_CANCELED, null);
                    }
                    asking.restart().resume();
                    idle();
                    print(asking.get());
                    opened = true;
                }
                continue;
            }
            if (next != null) {
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                open(next);
                if (caller != null) {
                    resultTo.put(stack.get(stack.size() - 1), caller);
                }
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
        // A user looks at a screen for a few seconds: background work finishes, delayed posts run
        // and the display draws frames (Compose lays out what changed when it draws).
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Bitmap frame = draw(windows(activity));
            if (frame != null) {
                frame.recycle();
            }
        }
        List<View> windows = windows(activity);
        System.out.println("== screen " + (++screenCount) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (it has moved on and finishes)" : ""));
        for (View window : windows) {
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            if (window != root) {
                System.out.println("   -- a window over the screen (" + window.getClass().getSimpleName() + "):");
            }
            for (String text : texts) {
                System.out.println("   " + text.replace("\n", " / "));
            }
        }
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("   -- a toast: " + ShadowToast.getTextOfLatestToast());
        }
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        Bitmap bitmap = draw(windows);
        if (bitmap != null) {
            File png = new File(dir, String.format(Locale.ROOT, "%02d-%s.png", screenCount, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png + ")");
        }
        // An update flow the app started shows Play's update screen over this one.
        String flow = AppUpdateStandIn.startedFlow();
        if (flow != null) {
            System.out.println("== update flow: " + flow);
        }
    }

    /**
     * A frame of the display: the activity's window, then each window over it at its place, the
     * screen dimmed behind a dialog. Null while the window has no size.
     */
    private static Bitmap draw(List<View> windows) {
        View root = windows.get(0);
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(0x99000000);
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * The activity's window and, above it in the order they were added, the windows shown over it
     * (dialogs, pop-ups): the root views that the window manager holds after the activity's own.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(root);
        List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        List<View> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            screens.add(controller.get().getWindow().getDecorView());
        }
        for (View view : views.subList(views.indexOf(root) + 1, views.size())) {
            if (!screens.contains(view) && view.getVisibility() == View.VISIBLE && view.isAttachedToWindow()) {
                windows.add(view);
            }
        }
        return windows;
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
                    return v.isEnabled() ? v.performClick() : disabled(label);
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
                if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()) || n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    return click(n, label);
                }
            }
            // A label that is not clickable itself: the user taps the one switch or tick box
            // beside it, in the same row on screen.
            List<SemanticsNode> toggles = new ArrayList<>();
            rowToggles(node.getParent() == null ? node : node.getParent(), node, toggles);
            if (toggles.size() == 1) {
                return click(toggles.get(0), label);
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, label)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks node, unless it is disabled: a tap on a disabled control does nothing. */
    private static boolean click(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
            return disabled(label);
        }
        AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        return click.getAction() != null && click.getAction().invoke();
    }

    private static boolean disabled(String label) {
        System.out.println("(\"" + label + "\" is disabled)");
        return true;
    }

    /** The switches and tick boxes under parent that share some height with label. */
    private static void rowToggles(SemanticsNode parent, SemanticsNode label, List<SemanticsNode> toggles) {
        for (SemanticsNode child : parent.getChildren()) {
            SemanticsConfiguration config = child.getConfig();
            if (config.contains(SemanticsProperties.INSTANCE.getToggleableState()) && config.contains(SemanticsActions.INSTANCE.getOnClick())
                    && child.getBoundsInRoot().getTop() < label.getBoundsInRoot().getBottom()
                    && label.getBoundsInRoot().getTop() < child.getBoundsInRoot().getBottom()) {
                toggles.add(child);
            }
            rowToggles(child, label, toggles);
        }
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
        copyTree(new File(folder).getAbsoluteFile().toPath(), Environment.getExternalStorageDirectory().toPath());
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
        copyTree(disk.toPath(), root);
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
            grantOne(grant.trim());
        }
    }

    private void grantOne(String kind) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        switch (kind) {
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

    /** The kind of access a system settings screen grants (as in grant and allow), or null. */
    private static String specialAccess(Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION:
            case Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION:
                return "storage";
            case Settings.ACTION_USAGE_ACCESS_SETTINGS:
                return "usage";
            case Settings.ACTION_APP_NOTIFICATION_SETTINGS:
                return "notifications";
            default:
                return null;
        }
    }

    /**
     * Answers the top activity's newest permission request as the system's dialog would: each
     * permission granted when its kind is listed in allow, denied otherwise. Returns whether there
     * was one.
     */
    private boolean answerPermissionRequest() throws IOException {
        if (stack.isEmpty()) {
            return false;
        }
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        ShadowActivity.PermissionsRequest request = shadowOf(top.get()).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            return false;
        }
        answeredRequest = request;
        top.pause();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            String kind = permission.equals(Manifest.permission.POST_NOTIFICATIONS) ? "notifications" : "storage";
            boolean allow = allowed.contains(kind);
            System.out.println("== the system asks for " + permission + ": " + (allow ? "allowed" : "not allowed"));
            if (allow) {
                shadowOf(app).grantPermissions(permission);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        top.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        top.resume();
        idle();
        print(top.get());
        return true;
    }

    /**
     * When the app has set new app locales (AppCompatDelegate.setApplicationLocales), the system
     * changes the configuration and recreates the app's activities, as a device does.
     */
    private void applyLocales() {
        String tags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        if (tags.equals(appLocales)) {
            return;
        }
        appLocales = tags;
        Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
        if (locale == null) {
            return;
        }
        RuntimeEnvironment.setQualifiers("+" + (locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-r" + locale.getCountry()));
        System.out.println("== the app locale is now " + tags + ": the app's screens are recreated");
        for (ActivityController<? extends Activity> controller : stack) {
            if (!controller.get().isFinishing()) {
                controller.recreate();
            }
        }
    }

    /**
     * Installed apps: each subfolder of folder, named by package, becomes an app with a launcher
     * activity whose data are a copy of the subfolder's files and whose cache is its cache/ folder.
     */
    private void installApps(String folder) throws IOException {
        File[] packages = folder.isEmpty() ? new File[0] : new File(folder).listFiles(File::isDirectory);
        int uid = Process.FIRST_APPLICATION_UID + 100;
        for (File source : packages == null ? new File[0] : packages) {
            Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists("app-" + source.getName());
            copyTree(source.toPath(), data);
            PackageInfo info = new PackageInfo();
            info.packageName = source.getName();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = source.getName();
            info.applicationInfo.nonLocalizedLabel = source.getName();
            info.applicationInfo.dataDir = data.toString();
            // Its APK, empty: what the app reads of it is its path and size.
            info.applicationInfo.sourceDir = Files.createFile(data.resolveSibling("apk-" + source.getName() + ".apk")).toString();
            info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
            info.applicationInfo.uid = uid++;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(source.getName(), source.getName() + ".MainActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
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
}
