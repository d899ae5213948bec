/*
 * Runs a point-to-point schedule search between two locations over a date range, and lists saved
 * route bookmarks from the "P2PPortPairs" preferences. As the user types in either autocomplete
 * field, the local port database supplies uppercased suggestions. Each end's radio group sets a
 * "P" or "D" state, and two date pickers set the range, which defaults to now through seven days
 * later. Search, or a tap on a bookmark row, starts a SearchTask that calls VesselApi off the main
 * thread and then opens PointSearchActivity_Two with the result and display labels. A loop thread
 * broadcasts once a second to a receiver that enables search only while both fields hold text;
 * onDestroy stops the loop and unregisters the receiver.
 */
package tw.com.peldetra.yangming.point;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.a.PortEntry;
import tw.com.peldetra.yangming.a.CountryDatabase;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.PointResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * The activity is its own touch listener for the nav, search and date buttons, its own radio-group
 * listener for both groups and its own item-click listener for both suggestion dropdowns, so each
 * handler tells its source apart by comparing the view or the group id.
 */
public class PointSearchActivity extends NoticeActivity implements OnClickListener,
		OnTouchListener,
		OnCheckedChangeListener ,OnItemClickListener,OnFocusChangeListener{

	private RadioGroup fromRG, toRG;
	/**
	 * Each holds "P" or "D" as set by onCheckedChanged; the search passes them as the third and
	 * fourth task arguments, where "P" picks the container-yard label and any other value the
	 * store-door label.
	 */
	private String fromState, toState;
	private RelativeLayout rootRelativeLayout;
	private ListView bookmarkListView;
	/**
	 * Rebuilt in onResume, and refilled through updateItems after a bookmark is deleted.
	 */
	BookmarkAdapter adapter;
	private ImageButton menuBtn, backBtn;

	private Button searchBtn;
	private InputMethodManager inputManager,inputManager1;
	private TextView titleInfo, beginDateTv, endDateTv, containerYard,storeDoor;
	private ImageButton beginDateBtn, endDateBtn, fromDeleteImg, toDeleteImg;
	private AutoCompleteTextView fromEt, toEt;

	/**
	 * Both calendars start at the moment the activity is built; onCreate then moves endCal seven
	 * days later, and the date pickers change only their year, month and day fields.
	 */
	private Calendar beginCal = Calendar.getInstance(), endCal = Calendar.getInstance();
	/**
	 * mode records which date button was touched last so the shared dateSetListener knows which
	 * calendar to write; the two constants equal the dialog ids handled in onCreateDialog.
	 */
	private int mode, DATEDIALOG_BEGIN = 1, DATEDIALOG_END = 2;
	/**
	 * isUpdate pauses the once-a-second refresh while the search button is held so the receiver
	 * does not restyle it mid-press; isRunning is volatile so the loop thread sees onDestroy clear
	 * it.
	 */
	private boolean isUpdate = true;
	private volatile boolean isRunning = true;

	private ProgressDialog loadingDialog;
	/**
	 * One builder is reused for every alert, so each use sets its message and buttons again before
	 * create.
	 */
	private AlertDialog dialog;
	private AlertDialog.Builder builder;
	private CountryDatabase db;
	/**
	 * The latest search task; the loading dialog's dismiss listener cancels it.
	 */
	private SearchTask ptpTask;

	/**
	 * Preference file of saved route bookmarks, assigned in onCreate before onResume first reads
	 * it.
	 */
	private SharedPreferences settings = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The theme has to be set before super.onCreate and setContentView inflate views; a
		// menu_mode extra of 0 selects MenuTheme, while any other value, a missing extra (default
		// 1) or a null intent gives MyTheme.
		setTheme(intent != null ? (intent.getIntExtra("menu_mode", 1) == 0 ? R.style.MenuTheme : R.style.MyTheme) : R.style.MyTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_to_point_search);
		rootRelativeLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		ViewHelper.adjustLayout(rootRelativeLayout);
		
		ActivityTracker.add(this);

		db = new CountryDatabase(this);

		// 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, so the default range ends seven days after
		// the start; the L suffix keeps the product in long arithmetic.
		endCal.setTimeInMillis(beginCal.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L);

		// 設定標題
		titleInfo = (TextView) findViewById(R.id.titleInfo);
		containerYard = (TextView) findViewById(R.id.container_yard);
		storeDoor = (TextView) findViewById(R.id.store_door);
		// 調整標題字體大小
		ViewHelper.adjustTitleSize(this, titleInfo, (int) titleInfo.getTextSize());
		// 設定時間字串
		beginDateTv = (TextView) findViewById(R.id.beginDateTv);
		endDateTv = (TextView) findViewById(R.id.endDateTv);

		// Calendar.MONTH counts from 0, hence the +1; padTwoDigits gives each field two digits so
		// both labels read year/MM/dd, and these label texts are what the search sends as its
		// dates.
		beginDateTv.setText(beginCal.get(Calendar.YEAR) + "/" + padTwoDigits(beginCal.get(Calendar.MONTH) + 1) + "/" + padTwoDigits(beginCal.get(Calendar.DATE)));
		endDateTv.setText(endCal.get(Calendar.YEAR) + "/" + padTwoDigits(endCal.get(Calendar.MONTH) + 1) + "/" + padTwoDigits(endCal.get(Calendar.DATE)));

		beginDateBtn = (ImageButton) findViewById(R.id.beginDateBtn);
		endDateBtn = (ImageButton) findViewById(R.id.endDateBtn);
		Resources resource = PointSearchActivity.this.getResources();

		fromDeleteImg = (ImageButton) findViewById(R.id.fromLocationDeleteImg);
		toDeleteImg = (ImageButton) findViewById(R.id.toLocationDeleteImg);

		fromEt = (AutoCompleteTextView) findViewById(R.id.fromLocationEt);
		fromEt.setDropDownBackgroundDrawable(new ColorDrawable(resource.getColor(R.color.white)));
		inputManager = (InputMethodManager) fromEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		fromEt.setDropDownHeight(LayoutParams.WRAP_CONTENT);
		// A threshold of 0 lets the dropdown open from the first typed character, since
		// AutoCompleteTextView treats values under 1 as 1.
		fromEt.setThreshold(0);
		fromEt.setOnItemClickListener(this);
		toEt = (AutoCompleteTextView) findViewById(R.id.toLocationEt);
		toEt.setDropDownBackgroundDrawable(new ColorDrawable(resource.getColor(R.color.white)));
		inputManager1 = (InputMethodManager) toEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		toEt.setDropDownHeight(LayoutParams.WRAP_CONTENT);
		toEt.setThreshold(0);
		toEt.setOnItemClickListener(this);
		// On each change the watchers query the port database, swap in a fresh SuggestionAdapter
		// and show or hide the clear buttons.
		fromEt.addTextChangedListener(fromWatcher);
		toEt.addTextChangedListener(toWatcher);

		bindClearButton(fromDeleteImg, fromEt);
		bindClearButton(toDeleteImg, toEt);

		backBtn = (ImageButton) findViewById(R.id.backToMain);
		menuBtn = (ImageButton) findViewById(R.id.menu_btn);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		searchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));

		// Touch listeners are used instead of click listeners so that onTouch can swap the pressed
		// and normal images on each event and act on ACTION_UP.
		menuBtn.setOnTouchListener(this);
		backBtn.setOnTouchListener(this);
		searchBtn.setOnTouchListener(this);
		beginDateBtn.setOnTouchListener(this);
		endDateBtn.setOnTouchListener(this);

		builder = new AlertDialog.Builder(this);

		fromRG = (RadioGroup) findViewById(R.id.radio_from);
		toRG = (RadioGroup) findViewById(R.id.radio_to);
		// Both ends start as "P", the value onCheckedChanged gives the left radio of each group.
		fromState = "P";
		toState = "P";

		fromRG.setOnCheckedChangeListener(this);
		toRG.setOnCheckedChangeListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("tw.com.peldetra.yangming.point.search");
		// The receiver is registered here and unregistered in onDestroy; it runs on the main
		// thread, so it can restyle the search button, which the loop thread below may not touch
		// directly.
		registerReceiver(refreshReceiver, filter);
		
		// Broadcast once a second so the search button state gets refreshed
		Thread thread = new Thread() {
			public void run() {
				Intent intent = new Intent();
				intent.setAction("tw.com.peldetra.yangming.point.search");
				// The loop skips broadcasts while isUpdate is false and ends once it sees
				// isRunning as false. onDestroy clears both flags.
				while (isRunning) {
					if (isUpdate)
						sendBroadcast(intent);
					try {
						// The one-second sleep sets the refresh rate, and it is also how long the
						// thread may keep running after onDestroy clears the flags.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();

		settings = getSharedPreferences("P2PPortPairs", Context.MODE_PRIVATE);
	}

	/**
	 * Writes "P" for the left radio and "D" for the right radio of whichever group changed; an id
	 * matching neither case leaves that state as it was.
	 */
	public void onCheckedChanged(RadioGroup group, final int checkedId) {
		if (group.getId() == R.id.radio_from) {
			switch (checkedId) {
			case R.id.leftRadio_from:
				fromState = "P";
				break;

			case R.id.rightRadio_from:
				fromState = "D";
				break;
			}
		}

		if (group.getId() == R.id.radio_to) {
			switch (checkedId) {
			case R.id.leftRadio_to:
				toState = "P";
				break;

			case R.id.rightRadio_to:
				toState = "D";
				break;
			}
		}

	}

	/**
	 * Left-pads values under 10 with a zero: 7 becomes "07", while 12 stays "12".
	 */
	String padTwoDigits(int digit) {
		if (digit < 10) {
			return "0" + digit;
		}
		return String.valueOf(digit);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			DatePickerDialog d1 = new DatePickerDialog(this, dateSetListener, beginCal.get(Calendar.YEAR), beginCal.get(Calendar.MONTH), beginCal.get(Calendar.DATE));
			return d1;

		case 2:
			DatePickerDialog d2 = new DatePickerDialog(this, dateSetListener, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DATE));
			return d2;

		default:
			return null;
		}
	}

	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backBtn) {
			ViewHelper.setTouchBackground(backBtn, event, R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if (v == searchBtn) {
			ViewHelper.setPressedBackground(PointSearchActivity.this, searchBtn, event, R.drawable.btn_saerch_touch, R.drawable.btn_saerch_normal);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// Refresh broadcasts stay paused from press until release so the receiver does not
				// restyle the button while it shows as pressed; the ACTION_UP branch turns them
				// back on.
				isUpdate = false;
				searchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
				searchBtn.setTextColor(Color.parseColor("#5f5f5f"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				searchBtn.setShadowLayer(0.7f, -1, 1, Color.parseColor("#000000"));
				searchBtn.setTextColor(Color.parseColor("#FFFFFF"));

				if (ViewHelper.isNetworkAvailable(PointSearchActivity.this)) {
					Log.d("11", beginCal.getTimeInMillis() + "");
					Log.d("22", endCal.getTimeInMillis() + "");
					// The comparison uses full timestamps; picking the same date on both sides
					// gives equal values and passes, while an end date before the start shows the
					// alert instead of searching.
					if (beginCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
	
						// The typed text is looked up as a port; with no match, the code is sent
						// as "" and the typed text itself is kept as the display name.
						PortEntry from = db.findPort(fromEt.getText() + "");
						PortEntry to = db.findPort(toEt.getText() + "");
						
						String from_Location = (from == null) ? "" : from.getCode();
						String to_Location = (to == null) ? "" : to.getCode();
						
						String from_Location_Name = from == null ? fromEt.getText() + "" : from.getName();
						String to_Location_Name = to == null ? toEt.getText() + "" : to.getName();
						String radio_from_state = fromState;
						String radio_to_state = toState;
						String begin_date = beginDateTv.getText() + "";
						String end_date = endDateTv.getText() + "";
	
						Log.d("data", "from_location=>" + from_Location + " ,to_location=>" + to_Location + " ,radio_from_state=>" + radio_from_state + " ,radio_to_state=>" + radio_to_state + " ,begin_date=>" + begin_date + " ,end_date=>" + end_date);
	
						ptpTask = new SearchTask();
						// from_Location, to_Location, radio_from_state, radio_to_state, begin_date, end_date, from_Location_Name, to_Location_Name
						ptpTask.execute(from_Location, to_Location, radio_from_state, radio_to_state, begin_date, end_date, from_Location_Name, to_Location_Name);
					} else {
						dialog = builder.setMessage("The Date Range should be in order!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
	
							}
						}).create();
						if (dialog != null) {
							dialog.show();
						}
					}
				} else {
					dialog = builder.setMessage(PointSearchActivity.this.getResources().getString(R.string.no_network)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	
						}
					}).create();
					if (dialog != null) {
						dialog.show();
					}
				}
				isUpdate = true;
			}
		} else if (v == menuBtn) {
			ViewHelper.setPressedBackground(PointSearchActivity.this, menuBtn, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				startActivity(new Intent(PointSearchActivity.this, MenuActivity.class));
			}
		} else if (v == beginDateBtn) {
			// mode is set before showDialog because both pickers share one listener that reads it.
			mode = DATEDIALOG_BEGIN;
			ViewHelper.setPressedBackground(PointSearchActivity.this, beginDateBtn, event, R.drawable.date_01_btn_touch, R.drawable.date_01_btn_normal);
			showDialog(1);
		} else if (v == endDateBtn) {
			mode = DATEDIALOG_END;
			ViewHelper.setPressedBackground(PointSearchActivity.this, endDateBtn, event, R.drawable.date_01_btn_touch, R.drawable.date_01_btn_normal);
			showDialog(2);
		}
		return true;
	}

	/**
	 * Tapping the button empties its field and hides the button itself; the field's watcher then
	 * also sees the empty text and keeps the button hidden.
	 */
	private void bindClearButton(final ImageButton clearBtn, final AutoCompleteTextView editText) {
		clearBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				editText.setText("");
				clearBtn.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Shared by both pickers; DatePicker months count from 0 like Calendar, so month + 1 goes to
	 * the label and the raw month to the calendar.
	 */
	OnDateSetListener dateSetListener = new OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			if (mode == DATEDIALOG_BEGIN) {
				beginDateTv.setText(year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(day));
				beginCal.set(year, month, day);
			} else if (mode == DATEDIALOG_END) {
				endDateTv.setText(year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(day));
				endCal.set(year, month, day);
			}
		}
	};

	/**
	 * Tagged on each inflated bookmark row; order holds the stored bookmark string and is rebound
	 * on every getView.
	 */
	static class ViewHolder {
		TextView locFromView, termFromView, locToView, termToView;
		ImageButton deleteButton;
		String order;
	}

	/**
	 * Lists bookmark strings read at fixed positions: character 0 is the from state and character
	 * 1 the to state, characters 3–7 and 9–13 are the two location codes, and everything from
	 * index 15 on is the display text "from-to"; the first 14 characters are the preference key
	 * that delete removes.
	 */
	private class BookmarkAdapter extends BaseAdapter {

		private ArrayList<String> orders;

		public BookmarkAdapter(ArrayList<String> orders) {
			this.orders = orders;
		}

		public void updateItems(ArrayList<String> orders) {
			this.orders = orders;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are built straight from orders, so no item object or stable id is supplied.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Two row layouts alternate by position parity: even positions use type 0 and
			// point_to_point_bookmark_item_1, odd ones type 1 and item_2, so ListView recycles a
			// row only into a position of the same type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position % 2 == 0) {
				return 0;
			}
			return 1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater vi = LayoutInflater.from(PointSearchActivity.this);
			final int type = getItemViewType(position);
			final String order = orders.get(position);
			if (convertView == null) {
				if (type == 0) {
					convertView = vi.inflate(R.layout.point_to_point_bookmark_item_1, parent, false);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.locFromView = (TextView) convertView.findViewById(R.id.locFrom);
					viewHolder.termFromView = (TextView) convertView.findViewById(R.id.termFrom);
					viewHolder.locToView = (TextView) convertView.findViewById(R.id.locTo);
					viewHolder.termToView = (TextView) convertView.findViewById(R.id.termTo);
					viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
					convertView.setTag(viewHolder);
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String order = ((ViewHolder) v.getTag()).order;
							// location[0] and location[1] are the two halves of the display text
							// split at "-"; removing the two-space label suffix leaves the plain
							// names, which the task pairs with the stored codes and states and
							// with the current date labels.
							String[] location = order.substring(15).split("-");
							ptpTask = new SearchTask();
							// from_Location, to_Location, radio_from_state, radio_to_state, begin_date, end_date, from_Location_Name, to_Location_Name
							ptpTask.execute(order.substring(3, 8),
									order.substring(9, 14),
									order.substring(0, 1), 
									order.substring(1, 2),
									beginDateTv.getText() + "",
									endDateTv.getText() + "",
									location[0].replace("  (Container Yard)", "").replace("  (Store Door)", ""),
									location[1].replace("  (Container Yard)", "").replace("  (Store Door)", ""));
						}
					});
				} else if (type == 1) {
					convertView = vi.inflate(R.layout.point_to_point_bookmark_item_2, parent, false);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.locFromView = (TextView) convertView.findViewById(R.id.locFrom);
					viewHolder.termFromView = (TextView) convertView.findViewById(R.id.termFrom);
					viewHolder.locToView = (TextView) convertView.findViewById(R.id.locTo);
					viewHolder.termToView = (TextView) convertView.findViewById(R.id.termTo);
					viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
					convertView.setTag(viewHolder);
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String order = ((ViewHolder) v.getTag()).order;
							String[] location = order.substring(15).split("-");
							ptpTask = new SearchTask();
							// from_Location, to_Location, radio_from_state, radio_to_state, begin_date, end_date, from_Location_Name, to_Location_Name
							ptpTask.execute(order.substring(3, 8),
									order.substring(9, 14),
									order.substring(0, 1),
									order.substring(1, 2),
									beginDateTv.getText() + "",
									endDateTv.getText() + "",
									location[0].replace("  (Container Yard)", "").replace("  (Store Door)", ""),
									location[1].replace("  (Container Yard)", "").replace("  (Store Door)", ""));
						}
					});
				}
			}

			// The row listeners read the bookmark from the holder, so a recycled row runs its new one.
			((ViewHolder) convertView.getTag()).order = order;
			String[] orderData;
			ViewHolder viewHolder;

			switch (type) {
			case 0:
				// For display the label text is removed without its leading spaces, so any spaces
				// before it stay in the name; the term line shows "(Container Yard)" when that
				// text appears and "(Store Door)" in every other case.
				orderData = order.substring(15).split("-");
				viewHolder = (ViewHolder) convertView.getTag();

				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.locFromView, 16);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.termFromView, 12);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.locToView, 16);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.termToView, 12);

				viewHolder.locFromView.setText(orderData[0].replace("(Container Yard)", "").replace("(Store Door)", ""));
				viewHolder.termFromView.setText(orderData[0].contains("(Container Yard)") ? "(Container Yard)" : "(Store Door)");
				viewHolder.locToView.setText(orderData[1].replace("(Container Yard)", "").replace("(Store Door)", ""));
				viewHolder.termToView.setText(orderData[1].contains("(Container Yard)") ? "(Container Yard)" : "(Store Door)");
				// The delete listener is set again on each bind so it captures this position's
				// order string.
				viewHolder.deleteButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog = builder.setMessage("Do you want to delete this bookmark " + order.substring(15).replace("-", " to ") + " ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Removes the preference whose key is the bookmark's first 14
								// characters, then rebuilds the whole list from the entries left
								// and hands it to the adapter so the row disappears.
								settings.edit().remove(order.substring(0, 14)).apply();
								ArrayList<String> list = new ArrayList<String>();
								ArrayList<String> select = new ArrayList<String>();
								Map<String, ?> map = settings.getAll();
								for (Entry<String, ?> entry : map.entrySet()) {
									list.add(entry.getValue().toString());
									select.add(entry.getValue().toString());
								}
								adapter.updateItems(list);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
						if (dialog != null) {
							dialog.show();
						}
					}
				});
				break;

			case 1:
				// Odd rows bind the same way as even rows; only the inflated layout differs.
				orderData = order.substring(15).split("-");
				viewHolder = (ViewHolder) convertView.getTag();

				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.locFromView, 16);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.termFromView, 12);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.locToView, 16);
				ViewHelper.scaleTextSize(PointSearchActivity.this, viewHolder.termToView, 12);

				viewHolder.locFromView.setText(orderData[0].replace("(Container Yard)", "").replace("(Store Door)", ""));
				viewHolder.termFromView.setText(orderData[0].contains("(Container Yard)") ? "(Container Yard)" : "(Store Door)");
				viewHolder.locToView.setText(orderData[1].replace("(Container Yard)", "").replace("(Store Door)", ""));
				viewHolder.termToView.setText(orderData[1].contains("(Container Yard)") ? "(Container Yard)" : "(Store Door)");
				viewHolder.deleteButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog = builder.setMessage("Do you want to delete this bookmark " + order.substring(15).replace("-", " to ") + " ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								settings.edit().remove(order.substring(0, 14)).apply();
								ArrayList<String> list = new ArrayList<String>();
								ArrayList<String> select = new ArrayList<String>();
								Map<String, ?> map = settings.getAll();
								for (Entry<String, ?> entry : map.entrySet()) {
									list.add(entry.getValue().toString());
									select.add(entry.getValue().toString());
								}
								adapter.updateItems(list);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
						if (dialog != null) {
							dialog.show();
						}
					}
				});
				break;

			default:
				break;
			}

			return convertView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		bookmarkListView = (ListView) findViewById(R.id.listView);

		ArrayList<String> orders = new ArrayList<String>();
		ArrayList<String> select = new ArrayList<String>();
		Map<String, ?> map = settings.getAll();
		for (Entry<String, ?> entry : map.entrySet()) {
			orders.add(entry.getValue().toString());
			select.add(entry.getValue().toString());
		}
		adapter = new BookmarkAdapter(orders);
		bookmarkListView.setAdapter(adapter);
	}
	
	@Override
	public void onBackPressed() {
		ActivityTracker.reset();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed so its window does not outlive the activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Clearing isRunning ends the broadcast loop. The unregister and remove calls pair with the ones in
		// onCreate.
		isUpdate = false;
		isRunning = false;
		unregisterReceiver(refreshReceiver);
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	/**
	 * Enables the search button with its normal image only when both fields hold text other than
	 * whitespace; a single space in either field keeps it disabled with the no-touch image.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(fromEt.getText() +"" != null && !"".equals((fromEt.getText() + "").trim()) && toEt.getText() + "" != null && !"".equals((toEt.getText() + "").trim())){
				searchBtn.setEnabled(true);
				searchBtn.setBackgroundResource(R.drawable.btn_saerch_normal);
				searchBtn.setShadowLayer(0.7f, -1, 1, Color.parseColor("#000000"));
			}else{
				searchBtn.setEnabled(false);
				searchBtn.setBackgroundResource(R.drawable.btn_saerch_notouch);
				searchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
			}
			searchBtn.invalidate();
		}
	};

	/**
	 * Runs one search: onPreExecute shows a loading dialog on the main thread, doInBackground
	 * calls VesselApi with the codes, states and dates, and onPostExecute opens the result screen
	 * or shows an alert.
	 */
	private class SearchTask extends AsyncTask<String, Integer, PointResult> {

		String fromLocation;
		String toLocation;
		String fromCode;
		String toCode;
		String fromTerm;
		String toTerm;
		String begin;
		String end;
		String fromLocName;
		String toLocName;

		/**
		 * Arguments follow the order noted at each execute call: args[0] and args[1] are the
		 * codes, args[2] and args[3] the states, args[4] and args[5] the date labels, args[6] and
		 * args[7] the display names; they are kept in fields because onPostExecute needs them for
		 * the result intent.
		 */
		protected PointResult doInBackground(String... args) {
			fromLocName = args[2].equals("P") ? PointSearchActivity.this.containerYard.getText() + "" : PointSearchActivity.this.storeDoor.getText() + "";
			toLocName = args[3].equals("P") ? PointSearchActivity.this.containerYard.getText() + "" : PointSearchActivity.this.storeDoor.getText() + "";
			begin = args[4];
			end = args[5];
			fromLocation = args[6];
			toLocation = args[7];
			fromCode = args[0];
			toCode = args[1];
			fromTerm = args[2];
			toTerm = args[3];
			return VesselApi.searchPointToPoint(args[0], args[1], args[2], args[3], args[4], args[5], PointSearchActivity.this);
		}

		@Override
		protected void onPostExecute(PointResult result) {
			loadingDialog.dismiss();

			// A null result shows the try-again-later alert, and no result screen opens.
			if (result == null) {
				dialog = builder.setMessage(R.string.again_later).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
				if (dialog != null) {
					dialog.show();
				}
			} else {

				Intent intent = new Intent(PointSearchActivity.this, PointSearchActivity_Two.class);
				intent.putExtra("PointInfo", result);
				// The from and to extras join the name and the terminal label as "name  (label)",
				// with two spaces before the parenthesis.
				intent.putExtra("from", fromLocation + "  (" + fromLocName + ")");
				intent.putExtra("fromCode", fromCode);
				intent.putExtra("fromTerm", fromTerm);
				intent.putExtra("to", toLocation + "  (" + toLocName + ")");
				intent.putExtra("toCode", toCode);
				intent.putExtra("toTerm", toTerm);
				intent.putExtra("date", begin + " - " + end);
				intent.putExtra("systemMessage", result.getSystemMessage());
				PointSearchActivity.this.startActivity(intent);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		protected void onPreExecute() {
			loadingDialog = new ProgressDialog(PointSearchActivity.this);
			loadingDialog.setMessage("Loading");
			// If the user dismisses the loading dialog, cancel(true) stops the running search and
			// onPostExecute is not called for it.
			loadingDialog.setOnDismissListener(new OnDismissListener() {
				public void onDismiss(DialogInterface arg0) {
					if (ptpTask != null)
						ptpTask.cancel(true);
				}
			});
			if (loadingDialog != null)
				loadingDialog.show();
		}
	}

	/**
	 * Suggestion list shared by both fields; items keeps the list so each row's name can be read
	 * by position.
	 */
	class SuggestionAdapter extends ArrayAdapter {
		private List<String> items;

		public SuggestionAdapter(Context context,List<String> objects) {
			super(context, R.layout.simple_dropdown_item_1line_custom, objects);
			items = objects;

		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// More than five suggestions cap both dropdowns at 245 pixels so the list scrolls, and
			// five or fewer let them wrap their content: 6 items give 245, 5 items give wrap.
			if (getCount() > 5) {
				fromEt.setDropDownHeight(245);
				toEt.setDropDownHeight(245);
			} else {
				fromEt.setDropDownHeight(LayoutParams.WRAP_CONTENT);
				toEt.setDropDownHeight(LayoutParams.WRAP_CONTENT);
			}
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.simple_dropdown_item_1line_custom, null);
			}

			String country = items.get(position);
			TextView text = (TextView) convertView.findViewById(R.id.tv);
			text.setText(country);

			return convertView;
		}
	}

	/**
	 * Uppercases what is typed, offers matching port names and keeps the newly inserted text in
	 * source for afterTextChanged.
	 */
	TextWatcher fromWatcher = new TextWatcher() {
		String temp;
		String pre;
		String source;
		int location;
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length()==0){
				fromDeleteImg.setVisibility(View.GONE);
			}else{
				fromDeleteImg.setVisibility(View.VISIBLE);
				// The right padding of 45 keeps the text from running under the visible clear
				// button.
				fromEt.setPadding(fromEt.getPaddingLeft(), 0, 45, 0);
			}
			// When the cursor is past position 0 and the key_vaules string contains source, the
			// field is reset to the uppercased text; the cursor is saved first because setText
			// resets the selection.
			location=fromEt.getSelectionStart();
			if(location>0 && PointSearchActivity.this.getResources().getString(R.string.key_vaules).contains(source)){
				int mm=location;
				fromEt.setText(temp);
				fromEt.setSelection(mm);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Captures the text before the change, uppercased, so onTextChanged can compare
			// against it.
			pre = (s.toString()).toUpperCase();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = (s.toString()).toUpperCase();
			if(pre!=null && !(("").equals(pre))){
				// replace removes every literal occurrence of pre. source is the new text with the
				// old text removed; for example, pre "TA" and temp "TAI" give "I".
				source = temp.replace(pre, "");
			}else{
				source = temp;
			}
			if(s.length()>0){
				Log.e("P2P","temp"+temp);
				// Every change that leaves text rebuilds the suggestion list from the uppercased
				// query; a null result still installs an adapter, with no items.
				ArrayList<PortEntry> name=(ArrayList) db.searchPorts(""+temp);
			
				ArrayList<String> items=new ArrayList<String>();
				SuggestionAdapter suggestionAdapter=null;
				if(name!=null){
					for(int i=0;i<name.size();i++){
						items.add(name.get(i).getName().trim());
					}
					suggestionAdapter = new SuggestionAdapter(PointSearchActivity.this,items);
					fromEt.setAdapter(suggestionAdapter);
				}else{
					suggestionAdapter = new SuggestionAdapter(PointSearchActivity.this,items);
					fromEt.setAdapter(suggestionAdapter);
				}

			}

		}

	};

	/**
	 * Works like fromWatcher, for the destination field and its clear button.
	 */
	TextWatcher toWatcher = new TextWatcher() {
		String temp;
		String pre;
		String source;
		int location;
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length()==0){
				toDeleteImg.setVisibility(View.GONE);
			}else{
				toDeleteImg.setVisibility(View.VISIBLE);
				toEt.setPadding(toEt.getPaddingLeft(), 0, 45, 0);
			}
			location=toEt.getSelectionStart();
	
				if(location>0 && PointSearchActivity.this.getResources().getString(R.string.key_vaules).contains(source)){
					int mm=location;
					toEt.setText(temp);
					toEt.setSelection(mm);
				}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			pre = (s.toString()).toUpperCase();
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = (s.toString()).toUpperCase();
			if(pre!=null && !(("").equals(pre))){
				// When text was removed, pre no longer occurs in temp and source is all of temp:
				// pre "TAI" and temp "TA" give "TA".
				source = temp.replace(pre, "");
			}else{
				source =temp;
			}
		
			if(s.length()>0){
				Log.e("P2P","temp"+temp);
				ArrayList<PortEntry>name =(ArrayList) db.searchPorts(""+temp);
				ArrayList<String> items=new ArrayList<String>();
				SuggestionAdapter suggestionAdapter=null;
				if(name!=null){
					for(int i=0;i<name.size();i++){
						items.add(name.get(i).getName().trim());
					}
					suggestionAdapter = new SuggestionAdapter(PointSearchActivity.this,items);
					toEt.setAdapter(suggestionAdapter);
				}else{
					suggestionAdapter = new SuggestionAdapter(PointSearchActivity.this,items);
					toEt.setAdapter(suggestionAdapter);
				}

			}

		}

	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		inputManager.hideSoftInputFromWindow(fromEt.getWindowToken(), 0);
		inputManager1.hideSoftInputFromWindow(toEt.getWindowToken(), 0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == fromEt) {
			if (hasFocus) {
				inputManager.showSoftInputFromInputMethod(fromEt.getWindowToken(), 0);
			} else {
				inputManager.hideSoftInputFromWindow(fromEt.getWindowToken(), 0);
			}
		}
		
		if (v == toEt){
			if(hasFocus){
				inputManager1.showSoftInputFromInputMethod(toEt.getWindowToken(), 0);
			}else{
				inputManager1.hideSoftInputFromWindow(toEt.getWindowToken(), 0);
			}
		}
		
	}
	
}
