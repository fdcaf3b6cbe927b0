/*
 * Checks that SqlDB keeps each named store on its own table: deleting one store must neither move
 * another store's table nor lose its records.
 */
package com.game.battlespace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

	@Test
	public void deletingOneStoreLeavesTheOthersOnTheirOwnTables() throws Exception {
		SqlDB db = new SqlDB(RuntimeEnvironment.getApplication());
		db.getStoreTableName("options");
		String scores = db.getStoreTableName("scores");
		// Adds the whole two-byte array as one record of the scores store.
		int id = db.addRecord(scores, new byte[] { 7, 8 }, 0, 2);
		db.deleteRecordStore("options");
		assertEquals(scores, db.getStoreTableName("scores"));
		assertArrayEquals(new byte[] { 7, 8 }, db.getRecord(scores, id));
		// Asking for options again after its deletion yields a table with no records.
		assertEquals(0, db.getNumRecords(db.getStoreTableName("options")));
	}
}
