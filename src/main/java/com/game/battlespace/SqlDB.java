/*
 * Stores byte-array records in SQLite, one table per named record store, using ten tables db0 to
 * db9 that each hold an autoincrement integer key and a blob column. A storeNames table maps
 * lowercase store names to those tables through its rowid. Callers first turn a store name into a
 * table name with getStoreTableName, then pass that name to getRecord, addRecord, setRecord,
 * getNumRecords or deleteRecord. Each method opens its own database handle and closes it in
 * finally.
 */
package com.game.battlespace;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDB extends SQLiteOpenHelper{
    private static final int DATABASE_VERSION 	= 1;
    static final String key					 	= "keyValues";
    static final String value 					= "dbValues";
    /**
     * Read by the constructor as the database file name, so a change only affects helpers built
     * afterwards.
     */
    public static String dbName 				= "PW";
    static final String[] tableNames = { "db0", "db1", "db2", "db3", "db4", "db5", "db6", "db7", "db8", "db9" };
    public SqlDB(Context context){
        super(context, dbName, null, DATABASE_VERSION);
    }
    public void onCreate(SQLiteDatabase db){
        for (String table : tableNames)
            db.execSQL("CREATE TABLE " + table + " (" + key + " INTEGER PRIMARY KEY AUTOINCREMENT," + value + " BLOB);");
        // Only a name column is declared; the table mapping relies on the implicit SQLite rowid.
        db.execSQL("create table storeNames (storeName String not null);");
    }
    // table names have to be of the format dbX,
    // where X is a number between 0 to 9.
    // We maintain a table "storeNames" which
    // maps recordstore names to table names
    // by the rowid of each name, so deleting
    // one name leaves the others' tables.
    String getStoreTableName(String storeName) {
        // Names are lowercased here and in deleteRecordStore, so lookup and removal both ignore
        // case.
        storeName = storeName.toLowerCase();
        SQLiteDatabase myDB = null;
        Cursor cur = null;
        try {
            int recnum = 0;
            myDB = getReadableDatabase();
            // rowid is selected first, so column 0 is the rowid and column 1 is the stored name.
            cur = myDB.rawQuery("SELECT rowid, * FROM storeNames", null);
            /*
             * We need to search for storeName in storeNames
             * to get the db name. If it is not present then
             * we create a new entry.
             */
            while (cur.moveToNext()) {
                // The first row has rowid 1 and maps to db0, so a match returns rowid minus one.
                if (cur.getString(1).equalsIgnoreCase(storeName))
                    return ("db" + (cur.getInt(0) - 1));
                // recnum keeps the last rowid seen; when storeNames is empty it stays 0, which
                // gives db0.
                recnum = cur.getInt(0);
            }
            cur.close();
            // Nulled after closing so the finally block does not close it a second time.
            cur = null;
            // An unknown name is appended as a new row, whose rowid is one past the last, so its
            // table number is the last rowid. For example, three stored names give "db3".
            myDB.execSQL("insert into storeNames values (?);", new Object[] { storeName });
            return "db" + recnum;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null)
                try { cur.close(); } catch(Exception ignore) {}
            if (myDB != null)
                myDB.close();
        }
        return null;
    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion){
        // no upgrades are expected for this DB
    }
    /**
     * Scans every row and returns the blob whose key equals recordId, or null when none matches or
     * the query fails. tname goes straight into the SQL, so it must come from getStoreTableName.
     */
    public byte[] getRecord(String tname, int recordId) {
        SQLiteDatabase myDB = null;
        Cursor cur = null;
        byte[] ret = null;
        try {
            myDB = getReadableDatabase();
            cur = myDB.rawQuery("SELECT * FROM " + tname, null);
            while (cur.moveToNext()) {
                if (recordId == cur.getInt(0)) {
                    ret = cur.getBlob(1);
                    break;
                }
            }
            cur.close();
            cur = null;
            return ret;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null)
                try { cur.close(); } catch(Exception ignore) {}
            if (myDB != null)
                myDB.close();
        }
        return ret;
    }
    // Returns the record id assigned to this record
    public int addRecord(String tname, byte[] rec, int offset, int numBytes) throws Exception {
        SQLiteDatabase myDB = null;
        try {
            byte[] sub = new byte[numBytes];
            System.arraycopy(rec, offset, sub, 0, numBytes);
            myDB = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(value, sub);
            myDB.insert(tname, null, cv);
            // The new id is read as the largest key in the table, which under AUTOINCREMENT is the
            // row just inserted.
            try (Cursor cur = myDB.rawQuery("SELECT max(" + key + ") FROM " + tname, null)) {
                while (cur.moveToNext())
                    return cur.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (myDB != null)
                myDB.close();
        }
        return 0;
    }
    public int getNumRecords(String tname) {
        int retValue = 0;
        SQLiteDatabase myDB = null;
        Cursor cur = null;
        try {
            myDB = this.getReadableDatabase();
            cur = myDB.rawQuery("SELECT COUNT(*) FROM " + tname, null);
            if (cur.moveToFirst())
                retValue = cur.getInt(0);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null)
                try { cur.close(); } catch(Exception ignore) {}
            if (myDB != null)
                myDB.close();
        }
        return retValue;
    }
    /**
     * Replaces the blob of the row with this key. Returns false only on an exception; an id with
     * no row changes nothing and still returns true.
     */
    public boolean setRecord(String tname, int recordId, byte[] rec, int offset, int numBytes) {
        SQLiteDatabase myDB = null;
        try {
            byte[] sub = new byte[numBytes];
            System.arraycopy(rec, offset, sub, 0, numBytes);
            myDB = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(value, sub);
            myDB.update(tname, cv, key + " = " + recordId, new String[] {});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (myDB != null)
                myDB.close();
        }
        return true;
    }
    public void deleteRecord(String tname, int recordId) {
        SQLiteDatabase myDB = null;
        try {
            myDB = this.getWritableDatabase();
            myDB.delete(tname, key + " = " + recordId, new String[]{} );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myDB != null)
                myDB.close();
        }
    }
    // no locking
    public void deleteRecordStore(String sname) {
        // getStoreTableName opens and closes its own handle, and it registers the name if the name
        // was unknown. The rows and the name are then removed, and exceptions here reach the
        // caller.
        String tname = getStoreTableName(sname);
        SQLiteDatabase myDB = null;
        try {
            myDB = this.getWritableDatabase();
            myDB.execSQL("delete from " + tname);
            myDB.execSQL("delete from storeNames where storeName=?;", new Object[] { sname.toLowerCase() });
        } finally {
            if (myDB != null)
                myDB.close();
        }
    }
}
