/*
 * Lists vessels from a search result handed in by the launching intent, narrows them to names
 * containing a search term, and loads one vessel's detail over the network when a row is tapped.
 * onCreate reads the typed text, the VesselSearchResult and the initial term, wires the buttons
 * and input watchers, then calls filterResult. Pressing search runs VesselSearchTask, which only
 * stores the upper-cased input in searchParam and returns the same stored result, so filterResult
 * re-filters it locally; the clear button empties the input and shows the full list through
 * showResult. Both tasks share the progressDialog field, and items always holds the list given to
 * the adapter so a tapped position maps to its VesselItem.
 */
package tw.com.peldetra.yangming.vessel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.VesselDetail;
import tw.com.peldetra.yangming.model.VesselItem;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class VesselTackingByVesselActviity_One extends NoticeActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener {

	private RelativeLayout rootLayout;
	private LinearLayout topLayout;
	private LinearLayout noResultLayout;
	private LinearLayout listViewLayout;
	private AutoCompleteTextView searchInput;
	private ListView listView;
	private TextView noResultText;
	private ImageButton searchButton;
	private ImageButton deleteButton;
	private ImageButton menuButton;
	private ImageButton backButton;
	private VesselSearchTask searchTask;
	private AlertDialog alertDialog;
	private VesselDetailTask detailTask;
	private ProgressDialog progressDialog;
	private VesselSearchResult searchResult;
	private String vesselKey;
	private String searchParam;

	/**
	 * Hides the clear button. Search is disabled only when the clear button is on screen at that
	 * moment (isShown also needs visible parents), but the search image is switched to the
	 * inactive one in every case.
	 */
	public void hideDeleteButton(ImageButton deleteBtn, ImageButton searchBtn) {
		if (deleteBtn.isShown() == true) {
			searchBtn.setEnabled(false);

		}
		searchBtn.setImageResource(R.drawable.search_01_btn_notouch);
		deleteBtn.setVisibility(View.GONE);

	}

	/**
	 * Shows the whole unfiltered result. A null result, or one carrying a non-empty message,
	 * replaces the list with the no-result panel; otherwise items and the adapter get the same
	 * list so onItemClick indexes match the rows.
	 */
	public void showResult(VesselSearchResult r) {
		if (r == null || "".equals(r)) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText("No Data Found.");
			return;
		}
		if (r.getMessage() != null && !"".equals(r.getMessage())) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText(r.getMessage());
			return;
		}
		if (r.getItems() == null || "".equals(r.getItems()) || r.getItems().size() == 0) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText("No Data Found.");
			return;
		}

		listViewLayout.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.GONE);
		items = r.getItems();

		listView.setAdapter(new VesselListAdapter(r.getItems()));
		listView.setOnItemClickListener(this);
		return;
	}

	/**
	 * The list currently bound to listView; onItemClick reads it by position because the adapter's
	 * getItem returns null.
	 */
	ArrayList<VesselItem> items;

	/**
	 * Reverse of hideDeleteButton: shows the clear button if it is not shown, and always
	 * re-enables search with its normal image.
	 */
	public void showDeleteButton(ImageButton deleteBtn, ImageButton searchBtn) {
		if (deleteBtn.isShown() == false) {
			deleteBtn.setVisibility(View.VISIBLE);

		}
		searchBtn.setEnabled(true);
		searchBtn.setImageResource(R.drawable.search_01_btn_normal);
	}

	/**
	 * Like showResult, but it keeps only the items whose name contains searchParam, a
	 * case-sensitive substring test. Example: with searchParam "STAR", the names "ALPHA STAR" and
	 * "BETA" give one row, "ALPHA STAR"; with "star" they give none. Each kept item is a new
	 * VesselItem with only its code and name copied.
	 */
	public void filterResult(VesselSearchResult r) {
		ArrayList<VesselItem> ai = new ArrayList<VesselItem>();

		if (r == null || "".equals(r)) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText("No Data Found.");
			return;
		}
		if (r.getMessage() != null && !"".equals(r.getMessage())) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText(r.getMessage());
			return;
		}

		if (r.getItems() != null && !"".equals(r.getItems()) && r.getItems().size() > 0) {
			for (VesselItem i : r.getItems()) {
				// searchParam comes from the "paramsValue" extra in onCreate and is overwritten by
				// VesselSearchTask before each later call.
				if (i.getVesselName().contains(searchParam)) {
					VesselItem item = new VesselItem();
					item.setVesselCode(i.getVesselCode());
					item.setVesselName(i.getVesselName());
					ai.add(item);
				}
			}
		}

		// An empty match list ends here with "No Data Found." and leaves items and the adapter as
		// they were.
		if ("".equals(ai) == false && ai.size() == 0) {
			listViewLayout.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setText("No Data Found.");
			return;
		}

		listViewLayout.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.GONE);
		items = ai;
		listView.setAdapter(new VesselListAdapter(ai));
		listView.setOnItemClickListener(this);
		return;
	}

	@Override
	public void onBackPressed() {
		// Dismissing the dialog also fires its dismiss listener, which cancels whichever task
		// created it.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 選擇要連結的Layout
		setContentView(R.layout.vessel_tracking_vessel_search_one);
		rootLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		ViewHelper.adjustLayout(rootLayout);

		ActivityTracker.addActivity(this);

		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		// bringToFront moves the top bar to the end of the RelativeLayout's child order, so it
		// draws above the list.
		topLayout.bringToFront();

		String inputtextValue = getIntent().getStringExtra("inputTextOne");
		searchResult = (VesselSearchResult) getIntent().getExtras()
				.getSerializable("result");
		searchParam = getIntent().getStringExtra("paramsValue");

		searchButton = (ImageButton) findViewById(R.id.search);
		searchButton.setOnTouchListener(this);

		backButton = (ImageButton) findViewById(R.id.backToMain);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);

		backButton.setOnTouchListener(this);
		menuButton.setOnTouchListener(this);

		listViewLayout = (LinearLayout) findViewById(R.id.listViewLayout);
		noResultText = (TextView) findViewById(R.id.noResultText);
		noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);
		noResultLayout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listView);

		// A transparent cache colour hint keeps the list from painting a solid background while it
		// scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));

		deleteButton = (ImageButton) findViewById(R.id.deleteImg);

		searchInput = (AutoCompleteTextView) findViewById(R.id.containerText);
		searchInput.setText(inputtextValue);

		// Reverts the input when the newly typed characters are among the key_vaules characters
		searchInput.addTextChangedListener(new TextWatcher() {
			// Shared across the callbacks of one edit: beforeTextChanged records oldText,
			// onTextChanged derives newText and changedText, and afterTextChanged reads them.
			String changedText;
			String oldText;
			String newText;
			int selectStart;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// changedText is the new text with every match of the old text removed. For
				// example, old "AB" and new "ABC" give "C". replace takes oldText as plain text, not as a regular
				// expression.
				newText = s.toString().toUpperCase();
				if (oldText == null || "".equals(oldText)) {
					changedText = newText;
				} else {
					changedText = newText.replace(oldText, "");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				oldText = s.toString().toUpperCase();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the cursor is past the start and changedText occurs in the key_vaules
				// string resource, the field is rewritten with newText, the upper-cased text. The
				// saved cursor offset is restored because setText resets the selection. Example:
				// typing "b" after "A" gives oldText "A", newText "AB" and changedText "B"; if "B"
				// occurs in the resource, the field becomes "AB" with the cursor at 2. setText
				// runs the watchers again.
				selectStart = searchInput.getSelectionStart();
				if (selectStart > 0
						&& getResources().getString(R.string.key_vaules)
								.contains(changedText)) {
					int _s = selectStart;
					searchInput.setText(newText);
					searchInput.setSelection(_s);
				}

			}
		});

		// Starts with the clear button visible and search enabled, matching the prefilled input.
		showDeleteButton(deleteButton, searchButton);

		ViewHelper.setTextSize(this, searchInput, 16);

		// Both calls need the views found above; filterResult shows the initial list narrowed by
		// the "paramsValue" term.
		bindListeners();
		filterResult(searchResult);

	}

	private void bindListeners() {
		// A second watcher on the same field. It runs after the one added in onCreate and toggles
		// the clear and search buttons on empty or non-empty text.
		searchInput.addTextChangedListener(textWatcher);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hides the buttons first; emptying the text then fires textWatcher, which calls
				// hideDeleteButton again, and finally the full unfiltered list is shown.
				hideDeleteButton(deleteButton, searchButton);
				searchInput.setText("");
				showResult(searchResult);

			}
		});
	}

	TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				hideDeleteButton(deleteButton, searchButton);

			} else {
				showDeleteButton(deleteButton, searchButton);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Consumes every touch on the three buttons. Each event updates the button image, and only
	 * ACTION_UP triggers back, menu or search.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backButton) {
			ViewHelper.changeButtonImage(this, backButton, event,
					R.drawable.nav_back_btn_touch,
					R.drawable.nav_back_btn_normal);

			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				finish();
				break;
			}
		} else if (v == menuButton) {
			ViewHelper.changeButtonImage(this, menuButton, event,
					R.drawable.nav_menu_btn_touch,
					R.drawable.nav_menu_btn_normal);

			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				break;
			}
		} else if (v == searchButton) {
			ViewHelper.changeButtonImage(this, searchButton, event,
					R.drawable.search_01_btn_touch,
					R.drawable.search_01_btn_normal);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Search is gated on connectivity even though VesselSearchTask makes no request;
				// without a connection only the no_network dialog appears.
				if (NetworkChecker.isNetworkAvailable(VesselTackingByVesselActviity_One.this)) {

					searchTask = new VesselSearchTask();

					// Appending "" turns the Editable into a String. Upper-casing means
					// filterResult matches an upper-case term against the names.
					String STR = searchInput.getText() + "";
					searchTask.execute(STR.toUpperCase());

				} else {
					alertDialog = new AlertDialog.Builder(
							VesselTackingByVesselActviity_One.this)
							.setMessage(R.string.no_network)
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
					alertDialog.show();
				}

				break;
			}
		}
		return true;
	}

	/**
	 * position indexes items, which holds the same list the adapter shows. The detail fetch runs
	 * only with a network, otherwise the no_network dialog is shown.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (NetworkChecker.isNetworkAvailable(this)) {
			VesselItem item = items.get(position);
			detailTask = new VesselDetailTask();
			detailTask.execute(item.getVesselCode());
		} else {
			alertDialog = new AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			alertDialog.show();
		}
	}

	/**
	 * doInBackground runs off the main thread but only stores the term and returns the result
	 * passed in through the intent; filtering happens on the main thread in onPostExecute.
	 */
	private class VesselSearchTask extends
			AsyncTask<String, Integer, VesselSearchResult> {
		@Override
		protected VesselSearchResult doInBackground(String... param) {
			searchParam = param[0];
			return searchResult;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(VesselSearchResult r) {
			// Filtering runs only when a progress dialog exists.
			if (progressDialog != null) {
				progressDialog.dismiss();
				filterResult(r);
			}
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground and replaces the shared
			// progressDialog. If the user dismisses it, the task is cancelled, and AsyncTask then
			// calls onCancelled instead of onPostExecute.
			progressDialog = new ProgressDialog(
					VesselTackingByVesselActviity_One.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							searchTask.cancel(true);
						}
					});
			progressDialog.show();
		}
	}

	private class VesselDetailTask extends
			AsyncTask<String, Integer, VesselDetail> {
		@Override
		protected VesselDetail doInBackground(String... params) {
			// vesselKey is written on the background thread and read later in onPostExecute as the
			// "vessel" extra.
			vesselKey = params[0];
			return VesselApi.getVesselDetail(params[0], VesselTackingByVesselActviity_One.this);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(VesselDetail result) {
			if (progressDialog == null) {
				return;
			}

			progressDialog.dismiss();

			// A null detail shows the network_error dialog and opens nothing.
			if (result == null) {
				alertDialog = new AlertDialog.Builder(
						VesselTackingByVesselActviity_One.this)
						.setMessage(R.string.network_error)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
				alertDialog.show();
				return;
			}

			// The detail activity receives the VesselDetail under "result" and the vessel code
			// under "vessel".
			Intent intent = new Intent();
			intent.setClass(VesselTackingByVesselActviity_One.this,
					VesselTackingByVesselActviity_Detail.class);
			intent.putExtra("result", result);
			intent.putExtra("vessel", vesselKey);
			startActivity(intent);
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(
					VesselTackingByVesselActviity_One.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {

							detailTask.cancel(true);
						}
					});
			progressDialog.show();
		}
	}

	/**
	 * Caches the row's name view in the view tag, so findViewById runs only when a row is
	 * inflated.
	 */
	static class VesselViewHolder {
		TextView nameText;
	}

	private class VesselListAdapter extends BaseAdapter {
		private ArrayList<VesselItem> vessels;

		public VesselListAdapter(ArrayList<VesselItem> vessels) {
			this.vessels = vessels;
		}

		@Override
		public int getCount() {
			return vessels.size();
		}

		/**
		 * Both return placeholders; row lookups go through the items field instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Two view types make ListView recycle item_1 views only for even rows and item_2 views
		 * only for odd rows, so the layouts alternate. Example: position 3 gives 3 % 2 = 1, so
		 * item_2.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if ((position % 2) == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(int position, View currentView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater
					.from(VesselTackingByVesselActviity_One.this);
			int type = getItemViewType(position);
			VesselViewHolder viewHolder1 = null;
			VesselViewHolder viewHolder2 = null;
			VesselItem vesselItem = vessels.get(position);

			// A new row is inflated against parent without being attached, and its holder is
			// stored in the tag; a recycled row reuses the holder from its tag. Only the holder
			// matching type is set in each call.
			if (currentView == null) {
				switch (type) {
				case 0:
					currentView = inflater.inflate(
							R.layout.vessel_tracking_vessel_search_one_item_1,
							parent, false);
					VesselViewHolder holder1 = new VesselViewHolder();
					holder1.nameText = (TextView) currentView
							.findViewById(R.id.vesselNameText);
					currentView.setTag(holder1);
					viewHolder1 = holder1;
					break;
				case 1:
					currentView = inflater.inflate(
							R.layout.vessel_tracking_vessel_search_one_item_2,
							parent, false);
					VesselViewHolder holder2 = new VesselViewHolder();
					holder2.nameText = (TextView) currentView
							.findViewById(R.id.vesselNameText);
					currentView.setTag(holder2);
					viewHolder2 = holder2;
					break;
				}
			} else {
				switch (type) {
				case 0:
					viewHolder1 = (VesselViewHolder) currentView.getTag();
					break;
				case 1:
					viewHolder2 = (VesselViewHolder) currentView.getTag();
					break;
				}
			}

			// Text size is applied on every bind, recycled rows included, before the name is set.
			switch (type) {
			case 0:
				ViewHelper.setTextSize(VesselTackingByVesselActviity_One.this,
						viewHolder1.nameText, 16);
				viewHolder1.nameText.setText(vesselItem.getVesselName());
				break;
			case 1:
				ViewHelper.setTextSize(VesselTackingByVesselActviity_One.this,
						viewHolder2.nameText, 16);
				viewHolder2.nameText.setText(vesselItem.getVesselName());
				break;
			}

			return currentView;
		}
	}
}
