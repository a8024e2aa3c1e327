/*
 * Maps BlastTaskInfo objects to and from rows of one SQLite table keyed by an integer id. Plain
 * fields get their own text or double columns. The safe-evaluator list, surveyor list, task list
 * and project report are stored as JSON text through JsonUtils, and getData parses them back using
 * Gson TypeTokens. createTable creates the table if it is absent, so it is safe to call before the
 * other methods. insertData replaces any row with the same id, getData reads a single row, and
 * remove and removeAll delete rows; removeDuplicateWithOrder works only on an in-memory list.
 */
package com.brisaren.wxwp.mbzs.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.brisaren.wxwp.mbzs.bean.BlastTask;
import com.brisaren.wxwp.mbzs.bean.BlastTaskInfo;
import com.brisaren.wxwp.mbzs.bean.ProjectReport;
import com.brisaren.wxwp.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static and callers pass in an open SQLiteDatabase, so this class holds no
 * connection or state of its own.
 */
public class BlastTaskInfoTableBuilder {

    // Table name
    public static final String TABLE_BLAST_TASK_INFO = "BLAST_TASK_INFO";

    // Column names
    public static final String COLUMN_ID = "id";
    /**
     * Each name must match a column in the CREATE TABLE statement in createTable, because getData
     * looks up column indexes by these names.
     */
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STARTDATE = "startDate";
    public static final String COLUMN_ENDDATE = "endDate";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TECHLEADERNAME = "techLeaderName";
    public static final String COLUMN_PERSONS = "persons";
    public static final String COLUMN_ADDR = "addr";
    public static final String COLUMN_DESIGNUNIT = "designUnit";
    public static final String COLUMN_TRUSTUNIT = "trustUnit";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_TECHLEADERID = "techLeaderId";
    public static final String COLUMN_SURVEYORID = "surveyorId";
    public static final String COLUMN_POWDERMANID = "powdermanId";
    public static final String COLUMN_SAFERID = "saferId";
    public static final String COLUMN_WAREHOUSEKEEPERID = "wareHouseKeeperId";
    public static final String COLUMN_SAFEUNIT = "safeUnit";
    public static final String COLUMN_SAFEEVALUATOR = "safeEvaluator";
    public static final String COLUMN_SURVEYUNIT = "surveyUnit";
    public static final String COLUMN_SURVEYOR = "surveyor";
    public static final String COLUMN_REGIONNAME = "regionName";

    /**
     * These are the only columns declared as double, so they are written and read as doubles
     * rather than strings.
     */
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";

    /**
     * These id columns are declared varchar, so their values are stored and read as text.
     */
    public static final String COLUMN_REGIONID = "regionId";
    public static final String COLUMN_TRUSTUNITID = "trustUnitId";
    public static final String COLUMN_DESIGNUNITID = "designUnitId";
    public static final String COLUMN_SAFEUNITID = "safeUnitId";
    public static final String COLUMN_SURVEYUNITID = "surveyUnitId";

    /**
     * Holds a JSON array that getData turns back into a List of BlastTask.
     */
    public static final String COLUMN_TASK = "task";

    /**
     * Holds a single JSON object that getData parses into a ProjectReport.
     */
    public static final String COLUMN_PROJECTREPORT = "projectReport";
    public static final String COLUMN_POWDERMANNAME = "powdermanName";
    public static final String COLUMN_SAFERNAME = "saferName";
    public static final String COLUMN_WAREHOUSEKEEPERNAME = "wareHouseKeeperName";

    /**
     * Returns null when no row has this id; otherwise builds a new BlastTaskInfo from the first
     * matching row. The id is bound to the ? placeholder as a string.
     */
    public static BlastTaskInfo getData(SQLiteDatabase db, String id) {
        BlastTaskInfo item = null;
        Cursor cursor = db.query(TABLE_BLAST_TASK_INFO, null, BlastTaskInfoTableBuilder.COLUMN_ID + "=?",
                new String[]{id}, null, null, null);
        // A new cursor starts before the first row, so moveToFirst is needed before any column can
        // be read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Anonymous TypeToken subclasses keep the generic element type, which Java otherwise
            // erases at runtime, so Gson can build typed lists instead of lists of generic maps.
            Type taskListType = new TypeToken<List<BlastTask>>() {
            }.getType();
            Type safeEvaluatorListType = new TypeToken<List<BlastTaskInfo.SafeEvaluatorBean>>() {
            }.getType();
            Type surveyorListType = new TypeToken<List<BlastTaskInfo.SurveyorBean>>() {
            }.getType();
            item = new BlastTaskInfo();
            // Read as an int to match the integer primary key written by insertData.
            item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            item.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            item.setStartDate(cursor.getString(cursor.getColumnIndex(COLUMN_STARTDATE)));
            item.setEndDate(cursor.getString(cursor.getColumnIndex(COLUMN_ENDDATE)));
            item.setStatus(cursor.getString(cursor.getColumnIndex(COLUMN_STATUS)));
            item.setTechLeaderName(cursor.getString(cursor.getColumnIndex(COLUMN_TECHLEADERNAME)));
            item.setPersons(cursor.getString(cursor.getColumnIndex(COLUMN_PERSONS)));
            item.setAddr(cursor.getString(cursor.getColumnIndex(COLUMN_ADDR)));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex(COLUMN_LATITUDE)));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex(COLUMN_LONGITUDE)));
            item.setRegionId(cursor.getString(cursor.getColumnIndex(COLUMN_REGIONID)));
            item.setRegionName(cursor.getString(cursor.getColumnIndex(COLUMN_REGIONNAME)));
            item.setDesignUnitId(cursor.getString(cursor.getColumnIndex(COLUMN_DESIGNUNITID)));
            item.setSafeUnitId(cursor.getString(cursor.getColumnIndex(COLUMN_SAFEUNITID)));
            item.setSurveyUnitId(cursor.getString(cursor.getColumnIndex(COLUMN_SURVEYUNITID)));
            item.setTrustUnitId(cursor.getString(cursor.getColumnIndex(COLUMN_TRUSTUNITID)));
            item.setDesignUnit(cursor.getString(cursor.getColumnIndex(COLUMN_DESIGNUNIT)));
            item.setTrustUnit(cursor.getString(cursor.getColumnIndex(COLUMN_TRUSTUNIT)));
            item.setLevel(cursor.getString(cursor.getColumnIndex(COLUMN_LEVEL)));
            item.setCategory(cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY)));
            item.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DATE)));
            item.setTechLeaderId(cursor.getString(cursor.getColumnIndex(COLUMN_TECHLEADERID)));
            item.setSurveyorId(cursor.getString(cursor.getColumnIndex(COLUMN_SURVEYORID)));
            item.setPowdermanId(cursor.getString(cursor.getColumnIndex(COLUMN_POWDERMANID)));
            item.setSaferId(cursor.getString(cursor.getColumnIndex(COLUMN_SAFERID)));
            item.setWareHouseKeeperId(cursor.getString(cursor.getColumnIndex(COLUMN_WAREHOUSEKEEPERID)));
            item.setSafeUnit(cursor.getString(cursor.getColumnIndex(COLUMN_SAFEUNIT)));
            // The stored text is whatever JsonUtils.toJson produced in insertData, so the
            // TypeToken here must match the element type that was written.
            item.setSafeEvaluator(JsonUtils.jsonToList(cursor.getString(cursor.getColumnIndex(COLUMN_SAFEEVALUATOR)), safeEvaluatorListType));
            item.setSurveyUnit(cursor.getString(cursor.getColumnIndex(COLUMN_SURVEYUNIT)));
            item.setSurveyor(JsonUtils.jsonToList(cursor.getString(cursor.getColumnIndex(COLUMN_SURVEYOR)), surveyorListType));
            item.setTask(JsonUtils.jsonToList(cursor.getString(cursor.getColumnIndex(COLUMN_TASK)), taskListType));
            // parseJson takes a plain class here because the column holds one object, not a
            // generic list.
            item.setProjectReport(JsonUtils.parseJson(cursor.getString(cursor.getColumnIndex(COLUMN_PROJECTREPORT)), ProjectReport.class));
            item.setPowdermanName(cursor.getString(cursor.getColumnIndex(COLUMN_POWDERMANNAME)));
            item.setSaferName(cursor.getString(cursor.getColumnIndex(COLUMN_SAFERNAME)));
            item.setWareHouseKeeperName(cursor.getString(cursor.getColumnIndex(COLUMN_WAREHOUSEKEEPERNAME)));
        }
        // The cursor is closed both when a row was read and when none matched.
        if (cursor != null) {
            cursor.close();
        }
        return item;

    }

    /**
     * 插入爆破任务信息
     */
    public static void insertData(SQLiteDatabase db, BlastTaskInfo info) {
        //删除旧的数据，防止出现重复记录
        db.delete(TABLE_BLAST_TASK_INFO, COLUMN_ID + "=?", new String[]{String.valueOf(info.getId())});
        // Every column from createTable is put here, so the new row fully replaces the deleted
        // one; any field that is null in info is stored as NULL.
        ContentValues cv = new ContentValues();
        // The delete above has already removed any row with this id, so inserting the same primary
        // key does not collide.
        cv.put(COLUMN_ID, info.getId());
        cv.put(COLUMN_NAME, info.getName());
        cv.put(COLUMN_STARTDATE, info.getStartDate());
        cv.put(COLUMN_ENDDATE, info.getEndDate());
        cv.put(COLUMN_STATUS, info.getStatus());
        cv.put(COLUMN_TECHLEADERNAME, info.getTechLeaderName());
        cv.put(COLUMN_PERSONS, info.getPersons());
        cv.put(COLUMN_ADDR, info.getAddr());
        cv.put(COLUMN_DESIGNUNIT, info.getDesignUnit());
        cv.put(COLUMN_TRUSTUNIT, info.getTrustUnit());
        cv.put(COLUMN_LEVEL, info.getLevel());
        cv.put(COLUMN_CATEGORY, info.getCategory());
        cv.put(COLUMN_DATE, info.getDate());
        cv.put(COLUMN_TECHLEADERID, info.getTechLeaderId());
        cv.put(COLUMN_SURVEYORID, info.getSurveyorId());
        cv.put(COLUMN_POWDERMANID, info.getPowdermanId());
        cv.put(COLUMN_SAFERID, info.getSaferId());
        cv.put(COLUMN_WAREHOUSEKEEPERID, info.getWareHouseKeeperId());
        cv.put(COLUMN_SAFEUNIT, info.getSafeUnit());
        // Lists are stored as JSON text. For example, a list of two evaluators becomes a JSON
        // array with two objects, which getData reads back with safeEvaluatorListType.
        cv.put(COLUMN_SAFEEVALUATOR, JsonUtils.toJson(info.getSafeEvaluator()));
        cv.put(COLUMN_SURVEYUNIT, info.getSurveyUnit());

        cv.put(COLUMN_LATITUDE, info.getLatitude());
        cv.put(COLUMN_LONGITUDE, info.getLongitude());


        cv.put(COLUMN_REGIONID, info.getRegionId());
        cv.put(COLUMN_REGIONNAME, info.getRegionName());
        cv.put(COLUMN_DESIGNUNITID, info.getDesignUnitId());
        cv.put(COLUMN_SAFEUNITID, info.getSafeUnitId());
        cv.put(COLUMN_SURVEYUNITID, info.getSurveyUnitId());
        cv.put(COLUMN_TRUSTUNITID, info.getTrustUnitId());

        cv.put(COLUMN_SURVEYOR, JsonUtils.toJson(info.getSurveyor()));
        cv.put(COLUMN_TASK, JsonUtils.toJson(info.getTask()));

        cv.put(COLUMN_PROJECTREPORT, JsonUtils.toJson(info.getProjectReport()));
        cv.put(COLUMN_POWDERMANNAME, info.getPowdermanName());
        cv.put(COLUMN_SAFERNAME, info.getSaferName());
        cv.put(COLUMN_WAREHOUSEKEEPERNAME, info.getWareHouseKeeperName());


        // Together with the delete at the start, this insert acts as a replace for the given id.
        db.insert(TABLE_BLAST_TASK_INFO, null, cv);
    }


    /**
     * 按id去除重复项，保留原有顺序
     *
     * @param list
     */
    public static List removeDuplicateWithOrder(List<BlastTaskInfo> list) {
        // HashSet.add returns false for an id already seen, so only the first item with each id is
        // kept. For example, ids 3, 5, 3, 7 give 3, 5, 7 in that order.
        Set<Integer> set = new HashSet<>();
        List<BlastTaskInfo> newList = new ArrayList<>();
        for (BlastTaskInfo str : list) {
            if (set.add(str.getId())) {
                newList.add(str);
            }
        }
        // The result is copied back into the caller's list, so that list itself changes and the
        // same object is returned. The list must support clear and addAll.
        list.clear();
        list.addAll(newList);
        return list;
    }


    /**
     * Because id is a long, only a number can be joined into the where clause. Since id is the
     * primary key, at most one row is deleted.
     */
    public static void remove(SQLiteDatabase db, long id) {
        db.delete(TABLE_BLAST_TASK_INFO, COLUMN_ID + "=" + id, null);
    }

    /**
     * A null where clause deletes every row but keeps the table.
     */
    public static void removeAll(SQLiteDatabase db) {
        db.delete(TABLE_BLAST_TASK_INFO, null, null);
    }

    /**
     * IF NOT EXISTS lets this run again without error, but it leaves an existing table's columns
     * unchanged, so any column added here is not added to a table that already exists.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS BLAST_TASK_INFO (id integer primary key,name varchar,startDate varchar,endDate varchar,status varchar,techLeaderName varchar,persons varchar,addr varchar,designUnit varchar,trustUnit varchar,level varchar,category varchar,date varchar,techLeaderId varchar,surveyorId varchar,powdermanId varchar,saferId varchar,wareHouseKeeperId varchar,safeUnit varchar,safeEvaluator varchar,surveyUnit varchar,surveyor varchar,regionName varchar,latitude double,longitude double,regionId varchar,trustUnitId varchar,designUnitId varchar,safeUnitId varchar,surveyUnitId varchar,task varchar,projectReport varchar,powdermanName varchar,saferName varchar,wareHouseKeeperName varchar);");
    }


}
