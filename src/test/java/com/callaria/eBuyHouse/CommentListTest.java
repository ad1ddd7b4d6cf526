/*
 * Tests the review list of a building reached from its detail screen. It covers row contents,
 * loading more through the list footer, the filter tab, the own-review button without a login, and
 * a building with no reviews. The footer is tried first with the proxy pointed at a closed port
 * and then at the server. The list's adapter carries a header and a footer, so the helpers shift
 * indices by one and subtract two from the count.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.CommentListActivity;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.view.PictureGridView;

import java.net.ServerSocket;

import org.junit.Test;

/** The reviews of a building. */
public class CommentListTest extends AppTestCase {

    /** The rows the list holds (header and footer left out). */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A null adapter counts as zero rows, so waits can start before the first load arrives.
        // For example, twelve adapter items mean ten rows.
        return adapter == null ? 0 : adapter.getCount() - 2;
    }

    private static View row(ListView list, int i) {
        // Position 0 is the header, so row i is adapter item i + 1. A fresh view built with a null
        // convertView doesn't depend on what the ListView has laid out.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsTabsAndMore() throws Exception {
        HousesDetailActivity detail = DetailTest.open101();
        detail.findViewById(R.id.more_comment_relativeLayout).performClick();
        CommentListActivity reviews = launch(CommentListActivity.class, nextStarted(detail));
        ListView list = (ListView) reviews.findViewById(R.id.commentlist);
        waitFor(() -> rows(list) == 10);
        View first = row(list, 0);
        assertEquals("张先生", text(first, R.id.username));
        assertEquals("已看房", text(first, R.id.name_tag_image));
        assertEquals("户型方正，采光很好，销售讲解很专业。", text(first, R.id.comment_text));
        assertEquals("2015-08-18", text(first, R.id.time_shijian));
        assertEquals(2, ((PictureGridView) first.findViewById(R.id.gridview)).getAdapter().getCount());
        View second = row(list, 1);
        assertEquals("未看房", text(second, R.id.name_tag_image));
        assertEquals("未看房", text(second, R.id.time_shijian));
        assertEquals(View.GONE, second.findViewById(R.id.gridview).getVisibility());

        // load more: the footer asks for the next page and appends it
        ListAdapter adapter = list.getAdapter();
        // first without a connection: the same page is asked for again afterwards
        int closed;
        // A socket opened on port 0 and closed at once yields a port number nothing listens on
        // afterwards, so requests sent through the proxy are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        // The last adapter item is the footer, and clicking a freshly built footer view triggers
        // the page request.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        waitFor(() -> "服务器异常".equals(lastToast()));
        // The proxy is restored before the retry so the same page request reaches the server.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        // The ten first rows plus two from the next page give twelve, which also shows the failed
        // attempt appended nothing.
        waitFor(() -> rows(list) == 12);

        reviews.findViewById(R.id.not_go_textBtn).performClick();
        // This tab leaves seven rows, each with the same visit tag as the first row.
        waitFor(() -> rows(list) == 7);
        for (int i = 0; i < 7; i++) {
            assertEquals("已看房", text(row(list, i), R.id.name_tag_image));
        }

        reviews.findViewById(R.id.my_comment).performClick();
        assertEquals("请先登录", lastToast());
    }

    @Test
    public void noReviews() {
        // Building 108 has no reviews in the server's data, so only the toast is expected.
        Intent intent = new Intent().putExtra("INTENT_BID", "108");
        launch(CommentListActivity.class, intent);
        waitFor(() -> "暂无评论".equals(lastToast()));
    }
}
