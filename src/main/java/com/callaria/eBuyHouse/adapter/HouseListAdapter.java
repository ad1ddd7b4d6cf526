/*
 * Binds house listings to rows: name, price per square meter, promotional text, up to three tags,
 * service badges, a price trend arrow, a cover image, and the distance from the last known
 * position. That position is read once, in the constructor, from ManagerApplication, and fixed
 * coordinates are used when none is known. getView recycles rows through a ViewHolder tag, so
 * bindView resets every optional view before setting it. When the host is MyBrowserActivity, a
 * date header marks the first row of each day. Unless isSliding is set, tapping a row opens
 * HousesDetailActivity for a result.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiService;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.ui.HousesDetailActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.MyBrowserActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class HouseListAdapter extends BaseAdapter{
	private Context context;
	Activity activity;
	private LayoutInflater mInflater = null;
	private List<HouseListItem> data = new ArrayList<HouseListItem>();
	private List<HouseListItem> housesList = new ArrayList<HouseListItem>();
	private double latitude;
	private double longitude;
	/**
	 * When true, bindView attaches no click listener to rows.
	 */
	private boolean isSliding;
	
	/**
	 * context must be an Activity because it is cast here. housesList is kept by reference and may
	 * be null, which getCount treats as empty.
	 */
	public HouseListAdapter(Context context, ArrayList<HouseListItem> housesList,boolean isSliding) {
		this.context = context;
		this.activity = (Activity)context;
		this.housesList = housesList;
		mInflater = LayoutInflater.from(context);
		// latitude and longitude are the origin for every row's distance. They do not follow
		// location changes made after the adapter is built.
		if(ManagerApplication.getInstance().getLastLocation() != null){
			latitude = ManagerApplication.getInstance().getLastLocation().getLatitude();
			longitude = ManagerApplication.getInstance().getLastLocation().getLongitude();
		}else{
			   latitude =  41.80972;
		       longitude = 123.436241;
		}
		this.isSliding = isSliding;
	}

	@Override
	public int getCount() {
		return housesList == null ? 0 : housesList.size();
	}

	@Override
	public Object getItem(int position) {
		return housesList.get(position);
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

	private View createView(int position) {
		View convertView;
		ViewHolder viewHolder;
		convertView = mInflater.inflate(R.layout.houses_item, null);
		viewHolder = new ViewHolder();
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);
		viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
		viewHolder.price = (TextView) convertView.findViewById(R.id.price);
		viewHolder.context = (TextView) convertView.findViewById(R.id.context);
		viewHolder.tag1 = (TextView) convertView.findViewById(R.id.tag1);
		viewHolder.tag2 = (TextView) convertView.findViewById(R.id.tag2);
		viewHolder.tag3 = (TextView) convertView.findViewById(R.id.tag3);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
		viewHolder.tuan = (ImageView) convertView.findViewById(R.id.tuan);
		viewHolder.li = (ImageView) convertView.findViewById(R.id.li);
		viewHolder.quan = (ImageView) convertView.findViewById(R.id.quan);
		viewHolder.rose = (ImageView) convertView.findViewById(R.id.rose);
		viewHolder.time = (TextView) convertView.findViewById(R.id.time);
		viewHolder.houses_layout = (RelativeLayout) convertView.findViewById(R.id.houses_layout);
		convertView.setTag(viewHolder);

		return convertView;
	}
	
	private void bindView(View convertView, int position) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		final String house_name = housesList.get(position).getName();
		final String house_price = housesList.get(position).getPrice();
		
		viewHolder.name.setText(house_name);
		// Shows the raw latitude text until the distance block below replaces it, which happens
		// only when both coordinates are present.
		viewHolder.distance.setText(housesList.get(position).getLat());
		// A missing price can arrive as null or as the text "null". Otherwise a price of "12000"
		// shows as "￥12000/㎡".
		if(house_price!=null && !house_price.equals("null")){
			viewHolder.price.setText("￥"+house_price+"/㎡");
		}else{
			//暂无报价
			viewHolder.price.setText("暂无报价");
		}
		viewHolder.context.setText(housesList.get(position).getPublicity());
		
		TextView[] tags = new TextView[3];
		tags[0] = viewHolder.tag1;
		tags[1] = viewHolder.tag2;
		tags[2] = viewHolder.tag3;
		
		// Tags fill tag1 to tag3 in order and any beyond three are ignored. A blank name hides its
		// slot. All slots are emptied and shown first so a recycled row drops the previous house's
		// tags.
		for (TextView tag : tags) {
			tag.setText("");
			tag.setVisibility(View.VISIBLE);
		}
		if(housesList.get(position).getApi_tag()!=null){
			for(int i=0;i<housesList.get(position).getApi_tag().size() && i<3;i++){
				if(housesList.get(position).getApi_tag().get(i).getName() == null || housesList.get(position).getApi_tag().get(i).getName().equals("")){
					tags[i].setVisibility(View.GONE);
				}else{
					tags[i].setText(housesList.get(position).getApi_tag().get(i).getName());
				}
			}
		}
		
		// The day header applies only on the browsing history screen. Elsewhere it is always
		// hidden, which also clears it on recycled rows.
		if(activity instanceof MyBrowserActivity){
			if(isfirstItemForTime(position)){
				viewHolder.time.setVisibility(View.VISIBLE);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String time = df.format(new Date(housesList.get(position).getBrowserTime()));
				viewHolder.time.setText(time);
			}else{
				viewHolder.time.setVisibility(View.GONE);
			}
		}else{
			viewHolder.time.setVisibility(View.GONE);
		}
		
		// distanceBetween writes the distance in meters to results[0], and formatKilometers turns it
		// into kilometers.
		float[] results = new float[2];
		if(housesList.get(position).getLat() != null && housesList.get(position).getLng() != null){
			try{
				Location.distanceBetween(latitude, longitude, Double.parseDouble(housesList.get(position).getLat()), Double.parseDouble(housesList.get(position).getLng()), results);
				Log.i("distance = ", results.toString());
				// With the house 1234 m away, the label reads 距离1.2Km.
				viewHolder.distance.setText("距离" + formatKilometers(results[0]) + "Km");
			}catch (NumberFormatException e){
				e.printStackTrace();
				viewHolder.distance.setText("距离0Km");
			}
		}
		
		ArrayList<ApiService> serviceList = housesList.get(position).getApi_service();
		
		// All three badges are hidden first, so a recycled row shows only the current house's
		// services. A service_type of ticket, group or gift then shows its badge. Repeated types
		// do no harm, and other types are ignored. getService_type() must not be null.
		viewHolder.quan.setVisibility(View.GONE);
		viewHolder.tuan.setVisibility(View.GONE);
		viewHolder.li.setVisibility(View.GONE);
		
		if(serviceList != null){
			for(int i=0;i<serviceList.size();i++){
				if(serviceList.get(i).getService_type().equals("ticket")){
					viewHolder.quan.setVisibility(View.VISIBLE);
				}
				if(serviceList.get(i).getService_type().equals("group")){
					viewHolder.tuan.setVisibility(View.VISIBLE);
				}
				if(serviceList.get(i).getService_type().equals("gift")){
					viewHolder.li.setVisibility(View.VISIBLE);
				}
			}
		}
		Log.d("timer","before getimage "+ System.currentTimeMillis());
		// The cover image is requested at 200 by 200 pixels, with image_loading passed as both
		// placeholder images.
		VolleyWrapper.getImage(housesList.get(position).getHome_image_url(), new JSONObject(), viewHolder.image, R.drawable.image_loading, R.drawable.image_loading, 
				200, 200);
		
		int priceStatus = 0;
		// A positive status shows the up icon, a negative one the down icon, and zero hides the
		// icon. A non-numeric value throws NumberFormatException. The icon is shown first, without
		// a picture, so a recycled row hidden for a zero status shows it again and a row without a
		// status shows no previous arrow.
		viewHolder.rose.setVisibility(View.VISIBLE);
		viewHolder.rose.setBackgroundResource(0);
		if(housesList.get(position).getApi_price_status() != null && !housesList.get(position).getApi_price_status().equals("")){
			priceStatus = Integer.parseInt(housesList.get(position).getApi_price_status());
			if(priceStatus > 0){
				viewHolder. rose.setBackgroundResource(R.drawable.up);
			}
			if(priceStatus == 0){
				viewHolder. rose.setVisibility(View.GONE);
			}
			if(priceStatus < 0){
				viewHolder. rose.setBackgroundResource(R.drawable.down);
			}
		}
		
		// The id, name, price and parsed price status are captured as finals, so the listener
		// sends the values of the house bound now.
		final String house_id = housesList.get(position).getId();
		final int priceStatus_n = priceStatus;
		if(!isSliding){
			viewHolder.houses_layout.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent(context,HousesDetailActivity.class);
					intent.putExtra("house_id", house_id);
					intent.putExtra("house_name", house_name);
					intent.putExtra("house_price", house_price);
					intent.putExtra("priceStatus", priceStatus_n);
					// Request code 1 lets the host Activity tell this result apart in
					// onActivityResult.
					activity.startActivityForResult(intent, 1);
				}
			});
		}
		
	}
	
	/**
	 * Decides whether a row starts a new day in the browsing history. Row 0 always does. Any other
	 * row does when its browse time falls on a different yyyy-MM-dd date, in the default time
	 * zone, than the row before it. For example, rows browsed on days A, A and B give true, false,
	 * true. The grouping only works when rows of one day are adjacent.
	 */
	private boolean isfirstItemForTime(int position){
		if(position == 0){
			return true;
		}else{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String time = df.format(new Date(housesList.get(position).getBrowserTime()));
			String pretime = df.format(new Date(housesList.get(position-1).getBrowserTime()));
			if(time.equals(pretime)){
				return false;
			}else{
				return true;
			}
		}
	}
	
	/**
	 * Converts meters to kilometers with one decimal place and no forced leading zero: 1234 gives
	 * "1.2" and 500 gives ".5".
	 */
	public String formatKilometers(double distance){
		
		DecimalFormat df = new DecimalFormat("#.0");	
		return df.format(distance/1000);
	}
	
	/**
	 * Holds the row's views, which createView finds once and keeps as the row's tag.
	 */
	public class ViewHolder {

		public TextView name; 
		public TextView distance;
		public TextView price;
		public TextView context;
		public TextView tag1;
		public TextView tag2;
		public TextView tag3;
		public TextView time;
		public ImageView image; 
		public ImageView tuan; 
		public ImageView li; 
		public ImageView quan; 	
		public RelativeLayout houses_layout;	
		public ImageView rose;
	}
}
