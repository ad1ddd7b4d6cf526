/*
 * City entry with an id and a name from JSON, plus a first letter derived from the name's pinyin
 * through PinyinUtils.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import android.util.Log;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.util.PinyinUtils;

@CorrespondingResponseEntity(correspondingResponseClass = CityItem.class)
public class CityItem extends BaseResponseEntity
{
    @JSONField(key = "id")
    private String id;
    
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @JSONField(key = "name")
    private String name;
    
    /**
     * Returns "A" when the name is null or when the helper returns null or an empty string.
     * Otherwise it returns the first character of the helper's result unchanged, with no case
     * conversion. For example, a helper result of "bj" gives "b".
     */
    public String getFirstLetter()
    {
    	String firstLetter = "A";
    	
    	if(name != null)
    	{
    		String firstPinyin = PinyinUtils.getFirstSpell(name);
    		// Logs the helper's output under the tag "CityItem" on every call, so calling this in
    		// a loop writes one log line per item.
    		Log.d("CityItem", "getFirstSpell =  " +firstPinyin);
    		if(firstPinyin != null && firstPinyin.length() != 0)
    		{
    			firstLetter = firstPinyin.substring(0, 1);
    		}
    		
    	}
    	
    	return firstLetter;
    }
}
