/*
 * Walks the review flow: CommentListActivity for building 108 opens MyCommentActivity for a
 * result, the form collects text and pictures and posts them, and the list reloads with the new
 * review. addPicture plays both halves of the system image flow by hand, answering the gallery
 * pick with the URI of a real PNG file and then answering the crop intent with a 300 by 300 bitmap
 * decoded from that file. The last grid cell is the add slot, so the grid holds the picture count
 * plus one. Server records are read under the store's lock, and uploaded bytes are decoded to
 * compare colours.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.CommentListActivity;
import com.callaria.eBuyHouse.ui.ImageViewerActivity;
import com.callaria.eBuyHouse.ui.MyCommentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** Writing a review with a picture from the gallery. */
public class ReviewTest extends AppTestCase {

    /** Taps the grid cell at the position, as a user would. */
    private static void tap(GridView grid, int position) {
        // The cell comes straight from the adapter and is passed to performItemClick, which calls
        // the grid's item listener without a laid-out view.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
    }

    /**
     * Adds a picture of one colour through the add slot: the gallery hands back a PNG file's URI,
     * the crop step returns the picture (as the system cropper does with return-data).
     */
    private static void addPicture(MyCommentActivity form, GridView grid, int colour) throws Exception {
        tap(grid, grid.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.botton_menu).getVisibility());
        form.findViewById(R.id.select_img).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        // The file has to exist because the crop step below decodes it from the path in the crop
        // intent's data.
        File file = File.createTempFile("gallery", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Decoding from the crop intent's URI also checks that the form passes the picked picture
        // on to the cropper.
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(crop.intent.getData().getPath()), 300, 300, false);
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    private static int centre(byte[] png) {
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void writeReviewWithPicture() throws Exception {
        selectShenyang();
        logIn("13800000001", "123456", "1");
        // Marking external storage as mounted lets the form place the camera's output file there;
        // its folder is checked below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        CommentListActivity reviews = launch(CommentListActivity.class, new Intent().putExtra("INTENT_BID", "108"));
        // Building 108 starts with no reviews, which the list reports with a toast.
        waitFor(() -> "暂无评论".equals(lastToast()));
        reviews.findViewById(R.id.my_comment).performClick();
        IntentForResult write = shadowOf(reviews).getNextStartedActivityForResult();
        assertEquals(MyCommentActivity.class.getName(), write.intent.getComponent().getClassName());
        MyCommentActivity form = launch(MyCommentActivity.class, write.intent);
        // Submitting with empty text is refused before anything is uploaded.
        form.findViewById(R.id.confirm).performClick();
        assertEquals("请输入评论内容", lastToast());

        // the camera is given a folder that exists
        GridView grid = (GridView) form.findViewById(R.id.gridview);
        // With no pictures, cell 0 is the add slot; no camera runs, so only the folder of the
        // output URI is checked.
        tap(grid, 0);
        form.findViewById(R.id.take_photo).performClick();
        Uri photo = shadowOf(form).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(new File(photo.getPath()).getParentFile().isDirectory());

        // a picture, looked at and deleted in the viewer
        addPicture(form, grid, Color.RED);
        // One picture plus the add slot.
        assertEquals(2, grid.getAdapter().getCount());
        tap(grid, 0);
        IntentForResult view = shadowOf(form).getNextStartedActivityForResult();
        ImageViewerActivity viewer = launch(ImageViewerActivity.class, view.intent);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.percent)).getText().toString());
        viewer.findViewById(R.id.delete_pic).performClick();
        assertTrue(viewer.isFinishing());
        // The viewer finished itself after the delete, and its result is passed to the form by
        // hand, after which the form drops the picture and only the add slot is left.
        shadowOf(form).receiveResult(view.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());

        // text and another picture are sent
        addPicture(form, grid, Color.BLUE);
        ((TextView) form.findViewById(R.id.content)).setText("交通方便，商铺人气旺。");
        form.findViewById(R.id.confirm).performClick();
        waitFor(form::isFinishing);
        assertEquals("评论成功，正在等待审核", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        synchronized (server.store()) {
            // Exactly one review is stored for 108, with the logged-in user's name and the text;
            // its first image must be the blue one, since the red one was deleted.
            List<JSONObject> stored = server.store().reviews("108");
            assertEquals(1, stored.size());
            assertEquals("小易 交通方便，商铺人气旺。", stored.get(0).getString("username") + " " + stored.get(0).getString("content"));
            String url = stored.get(0).getJSONArray("images").getString(0);
            // blue, give or take the app's JPEG copy
            int c = centre(server.store().uploadedImage(url.substring(url.lastIndexOf('/') + 1)));
            // Each channel is allowed a margin of 8 from pure blue.
            assertTrue(Integer.toHexString(c), Color.red(c) < 8 && Color.green(c) < 8 && Color.blue(c) > 247);
        }

        // Returning RESULT_OK to the list makes it load its reviews again; it then holds three
        // rows, with the new review at position 1.
        shadowOf(reviews).receiveResult(write.intent, Activity.RESULT_OK, null);
        ListView list = (ListView) reviews.findViewById(R.id.commentlist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("交通方便，商铺人气旺。", ((TextView) row.findViewById(R.id.comment_text)).getText().toString());
        // The row's own grid shows the one picture that was sent.
        assertEquals(1, ((GridView) row.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
