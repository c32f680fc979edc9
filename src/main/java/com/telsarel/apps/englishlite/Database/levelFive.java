/*
 * Stores a position-to-lastSeen integer pair for each of five parts in the "EnglishLite" SQLite
 * database, with one table per part. The outer class owns one SQLiteOpenHelper subclass. Each of
 * its fifteen public methods opens the database through that helper and then inserts, updates or
 * reads a single table. The tables have no key or unique constraint, so nothing stops two rows
 * with the same position: inserting a position again adds another row rather than replacing the
 * first.
 */
package com.telsarel.apps.englishlite.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class levelFive {
    DB db;

    public levelFive(Context context) {

        // The helper is shared by every method below. The database file is opened, and onCreate
        // run if the file is new, only on the first getWritableDatabase call, not here.
        db = new DB(context);

    }

    /**
     * Creates the five tables the first time the database file is opened. The outer class's
     * methods read its constants directly to build their queries.
     */
    static class DB extends SQLiteOpenHelper {

        private static final String database_Name = "EnglishLite";
        private static final String tableName_1 = "PART_ONE";
        private static final String tableName_2 = "PART_TWO";
        private static final String tableName_3 = "PART_THREE";
        private static final String tableName_4 = "PART_FOUR";
        private static final String tableName_5 = "PART_FIVE";

        /**
         * Every part uses the same two column names, so the per-part constants differ only in
         * which table they are paired with.
         */
        private static final String position_part_one = "position";
        private static final String lastSeen_part_one  = "lastSeen";

        private static final String position_part_two = "position";
        private static final String lastSeen_part_two  = "lastSeen";

        private static final String position_part_three = "position";
        private static final String lastSeen_part_three  = "lastSeen";

        private static final String position_part_four = "position";
        private static final String lastSeen_part_four  = "lastSeen";

        private static final String position_part_five = "position";
        private static final String lastSeen_part_five  = "lastSeen";


        /**
         * SQLiteOpenHelper compares this number with the version stored in the file. On an
         * existing file, a higher value here triggers onUpgrade instead of onCreate.
         */
        private static final int dataBase_version = 6;
        /**
         * Kept only so that onCreate can show a Toast when table creation fails.
         */
        private Context context;

        // Part One Table
        private static final String Create_Table_1 =
                "CREATE TABLE " + tableName_1 +
                        " (" + position_part_one + " INTEGER, " + lastSeen_part_one + " INTEGER" + ");";

        // Part Two Table
        private static final String Create_Table_2 =
                "CREATE TABLE " + tableName_2 +
                        " (" + position_part_two + " INTEGER, " + lastSeen_part_two + " INTEGER" + ");";

        // Part Three Table
        private static final String Create_Table_3 =
                "CREATE TABLE " + tableName_3 +
                        " (" + position_part_three + " INTEGER, " + lastSeen_part_three + " INTEGER" + ");";

        // Part Four Table
        private static final String Create_Table_4 =
                "CREATE TABLE " + tableName_4 +
                        " (" + position_part_four + " INTEGER, " + lastSeen_part_four + " INTEGER" + ");";

        // Part Five Table
        private static final String Create_Table_5 =
                "CREATE TABLE " + tableName_5 +
                        " (" + position_part_five + " INTEGER, " + lastSeen_part_five + " INTEGER" + ");";


        public DB(Context context) {
            super(context, database_Name, null, dataBase_version);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The five statements run in order. If one throws, the remaining ones are skipped and
            // the error appears as a Toast instead of propagating. Because the exception is
            // caught, the helper still finishes creating the database, and the tables made before
            // the failure remain.
            try {

                db.execSQL(Create_Table_1);
                db.execSQL(Create_Table_2);
                db.execSQL(Create_Table_3);
                db.execSQL(Create_Table_4);
                db.execSQL(Create_Table_5);

            } catch (SQLException e) {
                Toast.makeText(context, "due to " + e, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        }
    }

    /**
     * Adds a new row and returns its row ID, or -1 if the insert fails. It does not check whether
     * the position already has a row.
     */
    public long dataInsertPartOne(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DB.position_part_one, position);
        contentValues.put(DB.lastSeen_part_one, lastSeen);

        return db.insert(DB.tableName_1, null, contentValues);
    }

    /**
     * Sets lastSeen on every row whose position matches and returns how many rows changed. A
     * result of 0 means the position has no row yet, so it must be inserted before it can be
     * updated.
     */
    public int dataUpdatePartOne(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        // Table row we want to update
        String selection = DB.position_part_one + " =? ";
        // Row value we want
        String[] selectionArgs = {String.valueOf(position)};
        ContentValues contentValues = new ContentValues();
        // To Update value
        contentValues.put(DB.lastSeen_part_one, lastSeen);

        // The position is bound as a string argument. SQLite applies the INTEGER column's affinity
        // to it, so "3" still matches a stored 3.
        return db.update(
                DB.tableName_1,
                contentValues,
                selection,
                selectionArgs);
    }

    /**
     * Returns lastSeen for the given position; for example, a row (3, 7) gives 7 for position 3.
     * With no matching row it returns 0, which cannot be told apart from a stored 0.
     */
    public int getLastSeenPartOne(int position) {

        SQLiteDatabase db = this.db.getWritableDatabase();

        String[] projection = {DB.lastSeen_part_one};

        // The position is written into the WHERE text as a quoted literal, such as position = '3',
        // and the column's integer affinity makes it compare equal to the stored number. Since
        // position is an int, the literal holds only digits and possibly a minus sign.
        Cursor cursor = db.query(DB.tableName_1, projection, DB.position_part_one + " = '" + position + "'", null,
                null, null, null, null);

        int lastSeen = 0;
        // Only the first matching row is read. If repeated inserts left several rows for one
        // position, which row comes first is not fixed, because the query has no ORDER BY.
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_one);
            lastSeen = cursor.getInt(index);

        }

        // Reached on every path, since the method has no early return; the database itself stays
        // open in the helper.
        cursor.close();
        return lastSeen;

    }



/**
 * Start Every Part Crud
 * **/

    /**
     * Part two Table
     * **/

    public long dataInsertPartTwo(int position, int lastSeen) {

        // Parts two to five repeat part one's three methods unchanged except for the table they
        // name, so a change to one part's logic has to be made in all five.
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DB.position_part_two, position);
        contentValues.put(DB.lastSeen_part_two, lastSeen);

        return db.insert(DB.tableName_2, null, contentValues);
    }

    public int dataUpdatePartTwo(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        // Table row we want to update
        String selection = DB.position_part_two + " =? ";
        // Row value we want
        String[] selectionArgs = {String.valueOf(position)};
        ContentValues contentValues = new ContentValues();
        // To Update value
        contentValues.put(DB.lastSeen_part_two, lastSeen);

        return db.update(
                DB.tableName_2,
                contentValues,
                selection,
                selectionArgs);
    }

    public int getLastSeenPartTwo(int position) {

        SQLiteDatabase db = this.db.getWritableDatabase();

        String[] projection = {DB.lastSeen_part_two};

        // Matches the position through a quoted literal, exactly as part one's read does.
        Cursor cursor = db.query(DB.tableName_2, projection, DB.position_part_two + " = '" + position + "'", null,
                null, null, null, null);

        int lastSeen = 0;
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_two);
            lastSeen = cursor.getInt(index);

        }

        cursor.close();
        return lastSeen;

    }

    /**
     * Part three Table
     * **/

    public long dataInsertPartThree(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DB.position_part_three, position);
        contentValues.put(DB.lastSeen_part_three, lastSeen);

        return db.insert(DB.tableName_3, null, contentValues);
    }

    public int dataUpdatePartThree(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        // Table row we want to update
        String selection = DB.position_part_three + " =? ";
        // Row value we want
        String[] selectionArgs = {String.valueOf(position)};
        ContentValues contentValues = new ContentValues();
        // To Update value
        contentValues.put(DB.lastSeen_part_three, lastSeen);

        return db.update(
                DB.tableName_3,
                contentValues,
                selection,
                selectionArgs);
    }

    public int getLastSeenPartThree(int position) {

        SQLiteDatabase db = this.db.getWritableDatabase();

        String[] projection = {DB.lastSeen_part_three};

        Cursor cursor = db.query(DB.tableName_3, projection, DB.position_part_three + " = '" + position + "'", null,
                null, null, null, null);

        int lastSeen = 0;
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_three);
            lastSeen = cursor.getInt(index);

        }

        cursor.close();
        return lastSeen;

    }

    /**
     * Part four Table
     * **/

    public long dataInsertPartFour(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DB.position_part_four, position);
        contentValues.put(DB.lastSeen_part_four, lastSeen);

        return db.insert(DB.tableName_4, null, contentValues);
    }

    public int dataUpdatePartFour(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        // Table row we want to update
        String selection = DB.position_part_four + " =? ";
        // Row value we want
        String[] selectionArgs = {String.valueOf(position)};
        ContentValues contentValues = new ContentValues();
        // To Update value
        contentValues.put(DB.lastSeen_part_four, lastSeen);

        return db.update(
                DB.tableName_4,
                contentValues,
                selection,
                selectionArgs);
    }

    public int getLastSeenPartFour(int position) {

        SQLiteDatabase db = this.db.getWritableDatabase();

        String[] projection = {DB.lastSeen_part_four};

        Cursor cursor = db.query(DB.tableName_4, projection, DB.position_part_four + " = '" + position + "'", null,
                null, null, null, null);

        int lastSeen = 0;
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_four);
            lastSeen = cursor.getInt(index);

        }

        cursor.close();
        return lastSeen;

    }

    /**
     * Part five Table
     * **/

    public long dataInsertPartFive(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DB.position_part_five, position);
        contentValues.put(DB.lastSeen_part_five, lastSeen);

        return db.insert(DB.tableName_5, null, contentValues);
    }

    /**
     * Like the other parts, returns 0 when PART_FIVE has no row for the position yet.
     */
    public int dataUpdatePartFive(int position, int lastSeen) {

        SQLiteDatabase db = this.db.getWritableDatabase();
        // Table row we want to update
        String selection = DB.position_part_five + " =? ";
        // Row value we want
        String[] selectionArgs = {String.valueOf(position)};
        ContentValues contentValues = new ContentValues();
        // To Update value
        contentValues.put(DB.lastSeen_part_five, lastSeen);

        return db.update(
                DB.tableName_5,
                contentValues,
                selection,
                selectionArgs);
    }

    public int getLastSeenPartFive(int position) {

        SQLiteDatabase db = this.db.getWritableDatabase();

        String[] projection = {DB.lastSeen_part_five};

        // Reads from PART_FIVE with the same quoted-literal match and first-row rule as part one.
        Cursor cursor = db.query(DB.tableName_5, projection, DB.position_part_five + " = '" + position + "'", null,
                null, null, null, null);

        int lastSeen = 0;
        if (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(DB.lastSeen_part_five);
            lastSeen = cursor.getInt(index);

        }

        // Closing the cursor here releases it before the value is returned to the caller.
        cursor.close();
        return lastSeen;

    }
}
