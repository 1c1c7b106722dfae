// Stand-in for the device's MediaStore provider (authority "media"), which Robolectric, the app's host,
// does not have. The start command (StartApp) registers it. On every query it indexes the files under the
// shared storage folder into a table with the MediaStore columns the app reads (_id, _data,
// _display_name, _size, mime_type, media_type, date_modified, date_added) and answers the app's own
// selection over the rows of the asked collection (images, video, audio or all files). Deleting a row
// is answered from the files themselves: a file deleted from disk is gone from the next index.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;
    /** The volume of the files being indexed: the primary shared storage, or a removable volume's name. */
    private String volume = "external_primary";

    /**
     * Roots of mounted removable volumes (SD cards), indexed after the shared storage under a volume
     * name of their own (the root's name in lower case, as a device names a card by its UUID). The
     * start command's -Dcard option and the tests add them (src/test/java/host/RemovableVolumeStandIn).
     */
    public static final List<File> removableRoots = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized SQLiteDatabase index() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        db.execSQL("DROP TABLE IF EXISTS files");
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT, media_type INTEGER, date_modified INTEGER,"
                + " date_added INTEGER, bucket_display_name TEXT, volume_name TEXT)");
        db.beginTransaction();
        try {
            volume = "external_primary";
            add(Environment.getExternalStorageDirectory());
            for (File root : removableRoots) {
                volume = root.getName().toLowerCase(Locale.ROOT);
                add(root);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private void add(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                add(child);
                continue;
            }
            String mime = URLConnection.guessContentTypeFromName(child.getName());
            // The JVM's table has no APK type; a device's MediaStore gives APKs this one.
            if (mime == null && child.getName().toLowerCase().endsWith(".apk")) {
                mime = "application/vnd.android.package-archive";
            }
            int mediaType = 0;
            if (mime != null) {
                if (mime.startsWith("image/")) {
                    mediaType = 1;
                } else if (mime.startsWith("audio/")) {
                    mediaType = 2;
                } else if (mime.startsWith("video/")) {
                    mediaType = 3;
                }
            }
            String name = child.getName();
            ContentValues row = new ContentValues();
            row.put("_data", child.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("_size", child.length());
            row.put("mime_type", mime);
            row.put("media_type", mediaType);
            row.put("date_modified", child.lastModified() / 1000);
            row.put("date_added", child.lastModified() / 1000);
            row.put("bucket_display_name", file.getName());
            row.put("volume_name", volume);
            db.insert("files", null, row);
        }
    }

    /** The collection a MediaStore uri names: 1 images, 2 audio, 3 video, 0 every file. */
    private static int mediaType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.contains("/images/")) {
            return 1;
        }
        if (path.contains("/audio/")) {
            return 2;
        }
        if (path.contains("/video/")) {
            return 3;
        }
        return 0;
    }

    private static String where(Uri uri, String selection) {
        int type = mediaType(uri);
        String collection = type == 0 ? null : "media_type = " + type;
        String id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? "_id = " + uri.getLastPathSegment() : null;
        String result = selection == null || selection.isEmpty() ? null : "(" + selection + ")";
        for (String part : new String[] {collection, id}) {
            if (part != null) {
                result = result == null ? part : result + " AND " + part;
            }
        }
        return result;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor rows = index().query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        // The rows are read now: the next query (the app runs several at once) indexes the table anew.
        rows.getCount();
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor rows = query(uri, new String[] {"_id"}, selection, selectionArgs, null);
        try {
            return rows.getCount();
        } finally {
            rows.close();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
