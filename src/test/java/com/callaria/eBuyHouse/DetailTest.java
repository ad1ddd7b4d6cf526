/*
 * Tests the building detail screen and what it opens: content from the building info request, the
 * favourite action, booking, the photo gallery, property facts, the calculator page, the hotline
 * call and the share dialog. Detail intents either come from a real tap on the home list, via
 * fromHomeList, or are built by rowExtras with the same extras a row passes. The package-visible
 * helpers are reused by other tests, such as CommentListTest calling open101. Sharing is observed
 * through static lastRequest and lastShare fields on the IWXAPI and Tencent classes, which each
 * check clears first.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.photowallfallsdemo.ImageDetailsActivity;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.PropertyDetailActivity;
import com.callaria.eBuyHouse.ui.SettingAboutWebActivity;
import com.callaria.eBuyHouse.ui.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The building detail, favourite, photos, property facts, calculator, hotline, share. */
public class DetailTest extends AppTestCase {

    /** Taps the home list's row of the building (MainActivity stores the city first): the intent it starts. */
    static Intent fromHomeList(String name) {
        MainActivity main = launch(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // A one-element array lets the lambda hand the found row out of the wait.
        View[] row = new View[1];
        waitFor(() -> {
            ListAdapter rows = list.getAdapter();
            // Each row is built fresh from the adapter and searched for the name. A null adapter
            // simply fails this pass, so the wait also covers the home list's load.
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View v = rows.getView(i, null, list);
                if (v != null && texts(v).contains(name)) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        // The click goes to the row's houses_layout child, not to the row view itself.
        row[0].findViewById(R.id.houses_layout).performClick();
        return nextStarted(main);
    }

    /** The extras a home-list row passes (HouseListAdapter), for buildings off its first page. */
    static Intent rowExtras(String id, String name, String price, int priceStatus) {
        return new Intent().putExtra("house_id", id).putExtra("house_name", name).putExtra("house_price", price)
                .putExtra("priceStatus", priceStatus);
    }

    /** Opens the detail and waits for building/info. */
    static HousesDetailActivity openDetail(Intent intent) {
        HousesDetailActivity detail = launch(HousesDetailActivity.class, intent);
        // The name view fills only once the info answer is applied, so empty text means the
        // building is not loaded yet.
        waitFor(() -> text(detail, R.id.name).length() > 0);
        return detail;
    }

    static HousesDetailActivity open101() {
        return openDetail(fromHomeList("华府花园"));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resOf(android.graphics.drawable.Drawable d) {
        // Null gives 0, which matches no resource id. Otherwise this returns the resource id the
        // drawable was created from, so backgrounds can be compared with R.drawable values.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheBuildingAndSavesItToHistory() {
        HousesDetailActivity detail = open101();
        assertEquals("华府花园", text(detail, R.id.houses_name));
        assertEquals("9800 元/㎡", text(detail, R.id.price));
        assertEquals(R.drawable.up, resOf(detail.findViewById(R.id.rose).getBackground()));
        for (int badge : new int[] {R.id.quan, R.id.tuan, R.id.li}) {
            assertEquals(View.VISIBLE, detail.findViewById(badge).getVisibility());
        }
        assertEquals("本楼盘提供3个促销活动", text(detail, R.id.cuxiao_num));
        assertEquals("近一月均价上涨3%，8号楼加推", text(detail, R.id.information));
        assertEquals("65 ㎡-140 ㎡", text(detail, R.id.area));
        assertEquals(Arrays.asList("免费看房车", "专属置业顾问", "大额优惠"), texts(detail.findViewById(R.id.flow)));
        assertEquals("沈河区青年大街188号", text(detail, R.id.address));
        assertEquals("沈阳华府置业有限公司", text(detail, R.id.kaifashang_name));
        assertEquals("华府物业", text(detail, R.id.wuyegongsi_name));
        // 6 floor plans: two pages of three, one dot each
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewGroup)).getChildCount());
        assertTrue(texts(pager).containsAll(Arrays.asList("一室一厅 48㎡", "两室一厅 78㎡", "两室两厅 89㎡")));
        // newest review first, with its two pictures
        assertEquals("张先生", text(detail, R.id.user_name));
        assertEquals("户型方正，采光很好，销售讲解很专业。", text(detail, R.id.review_content));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.review_image)).getChildCount());
        // the static map arrives as a downloaded image in place of the loading picture
        assertEquals("华府花园", text(detail, R.id.marker));
        ImageView map = (ImageView) detail.findViewById(R.id.map_layout);
        waitFor(() -> {
            // Advancing the looper clock by 200 ms per pass lets delayed tasks come due, which a
            // plain idle would not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return map.getDrawable() != null && resOf(map.getDrawable()) != R.drawable.image_loading;
        });
        // Opening the detail puts the building first in the app's browsing history.
        HouseListItem saved = ManagerApplication.getInstance().getBrowserBuliding().get(0);
        assertEquals("101", saved.getId());
        assertEquals("华府花园", saved.getName());
        // 4 floor plans: the fourth on a page of its own
        ViewPager four = (ViewPager) openDetail(rowExtras("103", "中街新天地", "11200", 0)).findViewById(R.id.pager);
        assertEquals(2, four.getAdapter().getCount());
        assertTrue(texts(four).contains("四室两厅 180㎡"));

        // falling price, no promotions, plans or reviews; and a building without any price
        HousesDetailActivity shop = launch(HousesDetailActivity.class, rowExtras("108", "太原街商铺", "18000", -3));
        // Before the info answer arrives, the arrow is already shown from the row's priceStatus
        // extra of -3.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rose).getVisibility()); // from the row's status
        waitFor(() -> text(shop, R.id.name).length() > 0);
        assertEquals(R.drawable.down, resOf(shop.findViewById(R.id.rose).getBackground()));
        assertEquals(View.GONE, shop.findViewById(R.id.cuxiao_relativelayout).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.apartment_layout).getVisibility());
        // Without reviews the review block is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.review).getVisibility());
        // The price extra is the literal text "null", and the screen shows its no-price text
        // instead.
        assertEquals("暂无报价", text(openDetail(rowExtras("212", "泉水新居", "null", 0)), R.id.price));
        // opened from a map marker (no status): the arrow comes with building/info
        HousesDetailActivity marker = openDetail(new Intent().putExtra("house_id", "101").putExtra("house_name", "华府花园"));
        assertEquals(View.VISIBLE, marker.findViewById(R.id.rose).getVisibility());
    }

    @Test
    public void favouriteWhenLoggedIn() {
        logIn("13800000001", "123456", "u1");
        HousesDetailActivity detail = open101();
        detail.findViewById(R.id.collection).performClick();
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The server records the favourite under the user id saved by the login helper.
        assertEquals(Arrays.asList("101"), server.store().favourites("u1"));
        detail.findViewById(R.id.collection).performClick();
        waitFor(() -> "您已收藏过该楼盘".equals(lastToast()));
    }

    @Test
    public void bookViewingBeforeACityIsStored() {
        logIn("13800000001", "123456", "1");
        // MainActivity is not launched in this test, so it has stored no city here. The booking
        // must still start an activity whose intent carries an order_id.
        HousesDetailActivity detail = openDetail(new Intent().putExtra("house_id", "101"));
        detail.findViewById(R.id.order_car).performClick();
        waitFor(() -> {
            Intent next = nextStarted(detail);
            return next != null && next.getStringExtra("order_id") != null;
        });
    }

    private static ImageDetailsActivity openGallery(Intent intent) {
        ImageDetailsActivity gallery = launch(ImageDetailsActivity.class, intent);
        waitFor(() -> text(gallery, R.id.current).length() > 0);
        return gallery;
    }

    private static String titleOf(ImageDetailsActivity gallery) {
        return texts(gallery.findViewById(R.id.title)).toString();
    }

    @Test
    public void photoGalleryFollowsTheAlbums() {
        HousesDetailActivity detail = open101();
        detail.findViewById(R.id.image).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ImageDetailsActivity gallery = openGallery(intent);
        // albums 效果图 3, 户型图 6 (one per room), 实景图 2, 样板间 2
        assertTrue(titleOf(gallery), titleOf(gallery).contains("1/13"));
        assertEquals("效果图 1/3", text(gallery, R.id.current));
        ViewGroup strip = (ViewGroup) gallery.findViewById(R.id.horizon_listview);
        assertEquals(Arrays.asList("效果图", "户型图", "实景图", "样板间"), texts(strip));

        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(4);
        waitFor(() -> text(gallery, R.id.current).equals("户型图 2/6"));
        assertTrue(titleOf(gallery).contains("5/13"));
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // Strip item 3 jumps to the first photo of the last album: 3 + 6 + 2 + 1 = 12 of 13.
        strip.getChildAt(3).performClick();
        waitFor(() -> text(gallery, R.id.current).equals("样板间 1/2"));
        assertTrue(titleOf(gallery).contains("12/13"));
        assertTrue(strip.getChildAt(3).isSelected());

        // a floor-plan page opens the gallery at the floor plans
        ViewPager plans = (ViewPager) detail.findViewById(R.id.pager);
        plans.getChildAt(0).performClick();
        intent = nextStarted(detail);
        // A floor-plan page sets this flag, and the gallery then starts at the first plan, 3 + 1 =
        // 4 of 13.
        assertTrue(intent.getBooleanExtra("INTENT_FROM_HOUSETYPE", false));
        ImageDetailsActivity fromPlan = openGallery(intent);
        assertEquals("户型图 1/6", text(fromPlan, R.id.current));
        assertTrue(titleOf(fromPlan).contains("4/13"));
        // from house type for a building without a floor-plan album: its first photo
        ImageDetailsActivity noPlans = openGallery(new Intent().putExtra("INTENT_BID", "108").putExtra("INTENT_FROM_HOUSETYPE", true));
        assertEquals("实景图 1/2", text(noPlans, R.id.current));
        // The title here counts only that building's two photos.
        assertTrue(titleOf(noPlans).contains("1/2"));
    }

    @Test
    public void propertyFactsOfTheBuilding() {
        HousesDetailActivity detail = open101();
        detail.findViewById(R.id.property_relative_layout).performClick();
        PropertyDetailActivity facts = launch(PropertyDetailActivity.class, nextStarted(detail));
        assertEquals("沈阳华府置业有限公司", text(facts, R.id.developers));
        assertEquals("住宅,商铺", text(facts, R.id.building_types));
        assertEquals("1.8元/㎡·月,3.5元/㎡·月", text(facts, R.id.property_fee));
        assertEquals("2015-05-01", text(facts, R.id.opening_time));
        assertEquals("2016-12-30", text(facts, R.id.check_in_time));
        assertEquals("70年", text(facts, R.id.property_rights));
        assertEquals("2.8", text(facts, R.id.rongjilv));
        assertEquals("35%", text(facts, R.id.lvhualv));
        assertEquals("1:1.2", text(facts, R.id.cheweibi));
        assertEquals("华府物业", text(facts, R.id.property_company));
        assertEquals("市政供水", text(facts, R.id.water_supply));
        assertEquals("集中供暖", text(facts, R.id.heating));
        assertEquals("市府恒隆广场、沈河区第一小学", text(facts, R.id.surrounding_facilities));
        assertEquals("地铁1号线青年大街站，公交118路", text(facts, R.id.traffic_conditions));
        assertTrue(texts(facts.findViewById(R.id.title)).contains("华府花园"));
    }

    @Test
    public void calculatorAndHotline() {
        HousesDetailActivity detail = open101();
        detail.findViewById(R.id.calculator).performClick();
        Intent web = nextStarted(detail);
        assertEquals(SettingAboutWebActivity.class.getName(), web.getComponent().getClassName());
        // The calculator opens the web settings screen, whose content must show the calculator
        // title.
        assertTrue(shows(launch(SettingAboutWebActivity.class, web), "贷款计算器"));

        detail.findViewById(R.id.how_mach_price).performClick();
        Intent call = nextStarted(detail);
        // ACTION_CALL with a tel URI places the call directly instead of opening a dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    private static ShareDialog openShare(HousesDetailActivity detail) {
        detail.findViewById(R.id.share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        return (ShareDialog) dialog;
    }

    private static SendMessageToWX.Req shareToWeChat(HousesDetailActivity detail, int layout) {
        // Cleared first so that the wait below can only be satisfied by this share.
        IWXAPI.lastRequest = null;
        ShareDialog dialog = openShare(detail);
        dialog.findViewById(layout).performClick();
        // Choosing a target closes the dialog at once. The request is sent later, which is why it
        // is awaited.
        assertFalse(dialog.isShowing());
        waitFor(() -> IWXAPI.lastRequest != null);
        SendMessageToWX.Req req = IWXAPI.lastRequest;
        assertEquals("华府花园", req.message.title);
        assertEquals("近一月均价上涨3%，8号楼加推", req.message.description);
        // The thumbnail must contain at least one byte.
        assertTrue(req.message.thumbData.length > 0);
        assertEquals("http://www.house-app.example/api/test?cityid=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        return req;
    }

    @Test
    public void shareToWeChatAndQZone() throws Exception {
        HousesDetailActivity detail = open101();
        // The friend layout sends to the session scene and the circle layout to the timeline
        // scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, shareToWeChat(detail, R.id.friend_layout).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shareToWeChat(detail, R.id.circle_layout).scene);

        Tencent.lastShare = null;
        openShare(detail).findViewById(R.id.space_layout).performClick();
        waitFor(() -> "分享成功".equals(lastToast()));
        Bundle qzone = Tencent.lastShare;
        assertEquals("华府花园", qzone.getString("title"));
        assertEquals("近一月均价上涨3%，8号楼加推", qzone.getString("summary"));
        // The QZone image must be the building detail's home image URL, as held in the server's
        // own store.
        assertEquals(server.store().detail(server.store().building("101")).getString("home_image_url"),
                qzone.getStringArrayList("imageUrl").get(0));

        IWXAPI.lastRequest = null;
        ShareDialog dialog = openShare(detail);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // One looper drain gives any late send a chance to happen before asserting that none was
        // made.
        waitFor(() -> true);
        assertEquals(null, IWXAPI.lastRequest);
    }
}
