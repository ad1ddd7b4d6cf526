/*
 * Carries the user object nested under the login reply's data key; LoginResponse creates one up
 * front, so the nested object exists before any reply is parsed.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The signed-in user in the login/login reply: id (the uid) and the avatar URL.
 */
@CorrespondingResponseEntity(correspondingResponseClass = LoginData.class)
public class LoginData extends BaseResponseEntity
{
    @JSONField(key = "id")
    private String id;

    /**
     * The reply key head_image is kept as the field name; the annotation key, not the name, ties
     * it to the JSON.
     */
    @JSONField(key = "head_image")
    private String head_image;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getHead_image()
    {
        return head_image;
    }

    public void setHead_image(String head_image)
    {
        this.head_image = head_image;
    }
}
