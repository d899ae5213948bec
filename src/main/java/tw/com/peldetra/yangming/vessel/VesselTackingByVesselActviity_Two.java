/*
 * Shows one letter band of vessel names in a list, with letter buttons that move the list to the
 * first name starting with the chosen letter. In onCreate the "InitialNameType" extra picks the
 * band: setButtonLabels labels and spaces the buttons, and once VesselListTask has fetched the
 * full list through VesselApi, its onPostExecute keeps only that band's prefixes through repeated
 * appendVessels calls. Bands 1 to 3 keep "YM "-prefixed names and bands 4 to 9 keep plain-letter
 * names. The kept list is stored in both vessels and filteredVessels and displayed by
 * VesselNameAdapter. Tapping a row starts VesselDetailTask with that vessel's code, which then
 * opens the detail screen.
 */
package tw.com.peldetra.yangming.vessel;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.VesselDetail;
import tw.com.peldetra.yangming.model.VesselItem;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Activity for one band of the vessel-name search. It handles touches on the back and menu buttons
 * and clicks on the letter buttons, and it is listed in ActivityTracker from onCreate until
 * onDestroy.
 */
public class VesselTackingByVesselActviity_Two extends NoticeActivity implements
        View.OnTouchListener, View.OnClickListener {
    /**
     * Up to ten letter buttons, relabelled or hidden by setButtonLabels. A button's current text
     * is the prefix its click searches for, so changing a label also changes where that button
     * jumps.
     */
    private Button letterButton1 = null;
    private Button letterButton2 = null;
    private Button letterButton3 = null;
    private Button letterButton4 = null;
    private Button letterButton5 = null;
    private Button letterButton6 = null;
    private Button letterButton7 = null;
    private Button letterButton8 = null;
    private Button letterButton9 = null;
    private Button letterButton10 = null;
    /**
     * Besides its place in the layout, its visibility is the switch findIndexOfPrefix reads to
     * decide where the letter sits in a name, so hiding it changes the search as well.
     */
    private TextView ymText = null;
    private TextView noResultText = null;

    /**
     * One dialog shared by both tasks. Each onPreExecute replaces it with a new one, and
     * onPostExecute, onBackPressed and onDestroy dismiss whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    private ImageButton backButton;
    private ImageButton menuButton;

    private LinearLayout topLayout;
    /**
     * Wrappers around buttons 2 to 10. Their left padding is the gap before each button, set
     * either by setButtonPadding or fixed at 6 px for the short bands.
     */
    private LinearLayout buttonRow2;
    private LinearLayout buttonRow3;
    private LinearLayout buttonRow4;
    private LinearLayout buttonRow5;
    private LinearLayout buttonRow6;
    private LinearLayout buttonRow7;
    private LinearLayout buttonRow8;
    private LinearLayout buttonRow9;
    private LinearLayout buttonRow10;
    /**
     * Its left and right padding are subtracted from the screen width before the button gaps are
     * computed.
     */
    private LinearLayout buttonRowContainer;
    private LinearLayout listViewLayout;
    private LinearLayout noResultLayout;

    private ListView listView;
    private RelativeLayout mainLayout;
    /**
     * Kept as fields so onDestroy and the dialogs' dismiss listeners can cancel them. detailTask
     * is replaced on every row click.
     */
    private VesselListTask listTask;
    private VesselDetailTask detailTask;
    /**
     * Code of the vessel whose detail is loading. It is set in VesselDetailTask.doInBackground and
     * passed on as the "vessel" extra.
     */
    private String selectedVessel;
    private VesselNameAdapter adapter;
    /**
     * Letter and list position chosen by the most recent letter-button click.
     */
    private String selectedName;

    private int selectedIndex = 0;
    /**
     * Band number parsed from the "InitialNameType" extra. Each value from 1 to 9 picks a button
     * layout and a set of name prefixes. Any other value leaves the buttons as inflated and the
     * list empty.
     */
    private int nameType;
    /**
     * Names kept for this band, in display order; findIndexOfPrefix searches it and the adapter
     * shows it. It starts empty, so a letter search made before loading finishes returns 0.
     */
    private ArrayList<VesselItem> vessels = new ArrayList<VesselItem>();
    /**
     * After a load with vessels, this refers to the same list object as vessels, and onItemClick
     * reads it by row position.
     */
    private ArrayList<VesselItem> filteredVessels = new ArrayList<VesselItem>();
    private AlertDialog alertDialog;

    /**
     * Returns the position of the first vessel whose letter equals prefix, scanning in list order,
     * or 0 when none matches, which sends the list to its top. The prefix is compared as a
     * one-character string, so it must be a single letter. With the label shown, a name shorter
     * than four characters makes substring throw StringIndexOutOfBoundsException; without the
     * label, an empty name does. Example: label shown and list ["YM ALPHA", "YM BETA"], prefix "B"
     * compares "A", then "B", and returns 1.
     */
    private int findIndexOfPrefix(String prefix) {
        for (int i = 0; i < vessels.size(); i++) {
            // With the "YM" label shown, names look like "YM X..." and the letter is at index 3
            if (ymText.getVisibility() == View.VISIBLE) {
                String symbol = vessels.get(i).getName().substring(3, 4);
                if (symbol.equals(prefix)) return i;
            } else {
                // Without the label the band holds plain names, so the first character is the
                // letter compared.
                String symbol = vessels.get(i).getName().substring(0, 1);
                if (symbol.equals(prefix)) return i;
            }
        }

        // Also reached on an empty list, so a click made before the list loads selects position 0.
        return 0;
    }

    /**
     * Copies each vessel in result whose name starts with match into a new VesselItem holding only
     * code and name, appends it to filtered and returns that same list. Calling it once per prefix
     * groups the output by prefix in call order, while each group keeps the server's order.
     * Example: server order ["YM BETA", "YM ALPHA", "B1"] with calls for "YM A" then "YM B" yields
     * ["YM ALPHA", "YM BETA"]. It reads result.getVessels() without a null check, so callers test
     * that list first.
     */
    private ArrayList<VesselItem> appendVessels(ArrayList<VesselItem> filtered, VesselSearchResult result, String match) {
        Iterator<VesselItem> iter = result.getVessels().iterator();
        boolean tag = false;

        // Only the exact prefix "Y" turns on the exclusion. "YM Y" and every other prefix match
        // plainly.
        if (match.equals("Y")) {
            tag = true;
        }

        if (tag) {
            // "Y" must not pick up the "YM " series
            while (iter.hasNext()) {
                VesselItem item = iter.next();
                // Example: with match "Y", a name "Y-1" is kept but "YM Y-1" is dropped. Without
                // this, the plain-letter band would also pick up every "YM " name.
                if (item.getName().startsWith(match) && !item.getName().startsWith("YM ")) {
                    VesselItem vi1 = new VesselItem();
                    vi1.setCode(item.getCode());
                    vi1.setName(item.getName());
                    filtered.add(vi1);
                }
            }
        } else {
            while (iter.hasNext()) {
                VesselItem item = iter.next();
                if (item.getName().startsWith(match)) {
                    VesselItem vi2 = new VesselItem();
                    vi2.setCode(item.getCode());
                    vi2.setName(item.getName());
                    filtered.add(vi2);
                }
            }
        }

        return filtered;
    }


    /**
     * Relabels or hides the letter buttons for the band, then sets the gaps between them. Bands 1
     * to 3 keep the label and show eight letters; bands 4 to 9 hide the label and show one to ten
     * letters. Hidden buttons are set to GONE, so they take no room. Nothing here is made visible,
     * so it depends on the inflated layout showing all buttons and the label. A value outside 1 to
     * 9 matches no case and changes nothing.
     */
    private void setButtonLabels(int nameType) {
        switch (nameType) {
            case 1:
                letterButton1.setText("A");
                letterButton2.setText("B");
                letterButton3.setText("C");
                letterButton4.setText("D");
                letterButton5.setText("E");
                letterButton6.setText("F");
                letterButton7.setText("G");
                letterButton8.setText("H");
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                // Eight buttons plus a 30 dp allowance for the label, which shares the row with
                // the buttons.
                setButtonPadding(8, 30);
                break;
            case 2:
                letterButton1.setText("I");
                letterButton2.setText("J");
                letterButton3.setText("K");
                letterButton4.setText("L");
                letterButton5.setText("M");
                letterButton6.setText("N");
                letterButton7.setText("O");
                letterButton8.setText("P");
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                setButtonPadding(8, 30);
                break;
            case 3:
                letterButton1.setText("S");
                letterButton2.setText("T");
                letterButton3.setText("U");
                letterButton4.setText("V");
                letterButton5.setText("W");
                letterButton6.setText("X");
                letterButton7.setText("Y");
                letterButton8.setText("Z");
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                setButtonPadding(8, 30);
                break;
            case 4:
                ymText.setVisibility(View.GONE);
                letterButton1.setText("A");
                letterButton2.setText("B");
                letterButton3.setVisibility(View.GONE);
                letterButton4.setVisibility(View.GONE);
                letterButton5.setVisibility(View.GONE);
                letterButton6.setVisibility(View.GONE);
                letterButton7.setVisibility(View.GONE);
                letterButton8.setVisibility(View.GONE);
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                // Two buttons are too few to spread, so only the gap before the second button is
                // set, to a fixed 6 px, and setButtonPadding is not called.
                buttonRow2.setPadding(6, 0, 0, 0);
                break;
            case 5:
                ymText.setVisibility(View.GONE);
                // A single button needs no gap, so no padding is set in this band.
                letterButton1.setText("C");
                letterButton2.setVisibility(View.GONE);
                letterButton3.setVisibility(View.GONE);
                letterButton4.setVisibility(View.GONE);
                letterButton5.setVisibility(View.GONE);
                letterButton6.setVisibility(View.GONE);
                letterButton7.setVisibility(View.GONE);
                letterButton8.setVisibility(View.GONE);
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);
                break;
            case 6:
                ymText.setVisibility(View.GONE);
                letterButton1.setText("D");
                letterButton2.setText("E");
                letterButton3.setText("F");
                letterButton4.setText("G");
                letterButton5.setVisibility(View.GONE);
                letterButton6.setVisibility(View.GONE);
                letterButton7.setVisibility(View.GONE);
                letterButton8.setVisibility(View.GONE);
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                // The four buttons get fixed 6 px gaps instead of being spread across the width.
                buttonRow2.setPadding(6, 0, 0, 0);
                buttonRow3.setPadding(6, 0, 0, 0);
                buttonRow4.setPadding(6, 0, 0, 0);
                break;
            case 7:
                ymText.setVisibility(View.GONE);
                // A single button again, with no padding to set.
                letterButton1.setText("H");
                letterButton2.setVisibility(View.GONE);
                letterButton3.setVisibility(View.GONE);
                letterButton4.setVisibility(View.GONE);
                letterButton5.setVisibility(View.GONE);
                letterButton6.setVisibility(View.GONE);
                letterButton7.setVisibility(View.GONE);
                letterButton8.setVisibility(View.GONE);
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);
                break;
            case 8:
                ymText.setVisibility(View.GONE);
                letterButton1.setText("I");
                letterButton2.setText("J");
                letterButton3.setText("K");
                letterButton4.setText("L");
                letterButton5.setText("M");
                letterButton6.setText("N");
                letterButton7.setText("O");
                letterButton8.setText("P");
                letterButton9.setText("Q");
                letterButton10.setText("R");

                // All ten buttons, with no label allowance because the label is hidden in this
                // band.
                setButtonPadding(10, 0);
                break;
            case 9:
                ymText.setVisibility(View.GONE);
                letterButton1.setText("S");
                letterButton2.setText("T");
                letterButton3.setText("U");
                letterButton4.setText("V");
                letterButton5.setText("W");
                letterButton6.setText("X");
                letterButton7.setText("Y");
                letterButton8.setText("Z");
                letterButton9.setVisibility(View.GONE);
                letterButton10.setVisibility(View.GONE);

                // Eight buttons; the allowance is 0 dp because the label is hidden.
                setButtonPadding(8, 0);
                break;
        }
    }

    // Spreads the visible letter buttons evenly across the screen width
    private void setButtonPadding(int numOfButtons, int ymWidth) {
        // Uses the intrinsic width of button 1's background drawable as the width of every button.
        // This works before layout has measured the buttons, but it counts on all letter buttons
        // sharing that drawable size.
        int buttonWidth = letterButton1.getBackground().getIntrinsicWidth();
        int containerLeftPadding = buttonRowContainer.getPaddingLeft();
        int containerRightPadding = buttonRowContainer.getPaddingRight();

        // The label allowance is given in dp and passed through ViewHelper.dpToPx so it can be
        // subtracted along with the other pixel values.
        float pixels = ViewHelper.dpToPx(ymWidth, this);
        // Example: a 1080 px screen, 90 px buttons, eight buttons, 20 px container padding on each
        // side and a 60 px allowance give 1080 − 720 − 40 − 60 = 260 px to share. If the buttons
        // are wider than the screen, this goes negative.
        float availablePixesls = (MainActivity.screenWidth - (buttonWidth * numOfButtons) - containerLeftPadding - containerRightPadding - pixels);
        float gaps = numOfButtons - 1;
        // Eight buttons leave seven gaps, so 260 / 7 = 37.14 is truncated to 37 px per gap.
        // Callers pass 8 or 10. With one button the float division by zero gives Infinity, which
        // the cast turns into Integer.MAX_VALUE.
        int buttonGap = (int) (availablePixesls / gaps);

        // The gap becomes the left padding of the wrapper around each of buttons 2 to 10. Button 1
        // has no wrapper padding, so the row starts at the container's own padding.
        buttonRow2.setPadding(buttonGap, 0, 0, 0);
        buttonRow3.setPadding(buttonGap, 0, 0, 0);
        buttonRow4.setPadding(buttonGap, 0, 0, 0);
        buttonRow5.setPadding(buttonGap, 0, 0, 0);
        buttonRow6.setPadding(buttonGap, 0, 0, 0);
        buttonRow7.setPadding(buttonGap, 0, 0, 0);
        buttonRow8.setPadding(buttonGap, 0, 0, 0);
        buttonRow9.setPadding(buttonGap, 0, 0, 0);
        buttonRow10.setPadding(buttonGap, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Dismissing first fires the dialog's dismiss listener, which cancels whichever task
        // created that dialog before the activity closes.
        if (progressDialog != null) progressDialog.dismiss();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each case reads that button's own text, so the letter searched is whatever
        // setButtonLabels wrote. Buttons set to GONE receive no clicks. When no name matches,
        // findIndexOfPrefix returns 0 and the list moves to its start.
        switch (v.getId()) {
            case R.id.bt1:
                selectedName = letterButton1.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                // Moves the list to the first vessel with that letter. requestFocus comes first so
                // the list takes focus before the selection changes.
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt2:
                selectedName = letterButton2.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt3:
                selectedName = letterButton3.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt4:
                selectedName = letterButton4.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt5:
                selectedName = letterButton5.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt6:
                selectedName = letterButton6.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt7:
                selectedName = letterButton7.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt8:
                selectedName = letterButton8.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt9:
                selectedName = letterButton9.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
            case R.id.bt10:
                selectedName = letterButton10.getText().toString();
                selectedIndex = findIndexOfPrefix(selectedName);
                listView.requestFocus();
                listView.setSelection(selectedIndex);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vessel_tracking_vessel_search_two);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        // Applied to the root layout straight after inflation, before any child views are looked
        // up.
        ViewHelper.adjustLayout(mainLayout);
        // Paired with the ActivityTracker.remove call in onDestroy.
        ActivityTracker.add(this);

        topLayout = (LinearLayout) findViewById(R.id.topLayoutTwo);
        // Raises the top bar above its siblings in the RelativeLayout's drawing order.
        topLayout.bringToFront();
        buttonRow2 = (LinearLayout) findViewById(R.id.layoutBt2);
        buttonRow3 = (LinearLayout) findViewById(R.id.layoutBt3);
        buttonRow4 = (LinearLayout) findViewById(R.id.layoutBt4);
        buttonRow5 = (LinearLayout) findViewById(R.id.layoutBt5);
        buttonRow6 = (LinearLayout) findViewById(R.id.layoutBt6);
        buttonRow7 = (LinearLayout) findViewById(R.id.layoutBt7);
        buttonRow8 = (LinearLayout) findViewById(R.id.layoutBt8);
        buttonRow9 = (LinearLayout) findViewById(R.id.layoutBt9);
        buttonRow10 = (LinearLayout) findViewById(R.id.layoutBt10);
        buttonRowContainer = (LinearLayout) findViewById(R.id.layoutbtn);
        listViewLayout = (LinearLayout) findViewById(R.id.listViewLayout);
        noResultText = (TextView) findViewById(R.id.noResultText);
        ymText = (TextView) findViewById(R.id.ymText);

        letterButton1 = (Button) findViewById(R.id.bt1);
        letterButton2 = (Button) findViewById(R.id.bt2);
        letterButton3 = (Button) findViewById(R.id.bt3);
        letterButton4 = (Button) findViewById(R.id.bt4);
        letterButton5 = (Button) findViewById(R.id.bt5);
        letterButton6 = (Button) findViewById(R.id.bt6);
        letterButton7 = (Button) findViewById(R.id.bt7);
        letterButton8 = (Button) findViewById(R.id.bt8);
        letterButton9 = (Button) findViewById(R.id.bt9);
        letterButton10 = (Button) findViewById(R.id.bt10);

        letterButton1.setOnClickListener(this);
        letterButton2.setOnClickListener(this);
        letterButton3.setOnClickListener(this);
        letterButton4.setOnClickListener(this);
        letterButton5.setOnClickListener(this);
        letterButton6.setOnClickListener(this);
        letterButton7.setOnClickListener(this);
        letterButton8.setOnClickListener(this);
        letterButton9.setOnClickListener(this);
        letterButton10.setOnClickListener(this);

        // The extra must hold a decimal integer string. If it is missing or not numeric,
        // Integer.parseInt throws NumberFormatException and onCreate fails.
        String type = getIntent().getStringExtra("InitialNameType");
        nameType = Integer.parseInt(type);
        // Must come after every button, row wrapper and the container are looked up, because
        // setButtonLabels and setButtonPadding use them.
        setButtonLabels(nameType);

        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);

        noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);

        listView = (ListView) findViewById(R.id.listView);
        // A transparent cache colour hint stops ListView from painting a solid colour behind the
        // rows while scrolling.
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        // Loading starts at once. Until onPostExecute sets an adapter, the list is empty and
        // letter clicks go to position 0.
        listTask = new VesselListTask();
        listTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window. Cancelling both tasks means
        // AsyncTask calls the empty onCancelled instead of onPostExecute, so a late result does
        // not touch this screen.
        if (progressDialog != null) progressDialog.dismiss();
        if (listTask != null) listTask.cancel(true);
        if (detailTask != null) detailTask.cancel(true);
        ActivityTracker.remove(this);
        super.onDestroy();
    }

    /**
     * Swaps each navigation button's image as it is pressed and released, and acts only on
     * ACTION_UP, so pressing alone does nothing. Returning true consumes every touch on both
     * buttons, including ones that hit neither branch.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (v == backButton) {
            ViewHelper.updateTouchImage(this, backButton, event,
                    R.drawable.nav_back_btn_touch,
                    R.drawable.nav_back_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Closes the screen directly, without the dialog dismissal that onBackPressed does
                // first.
                finish();
            }
        } else if (v == menuButton) {
            ViewHelper.updateTouchImage(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch,
                    R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The menu opens on top of this screen, which stays in the back stack.
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Loads the full vessel list off the main thread, filters it to the current band in
     * onPostExecute, and then serves as the list's item-click listener. Its String parameters are
     * not used.
     */
    private class VesselListTask extends AsyncTask<String, Integer, VesselSearchResult>
            implements AdapterView.OnItemClickListener {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(VesselTackingByVesselActviity_Two.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            // Whether the user dismisses the dialog, a back press dismisses it, or onPostExecute
            // does, this cancels listTask. Cancelling a task that has already finished has no
            // effect.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    listTask.cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected VesselSearchResult doInBackground(String... params) {
            // Fetches the whole list. Filtering to the band happens afterwards, on the main
            // thread.
            return VesselApi.getVesselList(VesselTackingByVesselActviity_Two.this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(VesselSearchResult result) {
            // This local shadows the field of the same name; the field is set at the end of the
            // success branch.
            ArrayList<VesselItem> filteredVessels = null;
            // Handling only runs while a dialog exists, and that dialog is dismissed before the
            // result is examined.
            if (progressDialog != null) {
                progressDialog.dismiss();

                // A null result is treated as a network failure. No adapter or click listener is
                // set, so the list stays empty.
                if (result == null || "".equals(result)) {
                    alertDialog = new AlertDialog.Builder(VesselTackingByVesselActviity_Two.this).setMessage(
                                    R.string.network_error).setPositiveButton(
                                    R.string.aboutOK,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                        }
                                    }).create();
                    alertDialog.show();
                } else if (result.getMessage() != null && !"".equals(result.getMessage())) {
                    listViewLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResultText.setText(result.getMessage());
                } else {
                    listViewLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    // Every band branch starts a fresh list and shows "No Data Found." when the
                    // server list is null or empty. Otherwise it appends its prefixes in order and
                    // stores the result in vessels, so the prefix order decides the display order.
                    if(nameType == 1) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            // Example: in band 1, names starting "YM A" come first, then "YM B",
                            // and so on through "YM H". Plain names such as "A1" are skipped.
                            filteredVessels = appendVessels(filteredVessels, result, "YM A");
                            filteredVessels = appendVessels(filteredVessels, result, "YM B");
                            filteredVessels = appendVessels(filteredVessels, result, "YM C");
                            filteredVessels = appendVessels(filteredVessels, result, "YM D");
                            filteredVessels = appendVessels(filteredVessels, result, "YM E");
                            filteredVessels = appendVessels(filteredVessels, result, "YM F");
                            filteredVessels = appendVessels(filteredVessels, result, "YM G");
                            filteredVessels = appendVessels(filteredVessels, result, "YM H");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 2) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "YM I");
                            filteredVessels = appendVessels(filteredVessels, result, "YM J");
                            filteredVessels = appendVessels(filteredVessels, result, "YM K");
                            filteredVessels = appendVessels(filteredVessels, result, "YM L");
                            filteredVessels = appendVessels(filteredVessels, result, "YM M");
                            filteredVessels = appendVessels(filteredVessels, result, "YM N");
                            filteredVessels = appendVessels(filteredVessels, result, "YM O");
                            filteredVessels = appendVessels(filteredVessels, result, "YM P");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 3) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "YM S");
                            filteredVessels = appendVessels(filteredVessels, result, "YM T");
                            filteredVessels = appendVessels(filteredVessels, result, "YM U");
                            filteredVessels = appendVessels(filteredVessels, result, "YM V");
                            filteredVessels = appendVessels(filteredVessels, result, "YM W");
                            filteredVessels = appendVessels(filteredVessels, result, "YM X");
                            filteredVessels = appendVessels(filteredVessels, result, "YM Y");
                            filteredVessels = appendVessels(filteredVessels, result, "YM Z");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 4) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            // Plain single-letter prefixes such as "A" never match names that
                            // begin "YM ", so bands 4 to 9 hold only non-YM names. "Y" is the
                            // exception, handled inside appendVessels.
                            filteredVessels = appendVessels(filteredVessels, result, "A");
                            filteredVessels = appendVessels(filteredVessels, result, "B");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 5) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "C");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 6) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "D");
                            filteredVessels = appendVessels(filteredVessels, result, "E");
                            filteredVessels = appendVessels(filteredVessels, result, "F");
                            filteredVessels = appendVessels(filteredVessels, result, "G");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 7) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "H");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 8) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "I");
                            filteredVessels = appendVessels(filteredVessels, result, "J");
                            filteredVessels = appendVessels(filteredVessels, result, "K");
                            filteredVessels = appendVessels(filteredVessels, result, "L");
                            filteredVessels = appendVessels(filteredVessels, result, "M");
                            filteredVessels = appendVessels(filteredVessels, result, "N");
                            filteredVessels = appendVessels(filteredVessels, result, "O");
                            filteredVessels = appendVessels(filteredVessels, result, "P");
                            filteredVessels = appendVessels(filteredVessels, result, "Q");
                            filteredVessels = appendVessels(filteredVessels, result, "R");
                            vessels = filteredVessels;
                        }
                    } else if(nameType == 9) {
                        filteredVessels = new ArrayList<VesselItem>();
                        if(result.getVessels() == null || "".equals(result.getVessels())
                                || result.getVessels().size() <= 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            noResultText.setText("No Data Found.");
                            listViewLayout.setVisibility(View.GONE);
                        } else {
                            filteredVessels = appendVessels(filteredVessels, result, "S");
                            filteredVessels = appendVessels(filteredVessels, result, "T");
                            filteredVessels = appendVessels(filteredVessels, result, "U");
                            filteredVessels = appendVessels(filteredVessels, result, "V");
                            filteredVessels = appendVessels(filteredVessels, result, "W");
                            filteredVessels = appendVessels(filteredVessels, result, "X");
                            // On its own, "Y" would also match every "YM " name; appendVessels
                            // drops those for this prefix only.
                            filteredVessels = appendVessels(filteredVessels, result, "Y");
                            filteredVessels = appendVessels(filteredVessels, result, "Z");
                            vessels = filteredVessels;
                        }
                    }

                    // The field now refers to the same list as vessels and the adapter, so the
                    // position onItemClick receives picks the row that was tapped. In the no-data
                    // case, vessels keeps its earlier contents, empty at start, and the adapter is
                    // still set.
                    VesselTackingByVesselActviity_Two.this.filteredVessels = vessels;
                    adapter = new VesselNameAdapter(vessels);
                    listView.setAdapter(adapter);
                    // The click listener is set only on this path, that is, when the result had no
                    // server message.
                    listView.setOnItemClickListener(this);
                }
            }
        }

        /**
         * Checks connectivity before starting the detail request and shows a no-network alert when
         * there is none. Because getItem returns null, the vessel is looked up by position in
         * filteredVessels.
         */
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (NetworkChecker.isNetworkAvailable(VesselTackingByVesselActviity_Two.this)) {
                VesselItem vessel = filteredVessels.get(position);

                detailTask = new VesselDetailTask();
                // The vessel code is the single parameter that doInBackground reads.
                detailTask.execute(vessel.getCode());
            } else {
                alertDialog = new AlertDialog.Builder(VesselTackingByVesselActviity_Two.this).setMessage(
                                R.string.no_network).setPositiveButton(
                                R.string.aboutOK,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                alertDialog.show();
            }
        }
    }

    /**
     * Fetches one vessel's detail by code off the main thread. On success it opens the detail
     * screen with the result and the code; on a null result it shows a network error and stays on
     * the list.
     */
    private class VesselDetailTask extends
            AsyncTask<String, Integer, VesselDetail> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(VesselTackingByVesselActviity_Two.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            // Cancels whatever detailTask holds at dismissal time, which is the most recently
            // started detail request.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    detailTask.cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        protected VesselDetail doInBackground(String... params) {
            // Stored for onPostExecute, which passes it on as the "vessel" extra.
            selectedVessel = params[0];
            return VesselApi.getVesselDetail(params[0],
                    VesselTackingByVesselActviity_Two.this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(VesselDetail result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // A null detail is reported as a network error, and the list stays on screen.
                if (result == null) {
                    alertDialog = new AlertDialog.Builder(VesselTackingByVesselActviity_Two.this).setMessage(
                                    R.string.network_error).setPositiveButton(
                                    R.string.aboutOK,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                        }
                                    }).create();
                    alertDialog.show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(VesselTackingByVesselActviity_Two.this, VesselTackingByVesselActviity_Detail.class);
                    // putExtra with an object compiles only if VesselDetail is Serializable or
                    // Parcelable. The result travels under the "result" key and the code under
                    // "vessel".
                    intent.putExtra("result", result);
                    intent.putExtra("vessel", selectedVessel);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Caches a row's name TextView in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameText;
    }

    /**
     * Shows the names in the list it was given. It keeps that list reference instead of a copy, so
     * it and filteredVessels read the same objects.
     */
    private class VesselNameAdapter extends BaseAdapter {
        private ArrayList<VesselItem> items;

        public VesselNameAdapter(ArrayList<VesselItem> items) {
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * getItem and getItemId return placeholders; the click handler does not use them and looks
         * the vessel up by position instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Two row layouts alternate by position parity. Declaring two types makes ListView recycle
         * an even row only into another even row, so the tagged holder always matches the layout.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: positions 0, 2 and 4 get type 0 and the _item_1 layout; positions 1 and 3
            // get type 1 and _item_2.
            if (position % 2 == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * On a new row, inflates the layout for the position's type and tags it with a fresh
         * holder; on a recycled row, reads the holder back from the tag. Then it sets the name
         * text in that holder.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(VesselTackingByVesselActviity_Two.this);
            int type = getItemViewType(position);
            // After the switches, exactly one of these two holders is non-null, and it is the one
            // matching type.
            ViewHolder holder1 = null;
            ViewHolder holder2 = null;
            VesselItem item = items.get(position);
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.vessel_tracking_vessel_search_one_item_1, parent, false);
                        holder1 = new ViewHolder();
                        holder1.nameText = (TextView) convertView.findViewById(R.id.vesselNameText);
                        convertView.setTag(holder1);
                        holder2 = null;
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.vessel_tracking_vessel_search_one_item_2, parent, false);
                        holder2 = new ViewHolder();
                        holder2.nameText = (TextView) convertView.findViewById(R.id.vesselNameText);
                        convertView.setTag(holder2);
                        holder1 = null;
                        break;
                }

            } else {
                switch (type) {
                    case 0:
                        holder1 = (ViewHolder) convertView.getTag();
                        holder2 = null;
                        break;
                    case 1:
                        holder2 = (ViewHolder) convertView.getTag();
                        holder1 = null;
                        break;
                }
            }
            switch (type) {
                case 0:
                    // The text size is applied on every bind, whether the row is new or recycled,
                    // so a recycled row always ends up at the same size.
                    ViewHelper.setTextSize(
                            VesselTackingByVesselActviity_Two.this,
                            holder1.nameText, 16);
                    holder1.nameText.setText(item.getName());
                    break;
                case 1:
                    ViewHelper.setTextSize(
                            VesselTackingByVesselActviity_Two.this,
                            holder2.nameText, 16);
                    holder2.nameText.setText(item.getName());
                    break;
            }
            return convertView;
        }
    }
}
