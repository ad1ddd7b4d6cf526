/*
 * Feeds a ListView with one row per Address in the given list, and each row shows the contact's
 * real name and telephone. A row view is inflated only when there is none to reuse, and every bind
 * looks up the two text views again and overwrites them for that position.
 */
package com.callaria.eBuyHouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;

import java.util.ArrayList;

/**
 * 确认订单页上已选的联系人：姓名和电话。
 */
public class CoutactListAdapter extends BaseAdapter
{
    private LayoutInflater mInflater = null;

    /**
     * Held by reference, not copied, so the caller's later changes show after
     * notifyDataSetChanged. A null list makes getCount throw.
     */
    private ArrayList<Address> addresslist;

    public CoutactListAdapter(Context context, ArrayList<Address> addresslist)
    {
        this.addresslist = addresslist;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return addresslist.size();
    }

    @Override
    public Object getItem(int position)
    {
        return addresslist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row already holds the coutact_item layout, so only a fresh row is inflated.
        // Both text fields are always reset, so values from an earlier row never linger.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.coutact_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView phone = (TextView) convertView.findViewById(R.id.phone);
        name.setText(addresslist.get(position).getReal_name());
        phone.setText(addresslist.get(position).getTelephone());
        return convertView;
    }
}
