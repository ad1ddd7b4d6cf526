/*
 * Lists knowledge articles with a title, up to three keywords and a thumbnail, recycling rows
 * through a ViewHolder kept in each view's tag. bindView resets the keyword slots, loads the image
 * at a size taken from the 90dp and 70dp dimension resources, and sets a click listener. A tap
 * opens KnowledgeDetailActivity with the article id and image URL and waits for a result, so the
 * context must be an Activity.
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
import com.callaria.eBuyHouse.entity.response.mainpage.knowledgeListItem;
import com.callaria.eBuyHouse.ui.KnowledgeDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KnowledgeListAdapter extends BaseAdapter{
	private Context context;
	Activity activity;
	private LayoutInflater mInflater = null;
	private List<knowledgeListItem> knowledgeList = new ArrayList<knowledgeListItem>();
	
	/**
	 * The list is kept by reference and must not be null, since getCount and bindView read it
	 * directly.
	 */
	public KnowledgeListAdapter(Context context, ArrayList<knowledgeListItem> knowledgeList) {
		this.context = context;
		this.knowledgeList = knowledgeList;
		mInflater = LayoutInflater.from(context);
	}	

	@Override
	public int getCount() {
		return knowledgeList.size();
	}

	@Override
	public Object getItem(int position) {
		return knowledgeList.get(position);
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

		// With a null parent, the layout_ attributes on the root of the item layout are not
		// applied.
		convertView = mInflater.inflate(R.layout.knowledge_item, null);
		viewHolder = new ViewHolder();

		viewHolder.title = (TextView) convertView.findViewById(R.id.knowledge_title);
		viewHolder.keywords1 = (TextView) convertView.findViewById(R.id.keywords1);
		viewHolder.keywords2 = (TextView) convertView.findViewById(R.id.keywords2);
		viewHolder.keywords3 = (TextView) convertView.findViewById(R.id.keywords3);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.knowledge_img_right);
		viewHolder.knowledge_layout = (RelativeLayout) convertView.findViewById(R.id.knowledge_layout);
		 
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * position is final so the click listener can read this row's list entry when tapped.
	 */
	private void bindView(View convertView, final int position) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		
		viewHolder.title.setText(knowledgeList.get(position).getTitle());
		
		TextView[] tags = new TextView[3];
		tags[0]= viewHolder.keywords1;
		tags[1]= viewHolder.keywords2;
		tags[2]= viewHolder.keywords3;
		
			// Keywords fill the first three slots in order, and a blank keyword hides its slot.
			// getKeywords() must not be null. All slots are emptied and shown first so a recycled
			// row drops the previous item's keywords.
			for (TextView tag : tags) {
				tag.setText("");
				tag.setVisibility(View.VISIBLE);
			}
			for(int i=0;i<knowledgeList.get(position).getKeywords().size() && i<3;i++){
				if(knowledgeList.get(position).getKeywords().get(i).getKeywords() == null || knowledgeList.get(position).getKeywords().get(i).getKeywords().equals("")){
					tags[i].setVisibility(View.GONE);
				}else{
					tags[i].setText(knowledgeList.get(position).getKeywords().get(i).getKeywords());
				}
			}
		
		// Width and height come from dimension resources, so the requested size follows the screen
		// density. image_loading is passed as both placeholder images.
		VolleyWrapper.getImage(knowledgeList.get(position).getImg(), new JSONObject(), viewHolder.image, R.drawable.image_loading, R.drawable.image_loading,
				context.getResources().getDimensionPixelSize(R.dimen.dimen90dp),context.getResources().getDimensionPixelSize(R.dimen.dimen70dp));
		
		
		// aid is captured at bind time, while the image URL is read from the list only when the
		// row is tapped, using this bind's position.
		final String aid = knowledgeList.get(position).getId();
		viewHolder.knowledge_layout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,KnowledgeDetailActivity.class);
				intent.putExtra("aid", aid);
				intent.putExtra("image_url", knowledgeList.get(position).getImg());
				((Activity)context).startActivityForResult(intent,0);
			}
		});		
	}

	public class ViewHolder {
		public TextView title; 
		public TextView keywords1; 
		public TextView keywords2; 
		public TextView keywords3; 
		public ImageView image; 	
		public RelativeLayout knowledge_layout;	
	}
}
