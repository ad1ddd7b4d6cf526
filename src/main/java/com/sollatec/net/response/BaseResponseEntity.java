/*
 * Fills a response entity from a parsed JSONObject by reflection over the concrete class's
 * JSONField-tagged fields, using each annotation's key as the JSON name and the field's public
 * setter to store the value. Nested BaseResponseEntity fields and ArrayList fields are built
 * recursively, with list items made either as entities or as plain values. The raw JSON text is
 * kept for getJson, and turning a response back into JSON throws.
 */
package com.sollatec.net.response;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseResponseEntity extends AbstractEntity {

    /**
     * Text of the last non-null object given to fromJSONObject; null before that.
     */
    private String json;

    public String getJson() {
        return json;
    }

    public JSONObject toJSONObject() {
        throw new RuntimeException("Response entity should NOT be convert to json object!!!");
    }

    @Override
    public void fromJSONObject(JSONObject src) {
        if (src == null) {
            return;
        }
        json = src.toString();
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            // Each field has its own try, so a failure skips only that field.
            try {
                JSONField jsonField = field.getAnnotation(JSONField.class);
                if (jsonField != null) {
                    String key = jsonField.key();
                    Method getter = getGetterMethodForField(field);
                    Method setter = getSetterMethodForField(field);
                    if (ArrayList.class.equals(field.getType())) {
                        JSONArray array = src.optJSONArray(key);
                        if (array != null) {
                            // A new list replaces any existing one and is then filled through the
                            // getter, so the getter must return the instance the setter stored.
                            setter.invoke(this, field.getType().newInstance());
                            Class<?> childType = BaseResponseEntity.class;
                            String typeName = field.getGenericType().toString();
                            // The item class is cut from the generic type text, e.g.
                            // "java.util.ArrayList<Item>" gives "Item". A raw ArrayList has no
                            // '<', so substring(0, -1) throws StringIndexOutOfBoundsException,
                            // which is caught, and the field keeps the empty list.
                            String className = typeName.substring(typeName.indexOf('<') + 1, typeName.indexOf('>'));
                            Class<?> c = Class.forName(className);
                            if (childType.isAssignableFrom(c)) {
                                ArrayList<BaseResponseEntity> list = (ArrayList<BaseResponseEntity>) getter.invoke(this);
                                for (int i = 0; i < array.length(); i++) {
                                    BaseResponseEntity entity = (BaseResponseEntity) c.newInstance();
                                    // A non-object item gives null, so the child returns early and
                                    // a blank entity is still added.
                                    entity.fromJSONObject(array.optJSONObject(i));
                                    list.add(entity);
                                }

                            } else {
                                ArrayList<Object> list = (ArrayList<Object>) getter.invoke(this);
                                Method method = getCorespondingGetterOfJSONArray(c);
                                for (int i = 0; i < array.length(); i++) {
                                    // Uses the opt* overload for the item class, e.g. optInt(i)
                                    // gives 0 for a missing or non-numeric item.
                                    list.add(method.invoke(array, i));
                                }
                            }
                        }
                    } else if (BaseResponseEntity.class.isAssignableFrom(field.getType())) {
                        // A missing or non-object member leaves the field unchanged.
                        JSONObject object = src.optJSONObject(key);
                        if (object != null) {
                            BaseResponseEntity entity = (BaseResponseEntity) field.getType().newInstance();
                            entity.fromJSONObject(object);
                            setter.invoke(this, entity);
                        }
                    } else if (float.class.equals(field.getType()) || Float.class.equals(field.getType())) {
                        // JSON has no float getter: the double is narrowed, NaN when missing.
                        setter.invoke(this, (float) src.optDouble(key));
                    } else {
                        // Missing members get the opt* default: 0, false, or "" for String. Other
                        // types go through opt, and a value of the wrong class makes invoke throw
                        // IllegalArgumentException, which skips the field.
                        Method corespondingGetter = getCorespondingGetterOfJSONObject(field.getType());
                        setter.invoke(this, corespondingGetter.invoke(src, key));
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
        System.out.println("");
    }

    @Override
    public Map<String, String> getFormMap() {
        return null;
    }

    /**
     * Writes every declared field, tagged or not, as name:value lines; a field without a public
     * getter is only printed as a stack trace.
     */
    public String debugMe() {
        StringBuilder sb = new StringBuilder();
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                Method getter = getGetterMethodForField(field);
                sb.append(field.getName()).append(":").append(getter.invoke(this)).append("\n");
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
        return sb.toString();
    }
}
