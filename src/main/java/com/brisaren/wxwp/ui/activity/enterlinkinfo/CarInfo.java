/*
 * Constant lookup tables kept as parallel arrays. Each carType key pairs with the carName label at
 * the same index, and each carLevel key pairs with the carLevelValue label at the same index.
 * carTypeG picks a subset of the keys, and carPlace lists plate province abbreviations.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

/**
 * carType and carName must stay the same length (51) and order. Keys skip 46, 48 and 49, so past
 * 45 a key is not its index plus one; for example, key 47 sits at index 45 beside 全挂车.
 */
public class CarInfo {

    //车辆类型key
    public static final int[] carType = new int[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
            31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 47, 50, 51, 52, 53, 54
    };
    //车辆类型value
    public static final String[] carName = new String[]{
            "汽车", "货车", "客车", "挂车", "重型半挂牵引车",
            "重型罐式半挂车", "轻型厢式货车", "中型厢式货车",
            "重型罐式货车", "重型普通半挂车", "中型罐式货车",
            "重型厢式货车", "重型平板半挂车", "重型集装箱半挂车",
            "轻型普通货车", "重型罐式全挂车", "重型普通货车",
            "轻型罐式货车", "重型载货专项作业车", "中型普通货车",
            "重型仓栅式货车", "中型非载货专项作业车", "微型普通货车",
            "重型自卸半挂车", "重型厢式半挂车", "牵引车",
            "轻型厢式自卸货车", "中型载货专项作业车", "轻型自卸货车",
            "专项作业车", "轻型封闭货车", "轻型载货专项作业车", "轻型仓栅式货车",
            "重型低平板半挂车", "中型罐式半挂车", "重型平板货车",
            "重型集装箱全挂车", "微型厢式货车", "重型仓栅式半挂车",
            "微型特殊结构货车", "轻型特殊结构货车", "轻型厢式半挂车",
            "中型平板货车", "轻型普通半挂车", "半挂车",
            "全挂车", "重型全挂牵引车", "轻型平板货车", "油罐车", "中型仓栅式货车", "中型集装箱半挂车"
    };
    /**
     * A subset of carType keys with no labels of its own. Each key points to a carName containing
     * 挂; for example, key 4 is 挂车 and key 54 (index 50) is 中型集装箱半挂车.
     */
    public static final int[] carTypeG = new int[]{4, 5, 6, 10, 13, 14, 16, 24, 25, 34, 35, 37, 39, 42, 44, 45, 47, 50, 54};
    //车等级key
    public static final int[] carLevel = new int[]{
            1, 2, 3, 4
    };
    //车等级value
    public static final String[] carLevelValue = new String[]{
            "一级", "二级", "三级", "四级"
    };
    /**
     * The 34 plate abbreviations, with 闽 placed first, ahead of 京.
     */
    public static final String[] carPlace=new String[]{
            "闽","京","津","冀","晋","蒙","辽",
            "吉","黑","沪","苏","浙","皖","赣","鲁",
            "豫","鄂","湘","粤","桂","琼","川",
            "贵","云","渝","藏","陕","甘","青",
            "宁","新","港","澳","台"
    };
}
