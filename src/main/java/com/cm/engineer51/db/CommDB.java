package com.cm.engineer51.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Common table helpers on top of SQLiteOpenHelper; subclasses create their tables in onCreate.
 * Values always go to SQLite as bound arguments.
 */
public abstract class CommDB extends SQLiteOpenHelper {

    protected CommDB(Context context, String dbName, int version) {
        super(context, dbName, null, version);
    }

    /**
     * True when a table with this name exists in the database.
     */
    public boolean tabIsExist(String tableName) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "select count(*) from sqlite_master where type = 'table' and name = ?",
                new String[]{tableName});
        boolean exist = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        return exist;
    }

    /**
     * All rows of the table; columns null means every column.
     */
    public Cursor queryAll(String table, String[] columns) {
        return getReadableDatabase().query(table, columns, null, null, null, null, null);
    }

    /**
     * Rows whose column contains value.
     */
    public Cursor queryLike(String table, String[] columns, String column, String value) {
        return getReadableDatabase().query(table, columns, column + " like ?",
                new String[]{"%" + value + "%"}, null, null, null);
    }

    public long insert(String table, ContentValues cv) {
        return getWritableDatabase().insert(table, null, cv);
    }

    /**
     * Updates the rows whose keyColumn equals cv's value for it, or inserts cv when there is
     * none.
     */
    public void updateOrInsert(String table, ContentValues cv, String keyColumn) {
        int rows = getWritableDatabase().update(table, cv, keyColumn + " = ?",
                new String[]{cv.getAsString(keyColumn)});
        if (rows == 0) {
            insert(table, cv);
        }
    }
}
