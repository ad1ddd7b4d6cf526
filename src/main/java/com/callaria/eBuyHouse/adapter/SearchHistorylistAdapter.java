/*
 * Lists saved search keywords. Tapping a row opens BuildingListActivity with that keyword as
 * "searchhouses_name". The list is null until setList is called, and getCount treats null as no
 * rows. Rows are reused through a ViewHolder kept in the view tag and rebound on each getView.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchKeyWordItem;
import com.callaria.eBuyHouse.ui.BuildingListActivity;

import java.util.List;

public class SearchHistorylistAdapter extends BaseAdapter
{
    private static final boolean DEBUG = true;

    /**
     * Static, so each construction overwrites it; every instance launches from the most recently
     * passed Activity.
     */
    public static Activity mActivity;

    private LayoutInflater mInflater = null;


    /**
     * Has no default, so it stays null until setList.
     */
    private List<SearchKeyWordItem> list ;



    public SearchHistorylistAdapter(Activity ac)
    {
        mActivity = ac;
        mInflater = LayoutInflater.from(mActivity);
    }

   

    /**
     * 初始化数据，测试用的
     */
    private void initDebugData()
    {

    }

    public List<SearchKeyWordItem> getList()
    {
        return list;
    }

    /**
     * Stores the reference without refreshing; callers trigger notifyDataSetChanged.
     */
    public void setList(List<SearchKeyWordItem> list)
    {
        this.list = list;
    }

    public SearchHistorylistAdapter(Activity ac, String titletxt, boolean isrelative)
    {
        this(ac);
        
    }

    @Override
    public int getCount()
    {
        // Null is treated as empty, which covers the time before setList.
        return list != null ? list.size() : 0;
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
        if (convertView == null)
        {
            convertView = createView(position);
        }
        bindView(convertView, position);
        return convertView;

    }

    public class ViewHolder
    {
        public TextView name;
        public LinearLayout house_name_layout;
    }

    private View createView(int position)
    {
        ViewHolder viewHolder = new ViewHolder();
        View convertView = mInflater.inflate(R.layout.search_history_list_item, null);

        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        viewHolder.house_name_layout =(LinearLayout) convertView.findViewById(R.id.house_name_layout);

        convertView.setTag(viewHolder);

        return convertView;
    }

    private void bindView(View v, final int position)
    {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Text and listener are rebound on every call because rows are recycled.
        viewHolder.name.setText(list.get(position).getName());

        // 点击历史关键词，进入楼盘列表搜索
        viewHolder.house_name_layout.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mActivity, BuildingListActivity.class);
                // Read at click time, so after setList the keyword comes from the current list at
                // the captured position.
                String searchhouses_name = list.get(position).getName();
               
                intent.putExtra("searchhouses_name", searchhouses_name);
                
                mActivity.startActivity(intent);
            }
        });
    

    }
}
