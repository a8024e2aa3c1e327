package com.brisaren.wxwp.mbzs.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库升级
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "yzs_" + DatabaseHelper.class.getSimpleName();

	private static final String name = "count";
	/**
	 * Raising this makes onUpgrade run on devices whose "count" database has a lower version.
	 */
	private static final int version = 27;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DatabaseHelper(Context context) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	private void createTables(SQLiteDatabase db) {
		DetailInfoTableBuilder.createTable(db);
	}

	private void dropTable(SQLiteDatabase db, String table) {
		String sql = "drop table if exists " + table;
		db.execSQL(sql);
	}

	private void dropTables(SQLiteDatabase db) {
		dropTable(db, "DETAIL_INFO");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs on every upgrade, whatever oldVersion is, and before the drop below;
		// it is skipped when the column already exists or the table is missing.
		try {
			db.execSQL("ALTER TABLE DETAIL_INFO ADD COLUMN fetchItemType integer");
		} catch (SQLException e) {
			// column already present or table absent
		}

		// Below version 27, DETAIL_INFO is dropped and recreated, which discards its rows.
		if (oldVersion < 27) {
			dropTables(db);
			createTables(db); // 创建新表
		}
	}
}
