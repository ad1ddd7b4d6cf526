/*
 * Base for outgoing requests that builds a GET URL and a JSON body by reflection over the concrete
 * class's own declared fields. Fields tagged RequestParam become query parameters and fields
 * tagged PostEntityParam become JSON members, each value read through the field's public getter.
 * The constructor records the class's Action name with the response class given by
 * CorrespondingResponseEntity in RequestResponseMatching.
 */
package com.sollatec.net.entity.request;

import android.net.Uri;

import com.sollatec.net.response.AbstractEntity;
import com.sollatec.net.volleywrapper.RequestResponseMatching;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequestEntity extends AbstractEntity {

    /**
     * Runs for every new instance, so the same action-to-class pair is put again each time; a
     * class carrying CorrespondingResponseEntity also needs Action, since getAction reads it.
     */
    public BaseRequestEntity() {
			CorrespondingResponseEntity correspondingResponseEntity = this
					.getClass().getAnnotation(CorrespondingResponseEntity.class);
			if (correspondingResponseEntity != null) {
				RequestResponseMatching.putClass(getAction(),
						correspondingResponseEntity.correspondingResponseClass());
			}
    }
    
    public String getAction(){
    	Action action = this.getClass().getAnnotation(Action.class);
    	// The concrete class must carry Action; without it this line throws NullPointerException.
    	return action.action();
    }

    public String getRequestUrl() {
        // ADD REQUEST PARAMS
        Field[] fields = getClass().getDeclaredFields();
        // Only fields declared on the concrete class are seen, not inherited ones; e.g. action
        // "user/list" with key "page" and value 2 gives the base URL plus "/user/list?page=2".
        Uri.Builder uriBuilder = Uri.parse(getBaseUrl() + "/" + getAction()).buildUpon();
        for (Field field : fields) {
            RequestParam param = field.getAnnotation(RequestParam.class);
            // A field whose key is left at the empty default is skipped.
            if (param != null && !"".equals(param.key())) {
                try {
                    Method getter = getGetterMethodForField(field);
                    // String.valueOf turns a null getter result into the text "null", and
                    // Uri.Builder percent-encodes key and value.
                    uriBuilder.appendQueryParameter(param.key(), String.valueOf(getter.invoke(this)));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

        }
        return uriBuilder.build().toString();
    }

    public String getBaseUrl() {
        return "http://www.server.example/api";
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObj = new JSONObject();
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            PostEntityParam postEntityParam = field.getAnnotation(PostEntityParam.class);
            if (postEntityParam != null && !"".equals(postEntityParam.key())) {
                try {
                    Method getter = getGetterMethodForField(field);
                    // Null values are left out of the body; the getter runs up to three times for
                    // each field.
                    if (getter.invoke(this) != null) {
                        // A JSONObject value is nested as is; anything else is stored as
                        // String.valueOf text, so 5 becomes the JSON string "5".
                        if (!(getter.invoke(this) instanceof JSONObject)) {
                            try {
                                jsonObj.put(postEntityParam.key(), String.valueOf(getter.invoke(this)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                jsonObj.put(postEntityParam.key(), getter.invoke(this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObj;
    }

	/**
	 * Left empty, so calling it on a request changes nothing.
	 */
	@Override
	public void fromJSONObject(JSONObject src) {
		
	}

	/**
	 * Returns null; request data goes out through getRequestUrl or toJSONObject.
	 */
	@Override
	public Map<String, String> getFormMap() {
		return null;
	}
}
