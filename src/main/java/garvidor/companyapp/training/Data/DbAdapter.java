/*
 * Stores the app's file records in the table files of the database training.db. Helper creates the
 * table on first use, and open() keeps a writable handle in db. Each method runs one insert,
 * update, delete or query on that handle and matches rows by link (the token column), by uuid
 * (id), by user or by course. Most reads go through select, which turns each row into an Obj_File,
 * ordered by _id, so results come back in insertion order.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;

/**
 * The downloaded and queued files, one row per file link. Callers open(), run one operation and
 * close(). Status: -1 not started, 0 waiting, 1 stopped, 2 downloaded, 3 downloading.
 */
public class DbAdapter {

    /**
     * The raw queries below, and Helper's CREATE statement, spell the table name out, so renaming
     * it means changing those as well.
     */
    private static final String TABLE = "files";
    private final Helper helper;
    /**
     * Null until open() is called, so every operation needs open() to have run first.
     */
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        helper = new Helper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper also closes the handle in db; open() must be called again before the
        // next operation.
        helper.close();
    }

    /**
     * Nothing here makes a link unique, so inserting the same file twice creates two rows. The
     * lookups by link then return the first of them.
     */
    public void INSERT_Files(Obj_File file) {
        ContentValues values = new ContentValues();
        values.put("id", file.getId());
        values.put("name", file.getName());
        values.put("status", file.getStatus());
        values.put("token", file.getToken());
        values.put("size", file.getSize());
        values.put("time", file.getTime());
        values.put("type", file.getType());
        values.put("sort", file.getSort());
        values.put("img", file.getImg());
        values.put("user_id", file.getUser_id());
        values.put("is_free", file.getIs_free());
        values.put("name_course", file.getName_course());
        values.put("name_train", file.getName_train());
        values.put("id_course", file.getId_course());
        values.put("id_train", file.getId_train());
        values.put("img_train", file.getImg_train());
        values.put("course_img", file.getCourse_img());
        values.put("description", file.getDescription());
        values.put("watermarkable", file.getWatermarkable());
        values.put("key_number", file.getKeyNumber());
        db.insert(TABLE, null, values);
    }

    /** The row id of the file with that link, 0 when there is none. */
    public int getIdFileMediaByLink(String link) {
        // AUTOINCREMENT ids start at 1, so the 0 returned for "none" cannot be a real row id.
        try (Cursor cursor = db.rawQuery("SELECT _id FROM files WHERE token = ?", new String[]{link})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The file with that link, or null. */
    public Obj_File SELECT_FILE_BY_LINK(String link) {
        List<Obj_File> files = select("token = ?", link);
        return files.isEmpty() ? null : files.get(0);
    }

    /** The file with that id (uuid), or null. */
    public Obj_File SELECT_FILE_BY_ID(String id) {
        List<Obj_File> files = select("id = ?", id);
        return files.isEmpty() ? null : files.get(0);
    }

    /** The files of one user, in the order they were queued. */
    public List<Obj_File> SELECT_FILES_USER(String userUuid) {
        return select("user_id = ?", userUuid);
    }

    /** The downloaded courses of a training. */
    public List<String> SELECT_LISTCourse(String trainingUuid, String userUuid) {
        List<String> courses = new ArrayList<>();
        // DISTINCT returns each course only once, however many downloaded files (status 2) it has.
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT id_course FROM files WHERE id_train = ? AND user_id = ? AND status = 2", new String[]{trainingUuid, userUuid})) {
            while (cursor.moveToNext())
                courses.add(cursor.getString(0));
        }
        return courses;
    }

    /** The downloaded files of a course. */
    public List<Obj_File> SELECT_LISTFile(String courseUuid, String userUuid) {
        return select("id_course = ? AND user_id = ? AND status = 2", courseUuid, userUuid);
    }

    public void UPDATE_FILE(String link, int watermarkable) {
        ContentValues values = new ContentValues();
        values.put("watermarkable", watermarkable);
        // Every row with that link is updated; nothing happens if none matches.
        db.update(TABLE, values, "token = ?", new String[]{link});
    }

    public void UPDATE_STATUS_DOWNLOAD(String link, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update(TABLE, values, "token = ?", new String[]{link});
    }

    /** Every row in status from is set to status to. */
    public void UPDATE_STATUS_DOWNLOAD_BY_STATUS(int from, int to) {
        ContentValues values = new ContentValues();
        values.put("status", to);
        // Example: (3, 1) marks every row that is still downloading as stopped.
        db.update(TABLE, values, "status = ?", new String[]{String.valueOf(from)});
    }

    public void DELETE_BYID_File(String id) {
        // Removes every row with that uuid, duplicates included.
        db.delete(TABLE, "id = ?", new String[]{id});
    }

    private List<Obj_File> select(String where, String... args) {
        List<Obj_File> files = new ArrayList<>();
        // A null column list selects all columns, and ordering by _id gives insertion order.
        // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing.
        try (Cursor c = db.query(TABLE, null, where, args, null, null, "_id")) {
            while (c.moveToNext()) {
                Obj_File file = new Obj_File();
                file.setId(c.getString(c.getColumnIndexOrThrow("id")));
                file.setName(c.getString(c.getColumnIndexOrThrow("name")));
                file.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                file.setToken(c.getString(c.getColumnIndexOrThrow("token")));
                file.setSize(c.getString(c.getColumnIndexOrThrow("size")));
                file.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                file.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                file.setImg(c.getString(c.getColumnIndexOrThrow("img")));
                file.setUser_id(c.getString(c.getColumnIndexOrThrow("user_id")));
                file.setId_course(c.getString(c.getColumnIndexOrThrow("id_course")));
                file.setWatermarkable(c.getInt(c.getColumnIndexOrThrow("watermarkable")));
                file.setKeyNumber(c.getInt(c.getColumnIndexOrThrow("key_number")));
                // Only the columns set above are filled in. The others, such as sort, is_free and
                // the course and training names, keep whatever a new Obj_File starts with.
                files.add(file);
            }
        }
        return files;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // onCreate runs only when training.db does not exist yet. An install that already has
            // the file keeps its old table, whatever this statement says.
            super(context, "training.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the AUTOINCREMENT key, separate from the id column, which holds the file's
            // uuid.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, status INTEGER, token TEXT, size TEXT, time TEXT,"
                    + " type INTEGER, sort TEXT, img TEXT, user_id TEXT, is_free INTEGER, name_course TEXT, name_train TEXT, id_course TEXT, id_train TEXT,"
                    + " img_train TEXT, course_img TEXT, description TEXT, watermarkable INTEGER, key_number INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
