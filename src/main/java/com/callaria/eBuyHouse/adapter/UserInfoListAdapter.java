/*
 * Lists contacts by name and phone from Address items and lets the user toggle each row. A
 * selected row shows the check image, a grey background and white text. The select flag is stored
 * on the Address objects, so bindView and the click handler agree on the style. After each toggle
 * the whole list goes to ChooseUserActivity.setSelectResultData, which needs context to be that
 * Activity. Nothing clears other rows, so several can be selected at once.
 */
package com.callaria.eBuyHouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.ui.ChooseUserActivity;

import java.util.ArrayList;

public class UserInfoListAdapter extends BaseAdapter
{

    private LayoutInflater mInflater = null;

    /**
     * Replaced by the caller's list in the constructor; it must be non-null because getCount calls
     * size() directly.
     */
    private ArrayList<Address> addresslist = new ArrayList<Address>();

    private Context context;
    
    private ArrayList<Address> resultList = new ArrayList<Address>();
    
    Activity activity;

    public UserInfoListAdapter(Context context, ArrayList<Address> addresslist)
    {
        super();

        this.context = context;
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
        // Returns the Address itself, and throws IndexOutOfBoundsException for positions outside
        // the list.
        return addresslist.get(position);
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

    private View createView(int position)
    { 
        // Inflated without a parent; the ViewHolder set as the tag is what bindView reads back.
        View convertView = mInflater.inflate(R.layout.managing_list_item, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
        viewHolder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
        viewHolder.address_layout = (RelativeLayout) convertView.findViewById(R.id.address_layout);
        convertView.setTag(viewHolder);

        return convertView;
    }

    public class ViewHolder
    {
        public TextView name;

        public TextView phone;

        public ImageView select_img;

        public RelativeLayout address_layout;
    }

    private void bindView(View convertView, final int position)
    {
        // Final so the click listener can restyle this row's views directly.
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.name.setText(addresslist.get(position).getReal_name());
        viewHolder.phone.setText(addresslist.get(position).getTelephone());
        // The row takes the styling of its item's select flag, as the click handler below sets it.
        boolean select = addresslist.get(position).isSelect();
        viewHolder.select_img.setVisibility(select ? View.VISIBLE : View.GONE);
        viewHolder.address_layout.setBackgroundColor(Color.parseColor(select ? "#7A7A7A" : "#ffffff"));
        viewHolder.name.setTextColor(Color.parseColor(select ? "#ffffff" : "#818181"));
        viewHolder.phone.setTextColor(Color.parseColor(select ? "#ffffff" : "#D3D1CD"));
        // 点击切换选中状态，并把选择结果回传给ChooseUserActivity
        viewHolder.address_layout.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Reads the flag from the model at click time, so the toggle follows the stored
                // state, not the look of the row.
                if (addresslist.get(position).isSelect())
                {
                    addresslist.get(position).setSelect(false);
                    viewHolder.select_img.setVisibility(View.GONE);
                    viewHolder.address_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.name.setTextColor(Color.parseColor("#818181"));
                    viewHolder.phone.setTextColor(Color.parseColor("#D3D1CD"));
                    // Only deselecting asks for a refresh; bindView applies the same colours.
                    UserInfoListAdapter.this.notifyDataSetChanged();
                    
                }
                else
                {
                    // Selecting restyles only this row in place; the flag is set first so later
                    // rebinds draw the same look.
                    addresslist.get(position).setSelect(true);
                    viewHolder.select_img.setVisibility(View.VISIBLE);
                    viewHolder.address_layout.setBackgroundColor(Color.parseColor("#7A7A7A"));
                    viewHolder.name.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.phone.setTextColor(Color.parseColor("#ffffff"));
                }
                
                
                ((ChooseUserActivity)context).setSelectResultData(addresslist);
            }
        });
    }

   

}
