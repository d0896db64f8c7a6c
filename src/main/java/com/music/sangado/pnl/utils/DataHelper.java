/*
 * Keeps one SQLite table of tracks with an id, a url number, a name and a favorite flag. The table
 * is created on first open and rebuilt empty on any version upgrade. addToData adds rows.
 * getAllRecords and getAllFavorites read rows back as DataObject lists. setFavorite and
 * delFavorite switch the flag by the id the table assigned. Each method gets the database from the
 * helper, and none of them closes it.
 */
package com.music.sangado.pnl.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataHelper extends SQLiteOpenHelper {

    private static final String dbname = "data_music.db";

    public DataHelper(Context context) {
        // Schema version 1; raising it makes onUpgrade run, which drops every stored row.
        super(context, dbname, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table music " +
                "(id integer primary key autoincrement , url text , name text,favorite integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("drop table if exists music");
        onCreate(sqLiteDatabase);
    }

    public boolean addToData(DataObject dataObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", dataObject.getUrl());
        contentValues.put("name", dataObject.getName());
        // The favorite column is not set, so a new row starts unset: getAllRecords reads it as
        // false and getAllFavorites skips it. insert returns -1 on failure, which becomes false.
        return sqLiteDatabase.insert("music", null, contentValues) != -1;
    }

    public ArrayList<DataObject> getAllRecords() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<DataObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM music", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position in create-table order: 0 id, 1 url, 2 name, 3 favorite,
            // where any nonzero favorite counts as true.
            arrayList.add(new DataObject(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getInt(3) != 0));
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }

    public ArrayList<DataObject> getAllFavorites() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ArrayList<DataObject> arrayList = new ArrayList<>();
        // LIKE compares the values as text, so only rows whose flag is 1 match; rows holding 0 or
        // nothing are left out.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM music WHERE favorite like 1", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(new DataObject(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getInt(3) != 0));
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }

    public void setFavorite(int ID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // ID is an int, so only a number reaches the SQL text. An id with no matching row updates
        // nothing and raises no error.
        sqLiteDatabase.execSQL("UPDATE music SET favorite = 1 WHERE id = " + ID);
    }

    public void delFavorite(int ID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("UPDATE music SET favorite = 0 WHERE id = " + ID);
    }

}
