/*
 * Wraps the single image string of one review picture, read from the JSON key image.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A picture of a review.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Imagelist.class)
public class Imagelist extends BaseResponseEntity {
    /**
     * CommentList keeps these in its review_image list. The value is held as raw text.
     */
    @JSONField(key = "image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
