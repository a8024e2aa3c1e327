package com.melraro.va.app.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds camera and encoder settings in a string-keyed map; the KEY_ constants name the keys and
 * the value type each expects.
 */
public class VideoParam {
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_PREVIEW_WIDTH = "width";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_PREVIEW_HEIGHT = "height";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_FRAME_RATE = "frame_rate";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_FRAME_ROTATE_DEGREE = "frame_rotate_degree";
	/**
	 * value is boolean
	 */
	public static final String KEY_BOOLEAN_EXTERNAL_CAMERA = "external_camera";
	/**
	 * value is boolean
	 */
	public static final String KEY_BOOLEAN_ENCODE_COMPATIBILITY = "encode_compatibility";
	/**
	 * value is Integer <br>
	 * See {@link Camera#setDisplayOrientation(int)}
	 */
	public static final String KEY_INT_DISPLAY_ROTATE_DEGREE = "display_rotate_degree";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_CAMERA_ID = "camera_id";
	/**
	 * value is Integer
	 * @deprecated
	 */
	@Deprecated
	public static final String KEY_INT_VIDEO_QUALITY = "quality";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_BIT_RATE = "bit_rate";

	/**
	 * value is Integer
	 */
	public static final String KEY_INT_SCREEN_ROTATION = "screen_rotation";

	/**
	 * value is Integer
	 */
	public static final String KEY_INT_TAKE_PICTURE_WIDTH = "take_picture_width";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_TAKE_PICTURE_HEIGHT = "take_picture_height";
	/**
	 * value is Integer
	 */
	public static final String KEY_INT_TAKE_PICTURE_JPEG_QUALITY = "jpeg_quality";

	private Map<String, Object> params = new HashMap<String, Object>();

	/**
	 * put param
	 */
	public void putParam(String key, Object value) {
		// A later put with the same key replaces the earlier value; a null value reads back as
		// missing.
		params.put(key, value);
	}

	/**
	 * get param
	 */
	public Object getParam(String key) {
		return params.get(key);
	}
	
	/**
	 * @param defv default value
	 */
	public int getIntParam(String key, int defv){
		Object value = getParam(key);
		if(value == null){
			return defv;
		}

		// Throws ClassCastException if the stored value is not an Integer; only a missing or null
		// value falls back to defv.
		return ((Integer) value).intValue();
	}

	/**
	 * @param defv default value
	 */
	public boolean getBooleanParam(String key, boolean defv){
		Object value = getParam(key);
		if(value == null){
			return defv;
		}

		// Throws ClassCastException if the stored value is not a Boolean.
		return ((Boolean) value).booleanValue();
	}
}
