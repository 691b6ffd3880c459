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

/**
 * SQLite helper at schema version 1, whose database file "ISlideshowMaker" sits inside the path
 * returned by getStorageDirectory.
 */
class VideoDatabase(context: Context) :
    SQLiteOpenHelper(
        context, getStorageDirectory(context) + File.separator + "ISlideshowMaker", null, 1
    ) {
    /**
     * Run only by onCreate, so edits here reach only databases created afterwards.
     */
    val createVideoTable =
        "CREATE TABLE tbl_video(id INTEGER PRIMARY KEY AUTOINCREMENT,video_path TEXT,video_title TEXT,video_duration LONG,video_size LONG,video_create_at LONG,video_resolution TEXT,video_export_type INTEGER,video_uri TEXT,video_before_path TEXT,video_before_size LONG,video_compress_resolution TEXT)"
    val createImageTable =
        "CREATE TABLE tbl_image(id INTEGER PRIMARY KEY AUTOINCREMENT,image_path TEXT,image_title TEXT,image_size LONG,image_create_at LONG,image_uri TEXT)"

    /**
     * Returns the new row id, or -1 on an exception, and insert itself also returns -1 when the
     * row is rejected. The database is closed only on the exception path.
     */
    fun insertVideo(videoItem: VideoItem): Long {
        val sqLiteDatabase = this.writableDatabase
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
            sqLiteDatabase.insert("tbl_video", null, contentValues)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                sqLiteDatabase.close()
                -1L
            } catch (e2: Exception) {
                e2.printStackTrace()
                -1L
            }
        }
    }

    /**
     * Returns the number of rows removed for that id, or -1 on an exception. The database is
     * closed afterwards in every case.
     */
    fun deleteVideo(i: Int): Int {
        val sqLiteDatabase = this.writableDatabase
        val delete = try {
            sqLiteDatabase.delete("tbl_video", "id=?", arrayOf(Integer.toString(i)))
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        try {
            sqLiteDatabase.close()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        return delete
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter.
     */
    fun cursorToVideo(cursor: Cursor): VideoItem {
        val columnIndex = cursor.getColumnIndex("id")
        val columnIndex2: Int = cursor.getColumnIndex("video_path")
        val columnIndex3: Int = cursor.getColumnIndex("video_title")
        val columnIndex4: Int = cursor.getColumnIndex("video_size")
        val columnIndex5: Int = cursor.getColumnIndex("video_create_at")
        val columnIndex6: Int = cursor.getColumnIndex("video_duration")
        val columnIndex7 = cursor.getColumnIndex("video_uri")
        val columnIndex8 = cursor.getColumnIndex("video_before_path")
        val columnIndex9 = cursor.getColumnIndex("video_before_size")
        val i: Int = cursor.getInt(columnIndex)
        val string: String = cursor.getString(columnIndex2)
        val string2: String = cursor.getString(columnIndex3)
        val j: Long = cursor.getLong(columnIndex6)
        val j2: Long = cursor.getLong(columnIndex4)
        // For example, 123456789 has 9 digits and becomes 123456789000.
        val j3: Long = cursor.getLong(columnIndex5)
        val string3 = cursor.getString(columnIndex7)
        // Timestamps shorter than 13 digits are in seconds
        val j4 = if (java.lang.Long.toString(j3).length < 13) 1000 * j3 else j3
        val string4 = cursor.getString(columnIndex8)
        return VideoItem(i, string, string2, j, j2, j4, string3, string4).also {
            it.beforeSize = cursor.getLong(columnIndex9)
            it.exportType = cursor.getInt(cursor.getColumnIndex("video_export_type"))
            it.resolution = cursor.getString(cursor.getColumnIndex("video_resolution"))
            it.compressResolution = cursor.getString(cursor.getColumnIndex("video_compress_resolution"))
        }
    }

    /**
     * Exceptions while creating tables are printed and swallowed.
     */
    override fun onCreate(sQLiteDatabase: SQLiteDatabase) {
        try {
            sQLiteDatabase.execSQL(createVideoTable)
            sQLiteDatabase.execSQL(createImageTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(sQLiteDatabase: SQLiteDatabase, i: Int, i2: Int) {}

    companion object {
        var instance: VideoDatabase? = null
        /**
         * This is a relative path ending in ".db". getStorageDirectory creates it as a directory
         * with mkdirs, and the database file goes inside it.
         */
        val DB_FILE_NAME = "VideoCompressor" + File.separator + ".db"

        /**
         * Synchronized so concurrent callers share one instance. The application context is kept
         * so the singleton holds no shorter-lived context.
         */
        @Synchronized
        fun getInstance(context: Context): VideoDatabase? {
            // Called for its side effect of creating the directory, and the returned path is
            // discarded.
            getStorageDirectory(context)
            if (instance == null) {
                instance = VideoDatabase(context.applicationContext)
            }
            return instance
        }

        fun getStorageDirectory(context: Context): String {
            // Above API 29 the app-specific Downloads directory is used. Otherwise the shared
            // external storage root is used.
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
