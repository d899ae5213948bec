/*
 * Lists press releases for one of three years: the current calendar year and the two before it.
 * onCreate loads the current year at once, and tapping a year tab restyles the tabs and starts a
 * fresh LoadReleasesTask when the network is available, or shows an alert when it is not.
 * LoadReleasesTask shows a progress dialog, fetches in the background through
 * VesselApi.getPressReleases, then installs a ReleaseAdapter and registers itself as the item
 * click listener, which opens PressReleaseDetailActivity. The progressDialog and loadTask fields
 * are shared: dismissing the dialog cancels whatever task loadTask holds, and back, home and
 * destroy all dismiss it.
 */
package tw.com.peldetra.yangming.press;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.PressRelease;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class PressReleaseActivity extends NoticeActivity implements View.OnClickListener, View.OnTouchListener {
	private TextView titleInfoView;
	private RelativeLayout mainLayout;
	/**
	 * Always points at the most recently started load; the dialog's dismiss listener cancels
	 * whatever this holds at that moment.
	 */
	private LoadReleasesTask loadTask;
	private TextView firstYearView;
	private TextView secondYearView;
	private TextView thirdYearView;
	private ImageButton backButton ;
	private ImageButton menuButton;
	private ListView listView;
	private LinearLayout topLayout;

	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private ScrollView scrollLayout;
	
	/**
	 * Replaced on each successful load and read by onItemClick by row position, so it must match
	 * the adapter's list.
	 */
	private ArrayList<PressRelease> releases;
	ReleaseAdapter adapter;

	private ProgressDialog progressDialog;
	
	private AlertDialog alertDialog;
	
	/**
	 * Dismissing the dialog also fires its listener, which cancels a load still in progress before
	 * the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if(progressDialog != null)
			progressDialog.dismiss();
		
		// Clears the activity tracker before the normal back handling runs.
		ActivityTracker.clear();
		super.onBackPressed();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		Intent intent_get = getIntent();
        int intent_get_mode = 1;
        if(intent_get != null) {
        	intent_get_mode = intent_get.getIntExtra("menu_mode", 1);
        }
        if(intent_get_mode ==0) {
        	setTheme(R.style.MenuTheme);
        }else {
        	setTheme(R.style.MyTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_release);
        scrollLayout = (ScrollView) findViewById(R.id.scollLayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        ViewHelper.scaleLayout(mainLayout);
        ActivityTracker.add(this);
		
		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		// Keeps the top bar drawn above the scrolling content.
		topLayout.bringToFront();
		
        titleInfoView = (TextView) findViewById(R.id.titleInfo);
		ViewHelper.setTextSize(this, titleInfoView, 20);

        listView = (ListView) findViewById(R.id.listView);
        // A transparent cache hint lets the list background show through while scrolling.
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);

        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        firstYearView = (TextView) findViewById(R.id.firstYear);
        secondYearView = (TextView) findViewById(R.id.secondYear);
        thirdYearView = (TextView) findViewById(R.id.thirdYear);
        
        ViewHelper.setTextSize(this, firstYearView, 17);
        ViewHelper.setTextSize(this, secondYearView, 17);
        ViewHelper.setTextSize(this, thirdYearView, 17);

        firstLayout = (LinearLayout) findViewById(R.id.firstLayOut);
        secondLayout = (LinearLayout) findViewById(R.id.secondLayOut);
        thirdLayout = (LinearLayout) findViewById(R.id.thirdLayOut);

        // For a current year Y, the tabs read Y, Y-1 and Y-2, and their text is later passed
        // unchanged as the load argument.
        Calendar calendar = Calendar.getInstance();
        firstYearView.setText(calendar.get(Calendar.YEAR) + "");
        secondYearView.setText((calendar.get(Calendar.YEAR) - 1) + "");
        thirdYearView.setText((calendar.get(Calendar.YEAR) - 2) + "");
        firstYearView.setOnClickListener(this);
        secondYearView.setOnClickListener(this);
        thirdYearView.setOnClickListener(this);

        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);

        loadTask = new LoadReleasesTask();
        loadTask.execute(firstYearView.getText() + "");

        // Marks the first tab as selected, matching the styling onClick applies when that tab is
        // tapped.
        firstYearView.getPaint().setFakeBoldText(true);
    }
	@Override
	protected void onDestroy() {
		if(progressDialog != null)
			progressDialog.dismiss();
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	/**
	 * Cached on each row through setTag so a recycled row skips findViewById.
	 */
	static class ReleaseViewHolder {
		TextView dateView;
        TextView titleView;
	}

    private class ReleaseAdapter extends BaseAdapter {
        private ArrayList<PressRelease> releases;
        public ReleaseAdapter(ArrayList<PressRelease> releases) {
            this.releases = releases;
        }

        @Override
        public int getCount() {
            return releases.size();
        }

        /**
         * No item data is exposed here; onItemClick reads the activity's releases list by position
         * instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

		/**
		 * Rows alternate layouts: even positions use type 0 with press_release_item_1, odd ones
		 * type 1 with press_release_item_2; position 3, for example, is type 1.
		 */
		@Override
        public int getItemViewType(int position) {
            if(position % 2 == 0)
                return 0;

            return 1;
        }

		/**
		 * Declaring two types makes the list recycle a row only into a position of the same type,
		 * so a cached holder always matches its layout.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(PressReleaseActivity.this);
            //check to see if the reused view is null or not, if is not null then reuse it
            ReleaseViewHolder holder = null;
            TextView dateView;
            TextView titleView;
			int type = getItemViewType(i);
            PressRelease release = releases.get(i);
			// New rows are inflated against the parent for layout params but not attached, since
			// the list attaches them itself.
			if (view == null) {
				if (type == 0) {
					view = mLayoutInflater.inflate(R.layout.press_release_item_1, viewGroup, false);

					holder = new ReleaseViewHolder();
					holder.dateView = (TextView) view.findViewById(R.id.date);
					holder.titleView = (TextView) view.findViewById(R.id.title);

					view.setTag(holder);
				} else if (type == 1) {
					view = mLayoutInflater.inflate(R.layout.press_release_item_2, viewGroup, false);

					holder = new ReleaseViewHolder();
					holder.dateView = (TextView) view.findViewById(R.id.date);
					holder.titleView = (TextView) view.findViewById(R.id.title);

					view.setTag(holder);
				}
			} else {
				if (type == 0) {
					holder = (ReleaseViewHolder) view.getTag();
				} else if (type == 1) {
					holder = (ReleaseViewHolder) view.getTag();
				} else {
					holder = null;
				}
			}

			// Text sizes are reapplied on every bind, for both new and recycled rows.
			if (type == 0) {
				ViewHelper.setTextSize(PressReleaseActivity.this, holder.dateView, 12);
				ViewHelper.setTextSize(PressReleaseActivity.this, holder.titleView, 16);

				dateView = holder.dateView;
				titleView = holder.titleView;
				dateView.setText(release.getDate());
				titleView.setText(release.getTitle().trim());
			} else if (type == 1) {
				ViewHelper.setTextSize(PressReleaseActivity.this, holder.dateView, 12);
				ViewHelper.setTextSize(PressReleaseActivity.this, holder.titleView, 16);

				dateView = holder.dateView;
				titleView = holder.titleView;
				dateView.setText(release.getDate());
				titleView.setText(release.getTitle().trim());
			}

            return view;
        }
    }
    
	/**
	 * Holds a single year's load and also handles row clicks, since it installs itself as the
	 * listener once results arrive.
	 */
	private class LoadReleasesTask extends AsyncTask<String, Integer, ArrayList<PressRelease>> implements AdapterView.OnItemClickListener {

        @Override
        protected ArrayList<PressRelease> doInBackground(String... params) {
            return VesselApi.getPressReleases(params[0], PressReleaseActivity.this);
        }

		@Override
		protected void onPreExecute() {
			// A new dialog is created for each load and replaces the shared field; dismissing it
			// by any route cancels the task held in loadTask.
			progressDialog = new ProgressDialog(PressReleaseActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));

			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					loadTask.cancel(true);
				}
			});

			progressDialog.show();
		}

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(ArrayList<PressRelease> pressReleases) {
        	// Results are applied only while a dialog field exists; dismissing it here also runs
        	// the dismiss listener.
        	if(progressDialog != null) {
				progressDialog.dismiss();
				
				// A null result clears the list, so the previous year's rows do not stay on
				// screen.
				if(pressReleases == null) {
	                listView.setAdapter(null);
	                return;
		        }

		        releases = pressReleases;

		        adapter = new ReleaseAdapter(pressReleases);
		        listView.setAdapter(adapter);
		        // Registered only after a successful load, so clicks always index into the
		        // releases just stored.
		        listView.setOnItemClickListener(this);
			}
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            // The row position indexes straight into releases, and date, title and content go to
            // the detail screen as extras.
            PressRelease obj = releases.get(position);

            Intent intent = new Intent();
            intent.putExtra("date", obj.getDate());
            intent.putExtra("title", obj.getTitle());
            intent.putExtra("content", obj.getContent());
            intent.setClass(PressReleaseActivity.this, PressReleaseDetailActivity.class);
            startActivity(intent);
		}
	}


	/**
	 * All three tab branches follow the same pattern: scroll to the top, check the network,
	 * restyle the tabs, then load that tab's year.
	 */
	@Override
	public void onClick(View v) {
		if(v == firstYearView) {
			// The scroll reset runs even when there is no network and the tab does not change.
			scrollLayout.scrollTo(0, 0);
			if(NetworkChecker.isNetworkAvailable(this)) {
				secondYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				thirdYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				firstYearView.setTextColor(getResources().getColor(R.color.press_release_btn_check));
				
				firstYearView.getPaint().setFakeBoldText(true);
				secondYearView.getPaint().setFakeBoldText(false);
				thirdYearView.getPaint().setFakeBoldText(false);
				
				//後景[0]normal [1]touch
				firstLayout.setBackgroundResource(R.drawable.btn_title_03_1_touch);
				secondLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);
				thirdLayout.setBackgroundResource(R.drawable.btn_title_03_1_normal);
				
				// A fresh task is needed because an AsyncTask instance can execute only once.
				loadTask = new LoadReleasesTask();
		        loadTask.execute(firstYearView.getText() + "");
			}else {
				// With no network the tab styling and list stay as they were, and the OK button
				// only closes the alert.
				alertDialog = new AlertDialog.Builder(this)
				.setMessage(R.string.no_network)
				.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
				alertDialog.show();
			}
		} else if(v == secondYearView)  {
			scrollLayout.scrollTo(0, 0);
			if(NetworkChecker.isNetworkAvailable(this)) {
				firstYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				thirdYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				secondYearView.setTextColor(getResources().getColor(R.color.press_release_btn_check));
				
				secondYearView.getPaint().setFakeBoldText(true);
				firstYearView.getPaint().setFakeBoldText(false);
				thirdYearView.getPaint().setFakeBoldText(false);
				
				//後景[0]normal [1]touch
				firstLayout.setBackgroundResource(R.drawable.btn_title_03_1_normal);
				secondLayout.setBackgroundResource(R.drawable.btn_title_03_2_touch);
				thirdLayout.setBackgroundResource(R.drawable.btn_title_03_1_normal);
				
				loadTask = new LoadReleasesTask();
				//load a year's data
				loadTask.execute(secondYearView.getText() + "");
	
			}else {
				alertDialog = new AlertDialog.Builder(this)
				.setMessage(R.string.no_network)
				.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
				alertDialog.show();
			}
		} else if(v == thirdYearView) {
			scrollLayout.scrollTo(0, 0);
			if(NetworkChecker.isNetworkAvailable(this)) {
				firstYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				secondYearView.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				thirdYearView.setTextColor(getResources().getColor(R.color.press_release_btn_check));
				
				thirdYearView.getPaint().setFakeBoldText(true);
				firstYearView.getPaint().setFakeBoldText(false);
				secondYearView.getPaint().setFakeBoldText(false);

				//後景[0]normal [1]touch
				firstLayout.setBackgroundResource(R.drawable.btn_title_03_1_normal);
				secondLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);
				thirdLayout.setBackgroundResource(R.drawable.btn_title_03_1_touch);
				
				loadTask = new LoadReleasesTask();
				//load a year's data
				loadTask.execute(thirdYearView.getText() + "");
	        }else {
	        	alertDialog = new AlertDialog.Builder(this)
				.setMessage(R.string.no_network)
				.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
				alertDialog.show();
	        }
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The dialog is dismissed on any touch of the back button, cancelling a running load
		// before ACTION_UP runs onBackPressed.
		if(v == backButton) {
			if(progressDialog != null)
				progressDialog.dismiss();
			ViewHelper.setButtonTouchImage(backButton, event, R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if(event.getAction() == MotionEvent.ACTION_UP)
				onBackPressed();
		}else if(v == menuButton) {
			// The menu opens on ACTION_UP, before the image swap for that event.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent_menu = new Intent(this, MenuActivity.class);
				startActivity(intent_menu);
			}
			ViewHelper.setTouchImage(this, menuButton, event ,
					R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
		}
		// Returning true consumes every touch on both buttons, so they rely only on this handler.
		return true;
	}
}
