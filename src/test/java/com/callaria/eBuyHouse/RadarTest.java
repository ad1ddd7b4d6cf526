/*
 * Checks SearchBuildingActivity, which places the nearest buildings into six fixed slots around
 * animated waves. Choreographer frames are held so the endless wave animation does not keep the
 * looper busy, and slot reads a slot by joining every text under its view.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.SearchBuildingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

/** The nearby radar around the device's fix. */
public class RadarTest extends AppTestCase {

    /**
     * Slot views in display order, so slot index i is STORES[i].
     */
    private static final int[] STORES = { R.id.store1, R.id.store2, R.id.store3, R.id.store4,
            R.id.store5, R.id.store6 };

    /** The waves animate without end: frames run only when the clock moves, so idling ends. */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static String slot(SearchBuildingActivity radar, int i) {
        return String.join(" ", texts(radar.findViewById(STORES[i])));
    }

    @Test
    public void showsTheNearestBuildingsAndOpensOne() {
        // in Anshan, where two buildings lie within 10 km
        LocationTest.locate(41.12, 123.00, "鞍山市");
        SearchBuildingActivity radar = launch(SearchBuildingActivity.class, null);
        TextView sixth = (TextView) radar.findViewById(R.id.sixthstore_name);
        // The test waits for the sixth slot's name as the sign that every slot has been filled.
        waitFor(() -> sixth.getText().length() > 0);
        assertEquals("铁东华庭 距离1.39km", slot(radar, 0));
        assertEquals("立山新苑 距离3.73km", slot(radar, 1));
        for (int i = 2; i < 6; i++) {
            // With only two buildings in range, the other four slots show a placeholder name at
            // zero distance.
            assertEquals("敬请期待 距离0.00km", slot(radar, i));
        }

        radar.findViewById(R.id.store3).performClick();
        // A placeholder slot opens nothing, while a real slot opens the detail page with its
        // house_id.
        assertNull(nextStarted(radar));
        radar.findViewById(R.id.store1).performClick();
        Intent detail = nextStarted(radar);
        assertEquals(HousesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("house_id"));
    }

    @Test
    public void withoutAFixShowsOnlyTheWaves() {
        SearchBuildingActivity radar = launch(SearchBuildingActivity.class, null);
        waitFor(() -> true);
        for (int id : new int[] { R.id.wave1, R.id.wave2, R.id.wave3 }) {
            assertEquals(View.VISIBLE, radar.findViewById(id).getVisibility());
        }
        for (int id : STORES) {
            // Without a fix no store slot is shown, whatever state it started in.
            assertFalse(radar.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
