/*
 * Stores a record of each exported video in a SQLite file under external storage. Every caller
 * shares one instance from getInstance, which opens the file named ISlideshowMaker inside the path
 * that getStorageDirectory builds. onCreate creates tbl_video and tbl_image the first time the
 * file has no schema. insertVideo writes a VideoItem into tbl_video, deleteVideo removes a row by
 * its id, and cursorToVideo turns a tbl_video row back into a VideoItem, so the column names must
 * match across these three methods.
 */
package app.export

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Environment
import app.media.model.VideoItem
import java.io.File

class VideoDatabase(context: Context) :
    SQLiteOpenHelper(
        context, getStorageDirectory(context) + File.separator + "ISlideshowMaker", null, 1
    ) {
    /**
     * The resolution columns hold "WxH" strings such as those built in SaveVideoJob, and
     * video_create_at may hold seconds or milliseconds.
     */
    val createVideoTable =
        "CREATE TABLE tbl_video(id INTEGER PRIMARY KEY AUTOINCREMENT,video_path TEXT,video_title TEXT,video_duration LONG,video_size LONG,video_create_at LONG,video_resolution TEXT,video_export_type INTEGER,video_uri TEXT,video_before_path TEXT,video_before_size LONG,video_compress_resolution TEXT)"
    val createImageTable =
        "CREATE TABLE tbl_image(id INTEGER PRIMARY KEY AUTOINCREMENT,image_path TEXT,image_title TEXT,image_size LONG,image_create_at LONG,image_uri TEXT)"

    /**
     * Returns the new row id, or -1 when the insert fails or throws. After a successful insert the
     * connection stays open for later calls through the shared instance.
     */
    fun insertVideo(videoItem: VideoItem): Long {
        val db = this.writableDatabase
        return try {
            val contentValues = ContentValues()
            contentValues.put("video_path", videoItem.path)
            contentValues.put("video_title", videoItem.name)
            contentValues.put("video_duration", videoItem.duration)
            contentValues.put("video_size", videoItem.size)
            contentValues.put("video_create_at", videoItem.dateAdded)
            contentValues.put("video_export_type", videoItem.exportType)
            contentValues.put("video_uri", videoItem.uri)
            contentValues.put("video_before_path", videoItem.beforePath)
            contentValues.put("video_before_size", videoItem.beforeSize)
            contentValues.put("video_compress_resolution", videoItem.compressResolution)
            contentValues.put("video_resolution", videoItem.resolution)
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
            db.insert("tbl_video", null, contentValues)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                db.close()
                -1L
            } catch (closeError: Exception) {
                closeError.printStackTrace()
                -1L
            }
        }
    }

    /**
     * Returns the number of rows deleted: 1 for an existing id, 0 for an unknown one, and -1 if
     * delete throws. The connection is closed afterwards in every case, and a failed close is only
     * logged.
     */
    fun deleteVideo(id: Int): Int {
        val db = this.writableDatabase
        val delete = try {
            db.delete("tbl_video", "id=?", arrayOf(Integer.toString(id)))
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        try {
            db.close()
        } catch (closeError: Exception) {
            closeError.printStackTrace()
        }
        return delete
    }

    /**
     * Precondition: the cursor is positioned on a tbl_video row that has all of these columns.
     * video_path and video_title must not be NULL, because they are assigned to non-null Kotlin
     * String values.
     */
    fun cursorToVideo(cursor: Cursor): VideoItem {
        val idColumn = cursor.getColumnIndex("id")
        val pathColumn: Int = cursor.getColumnIndex("video_path")
        val titleColumn: Int = cursor.getColumnIndex("video_title")
        val sizeColumn: Int = cursor.getColumnIndex("video_size")
        val createdColumn: Int = cursor.getColumnIndex("video_create_at")
        val durationColumn: Int = cursor.getColumnIndex("video_duration")
        val uriColumn = cursor.getColumnIndex("video_uri")
        val beforePathColumn = cursor.getColumnIndex("video_before_path")
        val beforeSizeColumn = cursor.getColumnIndex("video_before_size")
        val id: Int = cursor.getInt(idColumn)
        val path: String = cursor.getString(pathColumn)
        val title: String = cursor.getString(titleColumn)
        val duration: Long = cursor.getLong(durationColumn)
        val size: Long = cursor.getLong(sizeColumn)
        val createdAt: Long = cursor.getLong(createdColumn)
        val uri = cursor.getString(uriColumn)
        // Timestamps shorter than 13 digits are in seconds
        val dateAdded = if (java.lang.Long.toString(createdAt).length < 13) 1000 * createdAt else createdAt
        val beforePath = cursor.getString(beforePathColumn)
        return VideoItem(id, path, title, duration, size, dateAdded, uri, beforePath).also {
            it.beforeSize = cursor.getLong(beforeSizeColumn)
            // The remaining columns are looked up inline and set after construction, because the
            // VideoItem constructor used here does not take them.
            it.exportType = cursor.getInt(cursor.getColumnIndex("video_export_type"))
            it.resolution = cursor.getString(cursor.getColumnIndex("video_resolution"))
            it.compressResolution = cursor.getString(cursor.getColumnIndex("video_compress_resolution"))
        }
    }

    /**
     * Runs once, when the file has no schema yet. Exceptions are only logged, so a failed
     * statement leaves its table missing without any error reaching callers.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            db.execSQL(createVideoTable)
            db.execSQL(createImageTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * This holds the single shared instance, which is created lazily and guarded by the
         * synchronized getInstance.
         */
        var instance: VideoDatabase? = null
        val DB_FILE_NAME = "VideoCompressor" + File.separator + ".db"

        @Synchronized
        fun getInstance(context: Context): VideoDatabase? {
            getStorageDirectory(context)
            if (instance == null) {
                // The application context is passed so that the long-lived instance does not hold
                // on to the caller's context.
                instance = VideoDatabase(context.applicationContext)
            }
            return instance
        }

        /**
         * Above API 29 it uses the app's external Downloads directory, and otherwise the root of
         * external storage, with DB_FILE_NAME appended. If that full path does not exist, it is
         * created as directories before the path is returned.
         */
        fun getStorageDirectory(context: Context): String {
            val absolutePath =
                if (Build.VERSION.SDK_INT > 29) context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + DB_FILE_NAME else Environment.getExternalStorageDirectory().toString() + File.separator + DB_FILE_NAME
            val file = File(absolutePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return absolutePath
        }
    }
}
