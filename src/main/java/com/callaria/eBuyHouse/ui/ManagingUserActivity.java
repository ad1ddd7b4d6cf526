/*
 * Lists the signed-in user's contact entries for the selected city and links to a screen for
 * adding one. onCreate and onResume each send the list request, and the success callback rebuilds
 * the rows from the response.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.entity.response.foundpage.AddressListData;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

/**
 * 管理联系人
 */
public class ManagingUserActivity extends BaseFragmentActivity {

    private Title mTitle;
    /**
     * Opens AddNewAddressActivity; the list reloads in onResume when the user comes back.
     */
    private TextView add_new_address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managing_user);
        add_new_address = (TextView) findViewById(R.id.add_new_address);

        add_new_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(ManagingUserActivity.this, AddNewAddressActivity.class);
                startActivity(mIntent);
            }
        });
        getAllData();
        initTitile();
    }

    /**
     * 获取全部数据
     */
    private void getAllData() {

        GetAllUserManagingRequest request = new GetAllUserManagingRequest();
        // Precondition: a city must already have been saved with setLastSelectCity, because the
        // result is dereferenced directly.
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        request.setUid(ManagerApplication.getInstance().getLoginId());
        makeJSONRequest(request, 0);
    }

    /**
     * 设置Title
     */
    private void initTitile() {
        mTitle = (Title) findViewById(R.id.title);
        mTitle.setLeftButtonIcon(R.drawable.back_button);
        mTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setText("管理联系人");
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // The progress dialog is closed for every action, but only address/index responses change
        // the list.
        closeProgressDialog();
        if (action.equals("address/index")) {
            initData(responseEntity);
        }

    }

    /**
     * 初始化数据
     */
    private void initData(BaseResponseEntity responseEntity) {
        AddressListData addressdata = ((GetAllUserManagingResponse) responseEntity).getData();

        // Error "1" means no addresses: a toast is shown and rows from an earlier load stay on
        // screen.
        if (addressdata.getError().equals("1")) {
            Toast.makeText(ManagingUserActivity.this, "没有约车地址", Toast.LENGTH_LONG).show();
        } else {
            LinearLayout layout = (LinearLayout) findViewById(R.id.user_code_list);
            // Removing the previous rows first keeps repeated loads from onResume from duplicating
            // entries.
            layout.removeAllViews();
            ArrayList<Address> address = addressdata.getAddress();
            for (int i = 0; i < address.size(); i++) {

                View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.managing_list_item, null);
                final TextView name = (TextView) v.findViewById(R.id.name);
                final TextView phone = (TextView) v.findViewById(R.id.phone);
                final ImageView select_img = (ImageView) v.findViewById(R.id.select_img);
                final RelativeLayout address_layout = (RelativeLayout) v
                        .findViewById(R.id.address_layout);

                name.setText(address.get(i).getReal_name());
                phone.setText(address.get(i).getTelephone());
                // A long press highlights the row and shows select_img; only the rebuild on the
                // next load resets it. Returning false leaves the event unconsumed.
                address_layout.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        select_img.setVisibility(View.VISIBLE);
                        address_layout.setBackgroundColor(Color.parseColor("#7A7A7A"));
                        name.setTextColor(Color.parseColor("#ffffff"));
                        phone.setTextColor(Color.parseColor("#ffffff"));
                        return false;
                    }
                });

                layout.addView(v);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first display sends the request twice.
        getAllData();
    }

}
