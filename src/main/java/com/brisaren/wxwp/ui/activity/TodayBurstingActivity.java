/*
 * Configures the shared list screen for today's blasting points. It sets the title and search
 * hint, supplies the page-list URL, builds a TodayBurstingAdapter and parses the server JSON into
 * list items. It shows the search box and hides the sort, status and next controls.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.bean.blastingsite.TodayBurstingList;
import com.brisaren.wxwp.model.response.BsBaseData;
import com.brisaren.wxwp.model.response.TodayBurstingResponse;
import com.brisaren.wxwp.ui.Adapter.BsBaseAdapter;
import com.brisaren.wxwp.ui.Adapter.TodayBurstingAdapter;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayBurstingActivity extends BsBaseActivity<TodayBurstingList> {

  @Override protected void setWidgetsInfo() {
    tv_title.setText(getString(R.string.titleRight_blasting_today));
    et_search.setHint(R.string.tip_search_gongdi);
  }

  @Override protected String getBlastingSiteUrl() {
    // The URL is read from a field of a fresh BlastingSiteUrl instance; no method is called.
    BlastingSiteUrl burstList = new BlastingSiteUrl();
    return burstList.getTodayBurstPointPageList;
  }

  @Override
  protected BsBaseAdapter buildAdapter(Context context, List<TodayBurstingList> bsBaseList) {
    return new TodayBurstingAdapter(context, bsBaseList);
  }

  /**
   * Returns an empty list when the reply's message is not "ok" or it carries no data. Otherwise it
   * returns the list inside the data block exactly as parsed.
   */
  @Override protected List<TodayBurstingList> buildData(String json) {
    List<TodayBurstingList> bsBaseList = new ArrayList<>();
    TodayBurstingResponse response = JsonUtils.parseJson(json, TodayBurstingResponse.class);
    if (response.getMessage().equals("ok") && response.getData() != null) {
      BsBaseData<TodayBurstingList> data = response.getData();
      bsBaseList = data.getList();
    }
    return bsBaseList;
  }

  @Override protected int setSearchVisibility() {
    return View.VISIBLE;
  }

  @Override protected int setSortVisibility() {
    return View.GONE;
  }

  @Override protected void toCommitActivity(TodayBurstingList t) {

  }

  @Override protected int setViewStatusVisibility() {
    return View.GONE;
  }

  @Override protected int setBtnNextVisibility() {
    return View.GONE;
  }
}
