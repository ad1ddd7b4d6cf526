/*
 * Shared reflection helpers for entities whose data sits in fields reached through JavaBean
 * getters and setters. Subclasses supply the JSON and form conversions, while the helpers here map
 * a field to its accessor name and a field type to the matching org.json opt* reader. toBundle and
 * fromBundle use those accessors to copy JSONField-tagged fields of the concrete class to and from
 * an Android Bundle keyed by Java field name. Only fields declared by the concrete class itself
 * are visited, not inherited ones.
 */
package com.sollatec.net.response;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractEntity {

	public abstract JSONObject toJSONObject();

	public abstract void fromJSONObject(JSONObject src);

	/**
	 * BaseRequestEntity and BaseResponseEntity both return null here.
	 */
	public abstract Map<String, String> getFormMap();

	/**
	 * Return the getter of a JSONObject type (int, string....)
	 */
	protected Method getCorespondingGetterOfJSONObject(Class<?> fieldType)
			throws NoSuchMethodException {
		// Builds the opt* name from the field type, boxed or primitive alike, so Integer gives
		// optInt(String). Any other type, float included, keeps the bare "opt", which picks the
		// generic opt(String) that returns Object.
		String methodName = "opt";
		if (fieldType.equals(int.class) || fieldType.equals(Integer.class)) {
			methodName += "Int";
		} else if (fieldType.equals(double.class)
				|| fieldType.equals(Double.class)) {
			methodName += "Double";
		} else if (fieldType.equals(boolean.class)
				|| fieldType.equals(Boolean.class)) {
			methodName += "Boolean";
		} else if (fieldType.equals(String.class)) {
			methodName += "String";
		} else if (fieldType.equals(long.class)
				|| fieldType.equals(Long.class)) {
			methodName += "Long";
		}
		return JSONObject.class.getDeclaredMethod(methodName,
				String.class);
	}

	protected Method getCorespondingGetterOfJSONArray(Class<?> fieldType)
			throws NoSuchMethodException {
		// Same mapping for arrays, looking up the overload that takes an index, e.g.
		// optString(int); an unmatched type picks opt(int).
		String methodName = "opt";
		if (fieldType.equals(int.class) || fieldType.equals(Integer.class)) {
			methodName += "Int";
		} else if (fieldType.equals(double.class)
				|| fieldType.equals(Double.class)) {
			methodName += "Double";
		} else if (fieldType.equals(boolean.class)
				|| fieldType.equals(Boolean.class)) {
			methodName += "Boolean";
		} else if (fieldType.equals(String.class)) {
			methodName += "String";
		} else if (fieldType.equals(long.class)
				|| fieldType.equals(Long.class)) {
			methodName += "Long";
		}
		return JSONArray.class.getDeclaredMethod(methodName, int.class);
	}

	protected Method getGetterMethodForField(Field field)
			throws NoSuchMethodException {
		// Builds a JavaBean getter name: field "name" gives getName(), and a primitive boolean
		// named "isActive" or "active" gives isActive() either way, while a Boolean wrapper still
		// uses get. getMethod finds only public methods, inherited ones included, and throws
		// NoSuchMethodException when none matches.
		String fieldName = field.getName();
		String getterMethodNamePrefix = "get";
		if (field.getType().equals(boolean.class)) {
			getterMethodNamePrefix = "is";
			if (field.getName().startsWith("is")) {
				fieldName = fieldName.substring(2);
			}
		}
		String prefix = String.valueOf(fieldName.charAt(0));
		// Locale.ENGLISH keeps 'i' mapping to 'I' whatever the device locale is.
		prefix = prefix.toUpperCase(Locale.ENGLISH);
		String getterMethodName = getterMethodNamePrefix + prefix
				+ fieldName.substring(1);
		return this.getClass().getMethod(getterMethodName);
	}

	protected Method getSetterMethodForField(Field field)
			throws NoSuchMethodException {
		// Mirrors the getter naming: a boolean "isActive" or "active" both give
		// setActive(boolean). The parameter type must equal the field type exactly, so setX(int)
		// is not found for an Integer field.
		String fieldName = field.getName();
		String setterMethodNamePrefix = "set";
		if (field.getType().equals(boolean.class)
				&& field.getName().startsWith("is")) {
			fieldName = fieldName.substring(2);
		}
		String prefix = String.valueOf(fieldName.charAt(0));
		prefix = prefix.toUpperCase(Locale.ENGLISH);
		String setterMethodName = setterMethodNamePrefix + prefix
				+ fieldName.substring(1);
		return this.getClass().getMethod(setterMethodName,
				field.getType());
	}

	public Bundle toBundle() {
		// Each JSONField field is stored under its Java field name, not its JSON key, through the
		// put* method chosen by type. ArrayList items must be Parcelable for
		// putParcelableArrayList, and other field types are skipped. The try wraps the whole loop,
		// so a reflection failure stops it and returns what was put so far.
		Bundle bundle = new Bundle();
		Field[] fields = getClass().getDeclaredFields();
		try {
			for (Field field : fields) {
				JSONField jsonField = field.getAnnotation(JSONField.class);
				if (jsonField != null) {
					Method getter = getGetterMethodForField(field);
					if (ArrayList.class.equals(field.getType())) {
						@SuppressWarnings("rawtypes")
						ArrayList list = (ArrayList) getter
								.invoke(this);
						bundle.putParcelableArrayList(field.getName(), list);
					} else {
						Method putter = null;
						Class<?> fieldType = field.getType();
						if (Boolean.class.isAssignableFrom(fieldType)
								|| boolean.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putBoolean",
									String.class, boolean.class);
						} else if (Integer.class.isAssignableFrom(fieldType)
								|| int.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putInt",
									String.class, int.class);
						} else if (Long.class.isAssignableFrom(fieldType)
								|| long.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putLong",
									String.class, long.class);
						} else if (Float.class.isAssignableFrom(fieldType)
								|| float.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putFloat",
									String.class, float.class);
						} else if (Double.class.isAssignableFrom(fieldType)
								|| double.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putDouble",
									String.class, double.class);
						} else if (String.class.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putString",
									String.class, String.class);
						} else if (Parcelable.class
								.isAssignableFrom(fieldType)) {
							putter = Bundle.class.getMethod("putParcelable",
									String.class, Parcelable.class);
						}
						// A null value is left out; fromBundle then reads the default.
						Object value = getter.invoke(this);
						if (putter != null && value != null) {
							// Method.invoke unboxes the getter's wrapper to fit primitive
							// parameters such as putInt(String, int).
							putter.invoke(bundle, field.getName(), value);
						}
					}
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
		}
		return bundle;
	}

	/**
	 * Mirror of toBundle, using the same field-name keys. A missing key yields the Bundle default:
	 * false, 0 or null. Nested objects are restored for Parcelable types, as toBundle puts them. A
	 * reflection failure stops processing of the remaining fields.
	 */
	@SuppressWarnings("unchecked")
	public void fromBundle(Bundle bundle) {
		if (bundle == null)
			return;
		Field[] fields = getClass().getDeclaredFields();
		try {
			for (Field field : fields) {
				JSONField jsonField = field.getAnnotation(JSONField.class);
				if (jsonField != null) {
					Class<?> fieldType = field.getType();
					// The setter is looked up before the type check, so a field without a matching
					// setter stops the whole loop even when its type would be skipped.
					Method setter = getSetterMethodForField(field);
					Method getter = null;
					if (ArrayList.class.equals(field.getType())) {
						getter = Bundle.class.getMethod("getParcelableArrayList", String.class);
					} else {
						if (Boolean.class.isAssignableFrom(fieldType)
								|| boolean.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getBoolean",
									String.class);
						} else if (Integer.class.isAssignableFrom(fieldType)
								|| int.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getInt",
									String.class);
						} else if (Long.class.isAssignableFrom(fieldType)
								|| long.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getLong",
									String.class);
						} else if (Float.class.isAssignableFrom(fieldType)
								|| float.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getFloat",
									String.class);
						} else if (Double.class.isAssignableFrom(fieldType)
								|| double.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getDouble",
									String.class);
						} else if (String.class.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getString",
									String.class);
						} else if (Parcelable.class
								.isAssignableFrom(fieldType)) {
							getter = Bundle.class.getMethod("getParcelable",
									String.class);
						}
					}
					if (getter != null) {
						// getInt and its siblings return primitives, so a missing key sets a boxed
						// Integer field to 0 rather than null.
						setter.invoke(this, getter.invoke(bundle, field.getName()));
					}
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
		}
	}
}
