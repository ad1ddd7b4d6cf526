/*
 * Binds review comments to list rows. Each row shows the author, whether the reviewer has seen the
 * house, the text, the creation time, the viewing time and, when the review has images, a grid of
 * thumbnails. getView reuses a row through its ViewHolder tag, and bindView rebuilds its content
 * each time, including a fresh GridAdapter for the image grid. Comments come from the list given
 * to the constructor or from setCommentList. The constructors that take only an Activity start
 * with an empty list.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.CommentList;
import com.callaria.eBuyHouse.entity.response.foundpage.Imagelist;
import com.callaria.eBuyHouse.entity.response.homepage.OrderStatusTypeItem;
import com.callaria.eBuyHouse.ui.album.LittleGridItem;
import com.callaria.eBuyHouse.ui.view.PictureGridView;
import com.callaria.eBuyHouse.ui.view.PictureItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 每个评论项
 */
public class CommentlistAdapter extends BaseAdapter {
    private static final boolean DEBUG = true;
    /**
     * The activity passed to the constructor. GridAdapter builds its thumbnails with it.
     */
    public Activity mActivity;
    Context context;
    private LayoutInflater mInflater = null;
    /**
     * Starts empty, so getCount returns 0 before any list is set. getCount also treats a null list
     * as empty.
     */
    private List<CommentList> commentList = new ArrayList<CommentList>();
    OrderStatusTypeItem orderStatus = new OrderStatusTypeItem();
    private String contentId;
    private boolean isrelative;

    public List<CommentList> getCommentList() {
        return commentList;
    }

    /**
     * Replaces the list reference without notifying the view, so callers must call
     * notifyDataSetChanged to redraw.
     */
    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public CommentlistAdapter(Activity ac) {
        mActivity = ac;
        context = ac;
        mInflater = LayoutInflater.from(ac);
        initDebugData();

    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public CommentlistAdapter(Context context, ArrayList<CommentList> commentList) {
        this.context = context;
        mActivity = (Activity) context;
        this.commentList = commentList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Delegates to the Activity constructor, so the list starts empty.
     */
    public CommentlistAdapter(Activity ac, String titletxt, boolean isrelative) {
        this(ac);
        this.isrelative = isrelative;
    }

    private void initDebugData() {
    }

    public int getCount() {
        return commentList != null ? commentList.size() : 0;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;
    }

    public class ViewHolder {
        public TextView username;
        public TextView name_tag_image;
        public TextView comment_text;
        public TextView time;
        public TextView time_shijian;
        public PictureGridView gridview;
        public ImageView icon;
    }


    /**
     * The ViewHolder is stored as the view's tag and bindView reads it back, so any view passed to
     * bindView must come from here.
     */
    private View createView(int position) {
        View convertView;
        ViewHolder viewHolder;

        viewHolder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.comment_list_item, null);
        viewHolder.username = (TextView) convertView.findViewById(R.id.username);
        viewHolder.name_tag_image = (TextView) convertView.findViewById(R.id.name_tag_image);
        viewHolder.comment_text = (TextView) convertView.findViewById(R.id.comment_text);
        viewHolder.time = (TextView) convertView.findViewById(R.id.time);
        viewHolder.time_shijian = (TextView) convertView.findViewById(R.id.time_shijian);
        viewHolder.gridview = (PictureGridView) convertView.findViewById(R.id.gridview);
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void bindView(View v, int position) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        viewHolder.username.setText(commentList.get(position).getUsername());
        // Type "1" marks a reviewer who has viewed the house. Any other value, including an empty
        // one, gets the not-viewed label. getType() must not be null.
        if(commentList.get(position).getType().equals("1")){
            viewHolder.name_tag_image.setText("已看房");
        }else{
            viewHolder.name_tag_image.setText("未看房");
        }
        viewHolder.comment_text.setText(commentList.get(position).getContent());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        viewHolder.time.setText(commentList.get(position).getCreate_time());

        // A missing viewing time can arrive as null, an empty string or the text "null". All three
        // show the not-viewed label instead of a date.
        if(commentList.get(position).getSee_time() == null ||commentList.get(position).getSee_time().length() ==0 || commentList.get(position).getSee_time().equals("null")){
            viewHolder.time_shijian.setText("未看房");
        }else{
            viewHolder.time_shijian.setText(commentList.get(position).getSee_time());
        }

        // Rows are recycled, so the grid is hidden or shown on every bind. Otherwise a row that
        // showed pictures for one comment would keep the grid visible for the next.
        if(commentList.get(position).getReview_image() ==null    ||   commentList.get(position).getReview_image().size()==0){
            viewHolder.gridview.setVisibility(View.GONE);
        }else{
            viewHolder.gridview.setVisibility(View.VISIBLE);
            List<PictureItem> list = new ArrayList<PictureItem>();
            GridAdapter adapter;
            for(Imagelist image:commentList.get(position).getReview_image()){
                PictureItem item = new PictureItem();
                // The id is the current time in milliseconds as decimal text, which
                // GridAdapter.getItemId parses back with Long.valueOf.
                item.setId(System.currentTimeMillis()+"");
                item.setType(PictureItem.Type.PATH_TYPE);
                item.setPath(image.getImage());
                list.add(item);
            }
            // A new GridAdapter is made on every bind and copies the item list, so the grid always
            // matches the comment now bound.
            adapter = new GridAdapter(mActivity,list);
            viewHolder.gridview.setAdapter(adapter);
            viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    /**
     * Backs the thumbnail grid of one comment and holds its own copy of the picture items.
     */
    private class GridAdapter extends BaseAdapter {
        private Context mContext;
        private List<PictureItem> iDList = new ArrayList<PictureItem>();
        public GridAdapter(Context ctx , List<PictureItem> list) {
            this.mContext = ctx;
            int size = iDList.size();
            iDList.addAll(list);
        }
        List<PictureItem> getList() {
            return iDList;
        }
        /**
         * Counts the items but leaves out one trailing NONE_TYPE item. For three items whose last
         * is NONE_TYPE it returns 2, for three path items it returns 3, and for an empty list it
         * returns 0.
         */
        public int getPicCount() {
            int size = iDList.size();
            if (size > 0) {
                PictureItem item = iDList.get(size - 1);
                if (item.getType() == PictureItem.Type.NONE_TYPE) {
                    --size;
                }
            }
            return size;
        }
        @Override
        public int getCount() {
            return iDList.size();

        }

        @Override
        public Integer getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return Long.valueOf(iDList.get(position).getId());
        }

        /**
         * Reuses the given LittleGridItem when there is one. Only PATH_TYPE items start a
         * VolleyWrapper load into its image view at 50 by 50 pixels, with image_loading passed as
         * both placeholder images. The PictureItem is set as the tag so it can be read back from
         * the view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LittleGridItem gridView;
            if (convertView == null) {
                gridView = new LittleGridItem(mContext);
            } else {
                gridView = (LittleGridItem) convertView;
            }
            PictureItem.Type type = iDList.get(position).getType();
            if( type == PictureItem.Type.PATH_TYPE ){
                VolleyWrapper.getImage(iDList.get(position).getPath(), new JSONObject(), gridView.mImgView, R.drawable.image_loading, R.drawable.image_loading,50, 50);
            }
            gridView.setTag(iDList.get(position));
            return gridView;
        }

    }

}
