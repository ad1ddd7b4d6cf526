/*
 * Supplies one label per BuildingImageItem for a horizontal strip, and each label shows the item's
 * name. The caller sets selectIndex to mark one label as selected. A click on any label calls
 * switchTab on the hosting activity with that label's position, so the activity must be an
 * ImageDetailsActivity or the click's cast throws.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.BuildingImageItem;
import com.callaria.eBuyHouse.photowallfallsdemo.ImageDetailsActivity;

import java.util.ArrayList;

/**
 * 看大图页底部的相册标签，当前相册的标签为选中状态；点击标签跳到该相册的第一张图。
 */
public class HorizontalListViewAdapter extends BaseAdapter
{
    private Activity mActivity;

    private ArrayList<BuildingImageItem> list;

    /**
     * -1 matches no position, so no label is selected until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public HorizontalListViewAdapter(Activity activity, ArrayList<BuildingImageItem> list)
    {
        this.mActivity = activity;
        this.list = list;
    }

    /**
     * Only stores the index; labels already on screen keep their old state until the list redraws,
     * for example after notifyDataSetChanged.
     */
    public void setSelectIndex(int i)
    {
        selectIndex = i;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.horizontal_list_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.text);
        name.setText(list.get(position).getName());
        // Set on every bind, so a recycled view that was selected for another position is cleared.
        convertView.setSelected(position == selectIndex);
        // A new listener replaces the old one on each bind, so a recycled view always reports its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((ImageDetailsActivity) mActivity).switchTab(position);
            }
        });
        return convertView;
    }
}
