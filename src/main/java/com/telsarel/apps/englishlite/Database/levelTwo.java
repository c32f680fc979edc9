/*
 * Keeps a lastSeen integer per position for five parts, each in its own table of the EnglishLite
 * SQLite database. The nested helper uses the same database name, version and table definitions as
 * the one in levelThree, so both classes read and write the same five tables in one file, and
 * whichever opens it first runs onCreate. Every public method opens the writable database through
 * the helper; the insert, update and get methods for each part work together as insert once, then
 * update, then read with 0 as the fallback.
 */
package com.telsarel.apps.englishlite.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * Fifteen public methods: insert, update and get repeated for each of the five tables, all going
 * through the one helper.
 */
public class levelTwo {
    /**
     * Single helper per instance; its connection is opened lazily and reused across calls.
     */
    DB db;
    /**
     * Creating the helper touches no file; the database opens on the first method call.
     */
    public levelTwo(Context context) {
        db = new DB(context);
    }

    /**
     * Schema holder; identical name and version to levelThree's helper mean neither one sees the
     * other's file as needing creation or upgrade.
     */
    static class DB extends SQLiteOpenHelper{
        private static final String database_Name = "EnglishLite";
        /**
         * Compared with the version stored in the file to choose between onCreate, onUpgrade or
         * neither.
         */
        private static final int dataBase_version = 6;
        private static final String tableName_1 = "PART_ONE";
        private static final String position_part_one = "position";
        private static final String lastSeen_part_one = "lastSeen";
        /**
         * Two INTEGER columns and no key, so nothing stops duplicate positions; the other four
         * tables repeat this layout.
         */
        private static final String Create_Table_1 = "CREATE TABLE "+tableName_1+" ("+position_part_one+" INTEGER, "+lastSeen_part_one+" INTEGER" +
                ");";

        private static final String tableName_2 = "PART_TWO";
        private static final String position_part_two = "position";
        private static final String lastSeen_part_two = "lastSeen";
        private static final String Create_Table_2 = "CREATE TABLE "+tableName_2+" ("+position_part_two+" INTEGER, "+lastSeen_part_two+" INTEGER" +
                ");";


        private static final String tableName_3 = "PART_THREE";
        private static final String position_part_three = "position";
        private static final String lastSeen_part_three = "lastSeen";
        private static final String Create_Table_3 = "CREATE TABLE "+tableName_3+" ("+position_part_three+" INTEGER, "+lastSeen_part_three+" INTEGER" +
                ");";

        private static final String tableName_4 = "PART_FOUR";
        private static final String position_part_four = "position";
        private static final String lastSeen_part_four = "lastSeen";
        private static final String Create_Table_4 = "CREATE TABLE "+tableName_4+" ("+position_part_four+" INTEGER, "+lastSeen_part_four+" INTEGER" +
                ");";

        private static final String tableName_5 = "PART_FIVE";
        private static final String position_part_five = "position";
        private static final String lastSeen_part_five = "lastSeen";
        private static final String Create_Table_5 = "CREATE TABLE "+tableName_5+" ("+position_part_five+" INTEGER, "+lastSeen_part_five+" INTEGER" +
                ");";

        /**
         * Used only for the error toast in onCreate.
         */
        private Context context;
        public DB(Context context) {
            // A null factory selects the default cursor implementation.
            super(context, database_Name, null, dataBase_version);
            this.context =context;
        }


        /**
         * Runs only when the database file is absent, inside a transaction managed by
         * SQLiteOpenHelper.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates PART_ONE to PART_FIVE in that order; a failing statement stops the rest, and
            // the catch keeps the exception from reaching the caller.
            try {
                db.execSQL(Create_Table_1);
                db.execSQL(Create_Table_2);
                db.execSQL(Create_Table_3);
                db.execSQL(Create_Table_4);
                db.execSQL(Create_Table_5);
            }catch(SQLException e){
                // Shows the exception text in a long toast instead of rethrowing.
                Toast.makeText(context, "due to "+e, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Runs for stored versions below 6; with an empty body, nothing is altered or dropped.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

//    methods
    public long dataInsertPartOne(int position, int lastSeen ){
        // Adds a PART_ONE row and returns its row ID, or -1 on failure; a second call with the
        // same position adds a second row.
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_one, position);
        contentValues.put(db.lastSeen_part_one, lastSeen);
        return sqLiteDatabase.insert(db.tableName_1, null, contentValues);
    }
    /**
     * Returns the number of PART_ONE rows whose lastSeen was replaced; for a position never
     * inserted this is 0 and no row is created.
     */
    public int dataUpdatePartOne(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_one, lastSeen);
        // The int is turned into text for the placeholder; the INTEGER column's affinity makes "5"
        // compare equal to 5.
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_1, contentValues, db.position_part_one+" =? ", whereArgs);
    }
    /**
     * Returns 0 both when the position is missing and when its stored lastSeen is 0.
     */
    public int getLastSeenPartOne(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_one};
        // The position is written straight into the WHERE text, e.g. position = '5'; being an int,
        // it cannot add other SQL.
        Cursor cursor = sqLiteDatabase.query(db.tableName_1, columns, db.position_part_one+" = '"+position+"'", null, null, null, null, null);
        // Only the first matching row is read, and without ORDER BY the choice among duplicates is
        // not fixed.
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_one);
            lastSeen = cursor.getInt(index);
        }
        // Closed whether or not a row was found.
        cursor.close();
        return lastSeen;
    }




    /**
     * PART_TWO insert; returns the row ID or -1.
     */
    public long dataInsertPartTwo(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_two, position);
        contentValues.put(db.lastSeen_part_two, lastSeen);
        return sqLiteDatabase.insert(db.tableName_2, null, contentValues);
    }

    /**
     * PART_TWO update; changes nothing until the position has been inserted.
     */
    public int dataUpdatePartTwo(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_two, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_2, contentValues, db.position_part_two+" =? ", whereArgs);
    }
    /**
     * PART_TWO read; returns 0 when no row matches.
     */
    public int getLastSeenPartTwo(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_two};
        Cursor cursor = sqLiteDatabase.query(db.tableName_2, columns, db.position_part_two+" = '"+position+"'", null, null, null, null, null);
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_two);
            lastSeen = cursor.getInt(index);
        }
        cursor.close();
        return lastSeen;
    }

    /**
     * PART_THREE insert; repeated positions give repeated rows.
     */
    public long dataInsertPartThree(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_three, position);
        contentValues.put(db.lastSeen_part_three, lastSeen);
        return sqLiteDatabase.insert(db.tableName_3, null, contentValues);
    }

    /**
     * PART_THREE update; the returned count covers every duplicate row changed.
     */
    public int dataUpdatePartThree(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_three, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_3, contentValues, db.position_part_three+" =? ", whereArgs);
    }
    /**
     * PART_THREE read of the first matching row, or 0.
     */
    public int getLastSeenPartThree(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_three};
        Cursor cursor = sqLiteDatabase.query(db.tableName_3, columns, db.position_part_three+" = '"+position+"'", null, null, null, null, null);
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_three);
            lastSeen = cursor.getInt(index);
        }
        cursor.close();
        return lastSeen;
    }


    /**
     * PART_FOUR insert; returns the row ID or -1.
     */
    public long dataInsertPartFour(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_four, position);
        contentValues.put(db.lastSeen_part_four, lastSeen);
        return sqLiteDatabase.insert(db.tableName_4, null, contentValues);
    }

    /**
     * PART_FOUR update by bound position; returns 0 if absent.
     */
    public int dataUpdatePartFour(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_four, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_4, contentValues, db.position_part_four+" =? ", whereArgs);
    }
    /**
     * PART_FOUR read; returns 0 for a missing position.
     */
    public int getLastSeenPartFour(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_four};
        Cursor cursor = sqLiteDatabase.query(db.tableName_4, columns, db.position_part_four+" = '"+position+"'", null, null, null, null, null);
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_four);
            lastSeen = cursor.getInt(index);
        }
        cursor.close();
        return lastSeen;
    }

    /**
     * PART_FIVE insert; returns the row ID or -1.
     */
    public long dataInsertPartFive(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_five, position);
        contentValues.put(db.lastSeen_part_five, lastSeen);
        return sqLiteDatabase.insert(db.tableName_5, null, contentValues);
    }

    /**
     * PART_FIVE update; returns the count of rows changed.
     */
    public int dataUpdatePartFive(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_five, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_5, contentValues, db.position_part_five+" =? ", whereArgs);
    }
    /**
     * PART_FIVE read of the first matching lastSeen, or 0.
     */
    public int getLastSeenPartFive(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_five};
        Cursor cursor = sqLiteDatabase.query(db.tableName_5, columns, db.position_part_five+" = '"+position+"'", null, null, null, null, null);
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_five);
            lastSeen = cursor.getInt(index);
        }
        cursor.close();
        return lastSeen;
    }

}
