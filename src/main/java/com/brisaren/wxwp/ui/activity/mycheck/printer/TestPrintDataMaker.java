/*
 * Builds the printer byte blocks for an inspection result slip: a logo, a bold centred title,
 * header lines from contens, one rectification notice per map in mDate, and then the signature and
 * closing lines. The returned list is ordered as the writer's reset bytes, then the logo bytes,
 * then a single block holding all the buffered text.
 */
package com.brisaren.wxwp.ui.activity.mycheck.printer;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 默认打印数据生成
 */
public class TestPrintDataMaker implements PrintDataMaker{

    /**
     * Each map is read for the keys CHECKBASED, CONTENT and limitTime. This empty list is replaced
     * by whatever the constructor receives.
     */
    private ArrayList<Map> mDate = new ArrayList<>();
    private Context context;
    private Activity mActy;
    private String qr;
    private int width;
    private int height;
    /**
     * Must hold at least five entries, because indices 0 to 4 are printed. A shorter array ends in
     * the catch with an empty result.
     */
    private String[] contens;
    public TestPrintDataMaker(Activity Acty,Context appContext,
                              String qr,int width,int height,
                              ArrayList<Map> mDate, String[] contens) {
        this.context = appContext;
        this.mActy = Acty;
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.mDate = mDate;
        this.contens = contens;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        PrinterWriter printer = null;
        ArrayList<byte[]> data = new ArrayList<>();
        try {
            //利用指定宽度初始化指令生成器（用于生成打印数据）
            if (paperWidth==58) {
                printer = new PrinterWriter58mm(height, width);
            } else {
                printer = new PrinterWriter80mm(height, width);
            }
            //默认打印模式
            data.add(printer.getDataAndReset());
            //设置左对齐 打印图片（固定宽度）
            printer.setAlignLeft();
            // The image bytes go straight into data, outside the writer's buffer, so they land
            // between the first reset block and the final text block.
            data.addAll(printer.getImageByte(context.getResources(), R.mipmap.logo1));
            printer.printLineFeed();
            //设置居中对齐
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setEmphasizedOn();
            printer.setFontSize(1);
            printer.print("检查结果凭证单");
            printer.printLineFeed();
            //恢复字号为默认（标准）字号
            printer.setFontSize(0);
            //设置普通（非加粗字体）
            printer.setEmphasizedOff();
            printer.printLineFeed();
            printer.print(contens[0]);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print(contens[1]);
            printer.printLineFeed();
            printer.print(contens[2]);
            printer.printLineFeed();
            printer.print(contens[3]);
            printer.printLineFeed();
            printer.print("- - - - - - - - - - - - - - - - - - - - - - - -");
            printer.printLineFeed();
            printer.print(contens[4]);
            // With no findings, the output moves from contens[4] straight to the signature area.
            if(mDate.size() > 0) {
                printer.printLineFeed();
                printer.printLineFeed();
                for (Map map:mDate) {
                    String checkbased = (String) map.get("CHECKBASED");
                    String checkBasedStr = "";
                    if(!TextUtils.isEmpty(checkbased)) {
                        // Items are split on the enumeration comma and each is wrapped in double
                        // angle brackets, so "A、B" becomes "<<A>><<B>>". An empty or null value
                        // gives an empty prefix.
                        String [] checkTemp = checkbased.split("、");
                        for (String str : checkTemp) {
                            checkBasedStr += "<<"+str+">>";
                        }
                    }
                    // A missing CONTENT or limitTime prints as the text null through string
                    // concatenation. A CHECKBASED value that is not a String throws and sends the
                    // whole job to the catch.
                    printer.print("▌该企业违反" + checkBasedStr + "“" + map.get("CONTENT")+"”的规定。请于“"+map.get("limitTime")+"(整改期限)”前按照要求进行整改。");
                    printer.printLineFeed();
                    printer.print("");
                    printer.printLineFeed();
                }
            }
            printer.printLineFeed();
            printer.printLineFeed();
            printer.print("企业代表签字:");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.print("执法人员签字:");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.print("欢迎访问省危险物品 “一体化” 安全监管信息平台:");
            printer.printLineFeed();
            printer.print("http://203.0.113.10");
            printer.printLineFeed();
            printer.print("");
            printer.printLineFeed();
            printer.printLineFeed();

            // Everything printed since the first reset is flushed here as one block.
            data.add(printer.getDataAndReset());
        } catch (Exception e) {
            // Partial data is thrown away, so any failure yields an empty list rather than a
            // cut-off slip.
            return new ArrayList<>();
        }
        return data;
    }

}
