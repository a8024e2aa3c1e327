/*
 * Builds each row of a task-progress list from a list of Progress items. A row gets a step name, a
 * summary sentence, a video button and a disabled finish button. getView recycles rows through a
 * ViewHolder, then picks the step name and the text from the item's status code and link status.
 * It fills the text from the item's link report and transport info. The status 99 row also depends
 * on error state kept in niErroe and strErrorTime. Status 40 and 45 rows write that state when
 * they are bound, and scanErrorState rebuilds it from the whole list. The video buttons need the
 * device models passed in through the two setters.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.bean.Position;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.utils.AppConfig;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;
import com.brisaren.wxwp.ui.activity.video.VideoCarPlayAct;
import com.brisaren.wxwp.ui.activity.video.VideoDeviceListModel;
import com.brisaren.wxwp.ui.activity.video.VideoWarehousePlayAct;

import java.util.List;

public class TaskProgressAdapter extends AbstractAdapter<Progress>
{
	/**
	 * These start as null and stay null until the owner calls the setters. While null, the
	 * warehouse button on status 20/70 rows and the vehicle button on status 30/60 rows stay
	 * hidden.
	 */
	private VideoDeviceListModel warehouseVideoBean;
	private VideoDeviceListModel vehicleVideoBean;
	
	private String[] strCurStep = {"要领取，点我","出发了，点我","要卸货，点我","开始爆破，点我",
			"要清点，点我","要清退，点我"};
	private String strSumbitData = "要上传，点我";
	private String strFinishStep = "看详情，点我";
	private int niDetonator=0;
	private float flExplosive=0;
	/**
	 * 0 means no error step was found, -1 comes from a status 40 step and -2 from a status 45
	 * step, in each case with link status AppConfig.LINK_STATUS[3]. This value picks both the
	 * status 99 name and its summary.
	 */
	private int niErroe=0;
	private String strErrorTime="";
	
	public TaskProgressAdapter(Context context, List<Progress> list,StatusCallback callback)
	{
		super(context, list);
		this.callback=callback;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View v = null;
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. Otherwise the holder stored
		// in the tag is reused, so every property set below must be set again on each call.
		if (convertView == null)
		{
			v = inflate(R.layout.list_item_taskdetails_progress);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}
		else
		{
			v = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		// This must run before getStatusName on the next lines reads niErroe. Otherwise the status
		// 99 name and text would show whatever state was left by the rows bound earlier.
		if (list.get(position).getStatus() == 99)
		{
			scanErrorState();
		}
		if(StringUtils.isEmpty(list.get(position).getDate()) || list.get(position).getStatus()==99)//判断是否是已结束状态
		{
			holder.timeText.setVisibility(View.GONE);
		}else{
			holder.timeText.setVisibility(View.GONE);
			holder.timeText.setText(list.get(position).getDate());
		}
		holder.nameText.setText(getStatusName(list.get(position).getStatus()));

		// Each status with a video shows the button. It is enabled with the blue style only when
		// the model has at least one entry in transBack or transTo, and otherwise it shows the
		// gray disabled style.
		if (list.get(position).getStatus() == 30 || list.get(position).getStatus() == 60) {
			if (vehicleVideoBean != null) {
				holder.btnVideo.setVisibility(View.VISIBLE);
				holder.btnVideo.setText("车载视频");
				if (vehicleVideoBean.getTransBack().size() > 0 || vehicleVideoBean.getTransTo().size() > 0) {
					// The click handler reads list.get(position) when it is clicked, not when it
					// is bound. The status it passes on is the item's status at click time.
					holder.btnVideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//车载
							Intent intent = new Intent(context, VideoCarPlayAct.class);
							intent.putExtra("channelName","车载视频");
							Bundle bundle = new Bundle();
							bundle.putSerializable("vehicleVideoList", vehicleVideoBean);
							bundle.putInt("progressStatus", list.get(position).getStatus());
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
					holder.btnVideo.setEnabled(true);
					holder.btnVideo.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_stroke_write));
					holder.btnVideo.setTextColor(context.getResources().getColor(R.color.blue));
				} else {
					holder.btnVideo.setEnabled(false);
					holder.btnVideo.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
					holder.btnVideo.setTextColor(context.getResources().getColor(R.color.gray10));
				}
			} else {
				holder.btnVideo.setVisibility(View.GONE);
			}
		} else if (list.get(position).getStatus() == 20 || list.get(position).getStatus() == 70) {
			if (warehouseVideoBean != null) {
				holder.btnVideo.setVisibility(View.VISIBLE);
				holder.btnVideo.setText("仓库视频");
				if (warehouseVideoBean.getTransBack().size() > 0 || warehouseVideoBean.getTransTo().size() > 0) {
					holder.btnVideo.setEnabled(true);
					holder.btnVideo.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_stroke_write));
					holder.btnVideo.setTextColor(context.getResources().getColor(R.color.blue));
					holder.btnVideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, VideoWarehousePlayAct.class);
							intent.putExtra("channelName","仓库视频-" +list.get(position).getWarehouseName());
							Bundle bundle = new Bundle();
							bundle.putSerializable("warehouseVideoList", warehouseVideoBean);
							bundle.putInt("progressStatus", list.get(position).getStatus());
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				} else {
					holder.btnVideo.setEnabled(false);
					holder.btnVideo.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
					holder.btnVideo.setTextColor(context.getResources().getColor(R.color.gray10));
				}
			} else {
				holder.btnVideo.setVisibility(View.GONE);
			}
		} else {
			holder.btnVideo.setVisibility(View.GONE);
		}

		// These stay empty, or become "0" for the counts, when the item has no link report. The
		// texts built below then show the defaults instead of failing.
		String strResult ="";
		String beginDate = "";
		String endDate = "";
		String explosive ="";//炸药量
		String detonatorNum ="";//雷管数量
		String peopleNum ="";//领取和卸货参与人员人数
		if(list.get(position).getLinkReport()!=null){

			if(list.get(position).getLinkReport().getBeginTime()==null || list.get(position).getLinkReport().getBeginTime().equals("")){
				beginDate = "";//开始时间
			}else{
				// The report keeps its times as strings of epoch milliseconds. They are formatted
				// to minute precision for display and for the driving-time sum.
				beginDate = TimeUtils.longToString(Long.parseLong(list.get(position).getLinkReport().getBeginTime()),"yyyy-MM-dd HH:mm");//开始时间
			}

			if(list.get(position).getLinkReport().getEndTime()==null || list.get(position).getLinkReport().getEndTime().equals("")){
				endDate = "";//结束时间
			}else{
				endDate = TimeUtils.longToString(Long.parseLong(list.get(position).getLinkReport().getEndTime()),"yyyy-MM-dd HH:mm");//结束时间
			}

			if(list.get(position).getLinkReport().getExplosiveUsed()==null || list.get(position).getLinkReport().getExplosiveUsed().equals("")){
				explosive = "0";
			}else{
				explosive = list.get(position).getLinkReport().getExplosiveUsed();//炸药量
			}
			if(list.get(position).getLinkReport().getDetonatorUsed()==null  || list.get(position).getLinkReport().getDetonatorUsed().equals("")){
				detonatorNum = "0";
			}else{
				detonatorNum = list.get(position).getLinkReport().getDetonatorUsed();
			}

			if(list.get(position).getLinkReport().getPersonCount()==null || list.get(position).getLinkReport().getPersonCount().equals("")){
				peopleNum = "0";
			}else{
				peopleNum = list.get(position).getLinkReport().getPersonCount();
			}
		}
		// A unit is added only when the value doesn't already contain it. For example, "12"
		// becomes "12公斤", while "12公斤" is kept as it is, so a unit is never doubled.
		if (list.get(position).getStatus() == 10)
		{
			if(!explosive.contains("公斤")){
				explosive = explosive +"公斤";
			}
			if(!detonatorNum.contains("发")){
				detonatorNum = detonatorNum +"发";
			}
			strResult = endDate+"申请成功，预计使用炸药:"+explosive+",雷管:"+detonatorNum;
		}
		if(list.get(position).getStatus() == 20 ){
			// For status 20 the summary is filled only when the link status equals
			// AppConfig.LINK_STATUS[1]. In any other case the summary stays empty.
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1])){
				if(!explosive.contains("公斤")){
					explosive = explosive +"公斤";
				}
				if(!detonatorNum.contains("发")){
					detonatorNum = detonatorNum +"发";
				}
				strResult = "【已领取】共领取炸药："+ explosive +"，雷管："+detonatorNum+"，参与人员共计"+
						peopleNum+"人，"+"领取时间："+list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();
			}
		}

		if (list.get(position).getStatus() == 30 )
		{
			String strFromName = "";
			if(list.get(position).getWarehouseName() == null || list.get(position).getWarehouseName().equals("")){

			}else{
				strFromName = "从【"+list.get(position).getWarehouseName()+"】";
			}
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1])){
				String strSaftyContent1 = "";
				String strDriverTime = "";
				String strDistance = "";
				// A value of "0" picks the normal-driving text, and any other value picks the
				// route-deviation text.
				if(list.get(position).getLinkReport().getIsTransDeparture().equals("0")){
					strSaftyContent1 = "全程行驶正常";
				}else{
					strSaftyContent1 = "行驶中出现路线偏移";
				}
				strResult = "当前【已到达】，"+strFromName+beginDate+"出发,";

				// 行驶时长，毫秒换算为小时
				float fDriverTime = (float) (Long.parseLong(""+TimeUtils.stringToLong(endDate,"yyyy-MM-dd HH:mm"))-Long.parseLong(""+TimeUtils.stringToLong(beginDate,"yyyy-MM-dd HH:mm")));
				// The times are turned back into milliseconds from the minute-precision strings,
				// and then divided by 3,600,000 to give hours. For example, leaving at 08:00 and
				// arriving at 10:30 gives 9,000,000 ms, which is 2.5 hours.
				fDriverTime = fDriverTime/(60*60*1000);
				strDriverTime = ""+ fDriverTime;
				// A length of zero or below, for example arrival in the same minute as departure,
				// leaves out the driving-time part.
				if(strDriverTime!=null && !strDriverTime.equals("")  && Float.parseFloat(strDriverTime)>0){
					strDriverTime = "当前已行驶"+ StringUtils.getStrFormat(2,strDriverTime)+"小时";
				}else{
					strDriverTime = "";
				}
                // The arrival point is shown in brackets only when it is present and not empty.
                if(list.get(position).getTransInfo()!=null && list.get(position).getTransInfo().getFinishPoint()!=null &&
                		!list.get(position).getTransInfo().getFinishPoint().equals("")){
                    strDistance = "【"+list.get(position).getTransInfo().getFinishPoint()+"】";
                }
				strResult = strResult + strSaftyContent1+ endDate +"到达"+strDistance+ strDriverTime;

			}
		}
		if (list.get(position).getStatus() == 40 )
		{
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1])){
				if(!explosive.contains("公斤")){
					explosive = explosive +"公斤";
				}
				if(!detonatorNum.contains("发")){
					detonatorNum = detonatorNum +"发";
				}
				strResult ="【已卸货】共卸货炸药："+ explosive +"，雷管："+detonatorNum+"，参与人员共计"+
						peopleNum+"人，"+"卸货时间："+list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();
			}else if(list.get(position).getLinkStatus()!=null &&
					list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[3])){
				if(!explosive.contains("公斤")){
					explosive = explosive +"公斤";
				}
				if(!detonatorNum.contains("发")){
					detonatorNum = detonatorNum +"发";
				}
				strResult ="【已卸货】共卸货炸药："+ explosive +"，雷管："+detonatorNum+"，参与人员共计"+
						peopleNum+"人，"+"卸货时间："+list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();

				// The status 99 row also derives this text from the whole list when it is bound.
				strErrorTime = list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();
				niErroe =-1;
			}
		}
		if (list.get(position).getStatus() == 45  )
		{
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1])){
				strResult = "现场爆破【已完成】";
			}else if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[3])){
				// Besides the summary, this records the termination time and code -2, which the
				// status 99 row later reads.
				strResult = endDate+"终止了爆破";
				strErrorTime = endDate;
				niErroe= -2;
			}
		}
		if (list.get(position).getStatus() == 50 && list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1]))
		{
			if(!explosive.contains("公斤")){
				explosive = explosive +"公斤";
			}
			if(!detonatorNum.contains("发")){
				detonatorNum = detonatorNum +"发";
			}
			strResult ="【已清点】共清点炸药："+ explosive +"，雷管："+detonatorNum+"，参与人员共计"+
					peopleNum+"人，"+"清点时间："+list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();
		}
		if (list.get(position).getStatus() == 60 )
		{
			String fromAddr = "";
			String toAddr = "";
			// The first recorded position gives the start address and the last gives the end. With
			// a single position, both come from the same entry.
			if(list.get(position).getTransInfo()!=null && list.get(position).getTransInfo().getPosition()!=null
					&& list.get(position).getTransInfo().getPosition().size()>0){
				if(list.get(position).getTransInfo().getPosition().get(0)!=null && list.get(position).getTransInfo().getPosition().get(0).getAddr()!=null){
					fromAddr = "从【"+list.get(position).getTransInfo().getPosition().get(0).getAddr()+"】";
				}
				// Each end is checked for null on its own, so a missing address leaves out only
				// that half of the route.
				if(list.get(position).getTransInfo().getPosition().get(list.get(position).getTransInfo().getPosition().size()-1)!=null &&
						list.get(position).getTransInfo().getPosition().get(list.get(position).getTransInfo().getPosition().
								size()-1).getAddr()!=null){
					toAddr = "【"+list.get(position).getTransInfo().getPosition().get(list.get(position).getTransInfo().getPosition().
							size()-1).getAddr()+"】";
				}
			}
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1]))
			{
				String strSaftyContent1 = "";
				String strDriverTime = "";
				if(list.get(position).getLinkReport().getIsTransDeparture().equals("0")){
					strSaftyContent1 = "全程行驶正常";
				}else{
					strSaftyContent1 = "行驶中出现路线偏移";
				}
				strResult = "当前【已到达】，"+fromAddr+beginDate+"出发,";

				// 行驶时长，毫秒换算为小时
				float fDriverTime = (float) (Long.parseLong(""+TimeUtils.stringToLong(endDate,"yyyy-MM-dd HH:mm"))-Long.parseLong(""+TimeUtils.stringToLong(beginDate,"yyyy-MM-dd HH:mm")));
				fDriverTime = fDriverTime/(60*60*1000);
				strDriverTime = ""+fDriverTime;
				if(strDriverTime!=null && !strDriverTime.equals("")  && Float.parseFloat(strDriverTime)>0){
					strDriverTime = "当前已行驶"+StringUtils.getStrFormat(2,strDriverTime)+"小时";
				}else{
					strDriverTime = "";
				}
				strResult = strResult + strSaftyContent1+ endDate +"到达"+toAddr+ strDriverTime;

			}
		}
		if (list.get(position).getStatus() == 70  )
		{
			if(list.get(position).getLinkStatus()!=null && list.get(position).getLinkStatus().equals(AppConfig.LINK_STATUS[1])){
				if(!explosive.contains("公斤")){
					explosive = explosive +"公斤";
				}
				if(!detonatorNum.contains("发")){
					detonatorNum = detonatorNum +"发";
				}
				strResult ="【已清退】共清退炸药："+ explosive +"，雷管："+detonatorNum+"，参与人员共计"+
						peopleNum+"人，"+"清退时间："+list.get(position).getBeginDate()+" "+list.get(position).getBeginTime();
			}
		}
		if (list.get(position).getStatus() == 99)
		{
			// The closing sentence depends on the error state found in the whole list. With niErroe 0
			// the row has no summary.
			if(niErroe==-1){
				strResult = "卸货清点环节与物品领取环节数量存在差异强制终止爆破，终止时间:"+strErrorTime;
			}else if(niErroe==-2){
				strResult = "本次任务由于天气等原因终止爆破，终止爆破时间:"+strErrorTime;
			}

		}
		holder.personText.setText(strResult);
		// Status 99 uses INVISIBLE rather than GONE, so the button still takes up its space and
		// rows line up. The other rows show the fixed finish label on a button that cannot be
		// clicked.
		if (list.get(position).getStatus() == 99)
		{
			holder.submit.setVisibility(View.INVISIBLE);
		} else {
			holder.submit.setText(strFinishStep);
			holder.submit.setVisibility(View.VISIBLE);
			holder.submit.setClickable(false);
			holder.submit.setBackgroundResource(R.drawable.bg_common_button_noclick);
		}

			// Colors and the icon are set the same for every row, so recycled rows never carry
			// over a different style.
			holder.nameText.setTextColor(Color.parseColor("#383838"));
			holder.personText.setTextColor(Color.parseColor("#666666"));
			holder.imageView.setImageResource(R.mipmap.sleepicon);

		return v;
	}

	public VideoDeviceListModel getWarehouseVideoBean() {
		return warehouseVideoBean;
	}

	public void setWarehouseVideoBean(VideoDeviceListModel warehouseVideoBean) {
		this.warehouseVideoBean = warehouseVideoBean;
	}

	public VideoDeviceListModel getVehicleVideoBean() {
		return vehicleVideoBean;
	}

	public void setVehicleVideoBean(VideoDeviceListModel vehicleVideoBean) {
		this.vehicleVideoBean = vehicleVideoBean;
	}

	/**
	 * Holds one row's views so that recycled rows don't need new lookups. It is stored in the
	 * row's tag in getView.
	 */
	class ViewHolder
	{
		@Bind(R.id.relative)
		RelativeLayout layout;

		@Bind(R.id.view_2)
		View view2;

		@Bind(R.id.time)
		TextView timeText;

		@Bind(R.id.name)
		TextView nameText;

		@Bind(R.id.person)
		TextView personText;

		@Bind(R.id.image)
		ImageView imageView;

		@Bind(R.id.submit)
		Button submit;

		@Bind(R.id.btn_video)
		Button btnVideo;

		public ViewHolder(View v)
		{
			// Fills the annotated fields through ButterKnife. Every annotated id must exist in
			// list_item_taskdetails_progress.
			ButterKnife.bind(this, v);
		}
	}

	/**
	 * Resets the state, then scans every item whose link status equals AppConfig.LINK_STATUS[3].
	 * Matches are read in list order and each one overwrites the last, so the last matching status
	 * 40 or 45 item sets the code and time.
	 */
	private void scanErrorState()
	{
		niErroe = 0;
		strErrorTime = "";
		for (Progress p : list) {
			if (p.getLinkStatus() == null || !p.getLinkStatus().equals(AppConfig.LINK_STATUS[3])) {
				continue;
			}
			if (p.getStatus() == 40) {
				strErrorTime = p.getBeginDate()+" "+p.getBeginTime();
				niErroe = -1;
			} else if (p.getStatus() == 45) {
				// A missing report or end time gives an empty time but still sets code -2. A
				// present end time is read as epoch milliseconds and formatted to the minute.
				String endTime = p.getLinkReport() == null ? null : p.getLinkReport().getEndTime();
				strErrorTime = (endTime == null || endTime.equals("")) ? ""
						: TimeUtils.longToString(Long.parseLong(endTime),"yyyy-MM-dd HH:mm");
				niErroe = -2;
			}
		}
	}

	/**
	 * Maps a status code to its step title. Any code not listed returns null.
	 */
	private String getStatusName(int statusId)
	{
		String strName = null;
		switch (statusId)
		{
			case 10:
				strName ="申请爆破任务";
				break;
			case 20:
				strName ="物品领取";
				break;
			case 30:
				strName = "运往现场";
				break;
			case 40:
				strName ="卸货清点";
				break;
			case 45:
				strName ="现场爆破";
				break;
			case 50:
				strName ="爆后清点";
				break;
			case 60:
				strName ="还库运输";
				break;
			case 70:
				strName ="清退回库";
				break;
			// The title depends on niErroe, so it is correct only after scanErrorState has run for
			// this row.
			case 99:
				if (niErroe == 0) {
					strName = "爆破完成";
				} else {
					strName = "任务结束";
				}
				break;
		}
		return strName;
	}

	StatusCallback callback;

}
