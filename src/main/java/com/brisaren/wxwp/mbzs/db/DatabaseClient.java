/*
 * Gives the app a single entry point to its SQLite database. getInstance lazily creates one shared
 * DatabaseClient, and the first constructor call also creates the static DatabaseHelper, which
 * every later instance reuses. Each method gets a writable database from that helper and passes it
 * to a table builder, calling the builder's createTable first in the detail and insert methods.
 */
package com.brisaren.wxwp.mbzs.db;

import android.content.Context;

import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.GoodManage;
import com.brisaren.wxwp.mbzs.bean.GoodStandard;

import java.util.List;

/**
 * 数据库访问统一入口
 *
 */
public class DatabaseClient {

    /**
     * Only the Context from the first getInstance call is used; later calls return this same
     * instance.
     */
    private static DatabaseClient dbClient;

    private static DatabaseHelper dbOpenHelper;

    public static DatabaseClient getInstance(Context context) {
        if (dbClient == null) {
            dbClient = new DatabaseClient(context);
        }
        return dbClient;
    }

    /**
     * A second instance built directly still shares the existing static helper instead of opening
     * another one.
     */
    public DatabaseClient(Context context) {
        if (dbOpenHelper == null) {
            dbOpenHelper = new DatabaseHelper(context);
        }
    }


    /*********************************炸点详情********************************************************/
    /**
     * 插入已扫描信息
     *
     * @param item
     */
    public void insertDetailInfo(DetailInfo item) {
        // Creating the table first means the insert works even on a database where onCreate or
        // onUpgrade never made this table.
        DetailInfoTableBuilder.createTable(dbOpenHelper.getWritableDatabase());
        DetailInfoTableBuilder.insertData(dbOpenHelper.getWritableDatabase(), item);
    }

    /**
     * 插入已扫描信息
     *
     * @param items
     */
    public void insertDetailInfo(List<DetailInfo> items) {
        // The list goes to insertBySql rather than to insertData one item at a time.
        DetailInfoTableBuilder.createTable(dbOpenHelper.getWritableDatabase());
        DetailInfoTableBuilder.insertBySql(dbOpenHelper.getWritableDatabase(), items);
    }


    public DetailInfo getDetailInfo(String locationNo) {
        DetailInfoTableBuilder.createTable(dbOpenHelper.getWritableDatabase());
        return DetailInfoTableBuilder.getData(dbOpenHelper.getWritableDatabase(), locationNo);
    }


    public void deleteDetailInfoAll() {
        DetailInfoTableBuilder.createTable(dbOpenHelper.getWritableDatabase());
        // Clears the rows but keeps the table for later inserts.
        DetailInfoTableBuilder.removeAll(dbOpenHelper.getWritableDatabase());
    }

    /***********************************安全物资管理***************************************************************/
    public void insertGoodManage(List<GoodManage> items) {
        GoodManageBuilder.createTable(dbOpenHelper.getWritableDatabase());
        GoodManageBuilder.insertData(dbOpenHelper.getWritableDatabase(), items);
    }


    //根据物资标准ID查询物资信息
    public List<GoodStandard> getDataListByGoodManage(String bzId, String deviceid, String surveyBookNo) {
        return GoodManageBuilder.getDataListById(dbOpenHelper.getWritableDatabase(), bzId, deviceid, surveyBookNo);
    }

    //根据物资标准ID查询物资持有数量
    public String goodsAmount(String bzId, String deviceid, String surveyBookNo) {
        return GoodManageBuilder.getDataListAmount(dbOpenHelper.getWritableDatabase(), bzId, deviceid, surveyBookNo);
    }

}
