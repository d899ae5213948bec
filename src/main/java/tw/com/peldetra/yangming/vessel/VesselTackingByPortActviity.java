/*
 * Shows a PortSearchResult passed in the intent as a paged list of vessels, or a message panel
 * when the result is null, carries a message or has no vessel list. The port and the start and end
 * dates from the intent are shown above the list. On item click they are forwarded, with the
 * chosen VesselInfo, to VesselTackingByPortDetailActviity. ResultAdapter exposes only its first
 * pageSize items. When onScroll sees the last row, a worker thread posts to the handler, which
 * grows pageSize by 50 and refreshes the list on the UI thread. A header row sits at list position
 * 0, so each list position is one more than its vessel index.
 */
package tw.com.peldetra.yangming.vessel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.PortSearchResult;
import tw.com.peldetra.yangming.model.VesselInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class VesselTackingByPortActviity extends NoticeActivity implements View.OnTouchListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
    private LinearLayout mainLayout;
    private ImageButton menuButton;
    private ImageButton backButton;
    private LinearLayout noResultLayout;
    private RelativeLayout listViewLayout;

    private TextView noResultText;
    private TextView portValue;
    private TextView durationStartView;
    private TextView durationEndView;
    private PortSearchResult result;
    /**
     * Size of the whole vessel list, written by ResultAdapter.getCount and read by onScroll and
     * the handler to limit paging.
     */
    int totalCount;
    private Handler handler;
    /**
     * Created in showResult; the scroll listener that leads to the handler touching it is
     * registered only there, after it is set.
     */
    protected ResultAdapter adapter;
    int headerPosition;
    /**
     * Cleared when the scroll handler's second branch posts its load, so that branch loads at most
     * once.
     */
    private boolean moreToLoad = true; // If there are more records to load
                                       // in background automatically
    private Thread loadThread;

    private ListView listView;

    LinearLayout.LayoutParams relativeViewParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams relativeViewParams4Ads = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

    private class ResultAdapter extends BaseAdapter
    {
        /**
         * There are two row layouts, one for the last vessel of the full list and one for every
         * other vessel, so ListView recycles each kind separately.
         */
        private final int VIEWTYPE_COUNT = 2;
        private final int HOLDER_CLASS1 = 0;
        private final int HOLDER_CLASS2 = 1;

        private ArrayList<VesselInfo> items = null;

        public ResultAdapter(ArrayList<VesselInfo> moreLoad)
        {
            this.items = moreLoad;
        }

        /**
         * Also refreshes totalCount on each call. pageSize is first lowered to the list size when
         * the list is smaller, so 30 vessels give 30 rows, while 120 vessels give 50 rows until
         * paging grows pageSize.
         */
        public int getCount()
        {
            totalCount = items.size();
            if (totalCount < pageSize)
            {
                pageSize = totalCount;
            }
            return pageSize;
        }

        /**
         * Returns the position rather than a VesselInfo; onItemClick reads the vessel from result
         * directly.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public int getItemViewType(int position)
        {
            // Compared with the full list size, so the last-item layout appears only once every
            // item is paged in.
            if (position == items.size() - 1)
            {
                return HOLDER_CLASS1;
            }
            else
            {
                return HOLDER_CLASS2;
            }
        }

        public int getViewTypeCount()
        {
            return VIEWTYPE_COUNT;
        }

        /**
         * Number of vessels currently exposed; it starts at 50 and the handler raises it in steps
         * of 50 up to totalCount.
         */
        int pageSize = 50;

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            ItemViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(VesselTackingByPortActviity.this);
            int type = getItemViewType(position);

            VesselInfo vesselInfo = items.get(position);

            // A null convertView means a fresh row, so the layout for its type is inflated and its
            // views are cached in an ItemViewHolder tag. A recycled view of the same type already
            // carries a holder, because getViewTypeCount keeps the two kinds apart.
            if (view == null)
            {
                if (type == HOLDER_CLASS1)
                {
                    view = inflater.inflate(R.layout.vessel_tracking_by_port_search_item1, parent, false);
                    holder = new ItemViewHolder();
                    holder.vesselView = (TextView) view.findViewById(R.id.vessel_value);
                    holder.serviceView = (TextView) view.findViewById(R.id.service_value);
                    holder.arrivalDateView = (TextView) view.findViewById(R.id.arrivalDate_value);
                    holder.menuButton = (ImageButton) view.findViewById(R.id.menu_btn);

                    view.setTag(holder);
                }
                else if (type == HOLDER_CLASS2)
                {
                    view = inflater.inflate(R.layout.vessel_tracking_by_port_search_item, parent, false);
                    holder = new ItemViewHolder();
                    holder.vesselView = (TextView) view.findViewById(R.id.vessel_value);
                    holder.serviceView = (TextView) view.findViewById(R.id.service_value);
                    holder.arrivalDateView = (TextView) view.findViewById(R.id.arrivalDate_value);
                    holder.menuButton = (ImageButton) view.findViewById(R.id.menu_btn);
                    view.setTag(holder);
                }
            }
            else
            {
                if (type == HOLDER_CLASS1)
                {
                    holder = (ItemViewHolder) view.getTag();
                }
                else if (type == HOLDER_CLASS2)
                {
                    holder = (ItemViewHolder) view.getTag();
                }
            }

            if (type == HOLDER_CLASS1)
            {
                holder.vesselView.setText(vesselInfo.getVesselName());
                holder.serviceView.setText(vesselInfo.getService());
                holder.arrivalDateView.setText(vesselInfo.getArrivalDate());
            }
            else if (type == HOLDER_CLASS2)
            {
                holder.vesselView.setText(vesselInfo.getVesselName());
                holder.serviceView.setText(vesselInfo.getService());
                holder.arrivalDateView.setText(vesselInfo.getArrivalDate());
            }

            switch (type)
            {
            case HOLDER_CLASS1:
                // A focusable child would take focus from the row and stop onItemClick from
                // firing, so the button is made non-focusable.
                holder.menuButton.setFocusable(false);
                break;
            case HOLDER_CLASS2:
                holder.menuButton.setFocusable(false);
                break;
            }
            return view;
        }
    }

    static class ItemViewHolder
    {
        TextView vesselView;
        TextView serviceView;
        TextView arrivalDateView;
        ImageButton menuButton;
    }

    /**
     * Picks one of three displays: no-data text when result is null or has neither a message nor
     * vessels, the service message when it is non-empty, and the list otherwise. When a message is
     * present it takes priority over the vessels.
     */
    public void showResult(PortSearchResult result)
    {
        if ((result == null) || ("".equals(result)))
        {
            listViewLayout.setVisibility(LinearLayout.GONE);
            noResultLayout.setVisibility(LinearLayout.VISIBLE);
            noResultText.setText("No data found.");
            return;
        }
        if ((result.getMessage() != null) && !"".equals(result.getMessage()))
        {
            noResultText.setText(result.getMessage());
            listViewLayout.setVisibility(LinearLayout.GONE);
            noResultLayout.setVisibility(LinearLayout.VISIBLE);
        }
        else if ((result.getVessels() != null) && !"".equals(result.getVessels()))
        {
            listViewLayout.setVisibility(LinearLayout.VISIBLE);
            noResultLayout.setVisibility(LinearLayout.GONE);

            listView.setVerticalScrollBarEnabled(false);

            // The header becomes position 0, shifting every vessel down by one position, and
            // onItemClick subtracts 1 to make up for it.
            listView.addHeaderView(LayoutInflater.from(this).inflate(
                    R.layout.vessel_tracking_by_port_search_listtop, null, false));

            ArrayList<VesselInfo> moreLoad = new ArrayList();

            moreLoad = result.getVessels();

            adapter = new ResultAdapter(moreLoad);
            // totalCount is set once the list first calls getCount on this adapter.
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.setOnScrollListener(this);
        }
        else
        {
            listViewLayout.setVisibility(LinearLayout.GONE);
            noResultLayout.setVisibility(LinearLayout.VISIBLE);
            noResultText.setText("No data found.");
        }
    }

    
    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vessel_tracking_by_port_search);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        ViewHelper.setupLayout(mainLayout);

        ActivityTracker.addActivity(this);

        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        menuButton.setOnTouchListener(this);

        backButton = (ImageButton) findViewById(R.id.backToMain);
        backButton.setOnTouchListener(this);

        noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);
        listViewLayout = (RelativeLayout) findViewById(R.id.listViewLayout);
        listView = (ListView) findViewById(R.id.listView);

        noResultText = (TextView) findViewById(R.id.noResultText);
        portValue = (TextView) findViewById(R.id.portValue);
        durationStartView = (TextView) findViewById(R.id.durationStrat);
        durationEndView = (TextView) findViewById(R.id.durationEnd);

        // port, startDate and endDate are shown as passed in; onItemClick later forwards the same
        // texts under the keys portValue, durationStrat and durationEnd.
        portValue.setText(getIntent().getStringExtra("port"));
        durationStartView.setText(getIntent().getStringExtra("startDate"));
        durationEndView.setText(getIntent().getStringExtra("endDate"));

        // The search result arrives serialized in the extras rather than being fetched by this
        // screen.
        this.result = (PortSearchResult) getIntent().getExtras().getSerializable("result");
        showResult(this.result);
    }

    @Override
    protected void onDestroy()
    {
        ActivityTracker.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Consumes every touch and acts only on ACTION_UP; back finishes this screen directly rather
     * than through onBackPressed.
     */
    public boolean onTouch(View arg0, MotionEvent event)
    {
        if (arg0 == backButton)
        {
            ViewHelper.handleButtonTouch(this, backButton, event,
                    R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                finish();
            }
        }
        else if (arg0 == menuButton)
        {
            ViewHelper.handleButtonTouch(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                startActivity(new Intent(this, MenuActivity.class));
            }
        }
        return true;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        // Position 0 is the header row and carries no vessel.
        if ((arg2 == 0) || (arg2 == this.headerPosition))
        {
            return;
        }

        VesselInfo vesselInfo;
        // The vessel index is the list position minus one for the header, so position 1 is vessel
        // 0.
        vesselInfo = (VesselInfo) this.result.getVessels().get(arg2 - 1);

        Intent intent = new Intent();
        intent.setClass(VesselTackingByPortActviity.this, VesselTackingByPortDetailActviity.class);
        intent.putExtra("durationEnd", this.durationEndView.getText() + "");
        intent.putExtra("portValue", this.portValue.getText() + "");
        intent.putExtra("durationStrat", this.durationStartView.getText() + "");
        intent.putExtra("object", vesselInfo);
        startActivity(intent);
    }

    /**
     * With 120 vessels the list has 51 rows, 50 plus the header. Reaching the bottom of row 51
     * takes the first branch and raises pageSize to 100, and the next time to 120. The first
     * branch stops once the row count reaches totalCount.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        Log.e("totalItemCount", totalItemCount + "");
        Log.e("MaxDateNum", this.totalCount + "");
        if ((totalItemCount < this.totalCount)
                && (firstVisibleItem + visibleItemCount == totalItemCount)
                && ((this.loadThread == null) || (!this.loadThread.isAlive())))
        {

            // The thread only posts message 1; the adapter change itself happens in handleMessage
            // on the UI thread.
            this.loadThread = new Thread()
            {
                public void run()
                {
                    Message message = new Message();
                    message.what = 1;
                    VesselTackingByPortActviity.this.handler.sendMessage(message);
                }
            };
            this.loadThread.start();
        }
        // Covers the case where the header makes the row count equal to totalCount. With 51
        // vessels, pageSize 50 plus the header gives 51 rows, so the first branch no longer
        // applies, and reaching the bottom here raises pageSize to 51.
        if ((totalItemCount == this.totalCount) && (this.moreToLoad))
        {
            if ((firstVisibleItem + visibleItemCount == totalItemCount)
                    && ((this.loadThread == null) || (!this.loadThread.isAlive())))
            {
                this.loadThread = new Thread()
                {
                    public void run()
                    {
                        Message message = new Message();
                        message.what = 1;
                        VesselTackingByPortActviity.this.handler.sendMessage(message);
                    }
                };
                this.loadThread.start();
                // Cleared only once the load is posted, at the list's bottom.
                this.moreToLoad = false;
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    {
        // Built in an instance initializer, so it is bound to the looper of the thread
        // constructing the activity, the UI thread, and exists before onCreate and before any
        // scroll can post to it.
        this.handler = new Handler()
        {
            @Override
            public void handleMessage(Message message)
            {
                if (message.what == 1)
                {
                    // Grows the page by 50 without going past totalCount: with 120 vessels, 50
                    // becomes 100 and then 120.
                    VesselTackingByPortActviity.this.adapter.pageSize = ( VesselTackingByPortActviity.this.adapter.pageSize + 50 < VesselTackingByPortActviity.this.totalCount) ? VesselTackingByPortActviity.this.adapter.pageSize + 50
                            : VesselTackingByPortActviity.this.totalCount;
                    // Makes the list call getCount again and draw the newly exposed rows.
                    VesselTackingByPortActviity.this.adapter.notifyDataSetChanged();
                }
            }
        };
    }
}
