/*
 * Maps a blasting task's details, held as a DetailInfo, to and from one row of the DETAIL_INFO
 * table keyed by the integer id column. Plain text and number fields get their own columns, while
 * lists and nested objects (items, progress, router, locale booms, item group, link report,
 * design, pictures) are stored as JSON text through JsonUtils. The table must be made by
 * createTable before the other methods are used. getData reads one row back. insertData replaces
 * one row. insertBySql writes a batch in a single transaction, after removeDuplicateWithOrder
 * drops repeated ids.
 */
package com.brisaren.wxwp.mbzs.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.reflect.TypeToken;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.bean.ItemGroupDesign;
import com.brisaren.wxwp.mbzs.bean.ItemtGroup;
import com.brisaren.wxwp.mbzs.bean.LinkReport;
import com.brisaren.wxwp.mbzs.bean.LocaleBoom;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.bean.Router;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DetailInfoTableBuilder {
	/**
	 * Table name shared by every query here; createTable creates it if absent.
	 */
	public static final String TABLE_DETAIL_INFO = "DETAIL_INFO";

	/**
	 * Integer primary key, so each task id has at most one row. insertData and remove select rows
	 * by it.
	 */
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_PROJECTID = "projectId";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_STARTDATE = "startDate";
	public static final String COLUMN_ENDDATE = "endDate";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TECHLEADER = "techLeader";
	public static final String COLUMN_TECHLEADERID = "techLeaderId";
	public static final String COLUMN_SURVEYORID = "surveyorId";
	public static final String COLUMN_SAFERID = "saferId";
	public static final String COLUMN_POWDERMANID = "powdermanId";
	public static final String COLUMN_ADDR = "addr";
	public static final String COLUMN_LATITUDE = "latitude";
	public static final String COLUMN_LONGITUDE = "longitude";
	public static final String COLUMN_DETONATORID = "detonatorId";
	public static final String COLUMN_RADIUS = "radius";
	/**
	 * This and the other JSON-backed columns (progress, router, localeBoom, itemGroup, linkReport,
	 * itemGroupDesign, designImage, picture) hold JsonUtils.toJson output and are parsed back in
	 * getData.
	 */
	public static final String COLUMN_ITEM = "item";
	public static final String COLUMN_PROGRESS = "progress";
	public static final String COLUMN_ISNEEDTRANS = "isNeedTrans";
	public static final String COLUMN_CARIDS = "carIds";
	public static final String COLUMN_ROUTER = "router";
	public static final String COLUMN_DRIVERIDS = "driverIds";
	public static final String COLUMN_ESCORTIDS = "escortIds";
	public static final String COLUMN_ALLOWOFFSET = "allowOffset";
	public static final String COLUMN_ISTEMPORARYBLASTWAREHOUSE = "isTemporaryblastWarehouse";
	public static final String COLUMN_PROJECTWAREHOUSEID = "projectWarehouseId";
	public static final String COLUMN_LOCALEBOOM = "localeBoom";
	public static final String COLUMN_ITEMGROUP = "itemGroup";
	public static final String COLUMN_LINKSTATUS = "linkStatus";
	public static final String COLUMN_LINKREPORT = "linkReport";
	public static final String COLUMN_ITEMGROUPDESIGN = "itemGroupDesign";
	public static final String COLUMN_DESIGNIMAGE = "designImage";
	public static final String COLUMN_WAREHOUSEKEEPERID = "wareHouseKeeperId";
	public static final String COLUMN_PICTURE = "picture";
	public static final String COLUMN_TRANSSTATUS = "transStatus";
	public static final String COLUMN_FETCHITEMTYPE = "fetchItemType";

	/**
	 * 获取指定爆破任务的信息
	 * 
	 * @param db
	 * @param id
	 *            记录的ID
	 * @return 任务信息，不存在时为 null
	 */
	public static DetailInfo getData(SQLiteDatabase db, String id) {
		DetailInfo detailInfo = null;
		// Passing null for the columns returns every column, so every getColumnIndex lookup below
		// finds its column.
		Cursor cursor = db.query(TABLE_DETAIL_INFO, null, COLUMN_ID + "=?",
				new String[] { id }, null, null, null);
		// An id with no row, or a null cursor, skips the mapping, so null is returned.
		if (cursor != null && cursor.getCount() > 0) {
			// 游标第一条记录
			cursor.moveToFirst();
			// TypeToken subclasses keep the generic element types (for example List<Goods>) that a
			// plain class literal would lose, so the JSON lists parse into the right element
			// classes.
			Type goods = new TypeToken<List<Goods>>() {
			}.getType();
			Type progress = new TypeToken<List<Progress>>() {
			}.getType();
			Type router = new TypeToken<Router>() {
			}.getType();
			Type localeBoom = new TypeToken<List<LocaleBoom>>() {
			}.getType();

			// One token serves both designImage and picture, since both hold List<Pic>.
			Type pics = new TypeToken<List<Pic>>() {
			}.getType();
			detailInfo = new DetailInfo();
			detailInfo.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
			detailInfo.setProjectId(cursor.getInt(cursor
					.getColumnIndex(COLUMN_PROJECTID)));
			detailInfo.setName(cursor.getString(cursor
					.getColumnIndex(COLUMN_NAME)));
			detailInfo.setStartDate(cursor.getString(cursor
					.getColumnIndex(COLUMN_STARTDATE)));
			detailInfo.setEndDate(cursor.getString(cursor
					.getColumnIndex(COLUMN_ENDDATE)));
			detailInfo.setStatus(cursor.getInt(cursor
					.getColumnIndex(COLUMN_STATUS)));
			detailInfo.setTechLeader(cursor.getString(cursor
					.getColumnIndex(COLUMN_TECHLEADER)));
			detailInfo.setTechLeaderId(cursor.getString(cursor
					.getColumnIndex(COLUMN_TECHLEADERID)));
			detailInfo.setSurveyorId(cursor.getString(cursor
					.getColumnIndex(COLUMN_SURVEYORID)));
			detailInfo.setSaferId(cursor.getString(cursor
					.getColumnIndex(COLUMN_SAFERID)));
			detailInfo.setPowdermanId(cursor.getString(cursor
					.getColumnIndex(COLUMN_POWDERMANID)));
			detailInfo.setAddr(cursor.getString(cursor
					.getColumnIndex(COLUMN_ADDR)));
			detailInfo.setLatitude(cursor.getString(cursor
					.getColumnIndex(COLUMN_LATITUDE)));
			detailInfo.setLongitude(cursor.getString(cursor
					.getColumnIndex(COLUMN_LONGITUDE)));
			detailInfo.setDetonatorId(cursor.getString(cursor
					.getColumnIndex(COLUMN_DETONATORID)));
			detailInfo.setRadius(cursor.getString(cursor
					.getColumnIndex(COLUMN_RADIUS)));
			detailInfo.setItem((List<Goods>) JsonUtils.jsonToList(cursor
					.getString(cursor.getColumnIndex(COLUMN_ITEM)), goods));
			detailInfo.setProgress((List<Progress>) JsonUtils
					.jsonToList(cursor.getString(cursor
							.getColumnIndex(COLUMN_PROGRESS)), progress));
			// isNeedTrans, allowOffset and transStatus are varchar columns, and insertBySql binds
			// them as strings. SQLite converts the text when getInt or getFloat reads it, so "1.5"
			// written for allowOffset reads back as 1.5f.
			detailInfo.setIsNeedTrans(cursor.getInt(cursor
					.getColumnIndex(COLUMN_ISNEEDTRANS)));
			detailInfo.setCarIds(cursor.getString(cursor
					.getColumnIndex(COLUMN_CARIDS)));
			// Single objects parse with their class, not a TypeToken, because they have no generic
			// parameter.
			detailInfo.setRouter(JsonUtils.parseJson(cursor.getString(cursor
					.getColumnIndex(COLUMN_ROUTER)), Router.class));
			detailInfo.setDriverIds(cursor.getString(cursor
					.getColumnIndex(COLUMN_DRIVERIDS)));
			detailInfo.setEscortIds(cursor.getString(cursor
					.getColumnIndex(COLUMN_ESCORTIDS)));
			detailInfo.setAllowOffset(cursor.getFloat(cursor
					.getColumnIndex(COLUMN_ALLOWOFFSET)));
			detailInfo.setIsTemporaryblastWarehouse(cursor.getString(cursor
					.getColumnIndex(COLUMN_ISTEMPORARYBLASTWAREHOUSE)));
			detailInfo.setProjectWarehouseId(cursor.getString(cursor
					.getColumnIndex(COLUMN_PROJECTWAREHOUSEID)));
			detailInfo.setLocaleBoom((List<LocaleBoom>) JsonUtils
					.jsonToList(cursor.getString(cursor
							.getColumnIndex(COLUMN_LOCALEBOOM)), localeBoom));
			detailInfo.setItemGroup(JsonUtils
					.parseJson(cursor.getString(cursor
							.getColumnIndex(COLUMN_ITEMGROUP)),
							ItemtGroup.class));
			detailInfo.setLinkStatus(cursor.getString(cursor
					.getColumnIndex(COLUMN_LINKSTATUS)));
			detailInfo.setLinkReport(JsonUtils.parseJson(cursor.getString(cursor
					.getColumnIndex(COLUMN_LINKREPORT)), LinkReport.class));
			detailInfo.setItemGroupDesign(JsonUtils.parseJson(cursor.getString(cursor
					.getColumnIndex(COLUMN_ITEMGROUPDESIGN)), ItemGroupDesign.class));
			detailInfo.setDesignImage((List<Pic>) JsonUtils
					.jsonToList(cursor.getString(cursor
							.getColumnIndex(COLUMN_DESIGNIMAGE)), pics));
			detailInfo.setWareHouseKeeperId(cursor.getString(cursor
					.getColumnIndex(COLUMN_WAREHOUSEKEEPERID)));
			detailInfo.setPicture((List<Pic>) JsonUtils
					.jsonToList(cursor.getString(cursor
							.getColumnIndex(COLUMN_PICTURE)), pics));
			detailInfo.setTransStatus(cursor.getInt(cursor
					.getColumnIndex(COLUMN_TRANSSTATUS)));
			detailInfo.setFetchItemType(cursor.getLong(cursor
					.getColumnIndex(COLUMN_FETCHITEMTYPE)));
		}
		if (cursor != null) {
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}

		return detailInfo;

	}

	/**
	 * 插入或更新指定ID项目的信息
	 * 
	 * @param db
	 * @param detailInfo
	 *            任务信息
	 */
	public static void insertData(SQLiteDatabase db, DetailInfo detailInfo) {

		// Deleting any row with the same id first turns the insert below into a replace; without
		// it, the primary key would make a second insert of that id fail.
		db.delete(TABLE_DETAIL_INFO, COLUMN_ID + "=?",
				new String[] { detailInfo.getId() + "" });
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID, detailInfo.getId());
		cv.put(COLUMN_PROJECTID, detailInfo.getProjectId());
		cv.put(COLUMN_NAME, detailInfo.getName());
		cv.put(COLUMN_STARTDATE, detailInfo.getStartDate());
		cv.put(COLUMN_ENDDATE, detailInfo.getEndDate());
		cv.put(COLUMN_STATUS, detailInfo.getStatus());
		cv.put(COLUMN_TECHLEADER, detailInfo.getTechLeader());
		cv.put(COLUMN_TECHLEADERID, detailInfo.getTechLeaderId());
		cv.put(COLUMN_SURVEYORID, detailInfo.getSurveyorId());
		cv.put(COLUMN_SAFERID, detailInfo.getSaferId());
		cv.put(COLUMN_POWDERMANID, detailInfo.getPowdermanId());
		cv.put(COLUMN_ADDR, detailInfo.getAddr());
		cv.put(COLUMN_LATITUDE, detailInfo.getLatitude());
		cv.put(COLUMN_LONGITUDE, detailInfo.getLongitude());
		cv.put(COLUMN_DETONATORID, detailInfo.getDetonatorId());
		cv.put(COLUMN_RADIUS, detailInfo.getRadius());
		cv.put(COLUMN_ITEM, JsonUtils.toJson(detailInfo.getItem()));
		cv.put(COLUMN_PROGRESS, JsonUtils.toJson(detailInfo.getProgress()));
		cv.put(COLUMN_ISNEEDTRANS, detailInfo.getIsNeedTrans());
		cv.put(COLUMN_CARIDS, detailInfo.getCarIds());
		cv.put(COLUMN_ROUTER, JsonUtils.toJson(detailInfo.getRouter()));
		cv.put(COLUMN_DRIVERIDS, detailInfo.getDriverIds());
		cv.put(COLUMN_ESCORTIDS, detailInfo.getEscortIds());
		cv.put(COLUMN_ALLOWOFFSET, detailInfo.getAllowOffset());
		cv.put(COLUMN_ISTEMPORARYBLASTWAREHOUSE,
				detailInfo.getIsTemporaryblastWarehouse());
		cv.put(COLUMN_PROJECTWAREHOUSEID, detailInfo.getProjectWarehouseId());
		cv.put(COLUMN_LOCALEBOOM, JsonUtils.toJson(detailInfo.getLocaleBoom()));
		cv.put(COLUMN_ITEMGROUP, JsonUtils.toJson(detailInfo.getItemGroup()));
		cv.put(COLUMN_LINKSTATUS, detailInfo.getLinkStatus());
		cv.put(COLUMN_LINKREPORT, JsonUtils.toJson(detailInfo.getLinkReport()));
		cv.put(COLUMN_ITEMGROUPDESIGN, JsonUtils.toJson(detailInfo.getItemGroupDesign()));
		cv.put(COLUMN_DESIGNIMAGE, JsonUtils.toJson(detailInfo.getDesignImage()));
		cv.put(COLUMN_WAREHOUSEKEEPERID, detailInfo.getWareHouseKeeperId());
		cv.put(COLUMN_PICTURE, JsonUtils.toJson(detailInfo.getPicture()));
		cv.put(COLUMN_TRANSSTATUS, detailInfo.getTransStatus());
		cv.put(COLUMN_FETCHITEMTYPE, detailInfo.getFetchItemType());
		// The delete and this insert are not wrapped in a transaction here, so if the insert fails
		// the old row is already gone.
		db.insert(TABLE_DETAIL_INFO, null, cv);

	}

	/**
	 * Drops later entries whose id was already seen and keeps the first one in its position. The
	 * list passed in is changed in place and returned. Example: ids [3, 5, 3, 7] become [3, 5, 7].
	 */
	public static List removeDuplicateWithOrder(List<DetailInfo> list) {
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			DetailInfo element = (DetailInfo) iter.next();

			// Set.add returns false for an id already present, so only the first occurrence
			// reaches newList.
			if (set.add(element.getId()))
				newList.add(element);
		}
		// The list is cleared and refilled rather than replaced, so the caller's own list
		// reference also sees the result.
		list.clear();
		list.addAll(newList);
		return list;
	}

	/**
	 * Inserts every DetailInfo in the list through one compiled statement inside a single
	 * transaction, so the batch is written entirely or not at all. It returns false for a null
	 * database, a null or empty list, an insert result below zero, or any exception. In all these
	 * cases nothing is committed. The database passed in is closed before returning.
	 */
	public static boolean insertBySql(SQLiteDatabase db, List<DetailInfo> list) {

		boolean result = true;
		if (db != null && list != null && list.size() != 0) {
			try {

				StringBuilder strBuild = new StringBuilder();
				// The 36 columns listed here must stay in the same order as the 36 placeholders
				// and the bind indexes 1 to 36 below; adding a column means changing all three.
				strBuild.append("insert into ").append(TABLE_DETAIL_INFO)
						.append("(").append(COLUMN_ID).append(",")
						.append(COLUMN_PROJECTID).append(",")
						.append(COLUMN_NAME).append(",")
						.append(COLUMN_STARTDATE).append(",")
						.append(COLUMN_ENDDATE).append(",")
						.append(COLUMN_STATUS).append(",")
						.append(COLUMN_TECHLEADER).append(",")
						.append(COLUMN_TECHLEADERID).append(",")
						.append(COLUMN_SURVEYORID).append(",")
						.append(COLUMN_SAFERID).append(",")
						.append(COLUMN_POWDERMANID).append(",")
						.append(COLUMN_ADDR).append(",")
						.append(COLUMN_LATITUDE).append(",")
						.append(COLUMN_LONGITUDE).append(",")
						.append(COLUMN_DETONATORID).append(",")
						.append(COLUMN_RADIUS).append(",")
						.append(COLUMN_ITEM).append(",")
						.append(COLUMN_PROGRESS).append(",")
						.append(COLUMN_ISNEEDTRANS).append(",")
						.append(COLUMN_CARIDS).append(",")
						.append(COLUMN_ROUTER).append(",")
						.append(COLUMN_DRIVERIDS).append(",")
						.append(COLUMN_ESCORTIDS).append(",")
						.append(COLUMN_ALLOWOFFSET).append(",")
						.append(COLUMN_ISTEMPORARYBLASTWAREHOUSE).append(",")
						.append(COLUMN_PROJECTWAREHOUSEID).append(",")
						.append(COLUMN_LOCALEBOOM).append(",")
						.append(COLUMN_ITEMGROUP).append(",")
						.append(COLUMN_LINKSTATUS).append(",")
						.append(COLUMN_LINKREPORT).append(",")
						.append(COLUMN_ITEMGROUPDESIGN).append(",")
						.append(COLUMN_DESIGNIMAGE).append(",")
						.append(COLUMN_WAREHOUSEKEEPERID).append(",")
						.append(COLUMN_PICTURE).append(",")
						.append(COLUMN_TRANSSTATUS).append(",")
						.append(COLUMN_FETCHITEMTYPE).append(")")
						.append(" values(")
						.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				String bindSql = strBuild.toString();
				// The statement is compiled once and rebound for each record, so the SQL is parsed
				// a single time for the whole batch.
				SQLiteStatement stmt = db.compileStatement(bindSql);
				db.beginTransaction();
				// The batch is made unique by id before any insert, since a repeated id would hit
				// the primary key and abort the whole batch.
				list = DetailInfoTableBuilder.removeDuplicateWithOrder(list);
				for (DetailInfo rec : list) {
					stmt.bindLong(1, rec.getId());
					stmt.bindLong(2, rec.getProjectId());
					// bindString needs a value, so text fields pass through
					// StringUtils.getEmptyString before binding.
					stmt.bindString(3, StringUtils.getEmptyString(rec.getName()));
					stmt.bindString(4, StringUtils.getEmptyString(rec.getStartDate()));
					stmt.bindString(5, StringUtils.getEmptyString(rec.getEndDate()));
					stmt.bindLong(6, rec.getStatus());
					stmt.bindString(7, StringUtils.getEmptyString(rec.getTechLeader()));
					stmt.bindString(8, StringUtils.getEmptyString(rec.getTechLeaderId()));
					stmt.bindString(9, StringUtils.getEmptyString(rec.getSurveyorId()));
					stmt.bindString(10, StringUtils.getEmptyString(rec.getSaferId()));
					stmt.bindString(11, StringUtils.getEmptyString(rec.getPowdermanId()));
					stmt.bindString(12, StringUtils.getEmptyString(rec.getAddr()));
					stmt.bindString(13, StringUtils.getEmptyString(rec.getLatitude()));
					stmt.bindString(14, StringUtils.getEmptyString(rec.getLongitude()));
					stmt.bindString(15, StringUtils.getEmptyString(rec.getDetonatorId()));
					stmt.bindString(16, StringUtils.getEmptyString(rec.getRadius()));
					stmt.bindString(17, JsonUtils.toJson(rec.getItem()));
					stmt.bindString(18, JsonUtils.toJson(rec.getProgress()));
					// Numeric fields stored in varchar columns are bound as their decimal strings;
					// getData converts them back when it reads.
					stmt.bindString(19, rec.getIsNeedTrans() + "");
					stmt.bindString(20, StringUtils.getEmptyString(rec.getCarIds()));
					stmt.bindString(21, JsonUtils.toJson(rec.getRouter()));
					stmt.bindString(22, StringUtils.getEmptyString(rec.getDriverIds()));
					stmt.bindString(23, StringUtils.getEmptyString(rec.getEscortIds()));
					stmt.bindString(24, rec.getAllowOffset() + "");
					stmt.bindString(25,StringUtils.getEmptyString(rec.getIsTemporaryblastWarehouse()));
					stmt.bindString(26, StringUtils.getEmptyString(rec.getProjectWarehouseId()));
					stmt.bindString(27, JsonUtils.toJson(rec.getLocaleBoom()));
					stmt.bindString(28, JsonUtils.toJson(rec.getItemGroup()));
					stmt.bindString(29, StringUtils.getEmptyString(rec.getLinkStatus()));
					stmt.bindString(30, JsonUtils.toJson(rec.getLinkReport()));
					stmt.bindString(31, JsonUtils.toJson(rec.getItemGroupDesign()));
					stmt.bindString(32, JsonUtils.toJson(rec.getDesignImage()));
					stmt.bindString(33, StringUtils.getEmptyString(rec.getWareHouseKeeperId()));
					stmt.bindString(34, JsonUtils.toJson(rec.getPicture()));
					stmt.bindString(35, rec.getTransStatus() + "");
					stmt.bindLong(36, rec.getFetchItemType());
					long values = stmt.executeInsert();
					// 插入失败时不提交事务
					if (values < 0) {
						// Returning before setTransactionSuccessful leaves the transaction
						// unmarked, so endTransaction in finally rolls back every row inserted so
						// far.
						return false;
					}
				}
				// Only reached after every record is inserted; it marks the transaction so that
				// endTransaction commits it.
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any exception, such as an SQLException from executeInsert, also skips
				// setTransactionSuccessful, so the batch is rolled back.
				return false;
			} finally {
				if (db != null) {
					try {
						// endTransaction commits or rolls back, then the database is closed.
						// Callers must reopen it before using it again.
						db.endTransaction();
						db.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * 删除指定ID项目
	 * 
	 * @param db
	 * @param id
	 *            记录的ID
	 */
	public static void remove(SQLiteDatabase db, long id) {
		// id is a long, so concatenating it into the where clause yields a plain numeric
		// comparison.
		db.delete(TABLE_DETAIL_INFO, COLUMN_ID + "=" + id, null);
	}

	/**
	 * 删除全部任务信息
	 * 
	 * @param db
	 */
	public static void removeAll(SQLiteDatabase db) {
		// A null where clause deletes every row in the table.
		db.delete(TABLE_DETAIL_INFO, null, null);
	}

	/**
	 * Builds and runs the DDL for DETAIL_INFO. IF NOT EXISTS lets this run on every open without
	 * failing when the table already exists. Only id, projectId, status and fetchItemType are
	 * integer; every other column, including the JSON ones, is varchar.
	 */
	public static void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_DETAIL_INFO)
				.append(" (").append(COLUMN_ID)
				.append(" integer primary key,").append(COLUMN_PROJECTID)
				.append(" integer,").append(COLUMN_NAME).append(" varchar,")
				.append(COLUMN_STARTDATE).append(" varchar,")
				.append(COLUMN_ENDDATE).append(" varchar,")
				.append(COLUMN_STATUS).append(" integer,")
				.append(COLUMN_TECHLEADER).append(" varchar,")
				.append(COLUMN_TECHLEADERID).append(" varchar,")
				.append(COLUMN_SURVEYORID).append(" varchar,")
				.append(COLUMN_SAFERID).append(" varchar,")
				.append(COLUMN_POWDERMANID).append(" varchar,")
				.append(COLUMN_ADDR).append(" varchar,")
				.append(COLUMN_LATITUDE).append(" varchar,")
				.append(COLUMN_LONGITUDE).append(" varchar,")
				.append(COLUMN_DETONATORID).append(" varchar,")
				.append(COLUMN_RADIUS).append(" varchar,")
				.append(COLUMN_ITEM).append(" varchar,")
				.append(COLUMN_PROGRESS).append(" varchar,")
				.append(COLUMN_ISNEEDTRANS).append(" varchar,")
				.append(COLUMN_CARIDS).append(" varchar,")
				.append(COLUMN_ROUTER).append(" varchar,")
				.append(COLUMN_DRIVERIDS).append(" varchar,")
				.append(COLUMN_ESCORTIDS).append(" varchar,")
				.append(COLUMN_ALLOWOFFSET).append(" varchar,")
				.append(COLUMN_ISTEMPORARYBLASTWAREHOUSE).append(" varchar,")
				.append(COLUMN_PROJECTWAREHOUSEID).append(" varchar,")
				.append(COLUMN_LOCALEBOOM).append(" varchar,")
				.append(COLUMN_ITEMGROUP).append(" varchar,")
				.append(COLUMN_LINKSTATUS).append(" varchar,")
				.append(COLUMN_LINKREPORT).append(" varchar,")
				.append(COLUMN_ITEMGROUPDESIGN).append(" varchar,")
				.append(COLUMN_DESIGNIMAGE).append(" varchar,")
				.append(COLUMN_WAREHOUSEKEEPERID).append(" varchar,")
				.append(COLUMN_PICTURE).append(" varchar,")
				.append(COLUMN_TRANSSTATUS).append(" varchar,")
				.append(COLUMN_FETCHITEMTYPE).append(" integer")
				.append(");");
		db.execSQL(sb.toString());

	}

}
