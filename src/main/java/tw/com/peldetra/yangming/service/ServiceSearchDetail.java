/*
 * Shows one service's route detail screen: a header with the service name, a tappable image and a
 * row of direction choices, followed by one expandable card per route listing its port calls with
 * days and ETA. onCreate reads the JSON passed in the intent, splits the direction string into
 * single-letter choices, builds the outer list and starts LoadTask. LoadTask fetches routes from
 * VesselApi for the chosen direction and hands them to DetailAdapter, which builds a SubAdapter
 * for each route from that route's port-call JSON. Expand and collapse state lives in the shared
 * selectedOptions map, and picking another direction clears it and reloads.
 */
package tw.com.peldetra.yangming.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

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
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.RouteInfo2;
import tw.com.peldetra.yangming.model.RouteResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Also serves as the touch listener for the back and menu buttons, so onTouch tells them apart by
 * comparing the view reference.
 */
public class ServiceSearchDetail extends NoticeActivity implements View.OnTouchListener{
    private ProgressDialog progressDialog;
    private LoadTask loadTask;
    private ImageButton backButton,menuButton;
    private RelativeLayout mainLayout;
    Context context;
    int screenWidth;
    /**
     * Route list shared by the activity and DetailAdapter; onPostExecute replaces it and passes
     * the new list to the adapter, so both refer to the same list after each load.
     */
    private ArrayList<RouteInfo2> routes = new ArrayList<>();
    /**
     * One single-character string per character of the intent's direction value; selectedIndex
     * indexes into it, and the option row and the API call both read it.
     */
    List<String> directions = new ArrayList<>();
    /**
     * Expand state keyed by a route's loading port: a route's card is expanded exactly when its
     * loading port is a key here (the value is always "1"). Two routes with the same loading port
     * therefore expand and collapse together.
     */
    private Map<String,Object> selectedOptions = new HashMap<>();
    /**
     * Whole intent JSON converted to nested maps and lists; the header row reads loop, descrp and
     * img_url from it.
     */
    private Map<String,Object> detailData;
    private AlertDialog alertDialog;
    /**
     * loop and pfmSeq come from the intent JSON and are passed unchanged to every VesselApi
     * request.
     */
    private String loop = null;
    private String pfmSeq = null;
    /**
     * Starts at 0, so the first load always uses the first direction character.
     */
    private int selectedIndex = 0;
    private String direction = null;

    /**
     * Returns the value's toString, or "" when the key is absent, maps to Java null, or holds a
     * value equal to the string "null", so the text views never show a missing entry.
     */
    public static String getMapString(Map<String,Object> map,String key){
        if(map.containsKey(key)&&map.get(key)!=null&&!map.get(key).equals("null")){
            return map.get(key).toString();
        }
        return "";
    }

    /**
     * Recursively converts a JSONArray, turning nested arrays into lists and nested objects into
     * maps; scalar elements are kept as they come from the array.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for(int i=0;i<array.length();i++){
            Object value = array.get(i);
            if(value instanceof JSONArray){
                value = toList((JSONArray)value);
            }else if(value instanceof JSONObject){
                value = toMap((JSONObject)value);
            }
            list.add(value);
        }
        return list;
    }


    /**
     * Recursive counterpart of toList for objects: every key is copied, with nested JSON
     * containers converted, so detailData can be read with plain Map lookups.
     */
    public static Map<String,Object> toMap(JSONObject object) throws JSONException {
        Map<String,Object> map = new HashMap<>();
        Iterator keysItr = object.keys();
        while(keysItr.hasNext()){
            String key = (String)keysItr.next();
            Object value = object.get(key);
            if(value instanceof JSONArray){
                value = toList((JSONArray)value);
            }else if(value instanceof JSONObject){
                value = toMap((JSONObject)value);
            }
            map.put(key,value);
        }
        return map;
    }

    /**
     * Keeps only object elements, each converted with toMap, and silently drops anything else; for
     * example [{...}, 5, {...}] yields two maps.
     */
    public static List<Map<String,Object>> toMapList(JSONArray array) throws JSONException {
        List<Map<String,Object>> list = new ArrayList<>();
        for(int i=0;i<array.length();i++){
            Object value = array.get(i);
            if(value instanceof JSONObject){
                list.add(toMap((JSONObject)value));
            }

        }
        return list;
    }

    DetailAdapter detailAdapter;

    /**
     * Outer list: row 0 is the header, rows 1 to routes.size() are one route card each, and the
     * final row is a footer. For 3 routes that gives 5 rows: 0 header, 1 to 3 for routes[0] to
     * routes[2], and 4 footer.
     */
    public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> {
        List<RouteInfo2> routes;
        Context context;

        public DetailAdapter(Context context, List<RouteInfo2> routes) {
            this.context=context;
            this.routes=routes;
        }

        @Override
        public int getItemCount() {
            // The two extra rows are the header and the footer, so an empty route list still shows
            // both.
            return routes.size()+2;
        }

        /**
         * Swaps the list and redraws every row, which also rebuilds the header's option list and
         * every route's SubAdapter.
         */
        public void setRoutes(List<RouteInfo2> routes) {
            this.routes=routes;
            notifyDataSetChanged();
        }

        public class DetailHolder extends RecyclerView.ViewHolder{
            public TextView headerText;
            public ImageView image;
            public RecyclerView subRecycler;
            public RecyclerView subRecycler1;
            public DetailHolder(View itemView) {
                super(itemView);
                headerText=(TextView)itemView.findViewById(R.id.header);
                image=(ImageView)itemView.findViewById(R.id.img);
                subRecycler=(RecyclerView)itemView.findViewById(R.id.sub_recycler_view);
                subRecycler1=(RecyclerView)itemView.findViewById(R.id.sub_recycler_view_1);

            }
        }

        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
            // The header rebuilds its direction OptionAdapter on every bind, so the selection dot
            // is refreshed whenever the whole list is redrawn after a load.
            if(position==0){
                String header="Service: "+detailData.get("loop")+"("+detailData.get("descrp")+")";
                holder.headerText.setText(header);
                Glide.with(context)
                        .load(detailData.get("img_url"))
                        .into(holder.image);

                // Sends detailData back to JSON along with the image URL so the Zoom screen gets
                // both the full service data and the picture to show.
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Zoom.class);
                        intent.putExtra("json", new JSONObject(detailData).toString());
                        intent.putExtra("imgUrl",detailData.get("img_url").toString());
                        startActivity(intent);
                    }
                });

                // A one-row horizontal grid, so the direction choices lie side by side.
                optionLayoutManager = new GridLayoutManager(context,1);
                optionLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                holder.subRecycler.setLayoutManager(optionLayoutManager);
                optionAdapter = new OptionAdapter(context);
                optionAdapter.setItems(directions);
                holder.subRecycler.setAdapter(optionAdapter);
            }else if(position==routes.size()+1){
                // footer row has nothing to bind
            }else {
                // Rows are shifted by one because of the header: row 1 shows routes[0]. It reads
                // the activity's list, which setRoutes keeps identical to this adapter's own.
                final RouteInfo2 route = ServiceSearchDetail.this.routes.get(position-1);
                subLayoutManager = new GridLayoutManager(context,1);
                subLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                holder.subRecycler1.setLayoutManager(subLayoutManager);
                // The section index tells SubAdapter whether this is the first, a middle or the
                // last route, which picks the artwork; the loading port is both the card title and
                // its key in selectedOptions.
                subAdapter = new SubAdapter(context,position-1,route.getLoadingPort());
                List<Map<String,Object>> items = null;
                try {
                    items=toMapList(route.getPortCalls());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                holder.subRecycler1.setAdapter(subAdapter);
                subAdapter.setItems(items);
                subAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            if(position==0){
                return 0;
            }else if(position==routes.size()+1){
                return 2;
            }else {
                return 1;
            }
        }

        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int v=0;
            switch (viewType){
                case 0:
                    v = R.layout.service_search_detail_item_1;
                    break;
                case 1:
                    v = R.layout.service_search_detail_item_2;
                    break;
                case 2:
                    v = R.layout.service_search_sub_item_7;
                    break;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(v, parent,false);
            return new DetailHolder(itemView);
        }
    }

    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * Needs context set first, and must run before LoadTask finishes, because onPostExecute calls
     * detailAdapter.
     */
    private void initRecyclerView(){
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(context,1);
        recyclerView.setLayoutManager(layoutManager);
        detailAdapter=new DetailAdapter(context,routes);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setAdapter(detailAdapter);
    }

    /**
     * Each route row's bind replaces this field, so it holds only the adapter of the most recently
     * bound route.
     */
    private SubAdapter subAdapter;
    //最內層 adapter
    public class SubAdapter extends RecyclerView.Adapter<SubAdapter.SubHolder> {
        /**
         * Port calls of one route, one map per call with dport, sailDays and eta read when
         * binding.
         */
        List<Map<String,Object>> items;
        int section;
        String routeCode;
        public SubAdapter(Context context,int section,String routeCode) {
            this.section=section;
            this.routeCode=routeCode;
            items = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            if(selectedOptions.containsKey(routeCode)){
                return items.size()+2;
            }
            return 1;

        }

        public void setItems(List<Map<String,Object>> items) {
            this.items=items;
            notifyDataSetChanged();
        }

        public class SubHolder extends RecyclerView.ViewHolder{
            public RelativeLayout addBox,cutBox;
            public LinearLayout contentBox;
            public TextView lportText,dportText,dayText,etaText;
            public ImageView bgImage;
            public SubHolder(View itemView) {
                super(itemView);
                addBox=(RelativeLayout)itemView.findViewById(R.id.box_add_view);
                cutBox=(RelativeLayout)itemView.findViewById(R.id.box_cut_view);
                lportText=(TextView)itemView.findViewById(R.id.txt_lport);
                dportText=(TextView)itemView.findViewById(R.id.txt_dport);
                dayText=(TextView)itemView.findViewById(R.id.txt_day);
                etaText=(TextView)itemView.findViewById(R.id.txt_eta);
                bgImage=(ImageView)itemView.findViewById(R.id.img_bg);
                contentBox=(LinearLayout)itemView.findViewById(R.id.box_content);
            }
        }

        @Override
        public void onBindViewHolder(final SubHolder holder, final int position) {
            // The first route (section 0) gets top-of-list artwork; if it is also the only route,
            // the routes.size()==1 checks below pick single-card images instead.
            if(section==0){
                // Collapsed: only row 0 exists, and it carries the plus box that expands the card.
                if(!selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        if(routes.size()==1){
                            resizeImageView(screenWidth,69,holder.bgImage);
                            holder.bgImage.setImageResource(R.mipmap.top_plus_1);
                        }else{
                            resizeImageView(screenWidth,69,holder.bgImage);
                            holder.bgImage.setImageResource(R.mipmap.top_1);
                        }

                        holder.lportText.setText(routeCode);
                        // Marking the loading port as expanded and redrawing the outer list
                        // rebuilds this route's SubAdapter, which then reports the larger row
                        // count.
                        holder.addBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.put(routeCode,"1");
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    return;
                }else{
                    // Expanded title row: same loading port text, but its minus box removes the
                    // key and collapses the card again.
                    if(position==0){
                        resizeImageView(screenWidth,66,holder.bgImage);
                        resizeLayout(screenWidth,66,holder.contentBox);
                        if(routes.size()==1){
                            holder.bgImage.setImageResource(R.mipmap.top_minus_1);
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_top_3);
                        }
                        holder.lportText.setText(routeCode);
                        holder.cutBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.remove(routeCode);
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                        return;
                    }else if(position==items.size()+1&&position>1){
                        if(routes.size()==1){
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_bottom);
                            resizeImageView(screenWidth,91,holder.bgImage);
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_5);
                            resizeImageView(screenWidth,93,holder.bgImage);
                        }
                        // Data rows sit two places below the list start because of the title and
                        // heading rows: row 2 shows items[0].
                        Map<String,Object> item = items.get(position-2);
                        holder.dportText.setText(getMapString(item,"dport"));
                        holder.dayText.setText(getMapString(item,"sailDays"));
                        holder.etaText.setText(getMapString(item,"eta"));
                        return;
                    }else if(position==1){
                        if(routes.size()==1){
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_middle_gray);
                            resizeImageView(screenWidth,95,holder.bgImage);
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_middle_4_gray);
                            resizeImageView(screenWidth,93,holder.bgImage);
                        }
                        holder.dportText.setText("To");
                        holder.dayText.setText("Days");
                        holder.etaText.setText("ETA");
                        holder.dportText.setTextColor(getColor(R.color.gray));
                        holder.dayText.setTextColor(getColor(R.color.gray));
                        holder.etaText.setTextColor(getColor(R.color.gray));
                        return;
                    }else{
                        if(routes.size()==1){
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_middle);
                            resizeImageView(screenWidth,93,holder.bgImage);
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_middle_4);
                            resizeImageView(screenWidth,93,holder.bgImage);
                        }

                        Map<String,Object> item = items.get(position-2);
                        holder.dportText.setText(getMapString(item,"dport"));
                        holder.dayText.setText(getMapString(item,"sailDays"));
                        holder.etaText.setText(getMapString(item,"eta"));
                    }
                }
            }else if(section==(routes.size()-1)){
                // Last route of several: it uses the bottom-edge artwork that closes the whole
                // card list.
                if(!selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        holder.bgImage.setImageResource(R.mipmap.box_botton_top_plus);
                        resizeImageView(screenWidth,127,holder.bgImage);
                        resizeLayout(screenWidth,127,holder.contentBox);
                        holder.lportText.setText(routeCode);
                        holder.addBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.put(routeCode,"1");
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Rows other than 0 do not exist while collapsed, so nothing else needs
                    // binding.
                    return;
                }else{
                    if(position==0){
                        holder.bgImage.setImageResource(R.mipmap.box_botton_top_minus);
                        resizeImageView(screenWidth,115,holder.bgImage);
                        resizeLayout(screenWidth,115,holder.contentBox);
                        holder.lportText.setText(routeCode);
                        holder.cutBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.remove(routeCode);
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                        return;
                    }else if(position==items.size()+1&&position>1){
                        holder.bgImage.setImageResource(R.mipmap.box_bottom_bottom);
                        resizeImageView(screenWidth,91,holder.bgImage);
                        Map<String,Object> item = items.get(position-2);
                        holder.dportText.setText(getMapString(item,"dport"));
                        holder.dayText.setText(getMapString(item,"sailDays"));
                        holder.etaText.setText(getMapString(item,"eta"));
                    }else{
                        // The heading row here does not return early, so it ends up with the
                        // pressDate color rather than gray.
                        if(position==1){
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_middle_gray);
                            resizeImageView(screenWidth,93,holder.bgImage);
                            holder.dportText.setText("To");
                            holder.dayText.setText("Days");
                            holder.etaText.setText("ETA");
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_bottom_middle);
                            resizeImageView(screenWidth,95,holder.bgImage);
                            Map<String,Object> item = items.get(position-2);
                            holder.dportText.setText(getMapString(item,"dport"));
                            holder.dayText.setText(getMapString(item,"sailDays"));
                            holder.etaText.setText(getMapString(item,"eta"));
                        }
                    }
                }
            }else {
                // Any route that is neither first nor last uses middle-section artwork with the
                // same row layout as the other two branches.
                if(!selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        holder.bgImage.setImageResource(R.mipmap.middle_2);
                        resizeImageView(screenWidth,127,holder.bgImage);
                        resizeLayout(screenWidth,127,holder.contentBox);
                        holder.lportText.setText(routeCode);
                        holder.addBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.put(routeCode,"1");
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    return;
                }else{
                    if(position==0){
                        holder.bgImage.setImageResource(R.mipmap.box_botton_top_6);
                        resizeImageView(screenWidth,115,holder.bgImage);
                        resizeLayout(screenWidth,115,holder.contentBox);
                        holder.lportText.setText(routeCode);
                        holder.cutBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedOptions.remove(routeCode);
                                detailAdapter.notifyDataSetChanged();
                            }
                        });
                        return;
                    }else if(position==items.size()+1&&position>1){
                        holder.bgImage.setImageResource(R.mipmap.box_bottom_5);
                        resizeImageView(screenWidth,93,holder.bgImage);
                        Map<String,Object> item = items.get(position-2);
                        holder.dportText.setText(getMapString(item,"dport"));
                        holder.dayText.setText(getMapString(item,"sailDays"));
                        holder.etaText.setText(getMapString(item,"eta"));
                    }else{
                        // Heading row returns right after setting gray, so only data rows reach
                        // the shared lines below.
                        if(position==1){
                            holder.bgImage.setImageResource(R.mipmap.box_middle_4_gray);
                            resizeImageView(screenWidth,93,holder.bgImage);
                            holder.dportText.setText("To");
                            holder.dayText.setText("Days");
                            holder.etaText.setText("ETA");
                            holder.dportText.setTextColor(getColor(R.color.gray));
                            holder.dayText.setTextColor(getColor(R.color.gray));
                            holder.etaText.setTextColor(getColor(R.color.gray));
                            return;
                        }else{
                            holder.bgImage.setImageResource(R.mipmap.box_middle_4);
                            resizeImageView(screenWidth,93,holder.bgImage);
                        }
                        // Shared by middle data rows; the last-row branch above binds its own
                        // copy.
                        Map<String,Object> item = items.get(position-2);
                        holder.dportText.setText(getMapString(item,"dport"));
                        holder.dayText.setText(getMapString(item,"sailDays"));
                        holder.etaText.setText(getMapString(item,"eta"));
                    }
                }
            }
            // Reached only by branches that do not return early, and resets the color because a
            // recycled holder may have been gray as a heading row.
            holder.dportText.setTextColor(getColor(R.color.pressDate));
            holder.dayText.setTextColor(getColor(R.color.pressDate));
            holder.etaText.setTextColor(getColor(R.color.pressDate));
        }

        @Override
        public int getItemViewType(int position) {
            if(section==0){
                if(selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        return 2;
                    }else if(position==items.size()+1){
                        return 5;
                    }else{
                        return 4;
                    }
                }
                return 0;
            }else if(section==(routes.size()-1)){
                if(selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        return 3;
                    }else if(position==items.size()+1){
                        return 5;
                    }else{
                        return 4;
                    }
                }
                return 6;
            }else {
                if(selectedOptions.containsKey(routeCode)){
                    if(position==0){
                        return 3;
                    }else if(position==items.size()+1){
                        return 5;
                    }else{
                        return 4;
                    }
                }
                return 1;
            }
        }

        @Override
        public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int v=0;
            switch (viewType){
                case 0:
                    v = R.layout.service_search_sub_item_1;
                    break;
                case 1:
                    v = R.layout.service_search_sub_item_2;
                    break;
                case 2:
                    v = R.layout.service_search_sub_item_3;
                    break;
                case 3:
                    v = R.layout.service_search_sub_item_4;
                    break;
                case 4:
                    v = R.layout.service_search_sub_item_5;
                    break;
                case 5:
                    v = R.layout.service_search_sub_item_6;
                    break;
                case 6:
                    v = R.layout.service_search_sub_item_2a;
                    break;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(v, parent,false);
            return new SubHolder(itemView);
        }
    }

    /**
     * Rebuilt on each bind of a route or header row, like the adapters they serve.
     */
    private GridLayoutManager subLayoutManager;
    private GridLayoutManager optionLayoutManager;

    private OptionAdapter optionAdapter;

    /**
     * Radio-style list of direction choices in the header; choosing one reloads the routes for
     * that direction.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
        List<String> options = new ArrayList<>();

        public OptionAdapter(Context context) {
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public void setItems(List<String> options) {
            this.options=options;
            notifyDataSetChanged();
        }

        public class OptionHolder extends RecyclerView.ViewHolder{
            public TextView title;
            public ImageView dotImage;

            public OptionHolder(View itemView) {
                super(itemView);
                title=(TextView)itemView.findViewById(R.id.title);
                LinearLayout btnClickBox=(LinearLayout)itemView.findViewById(R.id.btn_click);
                dotImage=(ImageView)itemView.findViewById(R.id.img_dot);

            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int v=0;
            switch (viewType){
                case 0:
                    v = R.layout.service_search_option_item;
                    break;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(v, parent,false);
            return new OptionHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, final int position) {
            // Each row shows one direction character as its title.
            holder.title.setText(options.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the choice, drops all expand state so no stale loading-port keys
                    // carry over to the new routes, then fetches again with the new direction.
                    selectedIndex=position;
                    selectedOptions=new HashMap<>();
                    loadTask = new LoadTask();
                    loadTask.execute();
                }
            });
            // Compares text instead of position, so if the direction string repeats a character,
            // every row with that character is shown as selected.
            boolean selected=options.get(position).equals(directions.get(selectedIndex));
            holder.dotImage.setImageResource(selected?R.drawable.btn_select_touch:R.drawable.radio_btn_style);
        }
    }

    /**
     * Sizes the view to 98% of the given width, with the height taken from a design 700 units
     * wide. For a 1080 px screen and height 69: w = 1058 and height = 1058*69/700 = 104 px after
     * integer division.
     */
    public void resizeImageView(int width, int height, ImageView imageView){
        ViewGroup.LayoutParams layoutParams;
        int w = (int) ((double) width*0.98);
        layoutParams= imageView.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height= w*height/700;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Same 98%-width and 700-unit scaling as resizeImageView, applied to the content box so the
     * text lines up with its background image.
     */
    public void resizeLayout(int width,int height,LinearLayout view){
        ViewGroup.LayoutParams layoutParams;
        int w = (int) ((double) width*0.98);
        layoutParams= view.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height= w*height/700;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Width in pixels of the default display, read once in onCreate and used for all row sizing.
     */
    public int getScreenWidth(){
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }


    /**
     * Order matters: the layout is set and scaled, context and screenWidth are stored before any
     * row is bound, the intent is parsed, and the adapter exists before the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_search_detail);

        // 手機解析度寬度
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        // Scales the root layout via ViewHelper before the children are looked up.
        ViewHelper.scaleLayout(mainLayout);
        context=this;
        screenWidth=getScreenWidth();
        // Registered here and unregistered in onDestroy, so ActivityTracker sees this screen only
        // while it is alive.
        ActivityTracker.register(this);

        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);

        Intent intent = getIntent();
        // If parsing fails partway, the error is only printed and fields not reached keep their
        // earlier values.
        if (intent != null && intent.hasExtra("json")) {
            try {
                JSONObject json = new JSONObject(getIntent().getStringExtra("json"));
                detailData=toMap(json);
                loop=json.getString("loop");
                pfmSeq=json.getString("pfmSeq");
                direction=json.getString("direction");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Splits the direction value into one-character choices; for example "AB" becomes
        // ["A","B"].
        directions=new ArrayList<>();
        for(int i=0;i<direction.length();i++){
            String theStr=direction.substring(i,i+1);
            directions.add(theStr);
        }

        // The adapter is attached to the initial empty list first, so only the header and footer
        // show until the first load completes.
        initRecyclerView();
        loadTask = new LoadTask();
        loadTask.execute();
    }//end of onCreate

    /**
     * Unregisters from ActivityTracker and closes any open progress dialog; dismissing it also
     * fires its listener, which cancels the current LoadTask.
     */
    @Override
    protected void onDestroy() {
        ActivityTracker.unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Swaps each button's pressed image on every event and acts on ACTION_UP: back closes this
     * screen, menu opens MenuActivity.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == backButton) {
            ViewHelper.setTouchImage(this, backButton, event,
                    R.drawable.nav_back_btn_touch,
                    R.drawable.nav_back_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finish();
            }
        } else if (view == menuButton) {
            ViewHelper.setTouchImage(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch,
                    R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startActivity(new Intent(this, MenuActivity.class));
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes Android deliver the later
        // ACTION_UP that triggers the action.
        return true;
    }

    /**
     * Fetches routes off the main thread; the dialog and the adapter are handled in the pre and
     * post callbacks on the UI thread.
     */
    private class LoadTask extends AsyncTask<String, Integer, RouteResult> {
        @Override
        protected RouteResult doInBackground(String... args) {
            // Uses the direction chosen at the moment the task runs; a null result is taken in
            // onPostExecute to mean the request failed.
            RouteResult routeResult=VesselApi.getServiceRoutes(ServiceSearchDetail.this,loop,pfmSeq,directions.get(selectedIndex));
            return routeResult;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
        @Override
        protected void onCancelled() {
        }
        /**
         * A new dialog is created for each load, and the progressDialog field always points to the
         * latest one.
         */
        @Override
        protected void onPreExecute() {
            // 顯示資料更新中ProgressDialog
            progressDialog = new ProgressDialog(ServiceSearchDetail.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            // Closing the dialog cancels whichever task the loadTask field holds, which is the
            // most recently started load.
            progressDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadTask.cancel(true);
                        }
                    });
            progressDialog.show();
        }
        /**
         * Closes the dialog, then shows a retry-later alert on a null result, the new routes when
         * some came back, or an empty list otherwise.
         */
        @Override
        protected void onPostExecute(RouteResult routeResult) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                if (routeResult == null) {
                    alertDialog = new AlertDialog.Builder(ServiceSearchDetail.this)
                            .setMessage(R.string.again_later)
                            .setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    alertDialog.show();
                } else if (routeResult.getRoutes() != null && !"".equals(routeResult.getRoutes()) && routeResult.getRoutes().size() > 0) {
                    // Passing the list to the adapter keeps the activity's routes and the
                    // adapter's routes the same list, which the route rows depend on.
                    routes=routeResult.getRoutes();
                    detailAdapter.setRoutes(routes);
                    detailAdapter.notifyDataSetChanged();
                } else {
                    // No routes for this direction: the list falls back to only the header, with
                    // its direction choices, and the footer.
                    routes=new ArrayList<>();
                    detailAdapter.setRoutes(routes);
                }
            }
        }
    }

}
