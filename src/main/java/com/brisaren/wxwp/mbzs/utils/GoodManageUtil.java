/*
 * Works with two shapes of goods list: lists from the network, read entry by entry, and lists from
 * the local database, whose GoodStandard entries are first gathered into one flat list. The save
 * methods turn each item into a GoodManage row tagged with taskId and status, then insert all the
 * rows in one batch through DatabaseClient. showGoodList reads those rows back per id using the
 * same taskId and status. The getNoRepeat methods build the de-duplicated id lists of the kind
 * showGoodList takes.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;

import com.brisaren.wxwp.mbzs.bean.GoodManage;
import com.brisaren.wxwp.mbzs.bean.GoodStandard;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the standards nested in Goods and keeps per-task rows in the local database.
 */
public class GoodManageUtil {
    /**
     * 将任务的器材信息list规整成不重复的只包含id的list
     *
     * @param goodStandards
     * @return 返回详细器材信息集合
     */
    public static List<String> getNoRepeatListFromBase(List<Goods> goodStandards) {
        // Every Goods must have a non-null standard list, and every id must be non-null, because
        // get(n).equals is called on each one.
        List<String> beforegoodIdList = new ArrayList<>();
        List<GoodStandard> goods = new ArrayList<>();
        //将分类取出来
        for (int i = 0; i < goodStandards.size(); i++) {
            for (int j = 0; j < goodStandards.get(i).getStandard().size(); j++) {
                goods.add(goodStandards.get(i).getStandard().get(j));
            }
        }
        //取出所有的器材id，包括重复的id
        for (int i = 0; i < goods.size(); i++) {
            beforegoodIdList.add(goods.get(i).getId());
        }
        //对重复的id进行内部对比判断
        for (int m = 0; m < beforegoodIdList.size() - 1; m++) {
            //取一个和它之后所有的id比对
            for (int n = beforegoodIdList.size() - 1; n > m; n--) {
                // n counts down from the end, so removing index n never shifts the entries that
                // are still to be checked at lower indexes. The first copy of each id is kept, in
                // its original order. For example, [a,b,a,c,b]: at m=0 index 2 is removed, giving
                // [a,b,c,b]; at m=1 index 3 is removed, giving [a,b,c]. The cost grows with the
                // square of the list size.
                if (beforegoodIdList.get(n).equals(beforegoodIdList.get(m))) {
                    //这里是有坑的，remove掉一个之后，自动自消耗一个，所以要注意本次remove的是谁，
                    //清楚之后，本来n位置的就变成下一个元素，这里其实是n-1的位置
                    beforegoodIdList.remove(n);
                }
            }
        }
        // Returns the working list itself.
        return beforegoodIdList;
    }

    /**
     * 将接口上获取的器材信息list规整成不重复的只包含id的list
     *
     * @param goods
     * @return
     */
    public static List<String> getNoRepeatListFrom(List<Goods> goods) {
        // Reads only the top-level Goods ids, without opening the standards, then removes repeats
        // with the same backward scan used above. Ids must be non-null.
        List<String> beforegoodIdList = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            beforegoodIdList.add(goods.get(i).getId());
        }
        for (int m = 0; m < beforegoodIdList.size() - 1; m++) {
            //取一个和它之后所有的id比对
            for (int n = beforegoodIdList.size() - 1; n > m; n--) {
                if (beforegoodIdList.get(n).equals(beforegoodIdList.get(m))) {
                    //这里是有坑的，remove掉一个之后，自动自消耗一个，所以要注意本次remove的是谁，
                    //清楚之后，本来n位置的就变成下一个元素，这里其实是n-1的位置
                    beforegoodIdList.remove(n);
                }
            }
        }
        return beforegoodIdList;
    }

    /**
     * 按id个数返回同样数量的空器材对象
     *
     * @param context
     * @param goodsList
     * @param taskId
     * @param status
     * @return
     */
    public static List<Goods> getNoRepeatGoodList(Context context, List<String> goodsList, String taskId, String status) {
        // Uses only the size of goodsList; context, the id values, taskId and status are not read.
        // For example, 3 ids give 3 new Goods with no fields set.
        List<Goods> goodList = new ArrayList<>();

        for (int i = 0; i < goodsList.size(); i++) {
            goodList.add(new Goods());
        }
        return goodList;
    }

    /**
     * 第一次进入爆区的时候存入剩余器材数据供盘点回调用（网络上的goods集合）
     *
     * @param context
     * @param goodsList
     * @param taskId
     * @param status
     */
    public static void saveGoodManageFromNet(Context context, List<Goods> goodsList, String taskId, String status) {
        // Null id, and null or empty name, specification, specification2 and code, are all stored
        // as "". Amount and unit are copied as they are, including null.
        List<GoodManage> goodManageList = new ArrayList<>();
        for (Goods good : goodsList) {
            GoodManage goodManage = new GoodManage();
            goodManage.setTaskId(taskId);
            goodManage.setStatus(status);
            if (good.getId() != null) {
                goodManage.setId(good.getId());
            } else {
                goodManage.setId("");
            }

            if (good.getName() != null && !good.getName().equals("")) {
                goodManage.setName(good.getName());
            } else {
                goodManage.setName("");
            }

            if (good.getSpecification() != null && !good.getSpecification().equals("")) {
                goodManage.setSpecification(good.getSpecification());
            } else {
                goodManage.setSpecification("");
            }

            if (good.getSpecification2() != null && !good.getSpecification2().equals("")) {
                goodManage.setSpecification2(good.getSpecification2());
            } else {
                goodManage.setSpecification2("");
            }

            // The network amount is stored unchanged. The after-inventory variant below stores "0"
            // instead.
            goodManage.setAmount(good.getAmount());

            if (good.getCode() != null && !good.getCode().equals("")) {
                goodManage.setCode(good.getCode());
            } else {
                goodManage.setCode("");
            }

            goodManage.setUnit(good.getUnit());
            //添加到list数据集合中，以备后面保存到数据库的时候一块保存，避免一条条数取值
            goodManageList.add(goodManage);
        }

        //存进数据库
        DatabaseClient.getInstance(context).insertGoodManage(goodManageList);
    }

    /**
     * 盘点后存入剩余器材数据供盘点回调用（网络上的goods集合）
     *
     * @param context
     * @param goodsList
     * @param taskId
     * @param status
     */
    public static void saveGoodManageAfterInventoryFromNet(Context context, List<Goods> goodsList, String taskId, String status) {
        // Same mapping as saveGoodManageFromNet, except that every row gets amount "0" and code
        // "无" whatever the input holds.
        List<GoodManage> goodManageList = new ArrayList<>();
        for (Goods good : goodsList) {
            GoodManage goodManage = new GoodManage();
            goodManage.setTaskId(taskId);
            goodManage.setStatus(status);
            if (good.getId() != null) {
                goodManage.setId(good.getId());
            } else {
                goodManage.setId("");
            }

            if (good.getName() != null && !good.getName().equals("")) {
                goodManage.setName(good.getName());
            } else {
                goodManage.setName("");
            }

            if (good.getSpecification() != null && !good.getSpecification().equals("")) {
                goodManage.setSpecification(good.getSpecification());
            } else {
                goodManage.setSpecification("");
            }

            if (good.getSpecification2() != null && !good.getSpecification2().equals("")) {
                goodManage.setSpecification2(good.getSpecification2());
            } else {
                goodManage.setSpecification2("");
            }

            goodManage.setAmount("0");

            goodManage.setCode("无");

            goodManage.setUnit(good.getUnit());
            //添加到list数据集合中，以备后面保存到数据库的时候一块保存，避免一条条数取值
            goodManageList.add(goodManage);
        }

        //存进数据库
        DatabaseClient.getInstance(context).insertGoodManage(goodManageList);
    }

    /**
     * 第一次进入爆区的时候存入剩余器材数据供盘点用（本地数据库的goods集合）
     *
     * @param context
     * @param goodsList
     * @param taskId
     * @param status
     */
    public static void saveGoodManageFromBase(Context context, List<Goods> goodsList, String taskId, String status) {
        // Unlike the network variant, id and name are copied without a null check, so a null there
        // is stored as null rather than "".
        List<GoodStandard> goodsTemps = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            for (int j = 0; j < goodsList.get(i).getStandard().size(); j++) {
                goodsTemps.add(goodsList.get(i).getStandard().get(j));
            }
        }

        List<GoodManage> goodManageList = new ArrayList<>();
        for (GoodStandard good : goodsTemps) {
            GoodManage goodManage = new GoodManage();
            goodManage.setTaskId(taskId);
            goodManage.setStatus(status);
            goodManage.setId(good.getId());
            goodManage.setName(good.getName());
            if (good.getSpecification() != null && !good.getSpecification().equals("")) {
                goodManage.setSpecification(good.getSpecification());
            } else {
                goodManage.setSpecification("");
            }
            if (good.getSpecification2() != null && !good.getSpecification2().equals("")) {
                goodManage.setSpecification2(good.getSpecification2());
            } else {
                goodManage.setSpecification2("");
            }
            goodManage.setAmount(good.getAmount());
            if (good.getCode() != null && !good.getCode().equals("")) {
                goodManage.setCode(good.getCode());
            } else {
                goodManage.setCode("");
            }
            goodManage.setUnit(good.getUnit());
            goodManageList.add(goodManage);
        }
        //存进数据库
        DatabaseClient.getInstance(context).insertGoodManage(goodManageList);
    }

    /**
     * 得到器材集合
     *
     * @param goodsList
     * @return
     */
    public static List<Goods> getGoodsFromBase(List<Goods> goodsList) {
        // Flattens the standards into new Goods without touching the database. A null or empty
        // specification, specification2 or code is left unset rather than replaced with "".
        List<GoodStandard> goodsTemps = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            for (int j = 0; j < goodsList.get(i).getStandard().size(); j++) {
                goodsTemps.add(goodsList.get(i).getStandard().get(j));
            }
        }

        List<Goods> goodList = new ArrayList<>();
        for (GoodStandard good : goodsTemps) {
            Goods goods = new Goods();
            goods.setId(good.getId());
            goods.setName(good.getName());
            if (good.getSpecification() != null && !good.getSpecification().equals("")) {
                goods.setSpecification(good.getSpecification());
            }
            if (good.getSpecification2() != null && !good.getSpecification2().equals("")) {
                goods.setSpecification2(good.getSpecification2());
            }
            goods.setAmount(good.getAmount());
            if (good.getCode() != null && !good.getCode().equals("")) {
                goods.setCode(good.getCode());
            }
            goods.setUnit(good.getUnit());
            goodList.add(goods);
        }
        return goodList;
    }

    /**
     * 显示抽屉中的器材信息
     *
     * @param context
     * @param beforegoodIdList
     * @param taskId
     * @param status
     * @return
     */
    public static List<Goods> showGoodList(Context context, List<String> beforegoodIdList, String taskId, String status) {
        // Runs one database query per id. Each id needs at least one stored row for this taskId
        // and status, because element 0 is read for the id, name and unit.
        List<Goods> goodList = new ArrayList<>();

        for (int i = 0; i < beforegoodIdList.size(); i++) {
            Goods good = new Goods();

            good.setStandard(DatabaseClient.getInstance(context).getDataListByGoodManage(beforegoodIdList.get(i), taskId, status));
            good.setId(good.getStandard().get(0).getId());
            good.setName(good.getStandard().get(0).getName());
            good.setUnit(good.getStandard().get(0).getUnit());

            goodList.add(good);
        }
        return goodList;
    }
}
