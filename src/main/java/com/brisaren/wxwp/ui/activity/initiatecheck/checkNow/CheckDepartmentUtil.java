/*
 * Helpers for choosing the departments and people that take part in a check. getCheckDepartment
 * shows a multi-choice dialog and posts the chosen names and ids as a CheckPersonnelEvent.
 * getCheckPersonnel opens InspectionNumberSelectActivity with the current selection. The static
 * methods turn a selection into display texts: a plain one, and one whose names getHtmlString
 * wraps in HTML font tags.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.brisaren.wxwp.model.bean.department.Department;
import com.brisaren.wxwp.ui.activity.InspectionNumberSelectActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.LawerModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckDepartmentUtil {
    private Activity mAc;
    private Context mCx;


    public CheckDepartmentUtil(Activity ac, Context context) {
        mAc = ac;
        mCx = context;
    }

    public void getCheckDepartment(List<Department> departmentList) {
        Dialog departmentDialog = showDepartmentDialog(departmentList);
        departmentDialog.show();
    }

    /**
     * flags, names and ids are parallel arrays. flags starts all false, and the multi-choice
     * listener keeps it in step with the boxes.
     */
    private Dialog showDepartmentDialog(final List<Department> departmentList) {
        final String[] departmentNames = new String[departmentList.size()];
        final boolean[] flags = new boolean[departmentList.size()];
        final int[] supplyId = new int[departmentList.size()];
        for (int i = 0; i < departmentList.size(); i++) {
            flags[i] = false;
            departmentNames[i] = departmentList.get(i).getFullName();
            supplyId[i] = departmentList.get(i).getId();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(mCx);
        builder.setTitle("请选择参检部门");
        builder.setMultiChoiceItems(departmentNames, flags, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                flags[which] = isChecked;
            }
        });
        // On the button, checked entries are joined in list order: names with " 、" and ids with
        // ",". Example: checking the entries with ids 3 and 8 gives "3,8". An event is posted only
        // when at least one entry is checked; the dialog is dismissed either way.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String departmentName = "";
                String departmentIds = "";
                if (flags.length > 0) {
                    for (int i = 0; i < flags.length; i++) {
                        if (flags[i]) {
                            if (TextUtils.isEmpty(departmentName)) {
                                departmentName = departmentNames[i];
                                departmentIds = supplyId[i] + "";
                            } else {
                                departmentName = departmentName + " 、" + departmentNames[i];
                                departmentIds = departmentIds + "," + supplyId[i];
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(departmentName)) {
                    EventBus.getDefault().post(new CheckPersonnelEvent(departmentName, departmentIds, "", "", 2));
                }
                dialog.dismiss();
            }
        });
        return builder.create();
    }


    /**
     * 选择人员
     *
     * @param selectedLawer 已选人员
     * @param lawerDept     人员所属部门
     * @param lawerId       111,222
     */
    public void getCheckPersonnel(String selectedLawer, String lawerDept, String lawerId) {
        // Empty inputs are sent as null extras, so the picker sees no earlier selection.
        Intent intent = new Intent(mAc, InspectionNumberSelectActivity.class);
        intent.putExtra("lawer", TextUtils.isEmpty(selectedLawer) ? null : selectedLawer);
        intent.putExtra("lawerDeptId", TextUtils.isEmpty(lawerDept) ? null : lawerDept);
        intent.putExtra("lawerId", TextUtils.isEmpty(lawerId) ? null : lawerId);
        mAc.startActivity(intent);
    }

    /**
     * 解析得到参检人员字符串
     * [0]显示字符串
     * [1]传递字符串
     */
    public static String[] getLawerString(CheckPersonnelEvent event) {
        // Names and departments are split on commas and paired by index. Differing counts return
        // null, and an empty selection returns two empty texts. Example: names "n1,n2" and
        // departments "d1,d2" give the plain text "n1(d1)、n2(d2)".
        if (TextUtils.isEmpty(event.getSelectedLawer())) return new String[]{"", ""};
        String plainString = "";
        String formattedString = "";
        String lawerName = event.getLawerDept();
        String[] lawerStrings = event.getSelectedLawer().split(",");
        String[] lawerDepartment = lawerName.split(",");
        if (lawerStrings.length != lawerDepartment.length) return null;
        for (int i = 0; i < lawerStrings.length; i++) {
            if (i == 0) plainString = lawerStrings[i] + "(" + lawerDepartment[i] + ")";
            else plainString = plainString + "、" + lawerStrings[i] + "(" + lawerDepartment[i] + ")";
        }
        // The formatted text puts a space before each bracket, wraps each name through
        // getHtmlString, and joins the parts with " 、".
        for (int i = 0; i < lawerStrings.length; i++) {
            String param1 = lawerStrings[i];
            String param2 = " (" + lawerDepartment[i] + ")";
            String formattedPart = getHtmlString(param1, param2);
            if (TextUtils.isEmpty(formattedString)) {
                formattedString = formattedPart;
            } else formattedString = formattedString + " 、" + formattedPart;
        }
        return new String[]{plainString, formattedString};
    }

    /**
     * 返回三个字符串
     * [0]带格式的字符串
     * [1]部门简称
     * [2]简洁字符串，格式：姓名 (部门简称)-联系电话
     */
    public static String[] getLawerName(List<LawerModel> lawers) {
        String formattedString = "";
        String deptNames = "";
        String plainString = "";
        String tellphone = "";
        // A missing telephone is replaced by a fixed placeholder text. All three outputs are
        // joined with " 、" in list order, and an empty list gives three empty texts.
        for (int i = 0; i < lawers.size(); i++) {
            LawerModel model = lawers.get(i);
            if (TextUtils.isEmpty(model.getTelephone()))
                tellphone = "无联系方式";
            else tellphone = model.getTelephone();
            String param1 = model.getNAME();
            String param2 = " (" + model.getSIMPLE_NAME() + ")-" + tellphone;
            String formattedPart = getHtmlString(param1, param2);
            String plainPart = param1 + param2;
            if (TextUtils.isEmpty(formattedString)) {
                formattedString = formattedPart;
                deptNames = model.getSIMPLE_NAME();
                plainString = plainPart;
            } else {
                formattedString = formattedString + " 、" + formattedPart;
                deptNames = deptNames + " 、" + model.getSIMPLE_NAME();
                plainString = plainString + " 、" + plainPart;
            }
        }
        return new String[]{formattedString, deptNames, plainString};
    }

    /**
     * param1以黑色显示，param2保持默认颜色
     */
    public static String getHtmlString(String param1, String param2) {
        // Only param1 is wrapped in the font tag. param2 is appended as given, and neither value
        // is escaped.
        return "<font color='#000000'>" + param1 + "</font>" + param2;
    }
}
