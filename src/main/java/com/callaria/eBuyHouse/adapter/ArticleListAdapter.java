/*
 * Shows a list of Article titles, one row per item, using the ViewHolder pattern. getView inflates
 * a row only when no recycled view is given, then bindView fills it. Tapping a row's title layout
 * opens KnowledgeDetailActivity for that article's id and then finishes the screen that hosts the
 * list. The context passed in must therefore be an Activity.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.Article;
import com.callaria.eBuyHouse.ui.KnowledgeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter{
	private Context context;
	Activity activity;
	private LayoutInflater mInflater = null;
	private List<Article> articleList = new ArrayList<Article>();

	/**
	 * The list is used as given, not copied, so later changes to it show after
	 * notifyDataSetChanged. It must not be null, because getCount reads its size.
	 */
	public ArticleListAdapter(Context context, ArrayList<Article> articleList) {
		this.context = context;
		this.articleList = articleList;
		mInflater = LayoutInflater.from(context);
	}	

	@Override
	public int getCount() {
		return articleList.size();
	}

	@Override
	public Object getItem(int position) {
		return articleList.get(position);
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

		convertView = mInflater.inflate(R.layout.knowledge_article_item, null);
		viewHolder = new ViewHolder();

		viewHolder.title = (TextView) convertView.findViewById(R.id.title_article);
		viewHolder.title_layout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
		 
		convertView.setTag(viewHolder);
		return convertView;
	}

	private void bindView(View v, int position) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		
		viewHolder.title.setText(articleList.get(position).getTitle());
		// The id is captured on each bind, and the listener is replaced on each bind, so a
		// recycled row always opens the article it now shows.
		final String aid = articleList.get(position).getId();
		
		viewHolder.title_layout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,KnowledgeDetailActivity.class);
				intent.putExtra("aid", aid);
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});		
	}

	public class ViewHolder {
		public TextView title; 
		public RelativeLayout title_layout; 
	}
}
