/*
 * Keeps an integer lastSeen for each integer position in five tables of identical layout, PART_ONE
 * to PART_FIVE, through one insert, one update and one read method per table. Every method gets
 * the writable database from the nested SQLiteOpenHelper DB, builds its values or selection, and
 * returns the raw SQLite result or the value read. The insert for a position has to come first,
 * because the update changes only existing rows and the read gives 0 when none exists. DB names
 * the database EnglishLite at version 6, the same as levelSeven, so both classes share one file
 * and one set of tables.
 */
package com.telsarel.apps.englishlite.Database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class levelSix {

    /**
     * One helper per levelSix instance; its open database is reused by all fifteen methods.
     */
    DB db;

    public levelSix(Context context) {

        db = new DB(context);
    }

    //  Part One --------------------------------------

    public long dataInsertPartOne(int position, int lastSeen) {

        // The result is the row ID, or -1 on failure; no check for an existing row is made, so a
        // repeated position gains a second row.
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_one, position);
        contentValues.put(DB.lastSeen_part_one, lastSeen);
        return sqLiteDatabase.insert(DB.tableName_1, null, contentValues);
    }

    /**
     * Changes lastSeen only; the position stays as inserted. A return of 0 tells the caller the
     * position has no row yet.
     */
    public int dataUpdatePartOne(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_one, lastSeen);
        // Holds the literal column name "position", which matches every table's position constant,
        // so one clause works for all five tables.
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(DB.tableName_1, contentValues, whereClause, whereArgs);
    }

    /**
     * Suppresses the warning about a possibly negative column index; the requested column is
     * always in the result, so the index is valid.
     */
    @SuppressLint("Range")
    public int getLastSeenPartOne(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_one};
        // The int is concatenated between quotes, e.g. 7 becomes position = '7'; INTEGER affinity
        // makes SQLite compare it as the number 7.
        Cursor cursor = sqLiteDatabase.query(DB.tableName_1, columns, DB.position_part_one + " = '" + position + "'", null, null, null, null, null);
        // Stays 0 when the cursor is empty, so callers cannot tell a missing row from a stored 0.
        int lastSeen = 0;

        // A single moveToNext reads just the first match; further rows for a duplicated position
        // are ignored.
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_one);
            lastSeen = cursor.getInt(index);
        }

        // Closes the cursor; the database stays open in the helper for the next call.
        cursor.close();
        return lastSeen;
    }

    //  Part Two --------------------------------------

    public long dataInsertPartTwo(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_two, position);
        contentValues.put(DB.lastSeen_part_two, lastSeen);
        // Writes to PART_TWO only, so progress per position is kept separately for each part.
        return sqLiteDatabase.insert(DB.tableName_2, null, contentValues);
    }

    public int dataUpdatePartTwo(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_two, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(DB.tableName_2, contentValues, whereClause, whereArgs);
    }

    @SuppressLint("Range")
    public int getLastSeenPartTwo(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_two};
        Cursor cursor = sqLiteDatabase.query(DB.tableName_2, columns, DB.position_part_two + " = '" + position + "'", null, null, null, null, null);
        int lastSeen = 0;

        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_two);
            lastSeen = cursor.getInt(index);
        }

        cursor.close();
        return lastSeen;
    }

    //  Part Three --------------------------------------

    public long dataInsertPartThree(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_three, position);
        contentValues.put(DB.lastSeen_part_three, lastSeen);
        // A -1 return here means the row was not added, and the update for this position will then
        // change nothing.
        return sqLiteDatabase.insert(DB.tableName_3, null, contentValues);
    }

    public int dataUpdatePartThree(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_three, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(DB.tableName_3, contentValues, whereClause, whereArgs);
    }

    @SuppressLint("Range")
    public int getLastSeenPartThree(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_three};
        Cursor cursor = sqLiteDatabase.query(DB.tableName_3, columns, DB.position_part_three + " = '" + position + "'", null, null, null, null, null);
        int lastSeen = 0;

        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_three);
            lastSeen = cursor.getInt(index);
        }

        cursor.close();
        return lastSeen;
    }

    //  Part Four --------------------------------------

    public long dataInsertPartFour(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_four, position);
        contentValues.put(DB.lastSeen_part_four, lastSeen);
        return sqLiteDatabase.insert(DB.tableName_4, null, contentValues);
    }

    public int dataUpdatePartFour(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_four, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(DB.tableName_4, contentValues, whereClause, whereArgs);
    }

    @SuppressLint("Range")
    public int getLastSeenPartFour(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_four};
        // The same selection shape as the other parts, quoting the position, so it relies on the
        // column's INTEGER affinity to match.
        Cursor cursor = sqLiteDatabase.query(DB.tableName_4, columns, DB.position_part_four + " = '" + position + "'", null, null, null, null, null);
        int lastSeen = 0;

        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_four);
            lastSeen = cursor.getInt(index);
        }

        cursor.close();
        return lastSeen;
    }

    //  Part Five --------------------------------------

    public long dataInsertPartFive(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_five, position);
        contentValues.put(DB.lastSeen_part_five, lastSeen);
        // The last of the five tables; no method ever writes across tables, so each part's rows
        // are independent.
        return sqLiteDatabase.insert(DB.tableName_5, null, contentValues);
    }

    public int dataUpdatePartFive(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_five, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        // Returns the number of matching rows changed; with no inserted row this is 0 and lastSeen
        // is not stored.
        return sqLiteDatabase.update(DB.tableName_5, contentValues, whereClause, whereArgs);
    }

    @SuppressLint("Range")
    public int getLastSeenPartFive(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_five};
        Cursor cursor = sqLiteDatabase.query(DB.tableName_5, columns, DB.position_part_five + " = '" + position + "'", null, null, null, null, null);
        int lastSeen = 0;

        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_five);
            lastSeen = cursor.getInt(index);
        }

        cursor.close();
        return lastSeen;
    }

    //  Database -----------------------------------------------

    static class DB extends SQLiteOpenHelper {

        // database
        private static final String database_Name = "EnglishLite";
        /**
         * Shared with levelSeven; whichever class opens the file first at this version triggers
         * onCreate, and the other then finds the tables already there.
         */
        private static final int dataBase_version = 6;

        //  table - part one
        private static final String tableName_1 = "PART_ONE";
        /**
         * Two INTEGER columns and no key; duplicate positions are allowed and read back in no
         * fixed order.
         */
        private static final String Create_Table_1 = "CREATE TABLE " + tableName_1 + " (position INTEGER, lastSeen INTEGER);";
        private static final String position_part_one = "position";
        private static final String lastSeen_part_one = "lastSeen";

        //  table - part two
        private static final String tableName_2 = "PART_TWO";
        private static final String Create_Table_2 = "CREATE TABLE " + tableName_2 + " (position INTEGER, lastSeen INTEGER);";
        private static final String position_part_two = "position";
        private static final String lastSeen_part_two = "lastSeen";

        //  table - part three
        private static final String tableName_3 = "PART_THREE";
        private static final String Create_Table_3 = "CREATE TABLE " + tableName_3 + " (position INTEGER, lastSeen INTEGER);";
        private static final String position_part_three = "position";
        private static final String lastSeen_part_three = "lastSeen";

        //  table - part four
        private static final String tableName_4 = "PART_FOUR";
        private static final String Create_Table_4 = "CREATE TABLE " + tableName_4 + " (position INTEGER, lastSeen INTEGER);";
        private static final String position_part_four = "position";
        private static final String lastSeen_part_four = "lastSeen";

        //  table - part five
        private static final String tableName_5 = "PART_FIVE";
        private static final String Create_Table_5 = "CREATE TABLE " + tableName_5 + " (position INTEGER, lastSeen INTEGER);";
        private static final String position_part_five = "position";
        private static final String lastSeen_part_five = "lastSeen";

        /**
         * Needed only for the Toast shown when creating the tables fails.
         */
        private Context context;

        public DB(Context context) {
            // The default cursor factory is used; name and version pick the file and whether
            // creation or upgrade runs.
            super(context, database_Name, null, dataBase_version);

            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The five CREATE statements run in order, so a failure stops the ones after it.
            try {

                db.execSQL(Create_Table_1);
                db.execSQL(Create_Table_2);
                db.execSQL(Create_Table_3);
                db.execSQL(Create_Table_4);
                db.execSQL(Create_Table_5);

            } catch (SQLException e) {

                // The error is shown to the user and not rethrown, so opening the database still
                // succeeds even if some tables are missing.
                Toast.makeText(context, "due to " + e, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Empty, so an older file reaching version 6 keeps its existing tables as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
