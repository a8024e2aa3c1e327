/*
 * Shows the detail of one news item. startNewsDetailActivity packs an id, an issue date and a type
 * into the intent. initView binds the views, reads those extras, then posts the id to a URL chosen
 * by type. The reply is SM4-decrypted and sent, by the same type, to a parser that fills the
 * heading, date and HTML body. For work details whose content contains "jpg", the HTML is parsed
 * on a background thread whose image getter downloads each image. The resulting Spanned reaches
 * the main-thread handler through the html and picUrl fields and a message, and the handler also
 * makes the body clickable to show an image.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.blogdetail.LawDetail;
import com.brisaren.wxwp.model.bean.blogdetail.NotificationDetail;
import com.brisaren.wxwp.model.bean.blogdetail.StandardDetail;
import com.brisaren.wxwp.model.bean.blogdetail.WorkDetail;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.DeCodeUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class NewsDetailActivity extends AbsActivity {

    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.blog_title)
    TextView blogTitle;
    @Bind(R.id.blog_date)
    TextView blogDate;
    @Bind(R.id.blog_contents)
    TextView blogContents;

    /**
     * Sent to the server as the id parameter; it is 0 when the intent carried none.
     */
    int id;
    /**
     * Selects both the URL in getUrl and the parser in requestSuccess. Values 0 to 3 are handled,
     * and the default of 4 from readExtra matches neither switch.
     */
    int type;
    /**
     * Shown after the date label exactly as the launching screen passed it, not taken from the
     * detail reply.
     */
    String issueDate;
    /**
     * Set by doWorkDetail before thread starts, then read by the thread's Html.fromHtml call.
     */
    String html;
    /**
     * Overwritten by every image the getter fetches, so a click on the body opens the last source
     * seen.
     */
    String picUrl;
    private ApiService apiService;

    /**
     * These extra keys must match the ones readExtra reads back.
     */
    public static void startNewsDetailActivity(Context context, int id, String issueDate,int type) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("type", type);
        i.putExtra("issueDate",issueDate);
        context.startActivity(i);
    }

    private void readExtra() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 4);
        issueDate=intent.getStringExtra("issueDate");
    }

    @Override
    protected void setTitle() {
        title.setText("详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        // Views are bound first so the reply handlers find non-null TextViews. The extras and
        // apiService must be ready before doLoadBlogDetail reads type, id and the URL fields.
        ButterKnife.bind(this);
        readExtra();
        apiService = new ApiService();
        doLoadBlogDetail();
    }

    /**
     * Maps type to an ApiService URL field: 0 to notificationDetailUrl, 1 to workDetailUrl, 2 to
     * lawsDetailUrl and 3 to standardDetailUrl. Any other type yields null.
     */
    public String getUrl(int type) {
        switch (type) {
            case 0:
                return apiService.notificationDetailUrl;

            case 1:
                return apiService.workDetailUrl;

            case 2:
                return apiService.lawsDetailUrl;

            case 3:
                return apiService.standardDetailUrl;

        }
        return null;
    }

    public void doLoadBlogDetail() {
        final String url = getUrl(type);
        Map<String, Object> params = new HashMap<String, Object>();
        // The id goes out as a string; for example, 42 becomes "42".
        params.put("id", id + "");
        // The session from CommonUtils is sent as a SESSION=value header string.
        String header = "SESSION=" + CommonUtils.getInstance().getSessionId(NewsDetailActivity.this);
        OkHttp.postAsync(url, params, header, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is SM4-decrypted first. The DeCodeUtils form is only logged, while the
                // parsers receive the decrypted text.
                String blogResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(blogResult));
                // This is the same type switch as getUrl, so each reply reaches the parser for the
                // bean its URL returns. A type outside 0 to 3 leaves the views unchanged.
                switch (type) {
                    case 0:
                        doNotificationDetail(blogResult);
                        break;
                    case 1:
                        doWorkDetail(blogResult);
                        break;
                    case 2:
                        doLawsDetail(blogResult);
                        break;
                    case 3:
                        doStandardDetail(blogResult);
                        break;

                }
            }
        });
    }

    public void doNotificationDetail(String blogResult) {
        // The notice content is rendered as HTML with no image getter, so img tags fetch nothing.
        NotificationDetail detail = JsonUtils.parseJson(blogResult, NotificationDetail.class);
        blogTitle.setText(detail.getTitle());
        blogDate.setText("发布时间：" + issueDate);
        blogContents.setText(Html.fromHtml(detail.getNoticeContent()));
    }


    public void doLawsDetail(String blogResult) {
        LawDetail detail = JsonUtils.parseJson(blogResult, LawDetail.class);
        blogTitle.setText(detail.getLawRegul());
        blogDate.setText("发布时间：" + issueDate);
        blogContents.setText(Html.fromHtml(detail.getDetails()));
    }

    public void doStandardDetail(String blogResult) {
        StandardDetail detail = JsonUtils.parseJson(blogResult, StandardDetail.class);
        // Both heading and body come from the nested consStdInfo object, and here the heading is
        // also rendered as HTML.
        blogTitle.setText(Html.fromHtml(detail.getConsStdInfo().getConsStd()));
        blogDate.setText("发布时间：" + issueDate);
        blogContents.setText(Html.fromHtml(detail.getConsStdInfo().getConsReq()));



    }

    public void doWorkDetail(String blogResult) {
        WorkDetail detail = JsonUtils.parseJson(blogResult, WorkDetail.class);
        blogTitle.setText(detail.getTitle());
        blogDate.setText("发布时间：" + issueDate);
        // html is stored before the branch because the background thread reads the field rather
        // than a parameter.
        html = detail.getContents();

        // Any occurrence of "jpg" in the content, for instance in an img src, chooses the
        // image-loading path. Otherwise the content is rendered directly and no images are
        // fetched.
        if (detail.getContents().contains("jpg")) {
            // thread is a single Thread object held in a field; start runs its Runnable on a
            // separate thread.
            thread.start();
        } else {
            blogContents.setText(Html.fromHtml(detail.getContents()));
        }
    }


    @OnClick(R.id.title_back)
    public void OnClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }


    /**
     * Builds the Spanned body off the main thread, because the image getter opens a network stream
     * for each image while Html.fromHtml runs. The result is handed to handler.
     */
    Thread thread = new Thread(new Runnable() {
        // The Message is obtained once, when the Runnable is created, and is filled and sent at
        // the end of run.
        Message msg = Message.obtain();

        @Override
        public void run() {

            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // Records every source the getter is asked for, which leaves the last one in
                    // picUrl.
                    picUrl = source;
                    Drawable drawable = null;
                    URL url;
                    InputStream is = null;
                    try {
                        url = new URL(source);
                        is = url.openStream();
                        // If the URL or the stream fails, that image gets null. The finally block
                        // closes the stream on both paths.
                        drawable = Drawable.createFromStream(is, ""); // 获取网路图片
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // createFromStream can yield null for data it cannot decode, and that null is
                    // passed back just like a failed fetch.
                    if (drawable == null) {
                        return null;
                    }
                    // Bounds are set to the intrinsic size so the span reserves that area; for
                    // example, a 640 by 480 image gets bounds 0, 0, 640, 480.
                    drawable.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            };

            // fromHtml calls getDrawable once for each img tag in html, so every download has
            // finished before this returns.
            Spanned sp = Html.fromHtml(html, imgGetter, null);
            // 257 is the code handleMessage checks for, and the Spanned travels in obj.
            msg.what = 257;
            msg.obj = sp;

            // No view is touched here; the handler applies the result on its own thread.
            handler.sendMessage(msg);

        }
    });


    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler runs
     * handleMessage there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 257 update the body; every message then goes on to the
            // superclass.
            if (msg.what == 257) {
                //开启TextView对超链接的支持

                blogContents.setMovementMethod(LinkMovementMethod.getInstance());
                //TextView对图文混排进行居中
                blogContents.setGravity(Gravity.CENTER);
                //设置图文混排后的文本内容
                blogContents.setText((Spanned) msg.obj);
                //设置让TextView支持点击事件
                blogContents.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows picUrl as it stands at click time, which is the last image the
                        // getter fetched.
                        CommonUtils.getInstance().showPicDialog(NewsDetailActivity.this, picUrl);
                    }
                });

            }

            super.handleMessage(msg);
        }
    };


}
