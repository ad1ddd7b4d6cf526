/*
 * Holds the id, name, address and cover image of one house shown below an article, each field tied
 * to the JSON key of the same name.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The house promoted under an article; a null id hides the block.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BuildHot.class)
public class BuildHot extends BaseResponseEntity {
    /**
     * Because a null id hides the block, the name, address and image only matter when id is set.
     */
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "name")
    private String name;

    @JSONField(key = "address")
    private String address;

    /**
     * The image URL is kept as plain text and is not loaded here.
     */
    @JSONField(key = "home_image_url")
    private String home_image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHome_image_url() {
        return home_image_url;
    }

    public void setHome_image_url(String home_image_url) {
        this.home_image_url = home_image_url;
    }
}
