/*
 * Shows an image from the "imgUrl" extra in a zoomable PhotoView loaded with Glide, under a header
 * built from the "json" extra. toMap and toList turn JSON into plain maps and lists, calling each
 * other for nested values. onCreate parses the json extra with toMap into jsonExtras and reads its
 * "loop" and "descrp" keys for the header. The matrix and tap listeners it attaches have empty
 * bodies.
 */
package tw.com.peldetra.yangming.service;

import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 服務查詢圖示 .
 **/

public class Zoom extends NoticeActivity {

	private PhotoView photoView;
	Map<String, Object> jsonExtras;

	/**
	 * Nested arrays become Lists and nested objects become Maps, while other values are kept as
	 * get returns them. Example: [1,[2],{"a":3}] becomes [1, [2], {a=3}].
	 */
	public static List<Object> toList(JSONArray array) throws JSONException {

		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			Object value = array.get(i);
			if (value instanceof JSONArray) {
				value = toList((JSONArray) value);
			}

			else if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			list.add(value);
		}
		return list;
	}

	/**
	 * Uses a HashMap, so the JSON key order is not kept; nested values go through toList or toMap.
	 */
	public static Map<String,Object> toMap(JSONObject object) throws JSONException {
		Map<String,Object> map = new HashMap<String,Object>();

		Iterator<String> keys = object.keys();
		while(keys.hasNext()) {
			String key = keys.next();
			Object value = object.get(key);

			if (value instanceof JSONArray) {
				value = toList((JSONArray) value);
			}

			else if(value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value);
		}
		return map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom);

		// Stays null when the intent carries no "imgUrl" extra.
		String imgUrl = null;
		if (getIntent() != null && getIntent().hasExtra("imgUrl")) {
			imgUrl = getIntent().getStringExtra("imgUrl");
		}

		// An empty map by default, also kept when parsing fails, so the header lookups below need
		// no null check. Example: loop "ABC" and descrp "Asia" give "Service:ABC(Asia)", while
		// missing keys give "Service:null(null)".
		jsonExtras = new HashMap<String, Object>();
		if(getIntent() != null && getIntent().hasExtra("json")){
			String json = getIntent().getStringExtra("json");
			try {
				jsonExtras = toMap(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// set header text
		String headerText = "Service:"+jsonExtras.get("loop") + "(" + jsonExtras.get("descrp") + ")";
		TextView textView = (TextView) findViewById(R.id.header);
		textView.setText(headerText);

		photoView = (PhotoView) findViewById(R.id.photoView);
		// Glide loads the image asynchronously into photoView.
		com.bumptech.glide.Glide.with(this).load(imgUrl).into(photoView);
		photoView.setOnMatrixChangeListener(new MatrixChangeListener());
		photoView.setOnPhotoTapListener(new PhotoTapListener());
	}

	// PhotoView 1.2.4 (the one served) has no single-fling listener, so nothing attaches this one.
	private class FlingListener extends android.view.GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Logs both fling velocities to two decimals and returns true to consume the fling.
			Log.d("PhotoView", String.format(
					"Fling velocityX: %.2f, velocityY: %.2f",
					velocityX, velocityY));
			return true;
		}
	}

	private class MatrixChangeListener implements uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
		}
	}

	private class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
		}

		// Not in PhotoView 1.2.4's OnPhotoTapListener; nothing calls it there.
		public void onOutsidePhotoTap() {
		}
	}
}
