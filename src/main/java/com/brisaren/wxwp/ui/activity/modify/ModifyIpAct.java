/*
 * Screen that lets the user pick which server address the app uses, or add a custom one, and then
 * forces a new login. Entries live in the SessionId preferences as the comma-separated allIpStr.
 * They are seeded with five built-in environments when nothing is stored, then parsed into ipList,
 * which backs the selection dialog. Picking an entry records its addresses and, through saveData,
 * its type codes. Submit writes these under type-specific keys and logs the user out.
 * initDialogData must run before initAllIpDialog, because the adapter is built over ipList.
 */
package com.brisaren.wxwp.ui.activity.modify;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ModifyIpAct extends AbsActivity {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sponsor_examine)
	TextView tvSponsorExamine;
	@Bind(R.id.tv_current_ip)
	TextView tvCurrentIp;
	@Bind(R.id.layout_select_bar)
	LinearLayout layoutSelectBar;

	String allIpStr;// 存在sharedPreference里数据格式("名称 "+ip，多个以逗号分隔)
	ApiService apiService;
	Dialog allIpDialog;
	Dialog addIpDialog;
	// 要提交修改的数据
	private String curSelectIpStr;
	/**
	 * Main address of the picked entry; on submit it goes to the key chosen by environmentType.
	 */
	private String curSelectIp;
	/**
	 * Second address of a picked custom entry; it is written only when environmentType is 100.
	 */
	private String curSelectMbIp;
	/**
	 * Starts as the saved type from ApiService so that initDialogData can check the matching
	 * entry; saveData overwrites it on each pick.
	 */
	private int environmentType;
	/**
	 * Set only by saveData, together with environmentType, and saved under mbenvironmentType and
	 * isCsOrFz on submit.
	 */
	private int mbEnvironmentType;
	private int isCsOrFzOrKf;
	// dialog列表
	List<IpModel> ipList;
	IpChangeAdapter ipChangeAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_ip;
	}

	@Override
	protected void setTitle() {
		tvTitle.setText("设置服务器地址");

		tvSponsorExamine.setVisibility(View.VISIBLE);
		tvSponsorExamine.setText("新增地址");
	}

	@Override
	protected void initView() {
		// Binding has to happen before the dialog setup below, because initDialogData writes to
		// tvCurrentIp.
		ButterKnife.bind(this);
		apiService = new ApiService();
		ActivityContainerUtil.getInstance().addActivity(this);

		// 存储的ip地址集合，初始化
		allIpStr = getSharedPreferences("SessionId", MODE_PRIVATE)
				.getString("allIpStr", "");
		// Read before initDialogData, which compares each entry's type against it.
		environmentType = apiService.getSpEnvironmentType();
		// setIp writes only to the preferences and leaves the allIpStr field untouched, which is
		// why initDialogData reads the preference again.
		if (TextUtils.isEmpty(allIpStr)) {
			setIp();
		}
		initDialogData();
		initAllIpDialog();
		initAddIpDialog();
	}

	@OnClick({ R.id.title_back, R.id.layout_select_bar,
			R.id.tv_sponsor_examine, R.id.tv_ip_change_sumbit })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.layout_select_bar:
			if (allIpDialog != null) {
				allIpDialog.show();
			}
			break;
		case R.id.tv_sponsor_examine:
			if (addIpDialog != null) {
				addIpDialog.show();
			}

			break;
		case R.id.tv_ip_change_sumbit:
			// If nothing was picked, nothing is stored.
			if (curSelectIpStr == null) {
				break;
			}
			// curSelectIpStr is set only alongside a saveData call, so environmentType here is
			// always one of the six codes handled below.
			SharedPreferences.Editor edit = AppApplication.getContext()
					.getSharedPreferences("SessionId", MODE_PRIVATE).edit();

			edit.putInt("environmentType", environmentType);
			edit.putInt("mbenvironmentType",mbEnvironmentType);
			edit.putInt("isCsOrFz", isCsOrFzOrKf);

			// Each built-in environment has its own address key, so picking the test entry (type
			// 1) rewrites only csIp; custom entries (type 100) all share newIp and mbnewIp.
			switch (environmentType) {
			case 100:
				edit.putString("newIp", curSelectIp);
				edit.putString("mbnewIp", curSelectMbIp);
				break;
			case 1:
				edit.putString("csIp", curSelectIp);
				break;
			case 2:
				edit.putString("kfIp", curSelectIp);
				break;
			case 3:
				edit.putString("scIp", curSelectIp);
				break;
			case 10:
				edit.putString("ysIp", curSelectIp);
				break;
			case 11:
				edit.putString("fzIp", curSelectIp);
				break;
			}
			// commit writes synchronously, so the values are stored before logout leads to the
			// login screen.
			edit.commit();

			logout();
			break;
		default:
			break;
		}
	}

	// 初始化5个字符串地址
	public void setIp() {
		// Each entry is the display name, one space, then the address from ApiService; the
		// built-ins are later recognised by a substring of this name.
		String kfIp = "开发环境 " + apiService.getKfIp();
		String csIp = "测试环境 " + apiService.getCsIp();
		String fzIp = "仿真环境 " + apiService.getFzIp();
		String scIp = "生产环境 " + apiService.getScIp();
		String ysIp = "演示环境 " + apiService.getYsIp();
		// A comma inside a name or an address would split it into two entries when the string is
		// read back.
		String ips = kfIp + "," + csIp + "," + fzIp + "," + scIp + "," + ysIp;

		SharedPreferences.Editor shareEdit = getSharedPreferences(
				"SessionId", MODE_PRIVATE).edit();
		shareEdit.putString("allIpStr", ips);
		shareEdit.commit();

	}

	// 生成dialog数据
	private void initDialogData() {
		// Re-read because setIp may just have written the defaults.
		allIpStr = getSharedPreferences("SessionId", MODE_PRIVATE).getString(
				"allIpStr", "");
		String[] strings = allIpStr.split(",");
		ipList = new ArrayList<>();
		for (int i = 0; i < strings.length; i++) {
			IpModel ipModel = new IpModel();
			ipModel.setIpName(strings[i]);
			// Keywords are checked by substring in this order, so a custom name that contains one
			// of them is treated as that built-in environment and gets ApiService's address
			// instead of its own.
			if (strings[i].contains("生产")) {
				ipModel.setIpAddress(apiService.scIp);
				ipModel.setEnvironmentType(3);
			}else if(strings[i].contains("仿真")){
				ipModel.setIpAddress(apiService.fzIp);
				ipModel.setEnvironmentType(11);
			}else if(strings[i].contains("测试")){
				ipModel.setIpAddress(apiService.csIp);
				ipModel.setEnvironmentType(1);
			}else if(strings[i].contains("开发")){
				ipModel.setIpAddress(apiService.kfIp);
				ipModel.setEnvironmentType(2);
			}else if(strings[i].contains("演示")){
				ipModel.setIpAddress(apiService.ysIp);
				ipModel.setEnvironmentType(10);
			}else {
				Log.i("", "initDialogData: "+strings[i]);
				// Expects "name address"; the address is the text after the last space.
				ipModel.setIpAddress(strings[i].substring(strings[i].lastIndexOf(" ") + 1));
				ipModel.setMbIpAddress(getSharedPreferences("SessionId", MODE_PRIVATE).getString("mb" + strings[i], null));
				ipModel.setEnvironmentType(100);
			}
			ipModel.setChecked(false);
			ipList.add(ipModel);
		}
		// 选中当前环境对应的地址，用户自己添加的环境按ip匹配
		if(apiService.getSpEnvironmentType()!=100){
			for (int i = 0; i < ipList.size(); i++) {
				// If several entries share the type, each one is checked and the label shows the
				// last; if none matches, the label is left as it was.
				if (ipList.get(i).getEnvironmentType() == environmentType) {
					ipList.get(i).setChecked(true);
					tvCurrentIp.setText(ipList.get(i).getIpName());
				}
			}
		}else {
			for (int i = 0; i < ipList.size(); i++) {
				String newIp = apiService.getNewIp();
				if (ipList.get(i).getIpAddress().contains(newIp)) {
					ipList.get(i).setChecked(true);
					tvCurrentIp.setText(ipList.get(i).getIpName());
				}
			}
		}
	}

	private void initAllIpDialog() {
		allIpDialog = new Dialog(this);
		View dialogView = View.inflate(this,
				R.layout.dialog_selector_exception_type, null);
		RecyclerView rvListData = (RecyclerView) dialogView
				.findViewById(R.id.rv_listdata);
		TextView tvExceptionTitle = (TextView) dialogView
				.findViewById(R.id.tv_exception_title);
		allIpDialog.setContentView(dialogView);
		tvExceptionTitle.setVisibility(View.GONE);

		rvListData.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		ipChangeAdapter = new IpChangeAdapter(this, R.layout.item_single_select,
				ipList);
		rvListData.setAdapter(ipChangeAdapter);
		ipChangeAdapter
				.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
						// A click only updates fields and the list; nothing is written to
						// preferences until the submit button.
						ipChangeAdapter.getDatas().get(position).setChecked(true);
						curSelectIp = ipChangeAdapter.getDatas().get(position).getIpAddress();
						curSelectIpStr = ipChangeAdapter.getDatas().get(position)
								.getIpName();
						// The built-in entries have no Mb address, so curSelectMbIp keeps its
						// previous value.
						if(ipChangeAdapter.getDatas().get(position).getMbIpAddress()!=null){
							curSelectMbIp = ipChangeAdapter.getDatas().get(position).getMbIpAddress();
						}
						// The type codes come from the display name, not from the model's stored
						// environmentType.
						saveData(curSelectIpStr);
						// Clearing every other row leaves exactly one checked entry.
						for (int i = 0; i < ipChangeAdapter.getDatas().size(); i++) {
							if (i != position) {
								ipChangeAdapter.getDatas().get(i).setChecked(false);
							}
						}
						ipChangeAdapter.notifyDataSetChanged();
						allIpDialog.dismiss();

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvCurrentIp.setText(curSelectIpStr);
							}
						});
					}

					@Override
					public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
						return false;
					}
				});
	}

	//保存当前选中的类型
	private void saveData(String ipName) {
		// Keywords are tried in the same order as in initDialogData, so the two agree on each
		// entry's type. For example, a name containing 仿真 yields 11, 9 and 1, and a name with no
		// keyword yields 100, 100 and 1.
		if(ipName.contains("生产")){
			environmentType = 3;
			mbEnvironmentType = 2;
			isCsOrFzOrKf=0;
		}else if(ipName.contains("仿真")){
			environmentType=11;
			mbEnvironmentType=9;
			isCsOrFzOrKf=1;
		}else if(ipName.contains("测试")){
			environmentType=1;
			mbEnvironmentType=1;
			isCsOrFzOrKf=1;
		}else if(ipName.contains("开发")){
			environmentType=2;
			mbEnvironmentType=6;
			isCsOrFzOrKf=1;
		}else if(ipName.contains("演示")){
			environmentType=10;
			mbEnvironmentType=10;
			isCsOrFzOrKf=0;
		}else {
			environmentType=100;
			mbEnvironmentType=100;
			isCsOrFzOrKf=1;
		}
	}

	private void initAddIpDialog() {
		addIpDialog = new Dialog(this);
		View dialogView = View.inflate(this, R.layout.dialog_add_ip_address,
				null);
		final EditText etServiceName = (EditText) dialogView
				.findViewById(R.id.et_add_service_name);
		final EditText etYTHIp = (EditText) dialogView
				.findViewById(R.id.et_add_yth_ip);
		final EditText etMBIp = (EditText) dialogView
				.findViewById(R.id.et_add_mb_ip);
		TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView tvSave = (TextView) dialogView.findViewById(R.id.tv_save);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addIpDialog.dismiss();
			}
		});
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ipName = etServiceName.getText().toString();
				String ipYthStr = etYTHIp.getText().toString();
				String ipMbStr = etMBIp.getText().toString();
				if(!ipYthStr.contains("http")){
					ipYthStr = "http://"+ipYthStr;
				}
				if(!ipMbStr.contains("http")){
					ipMbStr = "http://"+ipMbStr;
				}


				//更新字符串集合
				SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("SessionId", MODE_PRIVATE);
				SharedPreferences.Editor edit = sharedPreferences.edit();
				// The list is read fresh from preferences, not from the activity's allIpStr field,
				// so entries added earlier in this session are kept.
				String allIpStr = sharedPreferences.getString("allIpStr", "");
				// The leading comma relies on allIpStr already holding entries, which the seeding
				// in initView ensures.
				edit.putString("allIpStr",allIpStr+","+ipName+" "+ipYthStr);
				edit.putString("mb"+ipName+" "+ipYthStr,ipMbStr);
				edit.commit();

				//更新集合
				IpModel ipModel = new IpModel();
				// Built the same way initDialogData builds a custom entry, so the list matches
				// what a later reopen of the screen would show.
				ipModel.setEnvironmentType(100);
				ipModel.setIpAddress(ipYthStr);
				ipModel.setIpName(ipName+" "+ipYthStr);
				ipModel.setMbIpAddress(ipMbStr);
				ipModel.setChecked(false);
				// The stored string holds just the name and main address; the Mb address is
				// stored under "mb" and the entry, read back by initDialogData.
				ipList.add(ipModel);
				ipChangeAdapter.notifyDataSetChanged();

				addIpDialog.dismiss();
			}
		});
		addIpDialog.setContentView(dialogView);
	}

	public void logout() {
		// The dialog is non-cancelable, so back and outside touches do nothing and the confirm
		// button leading to toLogin is the only way out.
		new AlertDialog.Builder(this)
				.setMessage("您已切换系统环境，将退出重新登录！")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								toLogin();
							}
						}).setCancelable(false).create().show();
	}

	/**
	 * 跳转登录页
	 */
	public void toLogin() {
		// The logout flag is written and committed before the login screen is started.
		SharedPreferences.Editor loginOutEdit = AppApplication.getContext()
				.getSharedPreferences("isLoginOut", MODE_PRIVATE).edit();
		loginOutEdit.putBoolean("LoginOut", true);
		loginOutEdit.commit();
		LoginActivity.startActivity(AppApplication.getContext());
		ActivityContainerUtil.getInstance().finishAllActivitys();
		finish();
	}

}
