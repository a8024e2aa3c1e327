/*
 * Shows the result of one inspection task, identified by an integer id passed in the launching
 * intent. initView reads that id and asks CheckResultInterfaceImp for data, passing this activity
 * as the callback: getCheckResultData fills the texts, seal image, union or non-union block, map
 * and expert rows, and getCheckResultImageData builds grouped image lists for the RecyclerView.
 * The pie-chart counts go through a Handler so initCircle runs as a later message. Callbacks
 * arriving after onDestroy has unbound the views see null fields and return.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckResultImageAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckResultInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckResultInterfaceImp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckImageModel;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckResultImageModel;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckResultModel;
import com.brisaren.wxwp.ui.fragment.MapFragment;
import com.brisaren.wxwp.ui.view.PercentageRing;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查结果查看
 * */
public class CheckResultAct extends AbsActivity implements CheckResultInterface{
	@Bind(R.id.tv_title)
	TextView title;
	@Bind(R.id.inpection_resultComfir_planName)
	TextView taskName;
	@Bind(R.id.inpection_resultComfir_enterName)
	TextView enterName;
	@Bind(R.id.inpection_resultComfir_deptName)
	TextView deptName;
	@Bind(R.id.inpection_resultComfir_time)
	TextView checkTime;
	@Bind(R.id.tv_expert)
	TextView tv_expert;
	@Bind(R.id.tv_organizition)
	TextView tv_organizition;
	@Bind(R.id.inpection_resultComfir_status)
	ImageView status;
	@Bind(R.id.inpection_resultComfir_result)
	TextView taskresult;
	@Bind(R.id.inpection_resultComfir_notunionType)
	LinearLayout ll_notunionType;
	@Bind(R.id.inpection_resultComfir_unionType)
	LinearLayout ll_unionType;
	@Bind(R.id.inpection_resultComfir_deptsName)
	TextView deptsName;
	@Bind(R.id.inpection_resultComfir_fullName)
	TextView fullName;
	@Bind(R.id.inpection_resultComfir_lawer)
	TextView lawer;
	@Bind(R.id.ll_inpection_resultComfir_lawer)
	LinearLayout ll_lawer;
	@Bind(R.id.fl_map_frag)
	FrameLayout mapLayout;
	@Bind(R.id.satisfyRing)
	PercentageRing satisfyRing;
	@Bind(R.id.satisfyRing_percent)
	TextView satisfyRing_percent;
	@Bind(R.id.unSatisfyRing)
	PercentageRing unSatisfyRing;
	@Bind(R.id.unSatisfyRing_percent)
	TextView unSatisfyRing_percent;
	@Bind(R.id.recycler_image)
	RecyclerView recycler_image;
	@Bind(R.id.layout_ds_expert)
	LinearLayout layout_ds_expert;
	@Bind(R.id.layout_ds_organizition)
	LinearLayout layout_ds_organizition;
    private CheckResultImageAdapter imageAdapter;
    /**
     * Read from the intent in initView, 0 when the extra is missing; sent to the data request as a
     * string and reused when the chart area is clicked.
     */
    private int taskId;
    private CheckResultInterfaceImp interfaceImp=new CheckResultInterfaceImp();
	
    static final String TAG = "InspectionResultComfir";
    /**
     * 跳转当前页
     * */
	public static void startCheckResultAct(Context mContext,int id){
	    Intent mIntent = new Intent(mContext,CheckResultAct.class);
	    mIntent.putExtra("taskId", id);
	    mContext.startActivity(mIntent);
    }
	
    /**
     * Created while the activity is constructed, so messages run on that thread's looper; only
     * what == 1 is handled, carrying the two counts under the keys put by getCheckResultData.
     */
    @SuppressLint("HandlerLeak")
	private  Handler mHanlder =new Handler(){
    	 @Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				Bundle mBundle= msg.getData();
				int fulfilNum=mBundle.getInt("fulfilNum");
				int dissNum=mBundle.getInt("dissNum");
				initCircle(fulfilNum,dissNum);
			}
			super.handleMessage(msg);
		}
    	
    };
	@Override
	protected int getLayoutId() {
		return R.layout.acitvity_inspection_resultcomfir;
	}

	/**
	 * Left empty; the title text is set in initView after binding.
	 */
	@Override
	protected void setTitle() {

	}

	@Override
	protected void initView() {
		// Binding must come before title is used on the next lines, since until then every bound
		// field is null.
		ButterKnife.bind(this);//初始化ButterKnife
		taskId=getIntent().getIntExtra("taskId",0);
		title.setText("检查结果");
		// Passes this activity as both context and result callback; the id goes as a decimal
		// string, so a missing extra is requested as "0".
		interfaceImp.setCheckResultData(this,CheckResultAct.this,taskId+"");
		// Only the layout manager is set here; an adapter is attached once image data arrives.
		recycler_image.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
	}
	
    @OnClick({R.id.ll_cicyleLayout,R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
        	case R.id.ll_cicyleLayout:
				//点击饼图区域，跳转详情
				TaskListDetailActivity.startTaskListDetailActivity(this,taskId);
        		break;
        	case R.id.title_back:
        		finish();
        		break;
        }
    }
    /*
     * 显示检查结果数据
     * */
	@Override
	public void getCheckResultData(final CheckResultModel.BodyBean checkResultModel) {
		// taskName is null after onDestroy has unbound the views, so a late response is dropped
		// here.
		if(taskName==null){
			return;
		}
		taskName.setText(checkResultModel.getTASK_TITLE());

		enterName.setText(checkResultModel.getENT_NAME());
		// IS_HIDDEN picks the seal: 0 and 1 each set an image, any other value leaves the layout's
		// own.
		int type = checkResultModel.getIS_HIDDEN();
		if (type == 0) {
			status.setImageResource(R.mipmap.normalseal);
		} else if (type == 1) {
			status.setImageResource(R.mipmap.doublerandom1);
		}
		// 1 hides the seal; otherwise the task name is narrowed to 70% of the display width to
		// leave it room, e.g. 1080 px gives 1080*7/10 = 756 px.
		if(checkResultModel.getIS_BUILDORWAREHOUSE()==1){
			status.setVisibility(View.GONE);
		}else{
			taskName.setWidth(getWindowManager().getDefaultDisplay().getWidth()*7/10);
			status.setVisibility(View.VISIBLE);
		}
		// 1 shows the union block with department and team unit, 2 the single-department block;
		// any other value leaves both blocks as inflated.
		int flag=checkResultModel.getIS_UNION();
		if(flag==1){//联合
			ll_notunionType.setVisibility(View.GONE);
			ll_unionType.setVisibility(View.VISIBLE);
			fullName.setText(checkResultModel.getDEPT_NAME());
			deptsName.setText((String) checkResultModel.getTEAM_UNIT());
		}else if(flag==2){//非联合
			ll_notunionType.setVisibility(View.VISIBLE);
			ll_unionType.setVisibility(View.GONE);
			deptName.setText(checkResultModel.getDEPT_NAME());
			// ll_lawer is made visible only for a non-empty LAWER; nothing here hides it again.
			if(!TextUtils.isEmpty((String) checkResultModel.getLAWER())){
				ll_lawer.setVisibility(View.VISIBLE);
				lawer.setText((String) checkResultModel.getLAWER());
			}
		}
		checkTime.setText(checkResultModel.getTASK_START_TIME()+" - "+checkResultModel.getTASK_END_TIME());
		taskresult.setText(checkResultModel.getTASK_RESULT());
		/*显示饼状图数据*/
		int fulfilNum=checkResultModel.getFULFILNUM();
		int dissNum=checkResultModel.getDISSNUM();
		// The counts are sent as a message, so initCircle runs after this method returns.
		Bundle mBundle=new Bundle();
		mBundle.putInt("fulfilNum",fulfilNum);
		mBundle.putInt("dissNum",dissNum);
		Message mMessage=new Message();
		mMessage.what=1;
		mMessage.setData(mBundle);
		mHanlder.sendMessage(mMessage);
		//初始化地图
		if(checkResultModel.getLATITUDE()!=0 && checkResultModel.getLONGITUDE()!=0){
			// A coordinate exactly 0 counts as absent and hides the map frame.
			mapLayout.setVisibility(View.VISIBLE);
			initMap(new LatLng(checkResultModel.getLATITUDE(),(checkResultModel.getLONGITUDE())));
		}else{
			mapLayout.setVisibility(View.GONE);
		}
		// Shown for any non-null value, an empty string included; with null the row keeps its
		// inflated visibility.
		if(checkResultModel.getMAVIN() !=null){
			layout_ds_expert.setVisibility(View.VISIBLE);
			tv_expert.setText(checkResultModel.getMAVIN());
		}
		if(checkResultModel.getJGMAVIN() !=null){
			layout_ds_organizition.setVisibility(View.VISIBLE);
			tv_organizition.setText(checkResultModel.getJGMAVIN());
		}
	}

	@Override
	public void getCheckResultImageData(CheckResultModel.BodyBean checkResultModel) {
		if(recycler_image==null){
			return;
		}
		List<CheckImageModel> checkImageModelList=new ArrayList<>();
		//只要图片不为空就添加进去展示
		List<CheckResultImageModel> checkScenePictures = checkResultModel.getPICTURELIST();
		// Sections are added in a fixed order, scene pictures, inspector signatures, participant
		// signatures, and a null or empty list adds no section.
		if(checkScenePictures !=null && checkScenePictures.size()>0){
			CheckImageModel checkImageModel=new CheckImageModel();
			ArrayList<ImageItem> images = getImageItems(checkScenePictures);
			checkImageModel.setImageItems(images);
			checkImageModel.setName("现场图片");
			checkImageModelList.add(checkImageModel);
		}
		List<CheckResultImageModel> checkStaffSign= checkResultModel.getCHECKOBJECTLIST();
		if(checkStaffSign !=null && checkStaffSign.size()>0){
			CheckImageModel checkImageModel=new CheckImageModel();
			checkImageModel.setName("检查人员签字");
			ArrayList<ImageItem> images = getImageItems(checkStaffSign);
			// Inspector signatures are capped at 16; e.g. 20 signatures keep items 0 to 15.
			if(images.size()>16){
				ArrayList<ImageItem> images2 = new ArrayList<>();
				for(int i=0;i<16;i++){
					images2.add(images.get(i));
				}
				checkImageModel.setImageItems(images2);
			}else{
				checkImageModel.setImageItems(images);
			}
			checkImageModelList.add(checkImageModel);
		}
		List<CheckResultImageModel> checktestStaffSign = checkResultModel.getTESTSTAFFLIST();
		if(checktestStaffSign !=null && checktestStaffSign.size()>0 ){
			CheckImageModel checkImageModel=new CheckImageModel();
			ArrayList<ImageItem> images = getImageItems(checktestStaffSign);
			checkImageModel.setName("参检人员签字");
			checkImageModel.setImageItems(images);
			checkImageModelList.add(checkImageModel);
		}
		// With no section no adapter is set, so the list stays as it was, empty on first load.
		if(checkImageModelList.size()>0){
			imageAdapter = new CheckResultImageAdapter(this,CheckResultAct.this,0,checkImageModelList);
			recycler_image.setAdapter(imageAdapter);
			imageAdapter.notifyDataSetChanged();
		}
	}
	/*
	* 封装的是处理图片list，不管里面是ceshi还是scene
	* */
	private ArrayList<ImageItem> getImageItems(List<CheckResultImageModel> checkScenePictures) {
		// Each record yields a thumbnail URL in path and a full-size URL in pathURL, built from
		// ApiService base URLs, the attachment id and the name escaped by Uri.encode so spaces or
		// non-ASCII characters are percent-encoded; attachId takes the batch id.
		ArrayList<ImageItem> images=new ArrayList<>();
		images.clear();
		for(CheckResultImageModel checkResultImageModel:checkScenePictures){
			ImageItem imageItem=new ImageItem();
			imageItem.attachId=checkResultImageModel.getAttachBatchId()+"";

			String srl= new ApiService().loadFileUrl+"?attachId="+checkResultImageModel.getAttachId()+"&attachName="+Uri.encode(checkResultImageModel.getAttachName());
			imageItem.path= srl;

			/*原图*/
			String bigsrl= new ApiService().loadBigFileUrl+"?attachId="+checkResultImageModel.getAttachId()+"&attachName="+Uri.encode(checkResultImageModel.getAttachName());
			imageItem.pathURL=bigsrl;
			Log.i(TAG,"小图URL: "+imageItem.path);
			Log.i(TAG,"原图URL: "+imageItem.pathURL);
			images.add(imageItem);
		}
		return images;
	}

    
    @Override
	public void onError() {
    	// The toast appears only while the views are still bound, before onDestroy.
    	if(recycler_image!=null){
    		ToastUtils.show(getApplicationContext(), "网络请求错误,请重新请求!");
    	}
	}

    /**
     * 初始化地图
     */
    private void initMap(LatLng mLatLng) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Each call adds a new MapFragment; commitAllowingStateLoss lets the commit proceed even
        // after the activity state has been saved.
        mFragmentTransaction.add(R.id.fl_map_frag,new MapFragment(mLatLng));
	    mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 初始化饼图数据
     */
    public void initCircle(int fulfilNum, int dissNum) {
    	float fulfilpercent=0f;
    	float disspercent=0f;
    	// numCount is a float, so the divisions are not integer ones: 3 and 1 give 3/4.0*100 = 75
    	// and 25. The int cast truncates, so 1 and 2 give 33 and 66. A zero count skips its
    	// division, which keeps 0/0 out when both are 0.
    	float numCount= fulfilNum+dissNum;
    	if(fulfilNum!=0){
        	fulfilpercent=fulfilNum/numCount*100;
    	}
    	if(dissNum!=0) {
			disspercent = dissNum / numCount*100;
		}
    	satisfyRing.setTargetPercent((int) fulfilpercent);
	    // The text beside each ring shows the raw count, not the percentage.
	    satisfyRing_percent.setText(fulfilNum + "");
	    unSatisfyRing.setTargetPercent((int) disspercent);
	    unSatisfyRing_percent.setText(dissNum + "");
    }

    @Override
    protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, which the callbacks' null checks detect.
		ButterKnife.unbind(this);
	}

}
