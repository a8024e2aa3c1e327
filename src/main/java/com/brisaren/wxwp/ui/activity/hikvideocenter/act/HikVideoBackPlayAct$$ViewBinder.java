/*
 * Connects the views of HikVideoBackPlayAct's layout to its fields and sends their clicks to its
 * onClick method. bind finds each id in source through the finder and casts it to the field's
 * type. Six views get a click listener, and every listener calls target.onClick, which picks the
 * action by view id. unbind sets the fields back to null. The listeners stay attached to the
 * views.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.act;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.newvideocenter.BackPlaySeekBar;

public class HikVideoBackPlayAct$$ViewBinder<T extends HikVideoBackPlayAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup. Each view is stored in a field or given
        // a listener before the variable is overwritten.
        View view;
        // findRequiredView needs the id to exist in source. The description string names the
        // binding, so a failure says which field or method needed the view.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_taskName, "field 'tvTaskName'");
        target.tvTaskName = finder.castView(view, R.id.tv_taskName, "field 'tvTaskName'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.sv_player, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.sv_player, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPlaySeekBar'");
        target.mPlaySeekBar = finder.castView(view, R.id.progress_bar, "field 'mPlaySeekBar'");
        // iv_pl is both stored in a field and made clickable, so its description names both the
        // field and onClick.
        view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl' and method 'onClick'");
        target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
        // ButterKnife's debouncing listener drops taps that arrive before the previous tap's
        // re-enable post has run. This stops one quick double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
        target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
        view = finder.findRequiredView(source, R.id.layout_menubar, "field 'layout_menubar'");
        target.layout_menubar = finder.castView(view, R.id.layout_menubar, "field 'layout_menubar'");
        view = finder.findRequiredView(source, R.id.title_layout1, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout1, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.tv_play_pause, "field 'tv_play_pause' and method 'onClick'");
        target.tv_play_pause = finder.castView(view, R.id.tv_play_pause, "field 'tv_play_pause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_link, "field 'layout_link' and method 'onClick'");
        target.layout_link = finder.castView(view, R.id.layout_link, "field 'layout_link'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // view_temp is stored as a plain View without a cast. The activity only uses it as the
        // anchor for the link popup.
        view = finder.findRequiredView(source, R.id.view_temp, "field 'view_temp'");
        target.view_temp = view;
        view = finder.findRequiredView(source, R.id.tv_link_name, "field 'tv_link_name'");
        target.tv_link_name = finder.castView(view, R.id.tv_link_name, "field 'tv_link_name'");
        view = finder.findRequiredView(source, R.id.tv_link_time, "field 'tv_link_time'");
        target.tv_link_time = finder.castView(view, R.id.tv_link_time, "field 'tv_link_time'");
        // title_back, tv_catch_screen and title_backs have no field, only a click listener. In
        // onClick they finish the activity, take a capture and toggle fullscreen.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_catch_screen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_backs, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvTaskName = null;
        target.tvName = null;
        target.tv_time = null;
        target.surfaceView = null;
        target.mPlaySeekBar = null;
        target.iv_pl = null;
        target.title_layout = null;
        target.layout_menubar = null;
        target.titleLayout = null;
        target.tv_play_pause = null;
        target.layout_link = null;
        target.view_temp = null;
        target.tv_link_name = null;
        target.tv_link_time = null;
    }
}
