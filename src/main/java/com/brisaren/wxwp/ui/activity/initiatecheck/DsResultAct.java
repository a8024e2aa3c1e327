/*
 * Shows the outcome of a random draw for an inspection and passes it on to the check step. It
 * unpacks a DsParam from the starting intent, turns it into a request map and sends it through
 * CommonInterfaceImp. The getDsResultData callback parses the reply into inspected objects,
 * enforcement staff, experts and organizations, fills four RecyclerViews, and keeps typed model
 * lists plus a comma-separated department id string. Redrawing repeats the request after a short
 * delay. The next-step button packs the model lists into a CheckNowModel for CheckNowAct. The
 * callback and onClick share the model lists and Id, so next step only sees the last successful
 * reply.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.DsResultAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.DsParam;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.ExpertModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.LawerModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.OrganizationModel;
import com.brisaren.wxwp.ui.view.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsResultAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView  tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_ds_again;
    @Bind(R.id.tv_ds_enter)
    TextView tv_ds_enter;
    @Bind(R.id.rlv_ds_enter)
    RecyclerView rlv_ds_enter;
    @Bind(R.id.tv_ds_person)
    TextView tv_ds_person;
    @Bind(R.id.rlv_ds_person)
    RecyclerView rlv_ds_person;
    @Bind(R.id.rlv_ds_expert)
    RecyclerView rlv_ds_expert;
    @Bind(R.id.tv_have_expert)
    TextView tv_have_expert;
    @Bind(R.id.rlv_ds_organization)
    RecyclerView rlv_ds_organization;
    @Bind(R.id.tv_have_organization)
    TextView tv_have_organization;
    @Bind(R.id.tv_next_step)
    TextView tv_next_step;
    /**
     * Request inputs copied out of DsParam by readExtraData, then sent as they stand by
     * queryDsResult.
     */
    private int comCount;
    private String count;
    private String countId;
    private String dangerType;
    private int jzs;
    private int link;
    private int param;
    private String rangeParam;
    private int zfParam;
    private int zjCount;
    private String dangerTypeName;
    private int checkType;
    private String jgParam;
    private String jgs;
    
    private DsParam dsParam;
    private String tagCode;
    private String tableName;
    private DialogCallback dialogCallback;
    private int qz;
    private int wh;
    private int warehouseCategory;
    CommonInterfaceImp commonInterfaceImp;
    /**
     * Holds the drawn staff ids, each followed by a comma. It is rebuilt from empty on every reply
     * and trimmed when handed to CheckNowModel.
     */
    String Id = null;
    
    
    /**
     * Callers start the screen here. The DsParam travels as a Serializable extra under the key
     * "dsParam", which readExtraData reads back, so both places must use the same key.
     */
    public static void startDsResultAct(Context context,DsParam dsParam){
        Intent intent = new Intent(context,DsResultAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dsParam",dsParam);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ds_result;
    }
    
    /**
     * Assumes the activity was started through startDsResultAct; without extras, getExtras returns
     * null and the next line throws. It overwrites the defaults for countId, link, zjCount,
     * zfParam and rangeParam that initData set just before.
     */
    private void readExtraData(){
        Intent intent = getIntent();
        dsParam = (DsParam) intent.getExtras().get("dsParam");
        comCount=dsParam.getComCount();
        count = dsParam.getCount();
        countId = dsParam.getCountId();
        dangerType = dsParam.getDangerType();
        jzs = dsParam.getJzs();
        link = dsParam.getLink();
        param = dsParam.getParam();
        rangeParam = dsParam.getRangeParam();
        zfParam = dsParam.getZfParam();
        zjCount = dsParam.getZjCount();
        checkType = dsParam.getCheckType();
        dangerTypeName = dsParam.getDangerTypeName();
        jgParam = dsParam.getJgParam();
        jgs = dsParam.getJgCount();
        tagCode = dsParam.getTagCode();
        warehouseCategory = dsParam.getWarehouseCategory();
       
    }

    @Override
    protected void setTitle() {
        // The title reads "random result" and the right-hand action reads "draw again". That
        // action is made visible here because it is the redraw button handled in onClick.
        tv_title.setText("随机结果");
        tv_ds_again.setText("再次随机");
        tv_ds_again.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Order matters. Views are bound first because initData touches them. initData then
        // creates commonInterfaceImp and the lists the callback clears, readExtraData fills the
        // request fields, and only after that is the first draw requested.
        ButterKnife.bind(this);
        initData();
        readExtraData();
        queryDsResult();
    }
    private  void queryDsResult(){
        // Builds the request map from the fields taken out of DsParam and sends it; the reply is
        // handled in getDsResultData.
        String url = new ApiService().queryDsResultUrl;
        Map<String ,Object> map = new HashMap<>();
        map.put("comCount",comCount);
        map.put("count",count);
        map.put("countId",countId);
        // A non-zero warehouseCategory is sent as text in place of dangerType, so 3 becomes "3".
        if(warehouseCategory != 0){
            map.put("dangerType",""+warehouseCategory);
        }else{
            map.put("dangerType",""+dangerType);
        }
        // jzs is sent only when zjCount is 1; for any other value the key is left out.
        if(zjCount==1){
            map.put("jzs",jzs);
        }
        // A link of 0 is sent as an empty string instead of the number.
        if(link!=0)
            map.put("link",link);
        else
        map.put("link","");
        map.put("param",""+param);
        map.put("qz","");
        map.put("rangeParam",rangeParam);
        map.put("wh","");
        map.put("zfParam",zfParam);
        map.put("zjCount",zjCount);
        map.put("checkType",checkType);
        map.put("jgCount",jgParam);
        map.put("gjs",jgs);
        map.put("isApp",1);
        // dangerType must not be null here, because equals is called on it. Types "21" and "22"
        // always send role "2". Other types send the warehouse category if one is set, and
        // dangerType itself otherwise.
        if(dangerType.equals("21")||dangerType.equals("22")){
            map.put("EnterpriseRole","2");
        }else {
            if(warehouseCategory != 0){
                map.put("EnterpriseRole",warehouseCategory);
            }else{
                map.put("EnterpriseRole",dangerType);
            }
        }
        map.put("TacheName",rangeParam);
        // For types "21" and "22", the tag code from DsParam is replaced by "1" and "2". The field
        // keeps the new value for later redraws.
        if(dangerType.equals("21"))tagCode="1";
        else if(dangerType.equals("22"))tagCode="2";
        map.put("tagCode",tagCode);
        // When a warehouse category is set and dangerType is also "32", the second put overwrites
        // the first, so MbParam ends up as "gd".
        if(warehouseCategory != 0){
            map.put("MbParam","ck");
        }
        if(dangerType.equals("32")){
            map.put("MbParam","gd");
        }
        // The progress dialog is expected to be showing at this point: initData and the redraw
        // click both start it before this call, and the callback closes it.
        commonInterfaceImp.getData(this,getDsResultData,map,url);
       
    }
    /**
     * Creates the request helper and the empty model lists, gives the four lists vertical layouts
     * and shows the progress dialog for the first draw. Next step stays unclickable until a reply
     * arrives, so it cannot be used before any result exists.
     */
    private void initData() {
        commonInterfaceImp=new CommonInterfaceImp();
        countId="";
        link=0;
        zjCount=2;
        zfParam=1;
        rangeParam="";
        tv_next_step.setClickable(false);
        rlv_ds_enter.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rlv_ds_person.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rlv_ds_expert.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rlv_ds_organization.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        comModelList=new ArrayList<>();
        userModelList = new ArrayList<>();
        expertModelList=new ArrayList<>();
        organizationModelList=new ArrayList<>();
        mDialogCallback=new DialogCallback(this,"随机抽选中...");
        mDialogCallback.onStart();

    }
    /**
     * Raw rows from the latest reply sit next to the typed models built from them. The Map lists
     * are replaced on each reply, while the model lists are created once and refilled.
     */
    ArrayList<Map> comList;
    ArrayList<EnterModel> comModelList;
    ArrayList<Map> userList;
    ArrayList<LawerModel> userModelList;
    ArrayList<Map> expertList;
    ArrayList<ExpertModel> expertModelList;
    ArrayList<Map> organizationList;
    ArrayList<OrganizationModel> organizationModelList;

    /**
     * Empties the previous reply's raw lists before they are replaced. The callback calls this
     * only once all four exist, since they are null until the first reply.
     */
    private  void clearArr(){
        comList.clear();
        userList.clear();
        expertList.clear();
        organizationList.clear();
    }

    /**
     * Empties the model lists in place, so objects built from a previous draw are dropped and not
     * appended to.
     */
    private void clearList(){
        comModelList.clear();
        userModelList.clear();
        expertModelList.clear();
        organizationModelList.clear();
    }
    /**
     * Handles each draw reply. A null map means the request failed: the dialog closes, a toast
     * reports the network failure, and everything from the previous draw stays as it was.
     */
    CommonInterface getDsResultData=new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            mDialogCallback.onFinish();
            if(map==null) {
                ToastUtils.show(DsResultAct.this, "网络请求失败！");
                return;
            }
            // From here on the reply is treated as valid, so next step becomes usable.
            tv_next_step.setClickable(true);
            Log.i("DSRESULT", "getData: "+map);
            if(comList != null && userList != null && expertList != null && organizationList != null){
              clearArr();
            }
            Id = "";
            clearList();
            // comList and userList are sized without null checks, so the reply must contain both.
            // expertList and thirdPartyList may be absent and are checked further down.
            comList= (ArrayList<Map>) map.get("comList");
            userList= (ArrayList<Map>) map.get("userList");
            expertList=(ArrayList<Map>) map.get("expertList");
            organizationList=(ArrayList<Map>) map.get("thirdPartyList");
            tableName=(String) map.get("tableName");
            tv_ds_enter.setText("本次共抽取了"+comList.size()+"个检查对象");
            tv_ds_person.setText("本次共抽取了"+userList.size()+"个执法人员");
            ArrayList<Map> enterNameList=new ArrayList<>();
            ArrayList<Map> personNameList=new ArrayList<>();
            ArrayList<Map> expertNameList=new ArrayList<>();
            ArrayList<Map> organizationNameList=new ArrayList<>();
            // Numbers arrive as Double and are narrowed with intValue or longValue, so 1024.0
            // becomes 1024. Rows take one of three shapes. With no warehouse category and a
            // dangerType other than "32", they are enterprises. For "32" they are projects keyed
            // by POINT_ID. With a warehouse category they are warehouses keyed by WAREHOUSE_ID. In
            // the last two shapes a missing ENTERPRISE_ID becomes 0.
            for (int i=0;i<comList.size();i++){
                if(warehouseCategory==0){
                if (!dangerType.equals("32")) {
                    Map name = new HashMap<String, String>();
                    name.put("name", comList.get(i).get("ENTERPRISE_NAME"));
                    enterNameList.add(name);
                    EnterModel model = new EnterModel(((Double) comList.get(i).get("ENTERPRISE_ID")).intValue(), (((Double) comList.get(i).get("ENTERPRISE_ID")).longValue()), (String) comList.get(i).get("ENTERPRISE_NAME"));
                    comModelList.add(model);
                } else {
                    Map name = new HashMap<String, String>();
                    name.put("name", comList.get(i).get("PROJECT_NAME"));
                    enterNameList.add(name);
                    EnterModel model = new EnterModel((String) comList.get(i).get("PROJECT_NAME"), (((Double) comList.get(i).get("POINT_ID")).longValue()), (comList.get(i).get("ENTERPRISE_ID") == null ? 0 : ((Double) comList.get(i).get("ENTERPRISE_ID")).longValue()));
                    comModelList.add(model);
                }
            }else{
                    Map name = new HashMap<String, String>();
                    name.put("name", comList.get(i).get("WAREHOUSE_NAME"));
                    enterNameList.add(name);
                    EnterModel model = new EnterModel((comList.get(i).get("ENTERPRISE_ID") == null ? 0 : ((Double) comList.get(i).get("ENTERPRISE_ID")).longValue()),(String) comList.get(i).get("WAREHOUSE_NAME"), (((Double) comList.get(i).get("WAREHOUSE_ID")).longValue()));
                    comModelList.add(model);
                }
            }
            // Each staff member is displayed as name(phone) when a phone is present, or just the
            // name otherwise, together with the SIMPLE_NAME department label.
            for(int i=0;i<userList.size();i++){
                Map name=new HashMap<String, String>();
                String person_name = (String) userList.get(i).get("NAME");
                String phone_name = (String) userList.get(i).get("PHONE");
                if(!TextUtils.isEmpty(phone_name)){
                     person_name=person_name+"("+phone_name+")";
                }
                name.put("name",person_name);
                name.put("type","person");
                name.put("dept",userList.get(i).get("SIMPLE_NAME"));
                personNameList.add(name);
                // The person id comes from T_ID when countId is non-empty and from USER_ID
                // otherwise. The field used must hold a number, or the cast fails.
                int name_id=0;
                if(!TextUtils.isEmpty(countId)){
                     name_id=((Double)userList.get(i).get("T_ID")).intValue();
                 }else name_id =((Double)userList.get(i).get("USER_ID")).intValue() ;
                String PhoneNum = "";
                if(userList.get(i).get("PHONE")!=null) {
                    PhoneNum = (String) userList.get(i).get("PHONE");
                    Log.i("PhoneNum", "getData: "+PhoneNum);
                }
                LawerModel model=new LawerModel(((Double) userList.get(i).get("ID")).intValue(), (String) userList.get(i).get("NAME"), (String) userList.get(i).get("SIMPLE_NAME"),name_id,PhoneNum);
                userModelList.add(model);
                // The model's ID, read from the row's "ID", is what goes into the department id
                // string.
                int deptId = model.getID();
                // comma-separated ids, each added only once
                if(Id!=""){
                    // Prefixing a comma lets the first id match too. With Id "5,7," and deptId 7,
                    // ",5,7," contains ",7,", so 7 is not added again; deptId 57 would not match
                    // and would be appended.
                    if(!(","+Id).contains(","+deptId+",")){
                        Id=Id+deptId+",";
                    }
                }else{
                    Id=Id + deptId + ",";
                }
            }
            Log.i("deptStr",Id);
            // Inspected objects and staff always get a fresh adapter, which replaces the one from
            // a previous draw.
            DsResultAdapter dsResultAdapter=new DsResultAdapter(DsResultAct.this,R.layout.item_ds_result,enterNameList);
            rlv_ds_enter.setAdapter(dsResultAdapter);
            DsResultAdapter dsResultAdapter_person=new DsResultAdapter(DsResultAct.this,R.layout.item_ds_result,personNameList);
            rlv_ds_person.setAdapter(dsResultAdapter_person);
            // When the expert list is absent or empty, the expert list view is hidden and a "no
            // accompanying expert" message is shown. Otherwise each expert is listed as
            // name(telephone), and an ExpertModel keeps the raw name, phone and expertId.
            if(expertList==null){
                rlv_ds_expert.setVisibility(View.GONE);
                tv_have_expert.setText("本次检查无随行专家");
            }else if(expertList.size()>0){
                rlv_ds_expert.setVisibility(View.VISIBLE);
                tv_have_expert.setText("本次共抽取了"+expertList.size()+"个随行专家");
                for(int i=0;i<expertList.size();i++) {
                    Map name = new HashMap<String, String>();
                    String exrpert_name = (String) expertList.get(i).get("name");
                    String exrpert_phone_name=(String)expertList.get(i).get("telephone");
                    if(!TextUtils.isEmpty(exrpert_phone_name)){
                        exrpert_name=exrpert_name+"("+exrpert_phone_name+")";
                    }
                    name.put("name", exrpert_name);
                    expertNameList.add(name);
                    ExpertModel model=new ExpertModel((String) expertList.get(i).get("name"), (String)expertList.get(i).get("telephone"),((Double) expertList.get(i).get("expertId")).intValue());
                    expertModelList.add(model);
                }
                DsResultAdapter dsResultAdapter_expert=new DsResultAdapter(DsResultAct.this,R.layout.item_ds_result,expertNameList);
                rlv_ds_expert.setAdapter(dsResultAdapter_expert);
            }else{
                rlv_ds_expert.setVisibility(View.GONE);
                tv_have_expert.setText("本次检查无随行专家");
            }
            // Unlike the expert case, the absent and empty branches only change the text. They
            // leave the organization list view and its current adapter untouched.
            if(organizationList==null){
                tv_have_organization.setText("本次检查无随行机构");
            }else if(organizationList.size()>0){
                rlv_ds_organization.setVisibility(View.VISIBLE);
                tv_have_organization.setText("本次共抽取了"+organizationList.size()+"个随行机构");
                for(int i=0;i<organizationList.size();i++){
                    Map name = new HashMap<String, String>();
                    name.put("name", (String)organizationList.get(i).get("thirdPartyName"));
                    organizationNameList.add(name);
                    // The second argument is always an empty string. The other values come from
                    // the row, with thirdPartyId and dangerType narrowed from Double.
                    OrganizationModel model=new OrganizationModel((String)organizationList.get(i).get("addr"),
                            "",
                            (String)organizationList.get(i).get("phone"),
                            ((Double) organizationList.get(i).get("thirdPartyId")).longValue(),
                            ((Double)organizationList.get(i).get("dangerType")).longValue(),
                            (String)organizationList.get(i).get("thirdPartyName")
                            );
                    organizationModelList.add(model);
                }
                DsResultAdapter dsResultAdapter_organization=new DsResultAdapter(DsResultAct.this,R.layout.item_ds_result,organizationNameList);
                rlv_ds_organization.setAdapter(dsResultAdapter_organization);
            }else{
                tv_have_organization.setText("本次检查无随行机构");
            }
        }
    };

    @OnClick({R.id.title_back, R.id.tv_sponsor_examine, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_sponsor_examine:
               // Redraw shows the dialog again and waits 500 ms before requesting. The new reply
               // then replaces every list through the callback.
               mDialogCallback.onStart();
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       queryDsResult();
                   }
               },500);
                break;
            case R.id.tv_next_step:
                // Builds one EnterInfo per drawn object from the last reply's models. dangerType
                // must parse as an integer, or parseInt throws. Project entries ("32") also carry
                // the point id and the table name; warehouse entries carry the warehouse id and
                // the table name.
                List<EnterInfo> modelList=new ArrayList<>();
                if(warehouseCategory==0) {
                for(EnterModel model :comModelList){
                    EnterInfo info;
                    if (dangerType.equals("32")){
                        info = new EnterInfo(model.getPROJECT_NAME(),(model.getENTERPRISE_ID()),Integer.parseInt(dangerType));
                        info.setGdId(model.getPOINT_ID()+"");
                        info.setTableName(tableName);
                    }else{
                        info = new EnterInfo(model.getENTERPRISE_NAME(),(model.getENTERPRISE_ID()),Integer.parseInt(dangerType));
                    }
                    modelList.add(info);
                    // The title is the project name for "32" and the enterprise name otherwise.
                    // Setting it after add still reaches the same object held in the list.
                    info.setTitleName(dangerType.equals("32") ? model.getPROJECT_NAME() : model.getENTERPRISE_NAME());
                }
            }else{
                for(EnterModel model:comModelList){
                    EnterInfo info=new EnterInfo(model.getWAREHOUSE_NAME(),(model.getENTERPRISE_ID()),Integer.parseInt(dangerType));
                    info.setTableName(tableName);
                    modelList.add(info);
                    info.setWarehouseId(model.getWAREHOUSE_ID()+"");
                    info.setTitleName(model.getWAREHOUSE_NAME());
                }
            }
                Bundle bundle = new Bundle();
                // Type 1 and all the lists travel to CheckNowAct as one Serializable model under
                // the key "model".
                CheckNowModel checkNowModel=new CheckNowModel();
                checkNowModel.setEnterInfoList(modelList);
                checkNowModel.setExpertList(expertModelList);
                checkNowModel.setLawerList(userModelList);
                checkNowModel.setType(1);
                // Drops the trailing comma, so "5,7," becomes "5,7". With no user in the last
                // result Id is empty and an empty string is passed.
                checkNowModel.setDeptId(Id.isEmpty() ? "" : Id.substring(0,Id.length()-1));
                checkNowModel.setCheckType(checkType);
                checkNowModel.setDangerType(Integer.parseInt(dangerType));
                checkNowModel.setDangerTypeName(dangerTypeName);
                checkNowModel.setOrganizationList(organizationModelList);
                checkNowModel.setWarehouseCategory(warehouseCategory);
                bundle.putSerializable("model", checkNowModel);
                Intent intent = new Intent(getApplicationContext(),CheckNowAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The screen closes after starting the check, so going back from CheckNowAct does
                // not return here.
                finish();
                break;
        }
    }
}
