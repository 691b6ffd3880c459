/*
 * Keeps media rows for tests in an in-memory SQLite table. The rows point at real files under the
 * external storage. Every call builds its filter through where(): a row uri selects that id, and a
 * collection uri sees only rows whose is_pending is 0. scan() fills size, modified time and, for
 * videos, duration and size from the file itself. Insert calls scan() right away, update scans
 * again for each row it changed, and delete removes both the file and its row.
 */
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileNotFoundException

/**
 * Android's media provider (authority "media") for tests: one table of real files under the external storage.
 * Insert with RELATIVE_PATH + DISPLAY_NAME (or DATA) names the file that openOutputStream/openFileDescriptor write;
 * query, update and delete take the app's selections; collections hide pending rows; delete removes the file too;
 * publishing a row (any update) reads size and duration from the file, as the media scanner does.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, which lasts only as long as this provider
        // object.
        db = SQLiteDatabase.create(null)
        // is_pending defaults to 0, so an insert without IS_PENDING is published at once.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT, " +
            "_size INTEGER, date_added INTEGER, date_modified INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
            "relative_path TEXT, bucket_display_name TEXT, is_pending INTEGER DEFAULT 0)")
        return true
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val root = Environment.getExternalStorageDirectory()
        // An explicit _data wins. Otherwise relative_path (Movies when absent) and display_name
        // name the file: "DCIM/Camera" and "a.mp4" give <storage>/DCIM/Camera/a.mp4.
        val file = File(row.getAsString("_data")
            ?: File(File(root, row.getAsString("relative_path") ?: Environment.DIRECTORY_MOVIES), row.getAsString("_display_name")).path)
        row.put("_data", file.absolutePath)
        row.put("_display_name", file.name)
        row.put("title", file.nameWithoutExtension)
        // Rebuilt from the file with a trailing slash, e.g. "DCIM/Camera/".
        row.put("relative_path", file.parentFile!!.toRelativeString(root) + "/")
        row.put("bucket_display_name", file.parentFile!!.name)
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000)
        // A file that does not yet exist or is empty adds nothing here. Its size comes with a
        // later update.
        scan(file, row)
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val (where, whereArgs) = where(uri, selection, args)
        return db.query("files", projection, where, whereArgs, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (where, whereArgs) = where(uri, selection, args)
        // The rows are read before the update. An update that clears is_pending would otherwise no
        // longer match the collection's is_pending=0 filter.
        val rows = rows(where, whereArgs)
        val count = db.update("files", values, where, whereArgs)
        for ((id, path) in rows) {
            val scanned = ContentValues()
            scan(File(path), scanned)
            if (scanned.size() > 0) db.update("files", scanned, "_id=?", arrayOf(id.toString()))
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (where, whereArgs) = where(uri, selection, args)
        rows(where, whereArgs).forEach { File(it.second).delete() }
        return db.delete("files", where, whereArgs)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val (where, whereArgs) = where(uri, null, null)
        // Zero or several matching rows both throw. A row uri skips the pending filter, so a
        // pending row can be written.
        val file = File(rows(where, whereArgs).singleOrNull()?.second ?: throw FileNotFoundException(uri.toString()))
        // Insert does not create folders, so the first open does.
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /** A row uri (…/media/7) picks that row; a collection shows published rows only. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String, Array<String>> {
        // ".../media/7" gives 7; a collection's last segment, such as "media", gives null.
        val id = uri.lastPathSegment?.toLongOrNull()
        val own = if (id != null) "_id=?" else "is_pending=0"
        // The id argument comes first because its clause comes first, ahead of the caller's
        // selection and its arguments.
        return (if (selection == null) own else "$own AND ($selection)") to (listOfNotNull(id?.toString()) + args.orEmpty()).toTypedArray()
    }

    private fun rows(where: String, args: Array<String>): List<Pair<Long, String>> =
        db.query("files", arrayOf("_id", "_data"), where, args, null, null, null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList()
        }

    private fun scan(file: File, row: ContentValues) {
        // An empty file has nothing to read yet, so the row keeps the values it already has.
        if (file.length() == 0L) return
        row.put("_size", file.length())
        row.put("date_modified", file.lastModified() / 1000)
        Videos.probe(file)?.let {
            row.put("duration", it.durationMs)
            row.put("width", it.width)
            row.put("height", it.height)
        }
    }

    companion object {
        private val types = mapOf("mp4" to "video/mp4", "mkv" to "video/x-matroska", "avi" to "video/avi")

        /** Registers the stand-in for the running test (once) and puts the public folders (DCIM, Movies, ...) in the external storage, as on Android. */
        fun install(): MediaStoreStandIn {
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
            // A provider already registered for this test is reused, so repeated install calls
            // keep the rows.
            return ShadowContentResolver.getProvider(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) as? MediaStoreStandIn
                ?: Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        }

        /** Adds the existing [file] as the device's media scanner would; gives its row uri. */
        fun add(file: File): Uri {
            install()
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, types[file.extension.lowercase()] ?: "video/*")
            return RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
        }
    }
}
