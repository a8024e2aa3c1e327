/*
 * Shows the completed put-under work orders as a paged list of 20 rows, with pull-to-refresh and
 * load-more. initView binds the views and starts the first load. Each load sends the current mPage
 * through IPutUnderImp, and getDataInterface then either rebuilds the adapter for page 1 or
 * appends rows for later pages. The fragment also toggles the host PutUnderActivity's progress
 * indicator for its status. It is exposed through the static instance field until it is destroyed.
 */
package com.brisaren.wxwp.ui.fragment.putunder;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.putunder.PutUnder;
import com.brisaren.wxwp.model.response.PutUnderResponse;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderActivity;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderSolvedDetailActivity;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 投放点工单列表-已完工
 */
@SuppressLint("ValidFragment")
public class PutUnderSolvedListFragment extends AbsFragment {
    @Bind(R.id.putunder_unsolve_datalist)
    LRecyclerView datalist;

    IPutUnderImp iPutUnderImp;

    PutUnderAdapter putUnderAdapter;

    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * mPage is the 1-based page that the next request sends, and the callback reads it to choose
     * between rebuilding and appending.
     */
    private int mPage;
    @Bind(R.id.putunder_unsolve_Tip)
    ProgressBar putunder_tip;

    int status;

    @Bind(R.id.putunder_noDataHint)
    TextView noDataHint;
    /**
     * status is passed to PutUnderActivity.showProTip and dismissProTip to identify this tab.
     */
    public PutUnderSolvedListFragment(int status)
    {
        this.status=status;
    }
    /**
     * Set in initView and cleared in onDestroy only while it still points at this fragment, so
     * destroying an older fragment does not wipe a newer one's reference.
     */
    public static PutUnderSolvedListFragment instance;
    @Override
    public void initView(View view) {
        instance=this;
        mPage=1;
        iPutUnderImp=new IPutUnderImp();
        ButterKnife.bind(this,view);
        // Requires PutUnderActivity.instance to be set already; the matching dismissProTip(status)
        // runs only when a page-1 response succeeds.
        PutUnderActivity.instance.showProTip(status);
        datalist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
               // The list stays hidden until a page-1 response shows it again, so after a failed
               // refresh it remains hidden.
               datalist.setVisibility(View.GONE);
               showProTip();
                mPage=1;
                doLoadListAction();
                // Runs as soon as doLoadListAction returns, not when the response arrives.
                datalist.refreshComplete(20);
            }
        });
        datalist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // If this page fails, the callback steps mPage back, so the next load-more asks
                // for the same page again.
                mPage= mPage + 1;
                doLoadListAction();
                datalist.refreshComplete(20);
            }
        });
        doLoadListAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_putunder;
    }

    /**
     * mPage is reset, so the list is rebuilt from page 1.
     */
    public void solvedRefreshList() {
        datalist.setVisibility(View.GONE);
        showProTip();
        mPage=1;
        doLoadListAction();
    }
    public void showProTip()
    {
        putunder_tip.setVisibility(View.VISIBLE);
    }
    public void dismissProTip(){putunder_tip.setVisibility(View.GONE);}

    /**
     * Android recreates fragments through this constructor, which leaves status at 0.
     */
    public  PutUnderSolvedListFragment(){
    }

    /**
     * Asks the query named by queryname for one page of 20 rows with status 3 and showTeamId 1;
     * page is put in as an int, and the other values are strings.
     */
    public  void doLoadListAction(){
        String  checkurl=new ApiService().checkurl;
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("page",mPage);
        map.put("pagesize",20+"");
        map.put("queryname","GkReportDao.queryForPageToString");
        map.put("status","3");
        map.put("showTeamId","1");

        iPutUnderImp.getData(getContext(),getDataInterface,map,checkurl);
    }



    @SuppressLint("WrongConstant")
    IPutUnder getDataInterface=new IPutUnder() {
        @Override
        public void getData(PutUnderResponse putunderResponse) {

            dismissProTip();
            if (putunderResponse==null){
                // Example: a load-more for page 3 fails, mPage drops back to 2, and the next
                // load-more requests page 3 again; page 1 is left at 1.
                if (mPage>1) mPage=mPage-1;
                ToastUtils.show(getContext(),"网络请求失败！");
                return;
            }
            if (mPage==1){
                final ArrayList<PutUnder> resultlist= putunderResponse.getRows();

                LinearLayoutManager manager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
                datalist.setLayoutManager(manager);
                // Page 1 always builds a new adapter, which drops rows appended by earlier
                // load-mores.
                putUnderAdapter=new PutUnderAdapter(getContext(),R.layout.item_putunderlist,resultlist);
                lRecyclerViewAdapter=new LRecyclerViewAdapter(putUnderAdapter);
                datalist.setAdapter(lRecyclerViewAdapter);

                putUnderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    // Opens the detail screen with the clicked row's id and the first ten
                    // characters of its reportTime.
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // position counts the list header, so shift back by one
                        PutUnderSolvedDetailActivity.
                                startPutUnderSolvedDetailActivity(getContext(),resultlist.get(position-1).getId(),resultlist.get(position-1).getReportTime().substring(0,10));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                PutUnderActivity.instance.dismissProTip(status);
                datalist.setVisibility(View.VISIBLE);
                noDataHint.setVisibility(View.GONE);
                // A page with fewer than 20 rows is treated as the last one. For example, 13 rows
                // turns load-more off, while exactly 20 leaves it on until a later page comes back
                // short.
                if (resultlist.size()<20){
                    datalist.setNoMore(true);
                }
                if (resultlist.size()==0){
                    datalist.setVisibility(View.GONE);
                    noDataHint.setVisibility(View.VISIBLE);
                    noDataHint.setGravity(Gravity.CENTER);
                }
            }else{
                ArrayList<PutUnder> list = putunderResponse.getRows();
                if (list.size()>0) {

                    // New rows go onto the adapter's own data list before notifyDataSetChanged
                    // redraws the whole list.
                    putUnderAdapter.getDatas().addAll(list);
                    putUnderAdapter.notifyDataSetChanged();
                }
                if(list.size()<20){

                    datalist.setNoMore(true);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
