/*
 * Keeps an integer "last seen" value per position for five parts, each in its own table of the
 * "EnglishLite" SQLite database at version 6. The nested helper opens the same database name and
 * version as the one in levelFour, so whichever class opens the file first creates the tables for
 * both. For each part, an insert adds a row, an update rewrites lastSeen for a position and
 * returns how many rows changed, and a getter returns the first stored value or 0. Insert and
 * update don't coordinate, so callers must choose between them; an update result of 0 means there
 * is nothing to update yet.
 */
package com.telsarel.apps.englishlite.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class levelOne {
    /**
     * Helper opened lazily by each method through getWritableDatabase.
     */
    DB db;

    /**
     * Creating the helper does not touch the disk; the first method call does.
     */
    public levelOne(Context context) {
        db = new DB(context);
    }

    /**
     * Always appends a row; the same position inserted twice produces two rows in PART_ONE.
     */
    public long dataInsertPartOne(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_one, pos);
        contentValues.put(DB.lastSeen_part_one, lastSeen);
        // Yields the new row id, or -1 if SQLite rejects the insert.
        return database.insert(DB.tableName_1, null, contentValues);
    }

    /**
     * Sets lastSeen on every PART_ONE row whose position equals pos; position itself is not
     * changed.
     */
    public int dataUpdatePartOne(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_one, lastSeen);
        String condition = DB.position_part_one + " =? ";
        // Bound argument: the position reaches SQLite as a parameter, not as part of the SQL
        // string.
        String[] args = {String.valueOf(pos)};
        // 0 when pos has no row, so a caller can fall back to the insert method.
        return database.update(DB.tableName_1, contentvalues, condition, args);
    }

    /**
     * Gives 0 for a missing row, the same as a row that stores 0.
     */
    public int getLastSeenPartOne(int pos) {
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_one};
        // The position is concatenated inside quotes; the INTEGER affinity of the column makes '5'
        // compare equal to a stored 5.
        String condition = DB.position_part_one + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_1, select_coulmns, condition,
                null, null, null, null, null);
        // Default returned when the cursor is empty.
        int last = 0;
        // Reads just the first matching row, so with duplicates the others are not seen.
        if (cursor.moveToNext()) {
            // The query selects one column, so this resolves to index 0.
            int index = cursor.getColumnIndex(DB.lastSeen_part_one);
            last = cursor.getInt(index);
        }
        // The cursor is released on both paths before the value is returned.
        cursor.close();
        return last;
    }

    /**
     * PART_TWO counterpart of the insert above.
     */
    public long dataInsertPartTwo(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_two, pos);
        contentValues.put(DB.lastSeen_part_two, lastSeen);
        return database.insert(DB.tableName_2, null, contentValues);
    }

    /**
     * Returns how many PART_TWO rows took the new value.
     */
    public int dataUpdatePartTwo(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_two, lastSeen);
        String condition = DB.position_part_two + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_2, contentvalues, condition, args);
    }

    /**
     * First PART_TWO value for pos, or 0.
     */
    public int getLastSeenPartTwo(int pos) {
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_two};
        String condition = DB.position_part_two + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_2, select_coulmns, condition,
                null, null, null, null, null);
        int last = 0;
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(DB.lastSeen_part_two);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }

    /**
     * Appends to PART_THREE without checking for duplicates.
     */
    public long dataInsertPartThree(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_three, pos);
        contentValues.put(DB.lastSeen_part_three, lastSeen);
        return database.insert(DB.tableName_3, null, contentValues);
    }

    /**
     * Updates PART_THREE; 0 means no row exists for pos.
     */
    public int dataUpdatePartThree(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_three, lastSeen);
        String condition = DB.position_part_three + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_3, contentvalues, condition, args);
    }

    /**
     * First PART_THREE value for pos, or 0.
     */
    public int getLastSeenPartThree(int pos) {
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_three};
        String condition = DB.position_part_three + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_3, select_coulmns, condition,
                null, null, null, null, null);
        int last = 0;
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(DB.lastSeen_part_three);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }

    /**
     * Appends to PART_FOUR; returns row id or -1.
     */
    public long dataInsertPartFour(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_four, pos);
        contentValues.put(DB.lastSeen_part_four, lastSeen);
        return database.insert(DB.tableName_4, null, contentValues);
    }

    /**
     * Updates PART_FOUR and returns the number of matching rows.
     */
    public int dataUpdatePartFour(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_four, lastSeen);
        String condition = DB.position_part_four + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_4, contentvalues, condition, args);
    }

    /**
     * First PART_FOUR value for pos, or 0.
     */
    public int getLastSeenPartFour(int pos) {
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_four};
        String condition = DB.position_part_four + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_4, select_coulmns, condition,
                null, null, null, null, null);
        int last = 0;
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(DB.lastSeen_part_four);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }

    /**
     * Appends to PART_FIVE.
     */
    public long dataInsertPartFive(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_five, pos);
        contentValues.put(DB.lastSeen_part_five, lastSeen);
        return database.insert(DB.tableName_5, null, contentValues);
    }

    /**
     * Updates PART_FIVE; a result above 1 indicates duplicate positions.
     */
    public int dataUpdatePartFive(int pos, int lastSeen) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_five, lastSeen);
        String condition = DB.position_part_five + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_5, contentvalues, condition, args);
    }

    /**
     * First PART_FIVE value for pos, or 0.
     */
    public int getLastSeenPartFive(int pos) {
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_five};
        String condition = DB.position_part_five + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_5, select_coulmns, condition,
                null, null, null, null, null);
        int last = 0;
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(DB.lastSeen_part_five);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }

    /**
     * Opens "EnglishLite" at version 6; SQLiteOpenHelper decides from the stored version whether
     * onCreate or onUpgrade must run.
     */
    static class DB extends SQLiteOpenHelper {
        private static final String database_Name = "EnglishLite";
        /**
         * Must match the version used by any other helper opening this same file, or the two would
         * keep triggering upgrade or downgrade handling against each other.
         */
        private static final int dataBase_version = 6;
        private static final String tableName_1 = "PART_ONE";
        private static final String tableName_2 = "PART_TWO";
        private static final String tableName_3 = "PART_THREE";
        private static final String tableName_4 = "PART_FOUR";
        private static final String tableName_5 = "PART_FIVE";
        /**
         * One column name shared by all five tables; the separate constants only pair each table
         * with its own name.
         */
        private static final String position_part_one = "position";
        private static final String position_part_two = "position";
        private static final String position_part_three = "position";
        private static final String position_part_four = "position";
        private static final String position_part_five = "position";
        private static final String lastSeen_part_one = "lastSeen";
        private static final String lastSeen_part_two = "lastSeen";
        private static final String lastSeen_part_three = "lastSeen";
        private static final String lastSeen_part_four = "lastSeen";
        private static final String lastSeen_part_five = "lastSeen";
        /**
         * Two untyped-key INTEGER columns with no constraint, so duplicate positions are accepted.
         */
        private static final String Create_Table_1 = "CREATE TABLE " + tableName_1 +
                " (position INTEGER, lastSeen INTEGER);";
        private static final String Create_Table_2 = "CREATE TABLE " + tableName_2 +
                " (position INTEGER, lastSeen INTEGER);";
        private static final String Create_Table_3 = "CREATE TABLE " + tableName_3 +
                " (position INTEGER, lastSeen INTEGER);";
        private static final String Create_Table_4 = "CREATE TABLE " + tableName_4 +
                " (position INTEGER, lastSeen INTEGER);";
        private static final String Create_Table_5 = "CREATE TABLE " + tableName_5 +
                " (position INTEGER, lastSeen INTEGER);";
        /**
         * Used only for the failure Toast in onCreate.
         */
        private Context context;

        /**
         * Name and version are fixed here; the null argument selects the default cursor factory.
         */
        public DB(Context context) {
            super(context, database_Name, null, dataBase_version);
            this.context = context;
        }

        /**
         * Invoked once, when the file is first created, creating the tables in order one to five.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // A failing statement leaves earlier tables in place and skips the later ones.
            try {
                sqLiteDatabase.execSQL(Create_Table_1);
                sqLiteDatabase.execSQL(Create_Table_2);
                sqLiteDatabase.execSQL(Create_Table_3);
                sqLiteDatabase.execSQL(Create_Table_4);
                sqLiteDatabase.execSQL(Create_Table_5);
            } catch (SQLException e) {
                // Swallowing the exception lets onCreate finish, so version 6 is stored and the
                // missing tables are not retried.
                Toast.makeText(context, "due to " + e, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Empty body: a file at an older version is marked version 6 with its existing tables left
         * as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }
}
