/*
 * Shows one knowledge-base article, loaded by the id passed in the intent extra "aid", with its
 * keyword tags, web content, a list of related articles and an optional linked property. onCreate
 * binds the views, creates the share entity, reads "aid" and "image_url", sends the detail request
 * and sets up the title bar. handleSuccessResponse then fills every view and the share entity from
 * the reply. The share button gets its listener only at that point, so sharing is reachable only
 * after the entity is filled. Tapping a tag closes the screen and hands the keyword back to the
 * caller as a result.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.ArticleListAdapter;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.entity.response.foundpage.BuildHot;
import com.callaria.eBuyHouse.entity.response.foundpage.GetknowledgeDetailRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetknowledgeDetailResponse;
import com.callaria.eBuyHouse.entity.response.foundpage.KnowledgeDetail;
import com.callaria.eBuyHouse.entity.response.mainpage.Article;
import com.callaria.eBuyHouse.entity.response.mainpage.Keywords;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 知识库详细界面
 */
public class KnowledgeDetailActivity extends BaseFragmentActivity {
    /**
     * Title bar, found in initTitile; its right share button has no click listener until
     * handleSuccessResponse sets one.
     */
    Title mTitle;
    /**
     * 标记Flow布局
     */
    FlowLayout flow;
    /**
     * 文章标题
     */
    TextView title_knowledge;
    /**
     * 内容
     */
    WebView content_knowledge;
    /**
     * 作者以及时间
     */
    TextView time_knowledge, author_knowledge;
    /**
     * 关联房源
     */
    TextView title_house, address;

    /**
     * 最新文章阅读
     */
    ListView readlist;
    /**
     * Thumbnail of the linked property, loaded by VolleyWrapper.getImage only when the reply has a
     * home image URL.
     */
    ImageView image;
    /**
     * 文章ID
     */
    String aid;
    /**
     * 关联的房源的layout
     */
    RelativeLayout houses_layout;
    /**
     * Placeholder made visible in place of houses_layout when the reply's linked property has a
     * null id.
     */
    RelativeLayout houses_layout_none;
    /**
     * Created with the activity on the main thread; JavaScript interface methods run off the UI
     * thread, so clickOnAndroid posts through this handler before touching the WebView.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restored instance the screen is not rebuilt: no view is bound, the splash screen is
        // started, this activity finishes and the application exit runs.
        if (isFromRestore(savedInstanceState)) {
            Intent intent = new Intent().setClass(this, AppSplashActivity.class);
            startActivity(intent);
            closeProgressDialog();
            finish();
            ManagerApplication.getInstance().exit(this);
        } else {
            // 知识库内容界面
            setContentView(R.layout.activity_knowledge_detail);
            flow = (FlowLayout) findViewById(R.id.flow_knowledge);
            title_knowledge = (TextView) findViewById(R.id.title_knowledge);
            content_knowledge = (WebView) findViewById(R.id.content_knowledge);
            time_knowledge = (TextView) findViewById(R.id.time_knowledge);
            author_knowledge = (TextView) findViewById(R.id.author_knowledge);
            title_house = (TextView) findViewById(R.id.title_house);
            address = (TextView) findViewById(R.id.address);
            readlist = (ListView) findViewById(R.id.readlist);
            image = (ImageView) findViewById(R.id.image);
            houses_layout = (RelativeLayout) findViewById(R.id.houses_layout);
            houses_layout_none = (RelativeLayout) findViewById(R.id.houses_layout_none);
            // Created before the request is sent so the response handler has an entity to fill.
            shareEntity = new ShareEntity();
            aid = this.getIntent().getStringExtra("aid");
            // Kept as the fallback share picture for when the linked property has no image; it
            // stays null if the caller passed no such extra.
            imageUrl = this.getIntent().getStringExtra("image_url");
            getKnowledgeDetail(aid);
            initTitile();
        }
    }

    /**
     * Shows the loading dialog, then builds the request from the last selected city id and the
     * article id and sends it with makeJSONRequest; handleSuccessResponse closes the dialog.
     */
    public void getKnowledgeDetail(String aid) {
        showProgressDialog(R.string.loading);
        GetknowledgeDetailRequest knowledgeDetailRequest = new GetknowledgeDetailRequest();
        knowledgeDetailRequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        knowledgeDetailRequest.setAid(aid);
        makeJSONRequest(knowledgeDetailRequest, 0);
    }

    /**
     * The back arrow routes through onBackPressed; the share icon is only drawn here and gets its
     * action once data arrives.
     */
    private void initTitile() {
        mTitle = (Title) findViewById(R.id.title);
        mTitle.setLeftButtonIcon(R.drawable.back_button);
        mTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setRightButtonIcon(R.drawable.share);
        mTitle.setText("看房百科");
    }

    /**
     * 分享的实体数据
     */
    private ShareEntity shareEntity;
    private String imageUrl;

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Only the "atricle/info" reply fills the screen; any other action just closes the dialog.
        if (action.equals("atricle/info")) {
            initknowledgeTag(responseEntity);// 初始化标签内容
            KnowledgeDetail data = ((GetknowledgeDetailResponse) responseEntity).getData();
            title_knowledge.setText(data.getTitle());// 标题
            time_knowledge.setText("易买房" + "  " + data.getRelease_time());// 按时间显示
            author_knowledge.setText("作者：" + data.getAuthor());// 作者
            // 设置内容
            content_knowledge.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                content_knowledge.addJavascriptInterface(new Object() {
                    @JavascriptInterface
                    public void clickOnAndroid() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                content_knowledge.loadUrl("javascript:wave()");
                            }
                        });
                    }
                }, "demo");
            }
            // The content field is loaded as a URL here and is also reused below as the share
            // description.
            content_knowledge.loadUrl(data.getContent());
            ArrayList<Article> articles = new ArrayList<Article>();
            // The empty list made above is replaced by the list from the reply.
            articles = ((GetknowledgeDetailResponse) responseEntity).getArticle();// 文章列表
            ArticleListAdapter adapter = new ArticleListAdapter(this, articles);// 适配器
            readlist.setAdapter(adapter);
            // Must follow setAdapter, because setLvHeight reads the adapter back from readlist to
            // measure the rows.
            setLvHeight();
            BuildHot build = ((GetknowledgeDetailResponse) responseEntity).getBuild();
            // A non-null id marks a linked property; otherwise the property block is hidden and
            // the placeholder shown.
            if (!(build.getId() == null)) {
                title_house.setText(build.getName());// 房源名字
                // 房源地址
                if (build.getAddress() != null) {
                    address.setText("项目地址：" + build.getAddress());
                } else {
                    // A missing address still shows the label, so the line is never left blank.
                    address.setText("项目地址：");
                }
                if (build.getHome_image_url() != null) {
                    VolleyWrapper.getImage(build.getHome_image_url(), new JSONObject(),
                            image, R.drawable.image_loading,
                            R.drawable.image_loading, 50, 50);
                }
                // 点击跳到相应的房源界面
                final String house_id = build.getId();
                houses_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KnowledgeDetailActivity.this,
                                HousesDetailActivity.class);
                        intent.putExtra("house_id", house_id);
                        startActivity(intent);
                    }
                });
            } else {
                houses_layout.setVisibility(View.GONE);
                houses_layout_none.setVisibility(View.VISIBLE);
            }
            shareEntity.setHouseName(data.getTitle());// 标题设置给分享实体数据
            shareEntity.setHouseDescription(data.getContent());// 设置请求到的预览内容
            // 优先取房源图，如果房源图没有则使用imageUrl
            if (build.getHome_image_url() == null
                    || build.getHome_image_url().equals("")) {
                shareEntity.setHousePicture(imageUrl);
            } else {
                shareEntity.setHousePicture(build.getHome_image_url());// 将房源图片设置为分享实体数据
            }
            // Set here rather than in initTitile so the dialog always receives a filled entity.
            mTitle.setRightBtnOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareChooseDialog(shareEntity);// 显示分享框
                }
            });
            // Moves focus onto the title at the top, away from views further down such as the list
            // or the WebView.
            title_knowledge.setFocusable(true);
            title_knowledge.setFocusableInTouchMode(true);
            title_knowledge.requestFocus();
        }
    }

    // 初始化标签内容
    public void initknowledgeTag(BaseResponseEntity responseEntity) {
        // Rebuilds the tag row from the reply's keywords; removeAllViews first keeps a second
        // reply from adding duplicate buttons.
        KnowledgeDetail data = ((GetknowledgeDetailResponse) responseEntity).getData();
        ArrayList<Keywords> keywords = data.getKeywords();
        flow.removeAllViews();
        for (int i = 0; i < keywords.size(); i++) {
            // Each keyword becomes a plain button with grey text on a white background.
            Button btn = new Button(this);
            btn.setText(keywords.get(i).getKeywords());
            btn.setTextColor(Color.parseColor("#666867"));
            final String keyword = keywords.get(i).getKeywords();
            // 设置白色背景
            btn.setBackgroundColor(Color.parseColor("#ffffff"));
            flow.addView(btn);
            // A tap returns result code 1 with the "keyword" extra and closes this screen; what to
            // do with the keyword is up to the caller.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("keyword", keyword);
                    setResult(1, data);
                    finish();
                }
            });
        }
    }

    /**
     * listview嵌套到scrollview时的计算高度方法
     */
    private void setLvHeight() {
        // Adds up the height of every row, each built fresh with a null convertView and measured
        // with unspecified specs, then adds dividers; for example three 100 px rows with a 2 px
        // divider give 300 + 2 × 2 = 304 px.
        ListAdapter listAdapter = readlist.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, readlist);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = readlist.getLayoutParams();
        params.height = totalHeight + (readlist.getDividerHeight() * (listAdapter.getCount() - 1));
        readlist.setLayoutParams(params);
    }
}
