/*
 * Shows a full-width popup with three linked lists for picking a category and, optionally, a
 * subcategory. The top-level list is filtered by a department type read from shared preferences.
 * Picking a top-level entry fills the second list. Picking a second-level entry either finishes
 * the selection or, for "爆破作业单位", opens a third list loaded from JurisdictionListType. A finished
 * pick writes a label into the caller's TextView, reports the codes and a path text through
 * OnClickTypeListener, and dismisses the popup; dismissal always puts the host window's alpha back
 * to 1.0.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.ItemClass;
import com.brisaren.wxwp.model.bean.TachesItemClass;
import com.brisaren.wxwp.ui.Adapter.PopItemTachesListAdapter;
import com.brisaren.wxwp.ui.Adapter.PopItemTypesListAdapter;

import java.util.ArrayList;

/**
 * 用作分类型标签选择，有大类和小类选择
 */
public class TypeListSelectPop extends PopupWindow {

    /**
     * Its window is changed when the popup closes, to undo any dimming done when the popup was
     * shown.
     */
    private Activity activity;
    private Context context;
    private TextView tv_searchforarea;//显示选择结果的文本

    /**
     * Second-level data, refilled in place by updateTacheList each time a top-level entry is
     * picked.
     */
    private ArrayList<TachesItemClass> tacheList;
    /**
     * Replaced in init by the filtered list, so positions from the left ListView index this
     * filtered list and not the one the caller passed.
     */
    private ArrayList<ItemClass> itemTypes;
    private OnClickTypeListener onClickTypeListener;
    /**
     * Set only by a click on a top-level entry other than position 0. Until then it stays 0, which
     * is what a pick with no such click reports.
     */
    private int itemTypeCode=0;//大类型代码
    private String itemTypeName=null;
    /**
     * Overwritten by every second- and third-level click; forced to 0 or 5 when the picked entry
     * is "全部".
     */
    private int tacheCode = 0;
    private String tacheName=null;

    /**
     * The listener must be set before the user makes a final pick, because every completing click
     * calls it directly.
     */
    public void setOnClickTypeListener(OnClickTypeListener onClickTypeListener) {
        this.onClickTypeListener = onClickTypeListener;
    }

    /**
     * Everything is built in the constructor, so all lists and handlers are in place before the
     * popup is shown. The TextView is both the output label and the switch that changes the
     * select-all text.
     */
    public TypeListSelectPop(Activity activity, Context context, ArrayList<ItemClass> itemTypes, ArrayList<TachesItemClass> tacheList, TextView tv_searchforarea) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.itemTypes = itemTypes;
        this.tacheList = tacheList;
        this.tv_searchforarea = tv_searchforarea;
        init();
    }
    /**
     * Name of the last clicked top-level entry; it is the first part of the reported path text.
     */
    private String typeText="";
    /**
     * Path text passed to the listener, such as typeText + " - " + tacheName. It is reset to ""
     * when everything is selected.
     */
    private String tacheText=null;
    /**
     * Inflates the layout, sizes the window, filters the data, attaches one adapter to each of the
     * three lists, and wires the click handlers that move the user from one level to the next.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_area, null);
        final ListView pop_listview_arealeft = (ListView) view.findViewById(R.id.pop_listview_arealeft);
        final ListView pop_listview_arearight = (ListView) view.findViewById(R.id.pop_listview_arearight);
        final ListView pop_listview_thrid_view = (ListView) view.findViewById(R.id.pop_listview_thrid_view);
        final RelativeLayout rl_showAll = (RelativeLayout) view.findViewById(R.id.rl_showAll);
        TextView selectAll = (TextView) view.findViewById(R.id.selectAll);
        // Only the type search label gets this select-all text; any other label keeps the layout's
        // own text.
        if (tv_searchforarea.getId()==R.id.jurisdiction_tv_searchfortype){
            selectAll.setText("选择全部");
        }

        setContentView(view);
        // A background drawable together with focusable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new PaintDrawable());
        setFocusable(true);//获取焦点，这样点击外部区域窗口才会消失
        // Integer arithmetic: on a 1920-pixel-high screen, 1920*4/7 = 7680/7 = 1097 pixels of
        // height.
        setHeight(ScreenUtils.getSreenHeight(context)*4/7);
        setWidth(ScreenUtils.getScreenWidth(context));

        setOnDismissListener(new OnDismissListener() {
            /**
             * 恢复窗口背景透明度
             */
            @Override
            public void onDismiss() {
                // Brings the host window back to fully opaque, whatever alpha it had while the
                // popup was open.
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        //对数据进行过滤
        SharedPreferences userDeptType = context.getSharedPreferences("UserDeptType", Context.MODE_PRIVATE);
        // A stored value of 0, also used when none is stored, matches no case in getVisiableList,
        // so the top-level list comes out empty.
        long deptType = userDeptType.getLong("deptType", 0);
        itemTypes=getVisiableList(deptType,itemTypes);

        // Holds the filtered top-level list.
        final PopItemTypesListAdapter popItemtypesAdapter = new PopItemTypesListAdapter(context, itemTypes);
        // This adapter's data is replaced on each top-level click through updateTacheList.
        final PopItemTachesListAdapter popItemTachesListAdapter = new PopItemTachesListAdapter(context, tacheList);
        // The third list's data is fixed at construction; it is only hidden or shown, never
        // refilled.
        final PopItemTachesListAdapter thridAdapter = new PopItemTachesListAdapter(context, JurisdictionListType.getData(context));
        pop_listview_thrid_view.setAdapter(thridAdapter);
        pop_listview_arealeft.setAdapter(popItemtypesAdapter);
        pop_listview_arearight.setAdapter(popItemTachesListAdapter);
        //点击列表事件
        pop_listview_arealeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Any top-level click except position 5 hides the third level, so it does not stay
                // open beside an unrelated second list.
                if (position!=5){
                    pop_listview_thrid_view.setVisibility(View.GONE);
                }
                // Position 0 shows the select-all row instead of a second list, and it leaves
                // itemTypeCode and itemTypeName as they were.
                if (position==0){
                    pop_listview_arearight.setVisibility(View.GONE);
                    rl_showAll.setVisibility(View.VISIBLE);
                }else {
                    rl_showAll.setVisibility(View.GONE);
                    // Code and name are read from the filtered list, so the same position can mean
                    // a different entry for a different department type.
                    itemTypeCode=itemTypes.get(position).getCode();
                    itemTypeName=itemTypes.get(position).getName();
                    pop_listview_arearight.setVisibility(View.VISIBLE);
                    // The clicked entry's own subcategories replace the second list's contents,
                    // and the second list's highlight is cleared.
                    ArrayList<TachesItemClass> tacheList = itemTypes.get(position).getTacheList();
                    updateTacheList(tacheList, popItemTachesListAdapter);
                }
                // Set for every position, including 0, so a later path text always starts with the
                // most recently clicked top-level name.
                typeText = itemTypes.get(position).getName();
                //更新列表的选择状态
                popItemtypesAdapter.setSelectedPosition(position);
                // Moves the highlight to the clicked row and redraws the list.
                popItemtypesAdapter.notifyDataSetChanged();
            }
        });

        pop_listview_arearight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Read through the adapter's current data, which updateTacheList refilled on the
                // last top-level click.
                tacheCode = popItemTachesListAdapter.getDataList().get(position).getTacheCode();
                tacheName=popItemTachesListAdapter.getDataList().get(position).getTacheName();
                // "全部" means the whole top-level type: the label shows that type's name, code 0 is
                // reported, and the path text is just the type name.
                if (tacheName.equals("全部")) {
                    tv_searchforarea.setText(itemTypeName);//点击全部显示一级类型名称
                    tacheCode = 0;//并且返回一级类型代码
                    tacheText=typeText;
                }else {
                    tv_searchforarea.setText(tacheName);
                    // With typeText "A" and tacheName "B", the path text becomes "A - B".
                    tacheText=typeText+" - "+tacheName;
                }
                //更新列表的选择状态
                popItemTachesListAdapter.setSelectedPosition(position);
                // Only "爆破作业单位" keeps the popup open by showing the third list; any other pick
                // reports itemTypeCode, tacheCode and tacheText right away and dismisses.
                popItemTachesListAdapter.notifyDataSetChanged();
                //选择爆破作业单位时显示第三级列表
                if (tacheName.equals("爆破作业单位")){
                    pop_listview_thrid_view.setVisibility(View.VISIBLE);
                }else {
                    pop_listview_thrid_view.setVisibility(View.GONE);
                    // The listener receives the top-level code from the last top-level click
                    // together with the second-level code, or 0 when "全部" was picked.
                    onClickTypeListener.onType(itemTypeCode, tacheCode,tacheText);
                    dismiss();
                }
            }
        });
        //爆破单位具体作业
        pop_listview_thrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the second-level code and name with the third-level pick.
                tacheCode = thridAdapter.getDataList().get(position).getTacheCode();
                tacheName=thridAdapter.getDataList().get(position).getTacheName();
                if (tacheName.equals("全部")) {
                    tv_searchforarea.setText("爆破作业单位");//点击全部显示爆破作业单位
                    // For "全部" the report falls back to code 5 and the fixed text "爆破作业单位" in
                    // place of a subtype.
                    tacheCode = 5;//并且返回代码5
                    tacheText="爆破作业单位";
                }else {
                    tv_searchforarea.setText(tacheName);
                    // The path skips the second level: with typeText "A" and a third-level pick
                    // "C", the text is "A - C".
                    tacheText=typeText+" - "+tacheName;
                }
                //更新列表的选择状态
                thridAdapter.setSelectedPosition(position);
                thridAdapter.notifyDataSetChanged();
                // Every third-level click ends the selection, so the listener is always called
                // here and the popup closes.
                onClickTypeListener.onType(itemTypeCode, tacheCode,tacheText);
                dismiss();
            }
        });
        //只给顶部加上点击事件,一级的code是0
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports 0 for both codes and an empty path, meaning no filtering by category.
                onClickTypeListener.onType(0,0,"");
                tv_searchforarea.setText("全部类别");
                tacheText="";
                dismiss();
            }
        });
    }

    /**
     * 更新二级目录的数据，并设置没有选择的状态，即不高亮显示
     */
    public void updateTacheList(ArrayList<TachesItemClass> list, PopItemTachesListAdapter adapter) {
        // The list is cleared and refilled in place, so the field keeps the same list object.
        tacheList.clear();
        tacheList.addAll(list);
        // A position of -1 leaves no row highlighted, so a subcategory from the previous type
        // never looks selected.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取权限根据不同的单位返回不同的集合
     *
     * @param code 作业单位类型deptType
     * @param list 原集合
     * @return 过滤后的集合
     */
    private ArrayList<ItemClass> getVisiableList(long code, ArrayList<ItemClass> list) {
        // Any deptType that matches no case returns this empty list.
        ArrayList<ItemClass> visableList = new ArrayList<>();
        // The long value is cast to int before the switch. Each case keeps entries by exact name;
        // most cases also keep "全部" so position 0 can still offer select-all.
        switch ((int) code) {
            case 1://没有限制
                // No copy is made here: the caller's own list object is returned and used as
                // itemTypes.
                visableList = list;
                break;
            case 2:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部") || list.get(i).getName().equals("散装汽油")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部") || list.get(i).getName().equals("民爆物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 4:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 5:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部") || list.get(i).getName().equals("硝酸铵复混肥")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 6:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 7:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")
                            || list.get(i).getName().equals("硝酸铵复混肥")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 8:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 9:
                for (int i = 0; i < list.size(); i++) {
                    // Exclusion rule: every entry except "民爆物品" is kept, "全部" included.
                    if (!list.get(i).getName().equals("民爆物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 10:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("民爆物品")
                            || list.get(i).getName().equals("放射性物品")
                            || list.get(i).getName().equals("烟花爆竹")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 11:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("烟花爆竹")
                            || list.get(i).getName().equals("硝酸铵复混肥")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 12:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("放射性物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 13:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("放射性物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 14:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("民爆物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 15:
                for (int i = 0; i < list.size(); i++) {
                    // Keeps the widest explicit set: the weapon-related names, the chemical ones,
                    // "硝酸铵复混肥" and "民爆物品".
                    if (list.get(i).getName().equals("全部")
                            || list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")
                            || list.get(i).getName().equals("危险化学品")
                            || list.get(i).getName().equals("剧毒")
                            || list.get(i).getName().equals("易制爆")
                            || list.get(i).getName().equals("硝酸铵复混肥")
                            || list.get(i).getName().equals("民爆物品")) {
                        visableList.add(list.get(i));
                    }
                }
                break;
            case 16://过滤掉枪支弹药、弩、射钉器、管制刀具
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals("枪支弹药")
                            || list.get(i).getName().equals("弩")
                            || list.get(i).getName().equals("射钉器")
                            || list.get(i).getName().equals("管制刀具")
                            ) {

                    } else {
                        // Only the four names in the condition above are dropped; every other
                        // entry, including ones this method never names, is kept in its original
                        // order.
                        visableList.add(list.get(i));
                    }
                }
                break;
        }
        // The result keeps the input order, because each loop walks the list from index 0 and only
        // appends.
        return visableList;
    }

    /**
     * Called once per finished selection, just before the popup dismisses itself.
     */
    public interface OnClickTypeListener {
        void onType(int itemTypeCode, int tacheCode,String tacheText);
    }
}
