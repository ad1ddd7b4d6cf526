/*
 * Shows one row per service item with its name, a 50×50 thumbnail and a nested list with one line
 * per order. An order line shows an icon when its coupon status is "2". getView reuses or inflates
 * the row, and bindView then rebuilds all of its contents. Tapping the row opens the order detail
 * screen tagged "service". The item list is shared by reference through the list constructor, the
 * getter and the setter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.homepage.MyservicelistItem;
import com.callaria.eBuyHouse.ui.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListMyserviceAdapter extends BaseAdapter {

	private static final boolean DEBUG = true;

	public Activity mActivity;

	private LayoutInflater mInflater = null;

	private String contentId;

	/**
	 * Empty until replaced, so getCount is 0; the setter only swaps the reference, so a redraw
	 * needs notifyDataSetChanged.
	 */
	private List<MyservicelistItem> myserviceList = new ArrayList<MyservicelistItem>();
	Context context;

	public OrderListMyserviceAdapter(Activity ac) {
		mActivity = ac;
		context = ac;
		mInflater = LayoutInflater.from(mActivity);

		initDebugData();
	}

	public OrderListMyserviceAdapter(Context context,
			ArrayList<MyservicelistItem> myserviceList) {
		super();
		this.context = context;
		this.myserviceList = myserviceList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 初始化数据，测试用的
	 */
	private void initDebugData() {

	}

	public List<MyservicelistItem> getMyserviceList() {
		return myserviceList;
	}

	public void setMyserviceList(List<MyservicelistItem> myserviceList) {
		this.myserviceList = myserviceList;
	}

	private boolean isrelative;

	public OrderListMyserviceAdapter(Activity ac, String titletxt,
			boolean isrelative) {
		this(ac);
		this.isrelative = isrelative;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return myserviceList != null ? myserviceList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(position);
		}
		bindView(convertView, position);
		return convertView;

	}

	public class ViewHolder {
		public TextView building_name;
		public TextView coupon1;
		public TextView coupon2;
		public ImageView icon;
		public ImageView icon_coupon1;
		public ImageView icon_coupon2;
		public LinearLayout layout;
		public RelativeLayout my_service_layout;
	}

	/**
	 * Caches the four views that bindView uses in a ViewHolder stored as the tag.
	 */
	private View createView(int position) {
		ViewHolder viewHolder = new ViewHolder();
		View convertView = mInflater.inflate(
				R.layout.order_list_my_service_item, null);
		viewHolder.building_name = (TextView) convertView
				.findViewById(R.id.building_name);
		viewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
		viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.code_list);
		viewHolder.my_service_layout = (RelativeLayout) convertView.findViewById(R.id.my_service_layout);
		convertView.setTag(viewHolder);
		return convertView;
	}

	private void bindView(View v, final int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		viewHolder.building_name.setText(myserviceList.get(position).getName());
		// Requests a fixed 50 by 50 image, unlike the order adapter's dimension resources.
		VolleyWrapper.getImage(
				myserviceList.get(position).getHome_image_url(), new JSONObject(),
				viewHolder.icon, R.drawable.image_loading,
				R.drawable.image_loading, 50, 50);
		// A recycled row still holds its earlier item's order lines; without this clear, lines
		// would pile up on every rebind.
		viewHolder.layout.removeAllViews();
		// 为每个订单添加一行，状态为2时显示图标
		if (myserviceList.get(position).getOrder() != null) {
			if (myserviceList.get(position).getOrder().size() > 0) {
				for (int i = 0; i < myserviceList.get(position).getOrder().size(); i++) {

					
					// Lines are inflated fresh on every bind, so an item with 3 orders inflates 3
					// line views each time its row is bound.
					View view = mInflater.inflate(
							R.layout.my_service_item, null);
					TextView title = (TextView)view.findViewById(R.id.text1);
					ImageView iv = (ImageView) view.findViewById(R.id.icon_coupon1);
					title.setText(myserviceList.get(position).getOrder().get(i).getTitle());
					// Only status "2" shows the icon; any other value hides it, so a line never
					// inherits visibility.
					if(myserviceList.get(position).getOrder().get(i).getCoupon_status().equals("2")){
					    iv.setVisibility(View.VISIBLE);
					}else{
					    iv.setVisibility(View.GONE);
					}
					viewHolder.layout.addView(view);
				}
			}
		}
		viewHolder.my_service_layout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Only the item id is sent, as "order_id", with "from" = "service"; it uses
                // startActivity, so no result comes back.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id",  myserviceList.get(position).getId());
                
                intent.putExtra("from","service");
               
                context.startActivity(intent);
            }
        });

	}
}
