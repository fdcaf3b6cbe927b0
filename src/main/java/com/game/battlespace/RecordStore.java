package com.game.battlespace;

import android.app.Activity;

public class RecordStore {

	// DB for RecordStoreManager instance
	static SqlDB sqlDb;
	static Activity activityInstance=null;

	// RS name
	String storeName;

	// Table name in which the RS resides in the DB
	String tableName;

	// Factory method
	static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) {

		// Opens a new SqlDB, closing the old one, whenever MainActivity.instance is a different
		// activity, so the store follows the current activity.
		if (activityInstance != MainActivity.instance){
			closeRecordStore();
			sqlDb = new SqlDB(MainActivity.instance);
			activityInstance = MainActivity.instance;
		}
		// get table name from DB helper
		RecordStore ret = new RecordStore();
		ret.tableName = sqlDb.getStoreTableName(recordStoreName);
		ret.storeName = recordStoreName;

		return ret;
	}

	int getNumRecords() {
		return sqlDb.getNumRecords(tableName);
	}

	int addRecord(byte[] buffer, int offset, int len) throws Exception {

		return (sqlDb.addRecord(tableName, buffer, offset, len));
	}

	void setRecord(int recordId, byte[] buffer, int offset, int len) {

		sqlDb.setRecord(tableName, recordId, buffer, offset, len);
		return;
	}

	byte[] getRecord(int recordId) {

		return sqlDb.getRecord(tableName, recordId);
	}

	/**
	 * Copies the record into buffer starting at offset and returns its length. The buffer needs
	 * offset + length room, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	int getRecord(int recordId, byte[] buffer, int offset) {

		byte[] temp = sqlDb.getRecord(tableName, recordId);
		for (int ctr = 0; ctr < temp.length; ctr++) {
			buffer[ctr + offset] = temp[ctr];
		}
		return temp.length;
	}

	void deleteRecord(int recordId) {

		sqlDb.deleteRecord(tableName, recordId);
		return;
	}
	
	/**
	 * Needs an earlier openRecordStore call so that sqlDb is set.
	 */
	static void deleteRecordStore(String recordStoreName){
		
		sqlDb.deleteRecordStore(recordStoreName);
	}

	static void closeRecordStore() {
		if (sqlDb != null){
			sqlDb.close();
		}
	}
}
