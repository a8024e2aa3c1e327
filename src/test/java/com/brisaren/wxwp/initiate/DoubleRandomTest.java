package com.brisaren.wxwp.initiate;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoubleRandomTest extends CheckJobBase {

    /** The ids of the enterprises of 福州市 whose danger types (a list of codes, "2,21") hold the code. */
    private List<String> enterprises(String code) {
        return StreamSupport.stream(server.table("enterprises").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(e -> Arrays.asList(e.get("bizType").getAsString().split(",")).contains(code) && e.get("regionPath").getAsString().contains("350100"))
                .map(e -> e.get("enterpriseId").getAsString()).collect(Collectors.toList());
    }

    /** The double-random screen for enterprises of a danger type from the union or independent grid, with the area's count shown. */
    private Activity numbers(int grid, String type, String code, String title) throws Exception {
        Activity types = fromHome(R.id.function_doubleRandom);
        assertEquals("发起双随机检查", text(types, R.id.tv_title));
        tap(types.findViewById(grid), type);
        Activity numbers = next(types);
        assertEquals(title, text(numbers, R.id.tv_title));
        int total = enterprises(code).size();
        settle(() -> text(numbers, R.id.tv_ds_enter_total).equals("您的辖区 福州市，共有" + type + "企业 " + total + " 家"));
        ((EditText) numbers.findViewById(R.id.et_ds_enter_number)).setText("2");
        return numbers;
    }

    /** Goes on from the draw to the check screen, whose only checklist is chosen, and creates the tasks. */
    private String createTasks(Activity result, String title) throws Exception {
        int before = server.table("checkTasks").size();
        click(result, R.id.tv_next_step);
        Activity now = next(result);
        assertEquals(title, text(now, R.id.tv_title));
        settle(() -> find(now.getWindow().getDecorView(), "已选中1张检查清单，1个检查项") != null);
        click(now, R.id.btn_start);
        settle(() -> now.isFinishing());
        assertEquals(before + 2, server.table("checkTasks").size());
        assertNotEquals(task(1).get("companyId"), task(2).get("companyId"));
        return shadowOf(now).getNextStartedActivity().getComponent().getClassName();
    }

    /** Two chemical enterprises and two officers of the user's own department are drawn, drawn again, and their two tasks created. */
    @Test
    public void independentDraw() throws Exception {
        Activity numbers = numbers(R.id.rlv_initiatetype_depend, "危险化学品", "2", "双随机独立检查");
        ((EditText) numbers.findViewById(R.id.et_ds_person_number)).setText("2");
        click(numbers, R.id.tv_next_step);
        settle(() -> shadowOf(numbers).peekNextStartedActivity() != null);
        Activity result = next(numbers);
        settle(() -> "本次共抽取了2个检查对象".equals(text(result, R.id.tv_ds_enter)));
        assertEquals("本次共抽取了2个执法人员", text(result, R.id.tv_ds_person));
        assertEquals("本次检查无随行专家", text(result, R.id.tv_have_expert));
        long draws = server.requests().stream().filter(r -> r.contains("randomAllForApp")).count();
        click(result, R.id.tv_sponsor_examine);
        settle(() -> server.requests().stream().filter(r -> r.contains("randomAllForApp")).count() == draws + 1);

        assertEquals(DoCheckActivity.class.getName(), createTasks(result, "双随机检查-独立"));
        assertEquals(Arrays.asList("危险化学品是否专库储存"), planItems(plan(task(1))));
        for (int i = 1; i <= 2; i++) {
            assertEquals("1", task(i).get("isRandom").getAsString());
            assertEquals("2", task(i).get("isUnion").getAsString());
            assertEquals("21", task(i).get("bill").getAsString());
            assertEquals(2, task(i).get("lawer").getAsString().split(" 、").length);
            assertTrue(task(i).get("lawer").getAsString().contains("张伟") && task(i).get("lawer").getAsString().contains("陈静"));
            assertTrue(task(i).get("taskTitle").getAsString().endsWith("-双随机独立检查"));
        }
    }

    /** A joint draw of gun holders (only they) with the police leading and two officers of the emergency department, an expert and an organisation. */
    @Test
    public void jointDrawWithDepartmentsAndExpert() throws Exception {
        Activity numbers = numbers(R.id.rlv_initiatetype_union, "枪支弹药", "1", "双随机联合检查");
        click(numbers, R.id.tv_rule_expert_true);
        ((EditText) numbers.findViewById(R.id.et_expert_number)).setText("1");
        click(numbers, R.id.tv_rule_organization_true);
        ((EditText) numbers.findViewById(R.id.et_organization_number)).setText("1");
        click(numbers, R.id.tv_select_rule_limit);
        // Its answer makes the departments dialog.
        settle(() -> server.requests().stream().anyMatch(r -> r.contains("queryDeptTypeIdAndNameByAccount")) && server.quiet(200));
        click(numbers, R.id.tv_ds_select_deptnumber);
        Dialog depts = ShadowDialog.getLatestDialog();
        RecyclerView rows = depts.findViewById(R.id.rlv_dept_list);
        settle(() -> rows.getChildCount() == 3);
        View emergency = rows.getChildAt(1);
        emergency.findViewById(R.id.iv_plus).performClick();
        emergency.findViewById(R.id.iv_plus).performClick();
        depts.findViewById(R.id.tv_submit).performClick();
        assertEquals("公安机关[1],应急管理部门[2]", text(numbers, R.id.tv_ds_deptnumber));
        click(numbers, R.id.tv_next_step);
        settle(() -> shadowOf(numbers).peekNextStartedActivity() != null);
        Activity result = next(numbers);
        settle(() -> "本次共抽取了3个执法人员".equals(text(result, R.id.tv_ds_person)));
        assertEquals("本次共抽取了1个随行专家", text(result, R.id.tv_have_expert));
        assertEquals("本次共抽取了1个随行机构", text(result, R.id.tv_have_organization));

        assertEquals(DoCheckActivity.class.getName(), createTasks(result, "双随机检查-联合"));
        assertEquals(Arrays.asList("枪支弹药是否分库分柜存放"), planItems(plan(task(1))));
        for (int i = 1; i <= 2; i++) {
            assertEquals("1", task(i).get("isUnion").getAsString());
            assertEquals("1", task(i).get("status").getAsString());
            assertTrue(enterprises("1").contains(task(i).get("companyId").getAsString()));
            // The drawn departments but the initiator's own are invited.
            String[] invited = task(i).get("fullName").getAsString().split(",");
            assertTrue(Arrays.asList(invited).contains("21") && !Arrays.asList(invited).contains("11"));
            assertEquals(invited.length, count("checkTeams", "taskId", task(i).get("id").getAsString()));
            for (String dept : invited) {
                assertEquals(1, count("checkTeams", "taskId", task(i).get("id").getAsString(), "main", dept, "status", "0"));
            }
            assertTrue(task(i).get("mavin").getAsString().matches("黄建华-13905913001|欧阳明|陈秀英-13805913003"));
            assertTrue(task(i).get("jgmavin").getAsString().matches("福建中安安全技术服务有限公司-0591-87112233|福州保安技防评估中心"));
            assertTrue(task(i).get("taskTitle").getAsString().endsWith("-双随机联合检查"));
        }
    }

    /** Rules: the numbers are required, by number or by percentage, and nothing is asked of the server without them. */
    @Test
    public void drawNeedsTheNumbers() throws Exception {
        Activity numbers = numbers(R.id.rlv_initiatetype_depend, "危险化学品", "2", "双随机独立检查");
        click(numbers, R.id.tv_next_step);
        assertEquals("执法人员数量不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) numbers.findViewById(R.id.et_ds_enter_number)).setText("");
        click(numbers, R.id.tv_ds_rule_persent);
        click(numbers, R.id.tv_next_step);
        assertEquals("企业百分比不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("queryCounts")));
    }
}
