/*
 * Builds one row per Databean check item for a checklist form, with a number, the item text, a
 * pass / fail / not-involved radio group, a problem description field and a grid of up to four
 * photos. Choices and typed text are written straight back into the shared datalist, so the caller
 * can read the filled-in results through getDatalist. Each getView call first runs initWidget,
 * which replaces the adapter and selImageList fields. getView then loads the row's saved images
 * into them and stores that picker adapter in pickerAdapterMap under the row position. Photo
 * clicks record the row in curPostion and start the preview or picker activity for a result on
 * mAtivity.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.Databean;
import com.brisaren.wxwp.ui.activity.mycheck.CheckLawAct;
import com.brisaren.wxwp.ui.view.SelectDialog;
import com.brisaren.wxwp.utils.CommonUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPlanAdapter extends BaseAdapter {
    /**
     * Codes held in Databean.select: "0" means the item failed, "1" that it passed and "2" that it
     * does not apply; getView maps each one to a radio button.
     */
    public static String TASKNOPASS = "0";
    public static String TASKPASS = "1";
    public static String TASKNOTINVOLVED = "2";

    LayoutInflater inflater;
    Context mContext;
    List<Databean> datalist;
    private Activity mAtivity;
    final String sessionId;

   public static final int REQUEST_CODE_SELECT = 100;//照片选择返回
    public static final int REQUEST_CODE_PREVIEW = 101;//照片预览界面返回码
    private ImagePickerAdapter adapter;//图片选择适配器
    private List<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Row that last opened the photo preview or picker; it stays -1 until the first photo click.
     */
    private int curPostion=-1;
    /**
     * Latest picker adapter for each row position, replaced every time that row is rebuilt; photo
     * click handlers read the current images from here.
     */
    public Map<Integer,ImagePickerAdapter> pickerAdapterMap=new HashMap<>();


    public List<Databean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Databean> datalist) {
        this.datalist = datalist;
    }


    public int getCurPostion() {
        return curPostion;
    }

    public void setCurPostion(int curPostion) {
        this.curPostion = curPostion;
    }


    public CheckPlanAdapter(Context context, Activity mAtivity, List<Databean> datalist) {
        this.mAtivity = mAtivity;
        this.datalist = datalist;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        sessionId ="SESSION=" +  CommonUtils.getInstance().getSessionId(context);

    }

    /**
     * Cap on photos per row; the picker's select limit is this value minus the photos already
     * chosen.
     */
    private int maxImgCount = 4;               //允许选择图片最大数

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return datalist.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.check_write_item, null);
        final TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        final TextView tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        final EditText et_unsafedescrib = itemView.findViewById(R.id.edt_check_msg);
        final LinearLayout unsafe_photo_layout = itemView.findViewById(R.id.view_layout);

        RadioGroup radiogroup = itemView.findViewById(R.id.check_radiogroup);

        final Button btn_existing = (Button)itemView.findViewById(R.id.btn_check);

        // The law button is hidden only when both the check basis and the punishment text are
        // empty; if either has text it shows.
        String checkbased=datalist.get(postion).getCheckbased();
        String punish=datalist.get(postion).getPunish();
        if(TextUtils.isEmpty(checkbased)&&TextUtils.isEmpty(punish)){
            btn_existing.setVisibility(View.GONE);
        }else{
            btn_existing.setVisibility(View.VISIBLE);
        }
        btn_existing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckLawAct.class);
                intent.putExtra("checkbased", datalist.get(postion).getCheckbased());
                intent.putExtra("punish", datalist.get(postion).getPunish());
                mContext.startActivity(intent);
            }
        });
        // Must run before selImageList.clear() below, because it creates the list and picker
        // adapter that this call then fills.
        initWidget(itemView,postion);

        //设置检查项序号和内容
        tv_number.setText((postion + 1) + "");
        if (datalist.get(postion).getCheckText() == null) {
            tv_content.setText("");
        } else {
            tv_content.setText(datalist.get(postion).getCheckText().toString());
        }

        ArrayList<Map> attList = datalist.get(postion).getAttList();

        String problem = datalist.get(postion).getProblem();//不符合问题描述

        // Each Databean needs a non-null select value here. The initial check() happens before the
        // change listener is attached further down, so restoring the saved choice does not run
        // that listener.
        if (datalist.get(postion).getSelect().equals(TASKNOPASS)) {
            radiogroup.check(R.id.radioButtonNo);
            unsafe_photo_layout.setVisibility(View.VISIBLE);
            et_unsafedescrib.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The limit is 200 characters: at 201 a toast asks for a shorter text and
                    // problem keeps its last value of 200 characters or fewer.
                    if (et_unsafedescrib.getText().toString().length() > 200) {
                        Log.i("length", "afterTextChanged: " + et_unsafedescrib.getText().toString().length());
                        ToastUtils.show(mContext, "不满足描述超出限制字数，请修改");
                    } else {
                        datalist.get(postion).setProblem(et_unsafedescrib.getText().toString());
                    }
                }
            });

        } else if (datalist.get(postion).getSelect().equals(TASKPASS)) {
            radiogroup.check(R.id.radioButtonYes);
            unsafe_photo_layout.setVisibility(View.GONE);
        } else if (datalist.get(postion).getSelect().equals(TASKNOTINVOLVED)) {
            radiogroup.check(R.id.radioButtonNotInvolved);
            unsafe_photo_layout.setVisibility(View.GONE);
        }
        // Runs after the watcher above is attached, so for a failed item restoring the saved text
        // also passes through that watcher.
        if (!TextUtils.isEmpty(problem)) {
            et_unsafedescrib.setText(datalist.get(postion).getProblem());
        }
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing pass or not involved hides the photo area and clears the text; any
                // watcher already on the field then stores the empty string as the problem.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonYes) {
                    unsafe_photo_layout.setVisibility(View.GONE);
                    datalist.get(postion).setSelect("1");
                    et_unsafedescrib.setText("");
                }
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonNo) {
                    unsafe_photo_layout.setVisibility(View.VISIBLE);
                    datalist.get(postion).setSelect("0");
                    // Each switch to fail adds another watcher. This one checks the length in
                    // onTextChanged, with the same 200-character limit as the watcher above.
                    et_unsafedescrib.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            if (et_unsafedescrib.getText().length() > 200) {
                                ToastUtils.show(mContext, "不满足描述超出限制字数，请修改");
                            } else {
                                datalist.get(postion).setProblem(et_unsafedescrib.getText().toString());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                    datalist.get(postion).setSelect("0");
                }
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonNotInvolved) {
                    unsafe_photo_layout.setVisibility(View.GONE);
                    datalist.get(postion).setSelect("2");
                    et_unsafedescrib.setText("");
                }
            }
        });
        attList.size();
        selImageList.clear();
        // Saved images force the item to fail. Because the change listener is already attached,
        // checking No here also runs it whenever the checked button actually changes.
        if (datalist.get(postion).getImageList() != null && datalist.get(postion).getImageList().size() > 0) {
            selImageList.addAll(datalist.get(postion).getImageList());
            datalist.get(postion).setSelect("0");
            radiogroup.check(R.id.radioButtonNo);
        }
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
        // Keyed by position, so the click handler built in initWidget finds the images of the row
        // it belongs to.
        pickerAdapterMap.put(postion, adapter);

        return itemView;
    }
    /**
     * Assigns fresh instances to the shared adapter and selImageList fields. The click handler
     * keeps curPostion, the row this grid belongs to.
     */
    private void initWidget(View imageView,final int curPostion) {
        RecyclerView recyclerView = (RecyclerView) imageView.findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount,1);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the row before any activity starts, so getCurPostion still identifies it
                // after the result comes back to the activity.
                setCurPostion(curPostion);
                List<ImageItem> images = pickerAdapterMap.get(curPostion).getImages();

                switch (position) {
                    default:
                        // Position -1 opens the camera / album choice; any other position previews
                        // the existing photos starting at that index, with deletion enabled.
                        if (position != -1) {
                            Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) images);
                            intent.putExtra("selected_image_position", position);
                            intent.putExtra("delete",1);
                            intent.putExtra("extra_from_items",true);
                            mAtivity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                        } else {
                            List<String> list = new ArrayList<String>();
                            list.add("拍照");
                            list.add("相册");
                            showDialog(new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                                    switch (p) {
                                        case 0:
                                            // With 4 allowed and 1 already chosen, the picker lets
                                            // the user select 3 more. Option 0 also passes TAKE so
                                            // the picker opens the camera directly.
                                            ImagePicker.getInstance().setSelectLimit(maxImgCount - images.size());
                                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                                            mAtivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                                            break;
                                        case 1:
                                            ImagePicker.getInstance().setSelectLimit(maxImgCount - images.size());
                                            Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                            mAtivity.startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, list);
                        }
                        break;
                }

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(mAtivity, R.style.transparentFrameWindowStyle, listener, names);
        if (!mAtivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
