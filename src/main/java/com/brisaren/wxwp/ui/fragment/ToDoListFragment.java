/*
 * Loads a paged to-do task list into an LRecyclerView and opens the inspection screen for a tapped
 * task. Pull-to-refresh resets mPage to 1 and load-more increments it, each after a 500 ms delay;
 * both then call loadTodoList. loadTodoList captures mPage so its callback knows which page it is
 * answering. A page-1 response rebuilds the layout manager, adapter and click listener, while a
 * later page appends to the existing adapter. The static instance and reFreshTodoList let other
 * code reload the list from page 1.
 */
package com.brisaren.wxwp.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.model.bean.check.TodoListModel;
import com.brisaren.wxwp.ui.Adapter.ToDoListAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.StayInspectionActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoListFragment extends AbsFragment {

    /**
     * Assigned in initView, so it refers to the most recently initialised fragment.
     */
    public static ToDoListFragment instance;
    @Bind(R.id.todolist_datalist)
    LRecyclerView todoList;

    @Bind(R.id.todolist_noDataHint)
    TextView noDataHint;

    private CommonInterfaceImp commonInterfaceImp;
    /**
     * Next page to request; 1 makes the response rebuild the adapter instead of appending to it.
     */
    private int mPage;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    static final String TAG = "ToDoListFragment";

    /**
     * Created by each page-1 response; a later page's rows are appended to its data list, so a
     * page-1 response must be handled first.
     */
    ToDoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_todolist;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        instance = this;
        mPage = 1;
        commonInterfaceImp = new CommonInterfaceImp();

        // The first page is requested before the refresh and load-more listeners are attached.
        loadTodoList();

        todoList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // new Handler() runs the Runnable on the looper of the calling thread, here the UI
                // thread, after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        loadTodoList();
                        todoList.refreshComplete(20);
                    }
                }, 500);
            }
        });

        todoList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request; requestFailure undoes this if that page
                        // fails.
                        mPage++;
                        loadTodoList();
                        todoList.refreshComplete(20);
                    }
                }, 500);
            }
        });
    }


    public void loadTodoList() {
        // Clears the no-more state on every load, so load-more works again after a refresh.
        todoList.setNoMore(false);
        noDataHint.setVisibility(View.GONE);

        String url = new ApiService().waitToDoUrl;
        todoList.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("pagesize", "20");
        // mPage may change before the response arrives, for example when a refresh sets it to 1,
        // so the callback compares against this captured value.
        final int page = mPage;

        commonInterfaceImp.getRequestData(getContext(), map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String responseJson) {
                TodoListModel todoListModel = JsonUtils.parseJson(responseJson, TodoListModel.class);

                // A null model or null rows is logged and the list is left unchanged.
                if(todoListModel == null){
                    Log.i(TAG,"解析失败！");

                    return;
                }

                if(todoListModel.getRows() == null){
                    Log.i(TAG,"解析失败！");

                    return;
                }

                if (page == 1) {

                    // Page 1 replaces the layout manager and adapter, which drops any rows shown
                    // earlier.
                    todoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    adapter = new ToDoListAdapter(getContext(), R.layout.item_todolist, todoListModel.getRows());
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                    todoList.setAdapter(lRecyclerViewAdapter);

                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // position includes the list header, hence the offset of one
                            List<TodoListModel.TaskDetailBean> datas = adapter.getDatas();
                            int mRandom = datas.get(position - 1).getIsRandom();
                            // True when isUnion is 1 or isRandom is 1; for example, isUnion 0 with
                            // isRandom 1 gives true.
                            boolean mIsRandomOrUnion = adapter.getDatas().get(position - 1).getIsUnion() == 1 ? true : mRandom == 1 ? true : false;
                            // The task id is narrowed to int, and 0L is always passed as the sixth
                            // argument.
                            StayInspectionActivity.startActivity(getContext(), adapter.getDatas().get(position - 1).getTitle(),
                                    adapter.getDatas().get(position - 1).getEnterpriseName(),
                                    (int) adapter.getDatas().get(position - 1).getId(),
                                    adapter.getDatas().get(position - 1).getTaskStartTime(),
                                    adapter.getDatas().get(position - 1).getTaskEndTime(), 0L, mIsRandomOrUnion);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    // An empty first page hides the list and shows a centred hint.
                    if (todoListModel.getRows().size() == 0) {
                        todoList.setVisibility(View.GONE);
                        noDataHint.setVisibility(View.VISIBLE);
                        noDataHint.setGravity(Gravity.CENTER);
                    }

                    // Fewer than 20 rows means there is no further page; for example, 12 rows sets
                    // no-more.
                    if (todoListModel.getRows().size() < 20) {
                        todoList.setNoMore(true);
                    }
                } else {
                    // After a later page, no-more is set when the page holds fewer than 20 rows.
                    // The next loadTodoList clears it again.
                    if (todoListModel.getRows().size() > 0) {
                        adapter.getDatas().addAll(todoListModel.getRows());
                        adapter.notifyDataSetChanged();
                        todoList.setNoMore(todoListModel.getRows().size() < 20);
                    }
                    // An empty later page only sets no-more and leaves the data untouched.
                    if (0 >= todoListModel.getRows().size()) {
                        todoList.setNoMore(true);
                    }
                }
            }

            @Override
            public void requestFailure(String failureJson) {
                // Rolls back only if no other change to mPage has happened since: a failed page 3
                // moves mPage from 3 to 2, so the next load-more asks for 3 again.
                if (page > 1 && mPage == page) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Lets code outside the listeners reload from page 1, for example through instance.
     */
    public void reFreshTodoList() {
        mPage = 1;
        loadTodoList();
    }
}
