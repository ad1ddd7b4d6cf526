/*
 * Drives the feedback screen end to end: an empty send must be refused with a toast and reach
 * nothing on the server, a send with text must reach the server store with the question and a city
 * id and then clear the box, and a send must still go out after every stored city row is deleted.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.ui.FeedbackActivity;
import com.lidroid.xutils.DbUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sending feedback. */
public class FeedbackTest extends AppTestCase {

    @Test
    public void emptyIsRefusedTextIsStored() throws Exception {
        // The chosen city supplies the cityid of "1" expected further down.
        selectShenyang();

        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        EditText box = (EditText) feedback.findViewById(R.id.feedback_text);
        feedback.findViewById(R.id.title_right_button).performClick();
        assertEquals("反馈内容不能为空", lastToast());
        waitFor(() -> true);
        // The refused send must leave the server's feedback list empty.
        assertEquals(0, server.store().feedback().size());

        box.setText("希望增加二手房");
        feedback.findViewById(R.id.title_right_button).performClick();
        waitFor(() -> "反馈成功".equals(lastToast()));
        // A successful send empties the box.
        assertEquals("", box.getText().toString());
        JSONObject sent = server.store().feedback().get(0);
        assertEquals("希望增加二手房", sent.getString("question"));
        assertEquals("1", sent.getString("cityid"));

        // with no city chosen yet, it is still sent
        DbUtils.create(RuntimeEnvironment.getApplication()).deleteAll(CityItem.class);
        box.setText("没选城市也能反馈");
        feedback.findViewById(R.id.title_right_button).performClick();
        waitFor(() -> server.store().feedback().size() == 2);
        // With no CityItem rows left, the sent cityid is still "1", the same as with the city
        // chosen.
        assertEquals("1", server.store().feedback().get(1).getString("cityid"));
    }
}
