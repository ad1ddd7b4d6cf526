/*
 * Binds order items to list rows that show a name, a viewing time, a status label and a thumbnail.
 * Each row opens the order detail screen, and rows with status "4" also show a comment button.
 * getView reuses a recycled row when one is passed in, or builds one through createView, and
 * always refills it through bindView. bindView reads the list that getOrdercarList and
 * setOrdercarList share. The status labels come from the OrderStatusTypeItem passed to the
 * three-argument constructor; the Activity constructors keep a default-constructed one.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.homepage.OrderStatusTypeItem;
import com.callaria.eBuyHouse.entity.response.homepage.OrdercarlistItem;
import com.callaria.eBuyHouse.ui.MyCommentActivity;
import com.callaria.eBuyHouse.ui.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderCarListAdapter extends BaseAdapter
{
    private static final boolean DEBUG = true;

    /**
     * The Activity from a constructor that takes an Activity.
     */
    public Activity mActivity;

    private LayoutInflater mInflater = null;

    private String contentId;

    /**
     * Starts empty so getCount is 0 before data arrives; the list constructor and setOrdercarList
     * store the caller's reference, so the caller's later edits show after a notifyDataSetChanged.
     */
    private List<OrdercarlistItem> ordercarList = new ArrayList<OrdercarlistItem>();
    /**
     * Used for inflation, dimension lookups and starting screens; the detail click casts it to
     * Activity, so that action needs an Activity here.
     */
    Context context;
    OrderStatusTypeItem orderStatus = new OrderStatusTypeItem();

    /**
     * Keeps the Activity as both mActivity and context; orderStatus stays the default instance
     * created at the field.
     */
    public OrderCarListAdapter(Activity ac)
    {
        mActivity = ac;
        context = ac;
        mInflater = LayoutInflater.from(mActivity);

        initDebugData();
    }

    /**
     * Supplies the status labels; the list and status object are stored by reference.
     */
    public OrderCarListAdapter(Context context, ArrayList<OrdercarlistItem> ordercarList,OrderStatusTypeItem orderStatus)
    {
        super();
        this.context = context;
        this.ordercarList = ordercarList;
        mInflater = LayoutInflater.from(context);
        this.orderStatus = orderStatus;
    }

    /**
     * 初始化数据，测试用的
     */
    private void initDebugData()
    {

    }

    public List<OrdercarlistItem> getOrdercarList()
    {
        return ordercarList;
    }

    /**
     * Only swaps the reference and does not refresh; call notifyDataSetChanged afterwards so the
     * list redraws.
     */
    public void setOrdercarList(List<OrdercarlistItem> ordercarList)
    {
        this.ordercarList = ordercarList;
    }

    private boolean isrelative;

    public OrderCarListAdapter(Activity ac, String titletxt, boolean isrelative)
    {
        this(ac);
        this.isrelative = isrelative;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so setOrdercarList(null) shows an empty list.
        return ordercarList != null ? ordercarList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row already carries its ViewHolder tag, so only a new row needs inflating.
        if (convertView == null)
        {
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;

    }

    public class ViewHolder
    {
        public TextView building_name;
        public ImageView icon;
        public TextView time;
        public TextView tag;
        public TextView commentBtn;
        public RelativeLayout order_detail;
    }

    /**
     * Inflates the row without a parent and caches its child views in a ViewHolder set as the view
     * tag, which bindView reads back.
     */
    private View createView(int position)
    {
        ViewHolder viewHolder = new ViewHolder();
        View convertView = mInflater.inflate(R.layout.order_list_order_car_item, null);

        viewHolder.building_name = (TextView) convertView.findViewById(R.id.name);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.image);
        viewHolder.time = (TextView) convertView.findViewById(R.id.time);
        viewHolder.tag = (TextView) convertView.findViewById(R.id.tag);
        viewHolder.order_detail = (RelativeLayout) convertView.findViewById(R.id.order_detail);
        viewHolder.commentBtn = (TextView) convertView.findViewById(R.id.comment);
        convertView.setTag(viewHolder);

        return convertView;
    }

    /**
     * Sets every field on each call because a recycled row still shows its previous item.
     */
    private void bindView(View v, final int position)
    {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        viewHolder.building_name.setText(ordercarList.get(position).getName());

        viewHolder.time.setText(ordercarList.get(position).getSee_time());

        // 根据订单状态显示对应的状态文字
        String tagSta = ordercarList.get(position).getCoupon_status();
        // Only codes "1" to "6" set the label; with any other code the tag keeps the text from the
        // row's previous bind.
        if (tagSta.equals("1"))
        {
            viewHolder.tag.setText(orderStatus.getStatus1());
        }
        else if (tagSta.equals("2"))
        {
            viewHolder.tag.setText(orderStatus.getStatus2());
        }
        else if (tagSta.equals("3"))
        {
            viewHolder.tag.setText(orderStatus.getStatus3());
        }
        else if (tagSta.equals("4"))
        {
            viewHolder.tag.setText(orderStatus.getStatus4());
        }
        else if (tagSta.equals("5"))
        {
            viewHolder.tag.setText(orderStatus.getStatus5());
        }
        else if (tagSta.equals("6"))
        {
            viewHolder.tag.setText(orderStatus.getStatus6());
        }
        // Loads the thumbnail into icon with image_loading for both drawable arguments, sized in
        // pixels from the dimen70dp and dimen50dp resources.
        VolleyWrapper.getImage(ordercarList.get(position).getHome_image_url(), new JSONObject(),
                viewHolder.icon, R.drawable.image_loading, R.drawable.image_loading,
                context.getResources().getDimensionPixelSize(R.dimen.dimen70dp), context.getResources()
                        .getDimensionPixelSize(R.dimen.dimen50dp));

        // Each bind replaces the listener, so a click uses the position captured in this bind
        // rather than the row's earlier one.
        viewHolder.order_detail.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The detail screen gets the item id, its cart id as "order_id", its status and
                // "from" = "car"; it is started for result with request code 0, so the host
                // Activity receives the outcome.
                Intent intent = new Intent(context, OrderDetailActivity.class);
               
                intent.putExtra("id", ordercarList.get(position).getId());
                intent.putExtra("order_id", ordercarList.get(position).getCart_id());
                intent.putExtra("coupon_status", ordercarList.get(position).getCoupon_status());
                intent.putExtra("from", "car");
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
        
        // 状态为4时显示评论按钮
        if(tagSta.equals("4")){
            // The comment screen receives only the item id, under "INTENT_BID".
            viewHolder.commentBtn.setVisibility(View.VISIBLE);
            viewHolder.commentBtn.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, MyCommentActivity.class);
                    
                    intent.putExtra("INTENT_BID", ordercarList.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }else{
            // Rows whose status is not "4" hide the button, so a recycled row cannot keep one from
            // an earlier status-4 item.
            viewHolder.commentBtn.setVisibility(View.GONE);
        }

    }
    }
