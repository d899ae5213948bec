/*
 * Provides a screen for three shipment lookups: by container number, by B/L number and by booking
 * number. Each number has its own auto-complete field and its own search button. Text watchers
 * turn typed characters to upper case, and they enable a field's search button and clear icon only
 * while that field holds text. On release of a search button, the input and the network are
 * checked, then one of three AsyncTask subclasses calls VesselApi off the main thread behind a
 * shared progress dialog. A non-null result opens the matching detail activity with the result and
 * the number as extras; otherwise an error dialog is shown.
 */
package tw.com.peldetra.yangming.cargo;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Every button is driven through onTouch rather than a click listener; the three clear icons are
 * the only views given click listeners.
 */
public class WelteNixActivity extends NoticeActivity implements
		OnClickListener, OnTouchListener {
	// 顯示主頁、返回鍵、三個查詢功能按鈕
	private ImageButton menuButton, backButton, firstSearchButton,
			secondSearchButton, thirdSearchButton;

	/**
	 * Clear icons for the three fields; hideClearButton and showClearButton pair each icon with
	 * one search button.
	 */
	private ImageButton containerDeleteButton, blDeleteButton,
			bookingDeleteButton;
	// 貨櫃號碼、B/L號碼、訂位編號
	private AutoCompleteTextView containerText, blText, bookingText;

	// 從輸入欄位取得的查詢號碼
	private String containerNumber, blNumber, bookingNumber;

	// 查詢小視窗
	private AlertDialog alertDialog;

	// 讀取資料時出現的動畫
	private ProgressDialog progressDialog;

	// 貨櫃查詢類別
	private ContainerQueryTask containerTask;

	// 訂位號碼查詢類別
	private BookingQueryTask bookingTask;

	// B/L號碼查詢類別
	private BlQueryTask blTask;

	private TextView titleView;

	private LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the inflated views use
		// it. A missing extra falls back to 1, so only an explicit menu_mode of 0 selects
		// MenuTheme.
		Intent intent = this.getIntent();
		int menuMode = 1;
		if (intent != null) {
			menuMode = intent.getIntExtra("menu_mode", 1);
		}

		if (menuMode == 0) {
			setTheme(R.style.MenuTheme);
		} else {
			setTheme(R.style.MyTheme);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargo_tracking);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		ViewHelper.setupLayout(mainLayout);
		ActivityTracker.add(this);

		// QR code的SharedPreferences設定
		SharedPreferences qrFlagPref = getSharedPreferences("QR_Flag",
				Context.MODE_PRIVATE);
		// Resets the QR_CODE flag in the QR_Flag preferences to "N" each time this screen is
		// created.
		Editor pedtior = qrFlagPref.edit();
		pedtior.putString("QR_CODE", "N").apply();
		pedtior.commit();

		titleView = (TextView) findViewById(R.id.titleInfo);
		ViewHelper.setupTitle(this,titleView,20);

		// 找出按鈕
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		backButton = (ImageButton) findViewById(R.id.backToMain);
		firstSearchButton = (ImageButton) findViewById(R.id.firstSearch);
		secondSearchButton = (ImageButton) findViewById(R.id.secondSearch);
		thirdSearchButton = (ImageButton) findViewById(R.id.thirdSearch);
		// 找出內文
		containerText = (AutoCompleteTextView) findViewById(R.id.containerText);
		blText = (AutoCompleteTextView) findViewById(R.id.bLText);
		bookingText = (AutoCompleteTextView) findViewById(R.id.bookingText);

		// 將輸入內容變成大寫英文
		containerText.addTextChangedListener(new TextWatcher() {

			// Per-field watcher state: the cursor position, the new text in upper case, the old
			// text in upper case, and the new text with the old text cut out.
			int cursor;

			String upperText;

			String previousText;

			String changedText;

			@Override
			public void afterTextChanged(Editable s) {
				// Rewrites the field in upper case only when the cursor is past the start and the
				// inserted part appears in the key_vaules resource string. The cursor index is
				// saved first because setText moves the selection. Example: "AB" becomes "ABc", so
				// upperText is "ABC", previousText is "AB" and changedText is "C"; if the resource
				// contains "C", the field becomes "ABC" with the cursor back at 3.
				cursor = containerText.getSelectionStart();
				if (cursor > 0
						&& getResources().getString(R.string.key_vaules)
								.contains(changedText)) {
					int i = cursor;
					containerText.setText(upperText);
					containerText.setSelection(i);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				previousText = s.toString().toUpperCase();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// replace removes every occurrence of the old text, so the remainder equals the
				// inserted characters only when the edit left the old text intact, as when typing
				// at the end or the start. When the field was empty, the whole new text counts as
				// inserted.
				upperText = s.toString().toUpperCase();
				// 如果原裝Text改動就做全換新
				if (previousText == null || "".equals(previousText))
					changedText = upperText;
				else
					// 取Diff值
					changedText = upperText.replace(previousText, "");
			}
		});

		// Same upper-case rewrite as the container field, applied to the B/L field.
		blText.addTextChangedListener(new TextWatcher() {

			int cursor;

			String upperText;

			String previousText;

			String changedText;

			@Override
			public void afterTextChanged(Editable s) {
				cursor = blText.getSelectionStart();
				if (cursor > 0
						&& getResources().getString(R.string.key_vaules)
								.contains(changedText)) {
					int i = cursor;
					blText.setText(upperText);
					blText.setSelection(i);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				previousText = s.toString().toUpperCase();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				upperText = s.toString().toUpperCase();
				// 如果原裝Text改動就做全換新
				if (previousText == null || "".equals(previousText))
					changedText = upperText;
				else
					// 取Diff值
					changedText = upperText.replace(previousText, "");
			}
		});

		// Same upper-case rewrite as the container field, applied to the booking field.
		bookingText.addTextChangedListener(new TextWatcher() {

			int cursor;

			String upperText;

			String previousText;

			String changedText;

			@Override
			public void afterTextChanged(Editable s) {
				cursor = bookingText.getSelectionStart();
				if (cursor > 0
						&& getResources().getString(R.string.key_vaules)
								.contains(changedText)) {
					int i = cursor;
					bookingText.setText(upperText);
					bookingText.setSelection(i);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				previousText = s.toString().toUpperCase();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				upperText = s.toString().toUpperCase();
				// 如果原裝Text改動就做全換新
				if (previousText == null || "".equals(previousText))
					changedText = upperText;
				else
					// 取Diff值
					changedText = upperText.replace(previousText, "");
			}
		});

		// setupClearButtons adds a second watcher to each field after the upper-case watcher, so
		// each edit passes the upper-case watcher first and then the clear-button watcher.
		containerDeleteButton = (ImageButton) findViewById(R.id.containerDeleteImg);
		blDeleteButton = (ImageButton) findViewById(R.id.bLDeleteImg);
		bookingDeleteButton = (ImageButton) findViewById(R.id.bookingDeleteImg);

		// These buttons get touch listeners only; onTouch handles both their pressed images and
		// their actions.
		menuButton.setOnTouchListener(this);
		backButton.setOnTouchListener(this);
		firstSearchButton.setOnTouchListener(this);
		secondSearchButton.setOnTouchListener(this);
		thirdSearchButton.setOnTouchListener(this);
		// 起始狀態全部關閉
		firstSearchButton.setEnabled(false);
		secondSearchButton.setEnabled(false);
		thirdSearchButton.setEnabled(false);

		setupClearButtons();

	}

	@Override
	protected void onDestroy() {
		// Dismissing here also runs the dialog's dismiss listener, which cancels the task that
		// created it.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	/**
	 * Keeps the container search button and clear icon in step with whether the field has text.
	 * Edits made by setText, including the clear icon's own reset to "", also pass through here.
	 */
	TextWatcher containerWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				hideClearButton(containerDeleteButton, firstSearchButton);
			} else {
				showClearButton(containerDeleteButton, firstSearchButton);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	/**
	 * Same visibility rule for the B/L field, its clear icon and the second search button.
	 */
	TextWatcher blWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				hideClearButton(blDeleteButton, secondSearchButton);
			} else {
				showClearButton(blDeleteButton, secondSearchButton);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	/**
	 * Same visibility rule for the booking field, its clear icon and the third search button.
	 */
	TextWatcher bookingWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				hideClearButton(bookingDeleteButton, thirdSearchButton);
			} else {
				showClearButton(bookingDeleteButton, thirdSearchButton);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	/**
	 * Registers the visibility watchers and wires each clear icon to hide itself, disable its
	 * search button and empty its field. The setText("") call then re-runs the watcher, which
	 * finds length 0 and hides the icon again.
	 */
	private void setupClearButtons() {

		containerText.addTextChangedListener(containerWatcher);

		containerDeleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideClearButton(containerDeleteButton, firstSearchButton);
				containerText.setText("");
			}

		});

		blText.addTextChangedListener(blWatcher);

		blDeleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideClearButton(blDeleteButton, secondSearchButton);
				blText.setText("");
			}

		});

		bookingText.addTextChangedListener(bookingWatcher);

		bookingDeleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideClearButton(bookingDeleteButton, thirdSearchButton);
				bookingText.setText("");
			}
		});

	}

	/**
	 * Disables the search button only while the clear icon is on screen, because isShown reports
	 * false once the icon is GONE. The search image is switched to the no-touch drawable and the
	 * icon hidden in every case.
	 */
	public void hideClearButton(ImageButton image, ImageButton imageSearch) {
		if (image.isShown()) {
			imageSearch.setEnabled(false);
		}
		imageSearch.setImageResource(R.drawable.search_01_btn_notouch);
		image.setVisibility(View.GONE);
	}

	/**
	 * Reverse of hideClearButton: shows the icon if hidden, then enables the search button with
	 * its normal drawable whatever its prior state.
	 */
	public void showClearButton(ImageButton image, ImageButton imageSearch) {
		if (!image.isShown()) {
			image.setVisibility(View.VISIBLE);
		}
		imageSearch.setEnabled(true);
		imageSearch.setImageResource(R.drawable.search_01_btn_normal);
	}

	@Override
	public void onBackPressed() {
		// A running query's dialog is dismissed, which cancels its task, before
		// ActivityTracker.reset and the default back handling close this screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.reset();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Returns true for every event, so each touch is consumed here; buttons swap images on each
	 * event and act only on ACTION_UP. A search branch either starts a task and returns at once,
	 * or sets a builder and listener for the shared alert at the end; the empty listener only lets
	 * OK close that alert.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Builder builder = null;
		DialogInterface.OnClickListener listener = null;

		if (v == backButton) {
			ViewHelper.switchTouchImage(backButton, event, R.drawable.nav_home_btn_touch,
					R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if (v == firstSearchButton) {
			ViewHelper.switchButtonImage(this, firstSearchButton, event,
					R.drawable.search_01_btn_touch,
					R.drawable.search_01_btn_normal);

			if (event.getAction() != MotionEvent.ACTION_UP)
				return true;

			// The container number is sent as typed, with no prefix removed, unlike the B/L and
			// booking numbers.
			containerNumber = containerText.getText().toString();

			if (containerNumber.equals("")) {
				builder = new AlertDialog.Builder(this)
						.setMessage(R.string.prompt_msg);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
			} else {
				// A new task object is built per query because an AsyncTask instance can execute
				// only once.
				if (NetworkChecker.isNetworkAvailable(this)) {
					containerTask = new ContainerQueryTask();
					containerTask.execute(containerNumber);
					return true;
				} else {
					builder = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network);
					listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					};
				}
			}
		} else if (v == secondSearchButton) {
			ViewHelper.switchButtonImage(this, secondSearchButton, event,
					R.drawable.search_01_btn_touch,
					R.drawable.search_01_btn_normal);

			if (event.getAction() != MotionEvent.ACTION_UP)
				return true;
			blNumber = blText.getText().toString();

			// A leading "YMLU" is removed before the empty check, so "YMLU123" is sent as "123"
			// and "YMLU" alone gets the empty-input prompt.
			if (blNumber.startsWith("YMLU"))
				blNumber = blNumber.substring(4);

			if (blNumber.equals("")) {
				builder = new AlertDialog.Builder(this)
						.setMessage(R.string.prompt_msg);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
			} else {
				if (NetworkChecker.isNetworkAvailable(this)) {
					blTask = new BlQueryTask();
					blTask.execute(blNumber);
					return true;
				} else {
					builder = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network);
					listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					};
				}
			}
		} else if (v == thirdSearchButton) {
			ViewHelper.switchButtonImage(this, thirdSearchButton, event,
					R.drawable.search_01_btn_touch,
					R.drawable.search_01_btn_normal);

			if (event.getAction() != MotionEvent.ACTION_UP)
				return true;
			bookingNumber = bookingText.getText().toString();

			// Same prefix removal and empty check as the B/L number.
			if (bookingNumber.startsWith("YMLU"))
				bookingNumber = bookingNumber.substring(4);

			if (bookingNumber.equals("")) {
				builder = new AlertDialog.Builder(this)
						.setMessage(R.string.prompt_msg);
				listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
			} else {
				if (NetworkChecker.isNetworkAvailable(this)) {
					bookingTask = new BookingQueryTask();
					bookingTask.execute(bookingNumber);
					return true;
				} else {
					builder = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network);
					listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					};
				}
			}
		} else if (v == menuButton) {
			ViewHelper.switchButtonImage(this, menuButton, event, R.drawable.nav_menu_btn_touch,
					R.drawable.nav_menu_btn_normal);

			// Only ACTION_UP opens MenuActivity; other menu events fall through to the final
			// return true.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				startActivity(new Intent(WelteNixActivity.this,
						MenuActivity.class));
				return true;
			}
		}

		// 查詢欄位為空或無網路時顯示提示視窗
		if (builder != null) {
			// The alert is stored in alertDialog, which the tasks also overwrite with their own
			// error dialogs.
			alertDialog = builder.setPositiveButton(R.string.aboutOK, listener)
					.create();
			alertDialog.show();
		}

		return true;
	}

	/**
	 * Runs the container lookup. onPreExecute shows the progress dialog, doInBackground calls
	 * VesselApi on a worker thread, and onPostExecute on the main thread either opens
	 * WelteNix_ContainerActivity or shows a network error.
	 */
	private class ContainerQueryTask extends
			AsyncTask<String, Integer, ContainerDetailResult> {

		@Override
		protected ContainerDetailResult doInBackground(String... params) {
			return VesselApi.queryContainer(params[0],
					WelteNixActivity.this);
		}

		@Override
		protected void onPostExecute(ContainerDetailResult result) {
			// Results are handled only while progressDialog is set. Dismissing it runs the dismiss
			// listener, which resets the search button image. A null result is treated as a failed
			// lookup and leads to the network_error dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
				if (result != null && !"".equals(result)) {
					Intent intent = new Intent();
					intent.setClass(WelteNixActivity.this,
							WelteNix_ContainerActivity.class);
					// The result travels as an intent extra; the number passed is whatever
					// containerNumber holds when the task finishes.
					intent.putExtra("containerResult", result);
					intent.putExtra("containerNumber", containerNumber);
					startActivity(intent);
				} else {
					alertDialog = new AlertDialog.Builder(
							WelteNixActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).create();

					alertDialog.show();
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

			// progressDialog is one field shared by all three tasks, so a newer query replaces the
			// reference. The dismiss listener cancels this task, so dismissing the dialog early
			// abandons the query.
			progressDialog = new ProgressDialog(WelteNixActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					containerTask.cancel(true);
					firstSearchButton
							.setImageResource(R.drawable.search_01_btn_normal);
				}
			});
			progressDialog.show();
		}
	}

	/**
	 * B/L lookup, with the same flow as the container task, opening WelteNix_BLActivity on
	 * success.
	 */
	private class BlQueryTask extends
			AsyncTask<String, Integer, BlResult> {

		@Override
		protected BlResult doInBackground(
				String... params) {

			return VesselApi.queryBl(params[0],
					WelteNixActivity.this);

		}

		@Override
		protected void onPostExecute(BlResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				if (result != null && !"".equals(result)) {
					Intent intent = new Intent();
					intent.setClass(WelteNixActivity.this,
							WelteNix_BLActivity.class);
					// Extra keys are "blResult" and "BLnumber"; the receiving screen must read the
					// same spelling.
					intent.putExtra("blResult", result);
					intent.putExtra("BLnumber", blNumber);
					startActivity(intent);
				} else {
					alertDialog = new AlertDialog.Builder(
							WelteNixActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).create();

					alertDialog.show();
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

			// Dismissing this dialog cancels blTask and restores the second search button's normal
			// image.
			progressDialog = new ProgressDialog(WelteNixActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					blTask.cancel(true);
					secondSearchButton
							.setImageResource(R.drawable.search_01_btn_normal);
				}
			});
			progressDialog.show();
		}
	}

	/**
	 * Booking lookup, with the same flow as the container task, opening WelteNix_BookingActivity
	 * on success.
	 */
	private class BookingQueryTask extends
			AsyncTask<String, Integer, BookingResult> {

		@Override
		protected BookingResult doInBackground(
				String... params) {

			return  VesselApi.queryBooking(params[0],
					WelteNixActivity.this);

		}

		@Override
		protected void onPostExecute(BookingResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				if (result != null && !"".equals(result)) {

					Intent intent = new Intent();
					intent.setClass(WelteNixActivity.this,
							WelteNix_BookingActivity.class);

					// Extra keys are "bookingResult" and "bookingNumber", read by the booking
					// detail screen.
					intent.putExtra("bookingResult", result);

					intent.putExtra("bookingNumber", bookingNumber);

					startActivity(intent);
				} else {
					alertDialog = new AlertDialog.Builder(
							WelteNixActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).create();

					alertDialog.show();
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

			// Dismissing this dialog cancels bookingTask and restores the third search button's
			// normal image.
			progressDialog = new ProgressDialog(WelteNixActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					bookingTask.cancel(true);
					thirdSearchButton
							.setImageResource(R.drawable.search_01_btn_normal);
				}
			});
			progressDialog.show();
		}
	}
}
