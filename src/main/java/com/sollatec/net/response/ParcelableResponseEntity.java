/*
 * Adds Parcelable support to response entities by writing and reading their JSONField-tagged
 * fields in declaration order, one Parcel value per supported type. Because a Parcel has no keys,
 * readFromParcel must meet the same fields, in the same order and with the same types, that
 * writeToParcel used. Only fields declared on the concrete class are visited, so the base class's
 * json text is not carried.
 */
package com.sollatec.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class ParcelableResponseEntity extends BaseResponseEntity implements Parcelable{

	/**
	 * Returns 0, declaring no file descriptors in the written data.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	protected void readFromParcel(Parcel source) {
		// The setter is resolved before reading, so a field with no setter leaves its value unread
		// and shifts every later field. Types outside this list, float among them, are neither
		// read nor written.
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				if (field.isAnnotationPresent(JSONField.class)) {
					Class<?> classType = field.getType();
					Method setter = getSetterMethodForField(field);
					if (classType.equals(int.class) || classType.equals(Integer.class)) {
						setter.invoke(this, source.readInt());
					} else if (classType.equals(long.class) || classType.equals(Long.class)) {
						setter.invoke(this, source.readLong());
					} else if (classType.equals(double.class) || classType.equals(Double.class)) {
						setter.invoke(this, source.readDouble());
					} else if (classType.equals(boolean.class) || classType.equals(Boolean.class)) {
						// Booleans travel as an int, 1 meaning true.
						setter.invoke(this, source.readInt() == 1 ? true : false);
					} else if (classType.equals(String.class)) {
						setter.invoke(this, source.readString());
					} else if (classType.equals(ArrayList.class)) {
						// A null loader makes list items use the default class loader.
						setter.invoke(this, source.readArrayList(null));
					} else if (Parcelable.class.isAssignableFrom(classType)) {
						// The field type's own loader is used so the nested class can be found.
						setter.invoke(this, source.readParcelable(classType.getClassLoader()));
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each getter result is cast to the boxed type and unboxed; a null one is written as 0 (false).
	 * Booleans are written as 1 or 0 to match readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				if (field.isAnnotationPresent(JSONField.class)) {
				Class<?> classType = field.getType();
				Method getter = getGetterMethodForField(field);
				Object value = getter.invoke(this);
				if (classType.equals(int.class) || classType.equals(Integer.class)) {
					dest.writeInt(value == null ? 0 : (Integer)value);
				} else if (classType.equals(long.class) || classType.equals(Long.class)) {
					dest.writeLong(value == null ? 0 : (Long)value);
				} else if (classType.equals(double.class) || classType.equals(Double.class)) {
					dest.writeDouble(value == null ? 0 : (Double)value);
				} else if (classType.equals(boolean.class) || classType.equals(Boolean.class)) {
					dest.writeInt(value != null && (Boolean)value ? 1 : 0);
				} else if (classType.equals(String.class)) {
					dest.writeString((String)getter.invoke(this));
				} else if (classType.equals(ArrayList.class)) {
					dest.writeList((ArrayList<?>)getter.invoke(this));
				} else if (Parcelable.class.isAssignableFrom(classType)) {
					dest.writeParcelable((Parcelable)getter.invoke(this), flags);
				}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Concrete subclasses hand out their Parcelable.Creator through this.
	 */
	public abstract Creator<? extends ParcelableResponseEntity> getCreator();
}
