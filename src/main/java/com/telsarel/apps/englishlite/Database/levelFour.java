/*
 * Stores a "last seen" integer per position for five parts, one SQLite table per part, inside the
 * "EnglishLite" database. Each part has three methods: an insert that adds a row, an update that
 * rewrites the lastSeen of rows matching a position, and a read that returns the first matching
 * lastSeen or 0. Every method asks the nested helper for a writable database, so the file and
 * tables are created on first use. Nothing stops duplicate rows, so callers decide whether to
 * insert or update; update returning 0 shows no row exists yet.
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
 * Helper shared by all fifteen methods; opening it the first time runs onCreate below.
 */
public class levelFour {DB db;
    /**
     * Only builds the helper; no database file is opened or created until a method calls
     * getWritableDatabase.
     */
    public levelFour(Context context){
        db = new DB(context);
    }
    /**
     * Adds a new row without checking for an existing one, so calling it twice for position 3
     * leaves two rows, and the read returns whichever the cursor yields first.
     */
    public long dataInsertPartOne(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_one,pos);
        contentValues.put(DB.lastSeen_part_one,lastSeen);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return database.insert(DB.tableName_1,null,contentValues);
    }
    /**
     * Changes only lastSeen; the position column is used only to pick rows.
     */
    public int dataUpdatePartOne(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_one,lastSeen);
        // The position is passed as a bound argument, so the value is never spliced into the SQL
        // text.
        String condition = DB.position_part_one + " =? ";
        String[] args = {String.valueOf(pos)};
        // Returns the number of rows changed: 0 when the position was never inserted, more than 1
        // when duplicates exist.
        return database.update(DB.tableName_1,contentvalues,condition,args);
    }
    /**
     * Returns 0 both when no row matches and when the stored value is 0, so a caller can't tell
     * the two apart from the result alone.
     */
    public int getLastSeenPartOne(int pos){
        // A writable handle is requested even for this read; it also triggers table creation on a
        // fresh install.
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_one};
        // The position is quoted as text, e.g. position = '3'; SQLite applies the INTEGER column's
        // affinity to the literal, so it still matches a stored 3.
        String condition = DB.position_part_one + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_1,select_coulmns,condition,
                null,null,null,null,null);
        int last = 0;
        // Only the first matching row is read; any further duplicates are ignored.
        if(cursor.moveToNext()){
            // Only lastSeen is selected, so this index is 0.
            int index = cursor.getColumnIndex(DB.lastSeen_part_one);
            last = cursor.getInt(index);
        }
        // Closed on both the found and not-found paths before returning.
        cursor.close();
        return last;
    }
    /**
     * Same pattern as part one, writing to PART_TWO.
     */
    public long dataInsertPartTwo(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_two,pos);
        contentValues.put(DB.lastSeen_part_two,lastSeen);
        return database.insert(DB.tableName_2,null,contentValues);
    }
    /**
     * Returns 0 when PART_TWO has no row for this position.
     */
    public int dataUpdatePartTwo(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_two,lastSeen);
        String condition = DB.position_part_two + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_2,contentvalues,condition,args);
    }
    /**
     * Reads PART_TWO the same way as part one; 0 when nothing matches.
     */
    public int getLastSeenPartTwo(int pos){
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_two};
        String condition = DB.position_part_two + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_2,select_coulmns,condition,
                null,null,null,null,null);
        int last = 0;
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(DB.lastSeen_part_two);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }
    /**
     * Adds a PART_THREE row; duplicates are possible here as well.
     */
    public long dataInsertPartThree(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_three,pos);
        contentValues.put(DB.lastSeen_part_three,lastSeen);
        return database.insert(DB.tableName_3,null,contentValues);
    }
    /**
     * Rewrites lastSeen in PART_THREE for every row with this position.
     */
    public int dataUpdatePartThree(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_three,lastSeen);
        String condition = DB.position_part_three + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_3,contentvalues,condition,args);
    }
    /**
     * First PART_THREE match, or 0.
     */
    public int getLastSeenPartThree(int pos){
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_three};
        String condition = DB.position_part_three + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_3,select_coulmns,condition,
                null,null,null,null,null);
        int last = 0;
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(DB.lastSeen_part_three);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }
    /**
     * Adds a PART_FOUR row and returns its row id or -1.
     */
    public long dataInsertPartFour(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_four,pos);
        contentValues.put(DB.lastSeen_part_four,lastSeen);
        return database.insert(DB.tableName_4,null,contentValues);
    }
    /**
     * Row count updated in PART_FOUR; 0 means the caller still needs to insert.
     */
    public int dataUpdatePartFour(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_four,lastSeen);
        String condition = DB.position_part_four + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_4,contentvalues,condition,args);
    }
    /**
     * First PART_FOUR match, or 0.
     */
    public int getLastSeenPartFour(int pos){
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_four};
        String condition = DB.position_part_four + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_4,select_coulmns,condition,
                null,null,null,null,null);
        int last = 0;
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(DB.lastSeen_part_four);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }
    /**
     * Adds a PART_FIVE row.
     */
    public long dataInsertPartFive(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB.position_part_five,pos);
        contentValues.put(DB.lastSeen_part_five,lastSeen);
        return database.insert(DB.tableName_5,null,contentValues);
    }
    /**
     * Updates PART_FIVE rows for this position and returns how many changed.
     */
    public int dataUpdatePartFive(int pos, int lastSeen){
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(DB.lastSeen_part_five,lastSeen);
        String condition = DB.position_part_five + " =? ";
        String[] args = {String.valueOf(pos)};
        return database.update(DB.tableName_5,contentvalues,condition,args);
    }
    /**
     * First PART_FIVE match, or 0.
     */
    public int getLastSeenPartFive(int pos){
        SQLiteDatabase database = db.getWritableDatabase();
        String[] select_coulmns = {DB.lastSeen_part_five};
        String condition = DB.position_part_five + " = '" + pos + "'";
        Cursor cursor = database.query(DB.tableName_5,select_coulmns,condition,
                null,null,null,null,null);
        int last = 0;
        if(cursor.moveToNext()){
            int index = cursor.getColumnIndex(DB.lastSeen_part_five);
            last = cursor.getInt(index);
        }
        cursor.close();
        return last;
    }
    /**
     * Opens the "EnglishLite" database file at version 6 and creates the five tables the outer
     * methods use.
     */
    static class DB extends SQLiteOpenHelper {
        private static final String database_Name = "EnglishLite";
        /**
         * SQLiteOpenHelper compares this with the version stored in the file to choose between
         * onCreate, onUpgrade or neither.
         */
        private static final int dataBase_version = 6;
        private static final String tableName_1 = "PART_ONE";
        private static final String tableName_2 = "PART_TWO";
        private static final String tableName_3 = "PART_THREE";
        private static final String tableName_4 = "PART_FOUR";
        private static final String tableName_5 = "PART_FIVE";
        /**
         * All five position names are the same column name; they differ only in which table they
         * are used with.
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
         * The tables have no primary key or unique constraint, which is why duplicate positions
         * are possible.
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
         * Kept only so onCreate can show a Toast when creating a table fails.
         */
        private Context context;

        public DB(Context context) {
            super(context, database_Name, null, dataBase_version);
            this.context = context;
        }

        /**
         * Runs only when the database file does not exist yet; the tables are created in order
         * from one to five.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // If one statement fails, the tables created before it remain and the ones after it
            // are skipped.
            try
            {
                sqLiteDatabase.execSQL(Create_Table_1);
                sqLiteDatabase.execSQL(Create_Table_2);
                sqLiteDatabase.execSQL(Create_Table_3);
                sqLiteDatabase.execSQL(Create_Table_4);
                sqLiteDatabase.execSQL(Create_Table_5);
            } catch (SQLException e)
            {
                // The exception is caught rather than rethrown, so onCreate completes, version 6
                // is recorded, and onCreate will not run again for this file.
                Toast.makeText(context,"due to " + e,Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Empty: opening a file recorded at a lower version leaves its tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }
}
