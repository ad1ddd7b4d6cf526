/*
 * Walks the knowledge base from the 发现 tab. Its three category tabs, its keyword tags and its
 * title search each reload the article list. An article page shows its details, related reads, an
 * optional building, sharing and keyword links back to the list. List checks build rows through
 * the adapter and take the first text of each row, which is the title. reload waits for the list
 * to get a new adapter after an action, and a detail page counts as loaded once its title has
 * text.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.KnowledgeActivity;
import com.callaria.eBuyHouse.ui.KnowledgeDetailActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ShareDialog;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The knowledge base (看房百科) and its articles. */
public class KnowledgeTest extends AppTestCase {

    /** The first text of each row the list's adapter shows. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        // Every row the adapter holds is built, not only the on-screen ones.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(texts(row(list, i)).get(0));
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Runs the action and waits for the list's next answer. */
    private static List<String> reload(ListView list, Runnable action) {
        Adapter before = list.getAdapter();
        action.run();
        // Each answer must install a new adapter instance; an answer that only refreshed the old
        // adapter would never end this wait.
        waitFor(() -> list.getAdapter() != before);
        return rows(list);
    }

    /**
     * Clicks the child whose text matches exactly, and fails with the texts it found when none
     * does.
     */
    private static void tap(ViewGroup buttons, String text) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(buttons));
    }

    private static KnowledgeActivity openKnowledge(MainActivity main) {
        // Reaches the knowledge screen through the 发现 tab's row, so the started intent carries
        // whatever that row sends.
        FoundTest.foundTab(main).findViewById(R.id.knowledge_layout).performClick();
        return launch(KnowledgeActivity.class, nextStarted(main));
    }

    private static KnowledgeDetailActivity openDetail(Intent intent) {
        KnowledgeDetailActivity detail = launch(KnowledgeDetailActivity.class, intent);
        TextView title = (TextView) detail.findViewById(R.id.title_knowledge);
        // An empty title means the article has not loaded yet.
        waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    @Test
    public void browseTabsTagsAndTitleSearch() {
        MainActivity main = launch(MainActivity.class, null);
        KnowledgeActivity knowledge = openKnowledge(main);
        ListView list = (ListView) knowledge.findViewById(R.id.knowledge_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("[2015年沈阳公积金贷款新政解读, 二套房首付比例下调至四成, 买房要交哪些税费？一文看懂, 限购放开后外地人如何在沈阳买房]", rows(list).toString());
        // A row's texts are its title followed by its keywords.
        assertEquals("[2015年沈阳公积金贷款新政解读, 公积金, 贷款, 首付]", texts(row(list, 0)).toString());
        // the second article (two keywords) in a row recycled from the first (three)
        assertEquals("[二套房首付比例下调至四成, 首付, 贷款]", texts(list.getAdapter().getView(1, row(list, 0), list)).toString());
        assertEquals("[购房政策, 市场动态, 购房知识]", Arrays.asList(text(knowledge, R.id.all_textBtn),
                text(knowledge, R.id.not_go_textBtn), text(knowledge, R.id.haved_go_textBtn)).toString());

        // The second and third tabs each replace the list with their own four articles.
        assertEquals("[8月沈阳新房成交量环比上涨12%, 浑南板块房价走势分析, 大连海景房市场调查, 开发商促销季：哪些楼盘值得关注]",
                reload(list, () -> knowledge.findViewById(R.id.not_go_textBtn).performClick()).toString());
        assertEquals("[学区房购买的五个误区, 收房验房全流程指南, 期房与现房怎么选, 首次购房者贷款攻略]",
                reload(list, () -> knowledge.findViewById(R.id.haved_go_textBtn).performClick()).toString());
        ViewGroup flow = (ViewGroup) knowledge.findViewById(R.id.flow);
        assertEquals("[新房, 交房, 学区房, 验房, 贷款, 公积金, 首付]", texts(flow).toString());
        // A tag filters the list to the articles with that keyword; 交房 matches two.
        assertEquals("[收房验房全流程指南, 期房与现房怎么选]", reload(list, () -> tap(flow, "交房")).toString());

        // the title search, also with an empty text (all articles, first page of 10)
        knowledge.findViewById(R.id.search_btn).performClick();
        // The search button swaps the title bar for the search field.
        assertEquals(View.VISIBLE, knowledge.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.GONE, knowledge.findViewById(R.id.title_text).getVisibility());
        EditText name = (EditText) knowledge.findViewById(R.id.knowledge_name);
        name.setText("房价");
        assertEquals("[浑南板块房价走势分析]", reload(list, () -> knowledge.findViewById(R.id.search_text).performClick()).toString());
        name.setText("");
        assertEquals(10, reload(list, () -> knowledge.findViewById(R.id.search_text).performClick()).size());

        // a tag of the 发现 tab opens the list of its keyword, without the tag area
        ViewGroup foundTags = (ViewGroup) FoundTest.foundTab(main).findViewById(R.id.flow);
        waitFor(() -> foundTags.getChildCount() > 0);
        tap(foundTags, "学区房");
        Intent byTag = nextStarted(main);
        // The 发现 tab's tag opens the list screen with the tag as the keyword extra.
        assertEquals("学区房", byTag.getStringExtra("keyword"));
        KnowledgeActivity tagged = launch(KnowledgeActivity.class, byTag);
        ListView taggedList = (ListView) tagged.findViewById(R.id.knowledge_list);
        waitFor(() -> taggedList.getAdapter() != null);
        assertEquals("[浑南板块房价走势分析, 学区房购买的五个误区]", rows(taggedList).toString());
        assertEquals(View.GONE, tagged.findViewById(R.id.flow_layout).getVisibility());
    }

    @Test
    public void readArticle() {
        MainActivity main = launch(MainActivity.class, null);
        KnowledgeActivity knowledge = openKnowledge(main);
        ListView list = (ListView) knowledge.findViewById(R.id.knowledge_list);
        waitFor(() -> list.getAdapter() != null);

        // an article with a building
        row(list, 0).performClick();
        // Rows open articles for a result, so the intent is read from the result queue.
        KnowledgeDetailActivity detail = openDetail(shadowOf(knowledge).getNextStartedActivityForResult().intent);
        assertEquals("2015年沈阳公积金贷款新政解读", text(detail, R.id.title_knowledge));
        assertEquals("易买房  2015-08-20", text(detail, R.id.time_knowledge));
        assertEquals("作者：易买房编辑部", text(detail, R.id.author_knowledge));
        String content = shadowOf((WebView) detail.findViewById(R.id.content_knowledge)).getLastLoadedUrl();
        assertEquals("2015年沈阳公积金贷款新政解读", server.store().pageTitle(content.replaceFirst("^http://", "")));
        assertEquals("[公积金, 贷款, 首付]", texts(detail.findViewById(R.id.flow_knowledge)).toString());
        ListView related = (ListView) detail.findViewById(R.id.readlist);
        assertEquals("[二套房首付比例下调至四成, 首次购房者贷款攻略]", rows(related).toString());
        // This article names building 华府花园, so the building block is filled in and opens that
        // building's detail with house_id 101.
        assertEquals("华府花园", text(detail, R.id.title_house));
        assertTrue(text(detail, R.id.address).startsWith("项目地址："));
        detail.findViewById(R.id.houses_layout).performClick();
        Intent house = nextStarted(detail);
        assertEquals(HousesDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("101", house.getStringExtra("house_id"));
        row(related, 1).performClick();
        // A related read opens another article with aid 12 and closes this one.
        assertEquals("12", nextStarted(detail).getStringExtra("aid"));
        assertTrue(detail.isFinishing());

        // an article without a building: share, then a keyword back to the list
        row(list, 1).performClick();
        Intent second = shadowOf(knowledge).getNextStartedActivityForResult().intent;
        detail = openDetail(second);
        // Without a building the page shows the empty block instead.
        assertEquals(View.GONE, detail.findViewById(R.id.houses_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.houses_layout_none).getVisibility());
        detail.findViewById(R.id.title_right_button).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Cleared first, so the wait only passes on a share made by this click.
        Tencent.lastShare = null;
        share.findViewById(R.id.space_layout).performClick();
        waitFor(() -> Tencent.lastShare != null);
        // The share's first image is the image_url the article was opened with.
        assertEquals(second.getStringExtra("image_url"), Tencent.lastShare.getStringArrayList("imageUrl").get(0));

        tap((ViewGroup) detail.findViewById(R.id.flow_knowledge), "首付");
        assertTrue(detail.isFinishing());
        // A keyword tap finishes the article with result code 1 and an intent for the list screen.
        assertEquals(1, shadowOf(detail).getResultCode());
        Intent back = shadowOf(detail).getResultIntent();
        // Handed back to the list screen, the result reloads it with the four articles tagged 首付.
        assertEquals("[2015年沈阳公积金贷款新政解读, 二套房首付比例下调至四成, 开发商促销季：哪些楼盘值得关注, 首次购房者贷款攻略]",
                reload(list, () -> shadowOf(knowledge).receiveResult(second, 1, back)).toString());
    }
}
