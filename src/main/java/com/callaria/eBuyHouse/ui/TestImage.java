/*
 * Test screen that loads one fixed remote image into an ImageView through VolleyWrapper.
 */
package com.callaria.eBuyHouse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;

public class TestImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image);
        ImageView imageView = (ImageView)findViewById(R.id.test);
        String url = "http://images.photo-host.example/upload/contentLogo/20140822134504227394.jpg";
        // Passes two drawable resources and a 100 by 100 size along with the URL and the target
        // view.
        VolleyWrapper.getImage(url, null, imageView, R.drawable.appsplash, R.drawable.ic_launcher, 100, 100);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test_image, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

}
