/*
 * Opens the help screen for the chosen city. It checks that the list shows the server's help
 * topics in order, then checks the screen title and the hotline call made from the title button.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.HelpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Help topics and the hotline. */
public class HelpTest extends AppTestCase {

    @Test
    public void listsTopicsAndDialsTheHotline() throws Exception {
        selectShenyang();

        HelpActivity help = launch(HelpActivity.class, null);
        // Expected texts are each topic's title followed by its content when it has one, so a
        // topic without content adds a single entry.
        List<String> topics = new ArrayList<String>();
        for (JSONObject topic : server.store().list("help")) {
            topics.add(topic.getString("title"));
            if (topic.has("content")) {
                topics.add(topic.getString("content"));
            }
        }
        LinearLayout list = (LinearLayout) help.findViewById(R.id.code_list);
        waitFor(() -> texts(list).equals(topics));
        assertEquals("帮助", ((TextView) help.findViewById(R.id.titletext)).getText().toString());

        help.findViewById(R.id.title_right_button).performClick();
        Intent call = nextStarted(help);
        // The title button dials at once with ACTION_CALL instead of opening a dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
