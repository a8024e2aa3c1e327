/*
 * Binds each project to a row that shows its name, enterprise and location, with two click
 * targets. The staff target starts PoliceStationListAct through the host activity using request
 * code 110, and ExplodeProjectListAct reloads its list when that returns RESULT_OK. The info
 * target opens ProjectDetailsActivity with the project id.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.activity.ProjectDetailsActivity;
import com.brisaren.wxwp.ui.activity.explodeproject.model.ExplodeProjectModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExplodeProjectListAdapter extends CommonAdapter<ExplodeProjectModel.ExplodeProject> {

    /**
     * Kept separately from mContext because startActivityForResult must be called on the Activity
     * that should receive the result.
     */
    private Activity activity;

    public ExplodeProjectListAdapter(Context context, int layoutId, List<ExplodeProjectModel.ExplodeProject> data, Activity activity) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ExplodeProjectModel.ExplodeProject explodeProject, int position) {
        holder.setText(R.id.tv_project_name, explodeProject.getProjectname());
        holder.setText(R.id.tv_project_unit, explodeProject.getEnterprisename());
        holder.setText(R.id.tv_project_address, explodeProject.getProjectlocation());
        holder.setOnClickListener(R.id.tv_project_staff, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long projectId = explodeProject.getId();
                Intent intent = new Intent(mContext, PoliceStationListAct.class);
                intent.putExtra("projectId", projectId);
                // The code 110 must match the check in ExplodeProjectListAct.onActivityResult, or
                // the list will not reload.
                activity.startActivityForResult(intent, 110);
            }
        });
        holder.setOnClickListener(R.id._tv_project_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = explodeProject.getId();
                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                // The id is passed as a string extra under "id", so 42 becomes "42", while the
                // staff path sends a long under "projectId".
                intent.putExtra("id", id + "");
                mContext.startActivity(intent);
            }
        });
    }
}
