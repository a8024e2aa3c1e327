/*
 * Stores the goods list of a task, one row per goods item, keyed by task id and task status, and
 * reads it back as GoodStandard objects or as a summed amount. insertData replaces all rows for
 * each task and status pair in its input. The read methods filter by goods id, task id and status.
 * Text values are written through JsonUtils.toJson, and both readers strip every double-quote
 * character from what they read.
 */
package com.brisaren.wxwp.mbzs.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brisaren.wxwp.mbzs.bean.GoodManage;
import com.brisaren.wxwp.mbzs.bean.GoodStandard;
import com.brisaren.wxwp.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodManageBuilder {

	public static final String TABLE_MANAGE = "Good_manage";

	/**
	 * Auto-incremented surrogate key, needed because the goods id column is not unique: the same
	 * goods can appear under many tasks and statuses.
	 */
	public static final String COLUMN_ROW_ID = "row_id"; // 当前任务数据库记录ROW_ID
	public static final String COLUMN_TASK_ID = "task_id"; // 当前任务ID
	public static final String COLUMN_STATUS = "task_status"; 
	public static final String COLUMN_ID = "id"; // 物品ID
	public static final String COLUMN_NAME = "name"; // 物品名称
	public static final String COLUMN_UNIT = "unit"; // 物品单位
	public static final String COLUMN_SPECIFICATION = "specification";
	public static final String COLUMN_SPECIFICATION2 = "specification2";
	public static final String COLUMN_AMOUNT = "amount"; // 物品数量
	public static final String COLUMN_CODE = "code"; // 物品编号

	/**
     * 通过传入的任务ID 获取当前任务对应的货物列表
	 * @param db
	 * @param good_id
	 * @param task_id
	 * @param task_status
	 * @return
	 */
	public static List<GoodStandard> getDataListById(SQLiteDatabase db,String good_id,String task_id,String task_status) {
		// The three conditions together select the rows of one goods item within one task and
		// status; the result can hold several rows.
		Cursor cursor = db.query(TABLE_MANAGE, null, COLUMN_ID + "=?"+" and "+COLUMN_TASK_ID+"=?"+" and "+COLUMN_STATUS+"=?",
				  new String[] {good_id,task_id,task_status}, null, null, null);
		List<GoodStandard> goodList = new ArrayList<GoodStandard>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				 GoodStandard gStandard= new GoodStandard();
				 // replace removes every '"' character, not only surrounding ones, so a value that
				 // itself contained quotes comes back without them.
				 gStandard.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)).replace("\"", ""));
				 gStandard.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)).replace("\"", ""));
				 gStandard.setUnit((cursor.getString(cursor.getColumnIndex(COLUMN_UNIT))).replace("\"", ""));
				 if(cursor.getString(cursor.getColumnIndex(COLUMN_SPECIFICATION)).replace("\"", "")!=null){
				 gStandard.setSpecification((cursor.getString(cursor.getColumnIndex(COLUMN_SPECIFICATION))).replace("\"", ""));
				 }
				 if(cursor.getString(cursor.getColumnIndex(COLUMN_SPECIFICATION2)).replace("\"", "")!=null){
				 gStandard.setSpecification2((cursor.getString(cursor.getColumnIndex(COLUMN_SPECIFICATION2))).replace("\"", ""));
				 }
				 gStandard.setAmount((cursor.getString(cursor.getColumnIndex(COLUMN_AMOUNT))).replace("\"", ""));
				 gStandard.setCode((cursor.getString(cursor.getColumnIndex(COLUMN_CODE))).replace("\"", ""));
				 goodList.add(gStandard);
		  }
		}
		if (cursor != null) {
			cursor.close();
		}
		return goodList;

	}
	
	/**
     * 通过传入的任务ID 获取当前任务对应的货物数量总和
	 * @param db
	 * @param good_id
	 * @param task_id
	 * @param task_status
	 * @return
	 */
	public static String getDataListAmount(SQLiteDatabase db,String good_id,String task_id,String task_status) {
		Cursor cursor = db.query(TABLE_MANAGE, null, COLUMN_ID + "=?"+" and "+COLUMN_TASK_ID+"=?"+" and "+COLUMN_STATUS+"=?",
				  new String[] {good_id,task_id,task_status}, null, null, null);
		// BigDecimal keeps decimal amounts exact. For example, rows "2.5" and "1.25" sum to
		// "3.75", and no matching rows gives "0".
		BigDecimal sum=new BigDecimal(0);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					BigDecimal w=new BigDecimal((cursor.getString(cursor.getColumnIndex(COLUMN_AMOUNT))).replace("\"", ""));
					sum=sum.add(w);
				}
			}
		} finally {
			// finally closes the cursor even when a stored amount is not numeric and the
			// BigDecimal constructor throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		return sum.toString();

	}
	

	/**
	 * 插入指定任务的货物信息
	 * @param db
	 * @param listval
	 */
	public static void insertData(SQLiteDatabase db,List<GoodManage> listval) {
	
		// All deletions run before any insertion. Deleting inside the insert loop would wipe rows
		// just inserted for an earlier item with the same task and status.
		for(int j=0;j<listval.size();j++){
		// 先删除该任务及状态下已有的记录
		db.delete(TABLE_MANAGE, COLUMN_TASK_ID + "=? and "
				+ COLUMN_STATUS + "=?", new String[] { listval.get(j).getTaskId(),listval.get(j).getStatus()});
		}
		for(int i=0;i<listval.size();i++){
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_TASK_ID, listval.get(i).getTaskId());
		cv.put(COLUMN_STATUS, listval.get(i).getStatus());
		cv.put(COLUMN_ID, listval.get(i).getId());
		// Unlike task id, status and goods id, these values are JSON-encoded before being stored,
		// which is why the readers strip quotes.
		cv.put(COLUMN_NAME, JsonUtils.toJson(listval.get(i).getName()));
		cv.put(COLUMN_UNIT, JsonUtils.toJson(listval.get(i).getUnit()));
		cv.put(COLUMN_SPECIFICATION, JsonUtils.toJson(listval.get(i).getSpecification()));
		cv.put(COLUMN_SPECIFICATION2, JsonUtils.toJson(listval.get(i).getSpecification2()));
		cv.put(COLUMN_AMOUNT, JsonUtils.toJson(listval.get(i).getAmount()));
		cv.put(COLUMN_CODE, JsonUtils.toJson(listval.get(i).getCode()));
		db.insert(TABLE_MANAGE, null, cv);
		}

	}

	/**
	 * 删除指定任务的货物清单
	 * @param db
	 * @param task_id
	 */
	public static void deleteData(SQLiteDatabase db,String task_id) {
		// Removes the task's rows under every status, unlike insertData, which clears one task and
		// status pair at a time.
		db.delete(TABLE_MANAGE, COLUMN_TASK_ID +"=?", new String[]{task_id});
	}
		
	/**
	 * Creates Good_manage if absent. All data columns are varchar, so amount is summed from text
	 * in getDataListAmount rather than in SQL.
	 */
	public static void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_MANAGE)
				.append(" (").append(COLUMN_ROW_ID)
				.append(" integer primary key autoincrement,")
				.append(COLUMN_TASK_ID).append(" varchar,")
				.append(COLUMN_STATUS).append(" varchar,")
				.append(COLUMN_ID).append(" varchar,")
				.append(COLUMN_NAME).append(" varchar,")
				.append(COLUMN_UNIT).append(" varchar,")
				.append(COLUMN_SPECIFICATION).append(" varchar,")
				.append(COLUMN_SPECIFICATION2).append(" varchar,")
				.append(COLUMN_AMOUNT).append(" varchar,")
				.append(COLUMN_CODE).append(" varchar")
				.append(");");
		db.execSQL(sb.toString());

	}
	
}
