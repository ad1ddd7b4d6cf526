/*
 * Holds the knowledge-list reply. It maps three keys: "data" to a list of knowledgeListItem,
 * "consultationType" to a single ConsultationTypeItem, and "tag" to a list of Tags.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetknowledgelistResponse.class)
public class GetknowledgelistResponse extends BaseResponseEntity {
    /**
     * Each of the three fields starts as an empty object. A reply missing one of these keys
     * therefore still gives non-null values to the getters, unless a setter stores null.
     */
    @JSONField(key = "data")
    private ArrayList<knowledgeListItem> data = new ArrayList<knowledgeListItem>();

    @JSONField(key = "consultationType")
    private ConsultationTypeItem consultationType = new ConsultationTypeItem();

    @JSONField(key = "tag")
    private ArrayList<Tags> tag = new ArrayList<Tags>();

    public ArrayList<Tags> getTag() {
        return tag;
    }

    public void setTag(ArrayList<Tags> tag) {
        this.tag = tag;
    }

    public ArrayList<knowledgeListItem> getData() {
        return data;
    }

    public void setData(ArrayList<knowledgeListItem> data) {
        this.data = data;
    }

    public ConsultationTypeItem getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(ConsultationTypeItem consultationType) {
        this.consultationType = consultationType;
    }
}
