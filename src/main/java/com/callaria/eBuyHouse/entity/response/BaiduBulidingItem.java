/*
 * One building entry bound from a JSON reply: an id, a title, an image path and an integer
 * distance, each read through its JSONField key. The image getter turns the stored path into a
 * full address.
 */
package com.callaria.eBuyHouse.entity.response;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

public class BaiduBulidingItem extends BaseResponseEntity {

    @JSONField(key = "building_id")
    private String building_id;

    @JSONField(key = "title")
    private String title;

    @JSONField(key = "home_image_url")
    private String home_image_url;

    @JSONField(key = "distance")
    private int distance;

    public BaiduBulidingItem() {

    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Puts a fixed host in front of the stored path, so /img/a.jpg comes back as that host
     * followed by /img/a.jpg; if the field was never set, Java string joining gives the host
     * followed by null.
     */
    public String getHome_image_url() {
        return "http://www.house.example" + home_image_url;
    }

    public void setHome_image_url(String home_image_url) {
        this.home_image_url = home_image_url;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
