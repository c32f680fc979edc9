/*
 * Stores one integer lastSeen per integer position in each of five tables, PART_ONE to PART_FIVE,
 * with an insert, an update and a read method per table, all reaching SQLite through the nested
 * helper DB. A position needs an inserted row before the update method can change it, since update
 * only rewrites rows that already exist. The read method returns 0 when no row matches. DB opens
 * the EnglishLite database at version 6 and creates the five tables when the file is first made;
 * levelSix declares the same name, version and tables, so both classes work on the same rows.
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

public class levelSeven {

    /**
     * Each method asks this helper for the writable database, which the helper opens on first use
     * and then reuses.
     */
    DB db;

    public levelSeven(Context context) {

        db = new DB(context);
    }

    //  Part One --------------------------------------

    public long dataInsertPartOne(int position, int lastSeen) {

        // Returns the new row ID, or -1 if SQLite rejects the insert. The table has no key, so
        // inserting the same position twice leaves two rows for it.
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_one, position);
        contentValues.put(DB.lastSeen_part_one, lastSeen);
        return sqLiteDatabase.insert(DB.tableName_1, null, contentValues);
    }

    /**
     * Sets lastSeen on every row whose position matches and returns how many rows changed; 0 means
     * no row exists yet for that position and nothing was written.
     */
    public int dataUpdatePartOne(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_one, lastSeen);
        // The column name is written out here instead of taken from DB.position_part_one, so this
        // text must stay in step with that constant.
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(DB.tableName_1, contentValues, whereClause, whereArgs);
    }

    /**
     * The lint check warns that getColumnIndex may return -1; the column is always in the
     * projection, so the index is found.
     */
    @SuppressLint("Range")
    public int getLastSeenPartOne(int position) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String[] columns = {DB.lastSeen_part_one};
        // The position is spliced in as a quoted literal, so position 3 gives position = '3';
        // because the column has INTEGER affinity, SQLite turns '3' into 3 before comparing, so it
        // matches the integer stored by the insert.
        Cursor cursor = sqLiteDatabase.query(DB.tableName_1, columns, DB.position_part_one + " = '" + position + "'", null, null, null, null, null);
        // Default when no row matches, so a missing row reads the same as a stored 0.
        int lastSeen = 0;

        // Only the first matching row is read; with duplicate positions, which row comes first is
        // not fixed, since the query has no ORDER BY.
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_one);
            lastSeen = cursor.getInt(index);
        }

        cursor.close();
        return lastSeen;
    }

    //  Part Two --------------------------------------

    public long dataInsertPartTwo(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_two, position);
        contentValues.put(DB.lastSeen_part_two, lastSeen);
        // Each part has its own table, so the same position can hold a different lastSeen in
        // PART_TWO than in PART_ONE.
        return sqLiteDatabase.insert(DB.tableName_2, null, contentValues);
    }

    public int dataUpdatePartTwo(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_two, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        // The position is bound as a string argument, 5 becoming "5", which SQLite converts in the
        // same way for the INTEGER column.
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
        return sqLiteDatabase.insert(DB.tableName_3, null, contentValues);
    }

    public int dataUpdatePartThree(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_three, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
        // The returned count exceeds 1 when dataInsertPartThree was called more than once for this
        // position.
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
        return sqLiteDatabase.insert(DB.tableName_5, null, contentValues);
    }

    public int dataUpdatePartFive(int position, int lastSeen) {

        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.lastSeen_part_five, lastSeen);
        String whereClause = "position =? ";
        String[] whereArgs = {String.valueOf(position)};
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
         * Stored in the database file; a higher number makes SQLiteOpenHelper call onUpgrade on a
         * file made at a lower one.
         */
        private static final int dataBase_version = 6;

        //  table - part one
        private static final String tableName_1 = "PART_ONE";
        /**
         * No primary key or unique constraint, so positions may repeat: the read method takes one
         * match and the update method changes all of them.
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
         * Used only to show a Toast if table creation fails.
         */
        private Context context;

        public DB(Context context) {
            // A null CursorFactory selects the default cursor; the name picks the file and the
            // version decides whether onCreate or onUpgrade runs.
            super(context, database_Name, null, dataBase_version);

            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Runs once, when the EnglishLite file does not yet exist; if levelSix opened it
            // first, the tables come from that class's matching onCreate.
            try {

                db.execSQL(Create_Table_1);
                db.execSQL(Create_Table_2);
                db.execSQL(Create_Table_3);
                db.execSQL(Create_Table_4);
                db.execSQL(Create_Table_5);

            } catch (SQLException e) {

                // The SQLException is shown rather than rethrown, so getWritableDatabase still
                // returns, and every table after the failing statement stays uncreated.
                Toast.makeText(context, "due to " + e, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * No statements run here, so a file moving from an older version to 6 keeps whatever
         * tables it already had.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
