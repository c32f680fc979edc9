/*
 * Stores a lastSeen integer for each position in five separate parts, each held in its own table
 * of the EnglishLite SQLite database. The outer class builds one nested SQLiteOpenHelper, and
 * every public method opens the writable database through it, so the first call creates the file
 * and all five tables. Each part has the same three methods: insert adds a row, update rewrites
 * lastSeen on rows matching a position, and get reads it back with 0 as the fallback. Update
 * changes nothing until an insert has created the row, so each position has to be inserted once
 * before it is updated.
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
 * The fifteen public methods are the same three operations repeated five times; they differ only
 * in which table and column constants they pass to the shared helper.
 */
public class levelThree {
    /**
     * One helper per instance; SQLiteOpenHelper caches the opened connection, so the repeated
     * getWritableDatabase calls below reuse it.
     */
    DB db;
    /**
     * Building the helper does not open or create the database; that waits until the first method
     * call.
     */
    public levelThree(Context context) {
        db = new DB(context);
    }

    /**
     * Holds the schema for all five parts; its database name and version decide whether
     * SQLiteOpenHelper runs onCreate or onUpgrade when the file is opened.
     */
    static class DB extends SQLiteOpenHelper{
        private static final String database_Name = "EnglishLite";
        /**
         * Written into the database file; a missing file triggers onCreate, and a file with a
         * lower stored version triggers onUpgrade.
         */
        private static final int dataBase_version = 6;
        private static final String tableName_1 = "PART_ONE";
        private static final String position_part_one = "position";
        private static final String lastSeen_part_one = "lastSeen";
        /**
         * Both columns are plain INTEGER with no key or UNIQUE constraint, so a table may hold
         * several rows for one position; the four tables below use the same layout and column
         * names.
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
         * Kept only so onCreate can show a toast when table creation fails.
         */
        private Context context;
        public DB(Context context) {
            // A null cursor factory makes queries return the default cursor type.
            super(context, database_Name, null, dataBase_version);
            this.context =context;
        }


        /**
         * Runs once, inside the helper's own transaction, when the database file does not exist
         * yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created in order one to five; if one statement throws, the later ones are
            // skipped and the exception is caught below instead of propagating, so the open still
            // completes.
            try {
                db.execSQL(Create_Table_1);
                db.execSQL(Create_Table_2);
                db.execSQL(Create_Table_3);
                db.execSQL(Create_Table_4);
                db.execSQL(Create_Table_5);
            }catch(SQLException e){
                // Reports the failure as a long toast that contains the exception text.
                Toast.makeText(context, "due to "+e, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Called when an existing file has a stored version below 6; the empty body leaves
         * existing tables and rows as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

//    methods
    public long dataInsertPartOne(int position, int lastSeen ){
        // Adds one (position, lastSeen) row to PART_ONE and returns its new row ID, or -1 if the
        // insert fails; inserting position 3 twice leaves two rows for 3.
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_one, position);
        contentValues.put(db.lastSeen_part_one, lastSeen);
        return sqLiteDatabase.insert(db.tableName_1, null, contentValues);
    }
    /**
     * Sets lastSeen on every PART_ONE row whose position matches and returns how many rows
     * changed: update(3, 7) returns 0 and stores nothing if 3 was never inserted, and 2 if it was
     * inserted twice.
     */
    public int dataUpdatePartOne(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_one, lastSeen);
        // The position is bound to the "?" placeholder as text; "3" still matches the stored 3
        // because SQLite applies the column's INTEGER affinity in the comparison.
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_1, contentValues, db.position_part_one+" =? ", whereArgs);
    }
    /**
     * Returns lastSeen from the first row found for the position, or 0 when none exists, so a
     * missing row and a stored 0 look the same to the caller.
     */
    public int getLastSeenPartOne(int position){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        int lastSeen = 0;
        String[] columns = {db.lastSeen_part_one};
        // Here the position goes into the selection as a quoted literal, for example position =
        // '3', rather than a bound argument; only an int can reach it.
        Cursor cursor = sqLiteDatabase.query(db.tableName_1, columns, db.position_part_one+" = '"+position+"'", null, null, null, null, null);
        // The first moveToNext lands on the first row; further duplicates are ignored, and with no
        // ORDER BY which duplicate comes first is not defined.
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(db.lastSeen_part_one);
            lastSeen = cursor.getInt(index);
        }
        // Closed on both the found and not-found paths before returning.
        cursor.close();
        return lastSeen;
    }




    /**
     * Same insert as part one, against PART_TWO; returns the row ID or -1.
     */
    public long dataInsertPartTwo(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_two, position);
        contentValues.put(db.lastSeen_part_two, lastSeen);
        return sqLiteDatabase.insert(db.tableName_2, null, contentValues);
    }

    /**
     * Same rule as part one: returns 0 and changes nothing until the position has been inserted
     * into PART_TWO.
     */
    public int dataUpdatePartTwo(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_two, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_2, contentValues, db.position_part_two+" =? ", whereArgs);
    }
    /**
     * Reads PART_TWO the same way as part one, returning 0 when the position has no row.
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
     * Inserts into PART_THREE; duplicates are allowed as in the other parts.
     */
    public long dataInsertPartThree(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_three, position);
        contentValues.put(db.lastSeen_part_three, lastSeen);
        return sqLiteDatabase.insert(db.tableName_3, null, contentValues);
    }

    /**
     * Updates all PART_THREE rows for the position and returns the count of changed rows.
     */
    public int dataUpdatePartThree(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_three, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_3, contentValues, db.position_part_three+" =? ", whereArgs);
    }
    /**
     * Returns the first PART_THREE lastSeen for the position, or 0.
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
     * Inserts into PART_FOUR and returns the row ID or -1.
     */
    public long dataInsertPartFour(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_four, position);
        contentValues.put(db.lastSeen_part_four, lastSeen);
        return sqLiteDatabase.insert(db.tableName_4, null, contentValues);
    }

    /**
     * Updates PART_FOUR by bound position; returns 0 when no row matches.
     */
    public int dataUpdatePartFour(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_four, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_4, contentValues, db.position_part_four+" =? ", whereArgs);
    }
    /**
     * Returns the first PART_FOUR lastSeen for the position, or 0.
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
     * Inserts into PART_FIVE and returns the row ID or -1.
     */
    public long dataInsertPartFive(int position, int lastSeen ){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.position_part_five, position);
        contentValues.put(db.lastSeen_part_five, lastSeen);
        return sqLiteDatabase.insert(db.tableName_5, null, contentValues);
    }

    /**
     * Updates PART_FIVE by bound position and returns the number of rows changed.
     */
    public int dataUpdatePartFive(int position,int lastSeen){
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(db.lastSeen_part_five, lastSeen);
        String[] whereArgs = {String.valueOf(position)};
        return sqLiteDatabase.update(db.tableName_5, contentValues, db.position_part_five+" =? ", whereArgs);
    }
    /**
     * Returns the first PART_FIVE lastSeen for the position, or 0 when absent.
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
