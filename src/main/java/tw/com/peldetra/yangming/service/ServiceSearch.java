/*
 * Lets the user pick an area or a country from a spinner and lists the service loops fetched for
 * that choice; tapping a row opens ServiceSearchDetail with the row's fields packed as a JSON
 * string. onCreate starts AreaLoadTask, and the two tab buttons switch byArea and rebuild the
 * spinner through populateSpinner, fetching countries the first time they are needed. A spinner
 * selection sets searchType and searchCode and starts ResultLoadTask, whose reply replaces the
 * list adapter. All three tasks create the shared progressDialog in onPreExecute, cancel their
 * task field when it is dismissed, and handle their result only while progressDialog is non-null.
 */
package tw.com.peldetra.yangming.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.Area;
import tw.com.peldetra.yangming.model.AreaResult;
import tw.com.peldetra.yangming.model.Country;
import tw.com.peldetra.yangming.model.CountryResult;
import tw.com.peldetra.yangming.model.ServiceInfo2;
import tw.com.peldetra.yangming.model.ServiceInfoResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * 服務檢索 .
 **/

public class ServiceSearch extends NoticeActivity implements View.OnTouchListener, View.OnClickListener {

	private ImageButton homeButton;
	private ImageButton menuButton;
	/**
	 * Holds the most recently built alert; each failed load or missing network builds a new one
	 * and overwrites this field.
	 */
	private AlertDialog alertDialog;
	// ============路線地區============
	LinearLayout areaButton;
	LinearLayout countryButton;
	TextView areaTitle;
	TextView countryTitle;
	private ListView listView; // 點選路線後 List
	private ProgressDialog progressDialog;
	/**
	 * True while the area tab is active; it decides whether a spinner position indexes areas or
	 * countries, and which one is remembered.
	 */
	private boolean byArea = true;
	/**
	 * Replaced together with results, so the adapter always wraps the list that onItemClick
	 * indexes into.
	 */
	private ServiceInfoAdapter adapter;
	Spinner filterSpinner;
	private RelativeLayout mainLayout;

	// service
	private AreaLoadTask areaTask;

	/**
	 * Task fields let each progress dialog's dismiss listener cancel the task that created it.
	 */
	private CountryLoadTask countryTask;
	private ResultLoadTask resultTask;
	/**
	 * searchType is "DIV" for an area or "COUNTRY" for a country, and searchCode is the chosen
	 * entry's code; both stay null until the first real selection and are read by ResultLoadTask
	 * in the background.
	 */
	private String searchType = null;
	private String searchCode = null;
	private ArrayList<Area> areas = new ArrayList<Area>();
	private ArrayList<Country> countries = new ArrayList<Country>();
	private ArrayList<ServiceInfo2> results = new ArrayList<ServiceInfo2>();

	/**
	 * Rebuilt by every populateSpinner call; index 0 is a placeholder, so spinner item i+1 stands
	 * for areas or countries entry i.
	 */
	private List<String> spinnerItems = new ArrayList<String>();
	/**
	 * Last real spinner position chosen on each tab, with 0 meaning nothing chosen;
	 * populateSpinner restores it when the user returns to that tab.
	 */
	private int areaPosition = 0;
	private int countryPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_search);

				mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
				// Adjusts the root layout through ViewHelper before any child view is looked up.
				ViewHelper.adjustLayout(mainLayout);

		// Registered here and unregistered in onDestroy, so the tracker sees this screen while it
		// exists.
		ActivityTracker.register(this);

		areaButton = (LinearLayout) findViewById(R.id.areaBtn);
		countryButton = (LinearLayout) findViewById(R.id.countryBtn);
		areaButton.setOnClickListener(this);
		countryButton.setOnClickListener(this);
		areaTitle = (TextView) findViewById(R.id.byAreaTitle);
		countryTitle = (TextView) findViewById(R.id.byCountryTitle);
		homeButton = (ImageButton) findViewById(R.id.backToMain);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		// 設置touch事件
		homeButton.setOnTouchListener(this);
		menuButton.setOnTouchListener(this);

		LinearLayout noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);
		LinearLayout listViewLayout = (LinearLayout) findViewById(R.id.listViewLayout);
		TextView noResultText = (TextView) findViewById(R.id.noResultText);
		// ============點選路線後============
		listView = (ListView) findViewById(R.id.listView);
		// A transparent cache colour hint keeps the list background from being painted over while
		// it scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		// 動態產生spinner
		filterSpinner = (Spinner) findViewById(R.id.mySpinner);
		filterSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Position 0 is the placeholder and starts no search, and the size check
						// drops positions past the current list. Example: with three areas,
						// position 2 maps to areas.get(1) while position 4 is ignored. A position
						// restored by populateSpinner through setSelection comes back here and
						// runs the search for that entry again.
						if (position > 0
								&& (byArea ? areas.size() : countries.size()) >= position) {
							if (byArea) {
								areaPosition = position;
								searchType = "DIV";
								searchCode = areas.get(position - 1).getCode();
							} else {
								countryPosition = position;
								searchType = "COUNTRY";
								searchCode = countries.get(position - 1).getCode();
							}
							// A new task is made for each selection because an AsyncTask instance
							// runs once; overwriting the field makes the dismiss listener cancel
							// the newest search.
							resultTask = new ResultLoadTask();
							resultTask.execute();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Only areas are fetched at start, matching byArea's initial true.
		areaTask = new AreaLoadTask();
		areaTask.execute();
	}

	@Override
	public void onClick(View v) {
		// The area tab reuses the areas already loaded and never fetches again; if the first fetch
		// failed, the spinner shows only the placeholder.
		if (v == areaButton) {
			byArea = true;
			areaButton.setBackgroundResource(R.drawable.btn_title_02_touch);
			countryButton.setBackgroundResource(R.drawable.btn_title_02_normal);
			areaTitle
					.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			countryTitle.setTextColor(getResources().getColor(
					R.color.press_release_btn_no_check));
			areaTitle.getPaint().setFakeBoldText(true); // 文字加粗
			countryTitle.getPaint().setFakeBoldText(false);

			populateSpinner(0);
		}
		if (v == countryButton) {
			byArea = false;
			countryButton.setBackgroundResource(R.drawable.btn_title_02_touch);
			areaButton.setBackgroundResource(R.drawable.btn_title_02_normal);
			countryTitle
					.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			areaTitle.setTextColor(getResources().getColor(
					R.color.press_release_btn_no_check));
			countryTitle.getPaint().setFakeBoldText(true); // 文字加粗
			areaTitle.getPaint().setFakeBoldText(false);

			// Countries are fetched only while the cached list is empty, so an empty or failed
			// reply leads to a new fetch on the next click.
			if (countries != null && countries.size() > 0) {
				populateSpinner(1);
			} else {
				countryTask = new CountryLoadTask();
				countryTask.execute();
			}
		}
	}

	/**
	 * Type 0 lists areas under "---Area---" and any other type lists countries under "--". It then
	 * either clears the result list or reselects that tab's saved position, which triggers its
	 * search again.
	 */
	private void populateSpinner(int type) {
		spinnerItems = new ArrayList<String>();
		if (type == 0) {
			spinnerItems.add("---Area---");
			for (int i = 0; i < areas.size(); i++) {
				spinnerItems.add(areas.get(i).getName());
			}
		} else {
			spinnerItems.add("--");
			for (int i = 0; i < countries.size(); i++) {
				spinnerItems.add(countries.get(i).getName());
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_dropdown_item, spinnerItems);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		filterSpinner.setAdapter(adapter);
		if (type == 0) {
			// With no saved choice, an empty adapter clears rows left over from the other tab.
			if (areaPosition == 0) {
				results = new ArrayList<ServiceInfo2>();
				this.adapter = new ServiceInfoAdapter(results);
				listView.setAdapter(this.adapter);
			} else {
				filterSpinner.setSelection(areaPosition);
			}
		} else {
			if (countryPosition == 0) {
				results = new ArrayList<ServiceInfo2>();
				this.adapter = new ServiceInfoAdapter(results);
				listView.setAdapter(this.adapter);
			} else {
				filterSpinner.setSelection(countryPosition);
			}
		}
	}

	/**
	 * Swaps each button's image through ViewHelper and acts only on ACTION_UP; returning true
	 * consumes every touch, so these buttons get no click events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == homeButton) {
			ViewHelper.applyTouchImage(homeButton, event, R.drawable.nav_home_btn_touch,
					R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if (v == menuButton) {
			ViewHelper.applyTouchImageWithContext(this, menuButton, event, R.drawable.nav_menu_btn_touch,
					R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				startActivity(new Intent(this, MenuActivity.class));
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Null when no task has started; dismissing here also cancels the running task through the
		// dialog's dismiss listener.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.handleBackPressed();
		super.onBackPressed();
	}

	/**
	 * Caches a row's two text views in the row's tag so a recycled row needs no new lookups.
	 */
	static class ItemViewHolder {
		TextView nameView;
		TextView descView;
	}

	/**
	 * Keeps the list it is given without copying it; getItem returns null and getItemId returns 0,
	 * so the click handler reads results by position directly.
	 */
	private class ServiceInfoAdapter extends BaseAdapter {

		private ArrayList<ServiceInfo2> items;

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		public ServiceInfoAdapter(ArrayList<ServiceInfo2> ss) {
			items = ss;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null, holder2 = null;
			LayoutInflater inflater = LayoutInflater.from(ServiceSearch.this);

			int type = getItemViewType(position);
			ServiceInfo2 item = items.get(position);

			if (convertView == null) {
				if (type == 0) {
					convertView = inflater.inflate(R.layout.service_search_info_item,
							parent, false);
					holder = new ItemViewHolder();
					holder.nameView = (TextView) convertView
							.findViewById(R.id.vesselNameText);
					holder.descView = (TextView) convertView
							.findViewById(R.id.descText);
					convertView.setTag(holder);
				} else if (type == 1) {
					convertView = inflater.inflate(R.layout.service_search_info_item,
							parent, false);
					holder2 = new ItemViewHolder();
					holder2.nameView = (TextView) convertView
							.findViewById(R.id.vesselNameText);
					holder2.descView = (TextView) convertView
							.findViewById(R.id.descText);
					convertView.setTag(holder2);
				}
			} else {
				if (type == 0) {
					holder = (ItemViewHolder) convertView.getTag();
				} else if (type == 1) {
					holder2 = (ItemViewHolder) convertView.getTag();
				}
			}

			switch (type) {
			case 0:
				// Text size is set on every bind, recycled rows included.
				ViewHelper.applyTextSize(ServiceSearch.this, holder.nameView, 16);
				holder.nameView.setText(item.getLoop());
				holder.descView.setText("(" + item.getDescription() + ")");
				break;

			case 1:
			    ViewHelper.applyTextSize(ServiceSearch.this, holder2.nameView, 16);
				holder2.nameView.setText(item.getLoop() + " " + item.getDescription());
				holder2.descView.setText(item.getDescription());
				break;
			}

			return convertView;
		}
	}

	/**
	 * Fetches the area list off the UI thread; onPostExecute fills areas and builds the area
	 * spinner.
	 */
	private class AreaLoadTask extends AsyncTask<String, Integer, AreaResult> {

		@Override
		protected AreaResult doInBackground(String... params) {
			return VesselApi.fetchAreas(ServiceSearch.this);
		}

		@Override
		protected void onPostExecute(AreaResult result) {
			if (progressDialog != null) {
				// Dismissing first also triggers the listener's cancel on this already finished
				// task.
				progressDialog.dismiss();

				// A null result shows the "try again later" alert, whose OK button only closes it.
				if (result == null) {
					alertDialog = new AlertDialog.Builder(ServiceSearch.this)
							.setMessage(R.string.again_later) // 伺服器忙錄中，請稍後再試
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).create();
					alertDialog.show();
				} else if (result.getAreas() == null || "".equals(result.getAreas())
						|| result.getAreas().size() <= 0) {

				} else {
					// An empty or missing list falls through the branch above and leaves areas and
					// the spinner unchanged.
					areas = result.getAreas();
					populateSpinner(0);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPreExecute() {
			// Each task makes a new dialog and overwrites the shared field, so back presses and
			// later tasks dismiss the newest one.
			progressDialog = new ProgressDialog(ServiceSearch.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							areaTask.cancel(true);
						}
					});
			progressDialog.show();
		}
	}

	/**
	 * Fetches countries the same way AreaLoadTask fetches areas, filling countries and building
	 * the spinner with type 1.
	 */
	private class CountryLoadTask extends
			AsyncTask<String, Integer, CountryResult> {

		@Override
		protected CountryResult doInBackground(String... params) {
			return VesselApi.fetchCountries(ServiceSearch.this);
		}

		@Override
		protected void onPostExecute(CountryResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();

				if (result == null) {
					alertDialog = new AlertDialog.Builder(ServiceSearch.this)
							.setMessage(R.string.again_later) // 伺服器忙錄中，請稍後再試
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).create();
					alertDialog.show();
				} else if (result.getCountries() == null || "".equals(result.getCountries())
						|| result.getCountries().size() <= 0) {

				} else {
					countries = result.getCountries();
					populateSpinner(1);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(ServiceSearch.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							countryTask.cancel(true);
						}
					});
			progressDialog.show();
		}
	}

	/**
	 * Also serves as the row click listener, attached only after a search returns at least one
	 * service.
	 */
	private class ResultLoadTask extends
			AsyncTask<String, Integer, ServiceInfoResult> implements
			AdapterView.OnItemClickListener {

		@Override
		protected ServiceInfoResult doInBackground(String... params) {
			// searchType and searchCode are read when the task runs, not when it is created.
			return VesselApi.fetchServices(ServiceSearch.this, searchType,
					searchCode);
		}

		@Override
		protected void onPostExecute(ServiceInfoResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();

				if (result == null) {
					alertDialog = new AlertDialog.Builder(ServiceSearch.this)
							.setMessage(R.string.again_later) // 伺服器忙錄中，請稍後再試
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).create();
					alertDialog.show();
				} else if (result.getServices() == null || "".equals(result.getServices())
						|| result.getServices().size() <= 0) {
					// A fresh empty list and adapter clear rows from the previous search.
					results = new ArrayList<ServiceInfo2>();
					adapter = new ServiceInfoAdapter(results);
					listView.setAdapter(adapter);
				} else {
					// A null result keeps the previous list on screen; a reply without services clears it.
					results = result.getServices();
					adapter = new ServiceInfoAdapter(results);
					listView.setAdapter(adapter);
					// The click listener is set only in this branch.
					listView.setOnItemClickListener(this);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(ServiceSearch.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							resultTask.cancel(true);
						}
					});
			progressDialog.show();
		}

		/**
		 * Opens the detail screen only while a network is available. The position indexes results,
		 * the list the current adapter wraps, and the row's fields go out as one JSON string under
		 * the "json" extra.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(NetworkChecker.isNetworkAvailable(ServiceSearch.this)){
				ServiceInfo2 item = results.get(position);
				Intent intent = new Intent(ServiceSearch.this,
						ServiceSearchDetail.class);
				JSONObject obj = new JSONObject();
				try {
					obj.put("loop", item.getLoop());
					obj.put("descrp", item.getDescription());
					obj.put("pfmSeq", item.getPfmSeq());
					obj.put("direction", item.getDirection());
					obj.put("portName", item.getPortName());
					obj.put("img_url", item.getImageUrl());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("json", obj.toString());
				startActivity(intent);
			} else {
				// Without a network only an alert is shown and nothing is started.
				alertDialog = new AlertDialog.Builder(ServiceSearch.this)
				.setMessage(R.string.no_network) // 無網路
				.setPositiveButton(R.string.aboutOK,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
		alertDialog.show();
			}
		}
	}
}
