/*
 * Shows one vessel's voyage summary and port-call schedule, and lets the user step to the previous
 * or next voyage or back to the current one. Three scroll panels hold the previous, current and
 * next pages, and the transitions keep only one of them visible. Each successful load slides the
 * old panel out and the new one in. The first VesselDetail comes from the launching intent; later
 * pages come from two AsyncTasks that call VesselApi off the UI thread and pass their result to
 * showCurrentData or showVoyageData. Between requests the activity keeps the page token returned
 * with each page and sends it back, with the vessel code, on every PREV or NEXT request.
 */
package tw.com.peldetra.yangming.vessel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.PortCall;
import tw.com.peldetra.yangming.model.VesselDetail;
import tw.com.peldetra.yangming.model.VoyageNavigationResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Handles every button through onTouch rather than click listeners, so each action fires on
 * ACTION_UP after the touch background has been swapped.
 */
public class VesselTackingByVesselActviity_Detail extends NoticeActivity
	implements OnTouchListener
{

    /**
     * These wrap each panel's port-call list and are hidden when a loaded page has no port calls.
     */
    private LinearLayout listLayout1;
    private LinearLayout listLayout2;
    private LinearLayout listLayout3;

    /**
     * In each panel, resultLayoutN holds the summary and list, and noResultLayoutN replaces it.
     * Only noResultLayout2 is ever made visible, when the first load from the intent carries an
     * error.
     */
    private LinearLayout resultLayout1;
    private LinearLayout noResultLayout1;
    private LinearLayout resultLayout2;
    private LinearLayout noResultLayout2;
    private LinearLayout resultLayout3;
    private LinearLayout noResultLayout3;
    /**
     * These per-panel message lines show either a request's top-level error or the page summary's
     * message or notice.
     */
    private TextView errorMessage1;
    private TextView errorMessage2;
    private TextView errorMessage3;
    /**
     * This text sits inside noResultLayout2 and receives the error text when the first load fails.
     */
    private TextView noResultText;
    private TextView currentData1;
    private TextView vesselName1;
    private TextView comnVoyage1;
    private TextView ymlVslVoy1;
    private TextView lane1;
    private TextView currentData2;
    private TextView vesselName2;
    private TextView comnVoyage2;
    private TextView ymlVslVoy2;
    private TextView lane2;
    private TextView currentData3;
    private TextView vesselName3;
    private TextView comnVoyage3;
    private TextView ymlVslVoy3;
    private TextView lane3;
    
    /**
     * errorShownN is set once a summary message, not a bare notice, has been written to panel N's
     * message line. While that line is still visible, a later top-level error for the same panel
     * keeps the message instead of overwriting it.
     */
    private boolean errorShown1 =false; 
    private boolean errorShown2 =false;
    private boolean errorShown3 =false; 
    
    
    /**
     * The page token of the page last rendered successfully, taken from its first summary. It is
     * sent with the next PREV or NEXT request and stays null until some load succeeds.
     */
    private String pageToken;
    private String vesselCode;
    /**
     * Holds 1 when the visible page is the current voyage and 0 otherwise. CurrentDataTask renders
     * its result only while this is 0.
     */
    private int currentDataFlag;
    /**
     * Action string of the latest NavigateTask. It is written in doInBackground and read in
     * onPostExecute to choose the NEXT or PREV branch.
     */
    private String lastAction;
    private RelativeLayout mainLayout;
    /**
     * The VesselDetail serialized into the intent under "result". It is rendered once, at the end
     * of onCreate.
     */
    private VesselDetail result;
    private ListView resultList1;
    private ListView resultList2;
    private ListView resultList3;
    private ImageButton menuButton;
    private ImageButton backButton;
    protected ArrayAdapter<PortCall> resultAdapter1;
    protected ArrayAdapter<PortCall> resultAdapter2;
    protected ArrayAdapter<PortCall> resultAdapter3;
    private Button previousButton;
    private Button nextButton;
    private Button rightButton;
    private Button leftButton;
    private Button currentButton;
    /**
     * panel1 shows pages reached with PREV, panel2 the current voyage, and panel3 pages reached
     * with NEXT.
     */
    private ScrollView panel1;
    private ScrollView panel2;
    private ScrollView panel3;
    /**
     * Latest task instances. Each progress dialog's dismiss listener cancels the task through
     * these fields, so a field must be assigned before execute runs onPreExecute.
     */
    private CurrentDataTask currentDataTask;
    private NavigateTask navigateTask;
    /**
     * The last alert shown, either a network failure or no connection, kept so onDestroy can close
     * it.
     */
    private AlertDialog dialog;
    /**
     * The loading dialog of the task that started last. It is replaced in each onPreExecute, and
     * each onPostExecute renders only when it is non-null.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts a TranslateAnimation on target from (fromX, fromY) to (toX, toY) over duration
     * milliseconds. Callers pass x offsets of plus or minus MainActivity.screenWidth and a zero y
     * range, so a panel moves one full screen width sideways, and fillAfter keeps the end position
     * once the animation ends.
     */
    private void slideView(float fromX, float toX, float fromY, float toY,
    		long duration, View target, boolean fillAfter){
    	
		TranslateAnimation anim =
			new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(duration);
		anim.setFillAfter(fillAfter);
		target.startAnimation(anim);
    }
    
    /**
     * Renders a VesselDetail into panel2: code 1 is the first load from onCreate and code 2 a
     * refresh from CurrentDataTask. With a top-level error, the error goes into the message line
     * of panel1 or panel3 if either is showing. On code 1, panel2 is also forced visible with its
     * no-result layout carrying the error. On success, any visible side panel slides away, panel2
     * slides in, and it is filled from the first summary and the port-call list.
     */
    private void showCurrentData(VesselDetail result,int code) {
    	
		// A null or empty error message both count as success.
		if(result.getErrorMessage() != null && !"".equals(result.getErrorMessage())){
			
        	// If panel1's message line is already visible with errorShown1 set, the summary
        	// message stays; otherwise the error text replaces it or appears in the hidden line.
        	if (panel1.getVisibility() == View.VISIBLE ){
        		
        		if (errorMessage1.getVisibility() == View.VISIBLE){
        			if(!errorShown1){
            			errorMessage1.setVisibility(View.VISIBLE);
            	    	errorMessage1.setText(result.getErrorMessage());
                    	errorMessage1.setTextColor(Color.RED);
                    	Log.e("===>", "!: " + result.getErrorMessage());
        			}
        		}else{
                	errorMessage1.setVisibility(View.VISIBLE);
                	errorMessage1.setText(result.getErrorMessage());
                	errorMessage1.setTextColor(Color.RED);
                	Log.e("===>", "!!: " + result.getErrorMessage());
        		}
        	}
        	
        	// The same keep-or-overwrite rule applies to panel3 through errorShown3. Panel2's own
        	// message line is not touched in this branch.
        	if (panel3.getVisibility() == View.VISIBLE ){
        		
        		if (errorMessage3.getVisibility() == View.VISIBLE){
        			if(!errorShown3){
        				errorMessage3.setVisibility(View.VISIBLE);
            	    	errorMessage3.setText(result.getErrorMessage());
                    	errorMessage3.setTextColor(Color.RED);
                    	Log.e("===>", "@: " + result.getErrorMessage());
        			}
        		}else{
                	errorMessage3.setVisibility(View.VISIBLE);
                	errorMessage3.setText(result.getErrorMessage());
                	errorMessage3.setTextColor(Color.RED);
                	Log.e("===>", "@@: " + result.getErrorMessage());
        		}
        	}
        	
        	// Only the first load switches to panel2 with its no-result layout. On a refresh (code
        	// 2) the panels stay as they were.
        	if(code == 1){
        		
	        	panel1.setVisibility(View.GONE);
	        	panel3.setVisibility(View.GONE);
	        	
            	panel2.setVisibility(View.VISIBLE);
            	panel2.bringToFront();
        		
				resultLayout2.setVisibility(View.GONE);
				noResultLayout2.setVisibility(View.VISIBLE);
				noResultText.setText(result.getErrorMessage());
        	}
		}else{
			
			// A successful result clears all three message lines before the summary may set
			// panel2's line again.
			errorMessage1.setVisibility(View.GONE);
			errorMessage2.setVisibility(View.GONE);
			errorMessage3.setVisibility(View.GONE);
			
        	// From panel1, the previous voyage, panel1 leaves to the left and panel2 enters from
        	// the right. From panel3 the directions are mirrored. If panel2 is already showing,
        	// neither block runs and nothing animates.
        	if (panel1.getVisibility() == View.VISIBLE ){
        		slideView(0, -MainActivity.screenWidth, 0, 0 , 350, panel1, true);
        		panel1.setVisibility(View.GONE);
            	
            	slideView(MainActivity.screenWidth, 0, 0, 0 , 350, panel2, true);
            	panel2.setVisibility(View.VISIBLE);
            	panel2.bringToFront();
        	}
        	
        	if (panel3.getVisibility() == View.VISIBLE ){
	        	slideView(0, MainActivity.screenWidth, 0, 0 , 350, panel3, true);
	        	panel3.setVisibility(View.GONE);
	        	
	        	slideView(-MainActivity.screenWidth, 0, 0, 0 , 350, panel2, true);
	        	panel2.setVisibility(View.VISIBLE);
	        	panel2.bringToFront();
        	}
        	
            // Every field below comes from the first summary, so a successful result must carry at
            // least one summary.
            currentData2.setText(result.getSummaries().get(0).getDataLabel());
            // A non-empty lane note is appended in parentheses, so lane "ABC" with note "X" is
            // shown as "ABC (X)".
            String lanFrom = result.getSummaries().get(0).getLane();
            if (result.getSummaries().get(0).getLaneNote() != null && !"".equals(result.getSummaries().get(0).getLaneNote())) {
	              lanFrom += " (" + result.getSummaries().get(0).getLaneNote() + ")";
            }
            lane2.setText(lanFrom);
    		vesselName2.setText(result.getSummaries().get(0).getVesselName());
    		comnVoyage2.setText(result.getSummaries().get(0).getCommonVoyage());
    		ymlVslVoy2.setText(result.getSummaries().get(0).getYmlVesselVoyage());
    		// Marks panel2 as showing the current voyage, which makes CurrentDataTask skip
    		// rendering until a non-current page is shown.
    		currentDataFlag = 1;
    		
            // The message and notice decide panel2's message line. With both present, the message
            // wins and errorShown2 is set. A notice alone is shown without setting the flag. A
            // message alone is shown and sets the flag. With neither, the line stays hidden.
            if(result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage()) 
           && result.getSummaries().get(0).getNotice() != null && !"".equals(result.getSummaries().get(0).getNotice())){
            	errorMessage2.setVisibility(View.VISIBLE);
            	errorMessage2.setText(result.getSummaries().get(0).getMessage());
            	errorMessage2.setTextColor(Color.RED);
            	Log.e("===>", "#: " + result.getSummaries().get(0).getMessage());
            	errorShown2 =true; 
            	
            }else if (result.getSummaries().get(0).getNotice() != null && !"".equals(result.getSummaries().get(0).getNotice())
                  && (result.getSummaries().get(0).getMessage() == null || "".equals(result.getSummaries().get(0).getMessage()) )){
            	errorMessage2.setVisibility(View.VISIBLE);
            	errorMessage2.setText(result.getSummaries().get(0).getNotice());
            	errorMessage2.setTextColor(Color.RED);
            	Log.e("===>", "##: " + result.getSummaries().get(0).getNotice());
            	
            }else if ((result.getSummaries().get(0).getNotice() == null || "".equals(result.getSummaries().get(0).getNotice())) 
                  && result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage())){
            	errorMessage2.setVisibility(View.VISIBLE);
            	errorMessage2.setText(result.getSummaries().get(0).getMessage());
            	errorMessage2.setTextColor(Color.RED);
            	Log.e("===>", "###: " + result.getSummaries().get(0).getMessage());
            	errorShown2 =true;
            }
    				
    		// Stored as the cursor for the next PREV or NEXT request.
    		this.pageToken = result.getSummaries().get(0).getPageToken();
    		
        	// Leaves panel2 as the only visible panel, whichever of the slide blocks above ran.
        	panel1.setVisibility(View.GONE);
        	panel2.setVisibility(View.VISIBLE);
        	panel2.bringToFront();
        	panel3.setVisibility(View.GONE);
        	
    		// Restores the summary view if a failed first load had left the no-result layout
    		// visible.
    		resultLayout2.setVisibility(View.VISIBLE);
    		noResultLayout2.setVisibility(View.GONE);
    		
    		// An empty port-call list hides the list wrapper, and the previous adapter stays on
    		// the ListView.
    		if (result.getPortCalls().size() > 0) {
    			listLayout2.setVisibility(View.VISIBLE);
    			resultAdapter2 = new ScheduleItemAdapter(this, result.getPortCalls());
    			this.resultList2.setAdapter(resultAdapter2);
    		}
    		else {
    			listLayout2.setVisibility(View.GONE);
    		}
		}
    }
    
    
    /**
     * Renders a previous or next voyage page: "NEXT" fills panel3, "PREV" fills panel1, and any
     * other action does nothing. A top-level error leaves the visible panel in place and writes
     * the error into that panel's message line under the errorShown rule. On success, the visible
     * panel slides out and the target panel slides in. The target is then filled from the first
     * summary and the port calls, and pageToken and currentDataFlag are updated.
     */
    private void showVoyageData(VoyageNavigationResult result,String action) {
    	
        if (action.equals("NEXT")){
        	
        	// panel3 is scrolled to the top before the result is checked, so this also happens
        	// when the request returns an error.
        	this.panel3.scrollTo(0, 0);
        	
    		if(result.getErrorMessage() != null && !"".equals(result.getErrorMessage())){
            	// The error goes into the message line of whichever panel is showing. A visible
            	// line whose errorShown flag is set keeps its earlier summary message.
            	if (panel2.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage2.getVisibility() == View.VISIBLE){
            			if(!errorShown2){
                			errorMessage2.setVisibility(View.VISIBLE);
                    		errorMessage2.setText(result.getErrorMessage());
                        	errorMessage2.setTextColor(Color.RED);
                        	Log.e("===>", "$: " + result.getErrorMessage());
            			}
            		}else{
                    	errorMessage2.setVisibility(View.VISIBLE);
                    	errorMessage2.setText(result.getErrorMessage());
                    	errorMessage2.setTextColor(Color.RED);
                    	Log.e("===>", "$$: " + result.getErrorMessage());
            		}
            	} 
            	
            	if (panel1.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage1.getVisibility() == View.VISIBLE){
            			if(!errorShown1){
                			errorMessage1.setVisibility(View.VISIBLE);
                    		errorMessage1.setText(result.getErrorMessage());
                        	Log.e("===>", "$$$: " + result.getErrorMessage());
            			}
            		}else{
                    	errorMessage1.setVisibility(View.VISIBLE);
                    	errorMessage1.setText(result.getErrorMessage());
                    	Log.e("===>", "$$$$: " + result.getErrorMessage());
            		}
            	}
            	
            	if (panel3.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage3.getVisibility() == View.VISIBLE){
            			if(!errorShown3){
                			errorMessage3.setVisibility(View.VISIBLE);
                    		errorMessage3.setText(result.getErrorMessage());
                        	Log.e("===>", "$$$$$: " + result.getErrorMessage());
            			}
            		}else{
                    	errorMessage3.setVisibility(View.VISIBLE);
                    	errorMessage3.setText(result.getErrorMessage());
                    	errorMessage3.setTextColor(Color.RED);
                    	Log.e("===>", "$$$$$$: " + result.getErrorMessage());
            		}
            	}
            	
    		}else{
    			
    			// A successful page clears all three message lines before the summary may set
    			// panel3's line.
    			errorMessage1.setVisibility(View.GONE);
    	    	errorMessage2.setVisibility(View.GONE);
    	    	errorMessage3.setVisibility(View.GONE);
    	    	
            	// Moving forward, panel2 or panel1 leaves to the left and panel3 enters from the
            	// right.
            	if (panel2.getVisibility() == View.VISIBLE ){
            		slideView(0, -MainActivity.screenWidth, 0, 0 , 350, panel2, true);
                	panel2.setVisibility(View.GONE);
                	
                	slideView(MainActivity.screenWidth, 0, 0, 0 , 350, panel3, true);
                	panel3.setVisibility(View.VISIBLE);
                	panel3.bringToFront();
            	}
            	
            	if (panel1.getVisibility() == View.VISIBLE ){
            		slideView(0, -MainActivity.screenWidth, 0, 0 , 350, panel1, true);
                	panel1.setVisibility(View.GONE);
                	
                	slideView(MainActivity.screenWidth, 0, 0, 0 , 350, panel3, true);
                	panel3.setVisibility(View.VISIBLE);
                	panel3.bringToFront();
            	}
            	
            	// After the blocks above, panel3 is the visible panel, so this block runs on every
            	// successful NEXT. It slides panel3 out to the left and back in from the right,
            	// which also covers NEXT pressed while panel3 is already showing.
            	if (panel3.getVisibility() == View.VISIBLE ){
            		slideView(0, -MainActivity.screenWidth, 0, 0 , 350, panel3, true);
                	panel3.setVisibility(View.GONE);
                	
                	slideView(MainActivity.screenWidth, 0, 0, 0 , 350, panel3, true);
                	panel3.setVisibility(View.VISIBLE);
                	panel3.bringToFront();
            	}
            	
        		resultLayout3.setVisibility(View.VISIBLE);
        		noResultLayout3.setVisibility(View.GONE);
        		
        		// As with panel2, all summary fields come from the first summary, so at least one
        		// must be present.
        		this.currentData3.setText(result.getSummaries().get(0).getDataLabel());
                String lanTo = result.getSummaries().get(0).getLane();
                
                if (result.getSummaries().get(0).getLaneNote() != null && !"".equals(result.getSummaries().get(0).getLaneNote())) {
      	              lanTo += " (" + result.getSummaries().get(0).getLaneNote() + ")";
                }
                lane3.setText(lanTo);
                vesselName3.setText(result.getSummaries().get(0).getVesselName());
                comnVoyage3.setText(result.getSummaries().get(0).getCommonVoyage());
                ymlVslVoy3.setText(result.getSummaries().get(0).getYmlVesselVoyage());

                // Only a label exactly equal to "[Current Data]" marks the new page as the current
                // voyage (flag 1); any other label sets 0, which lets the current-voyage buttons
                // reload.
                if (currentData3.getText().equals("[Current Data]")){
                	this.currentDataFlag = 1;
                }else{
                	this.currentDataFlag = 0;
                }
                
                // This is the same message-over-notice rule used for panel2, applied to
                // errorMessage3 and errorShown3.
                if(result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage()) 
               && result.getSummaries().get(0).getNotice() != null && !"".equals(result.getSummaries().get(0).getNotice())){
                	errorMessage3.setVisibility(View.VISIBLE);
                	errorMessage3.setText(result.getSummaries().get(0).getMessage());
                	errorMessage3.setTextColor(Color.RED);
                	Log.e("===>", "%: " + result.getErrorMessage());
                	this.errorShown3 =true;
                }else if (result.getSummaries().get(0).getNotice() != null && !"" .equals(result.getSummaries().get(0).getNotice()) 
                      && (result.getSummaries().get(0).getMessage() == null || "".equals(result.getSummaries().get(0).getMessage()) )	 ){
                	errorMessage3.setVisibility(View.VISIBLE);
                	errorMessage3.setText(result.getSummaries().get(0).getNotice());
                	Log.e("===>", "%%: " + result.getErrorMessage());
                }else if ((result.getSummaries().get(0).getNotice() == null || "".equals(result.getSummaries().get(0).getNotice())) 
                      && result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage())){
                	errorMessage3.setVisibility(View.VISIBLE);
                	errorMessage3.setText(result.getSummaries().get(0).getMessage());
                	Log.e("===>", "%%%: " + result.getErrorMessage());
                	this.errorShown3 =true;
                }
                
        		// The new page's token replaces the old one, so the next PREV or NEXT request
        		// moves from this page.
        		this.pageToken = result.getSummaries().get(0).getPageToken();
        		// Panels 1 and 3 use ScheduleAdapter, while panel2 uses ScheduleItemAdapter.
        		if (result.getPortCalls().size() > 0) {
        			listLayout3.setVisibility(View.VISIBLE);
        			resultAdapter3 = new ScheduleAdapter(this, result.getPortCalls());
        			this.resultList3.setAdapter(resultAdapter3);
        		}
        		else {
        			listLayout3.setVisibility(View.GONE);
        		}
    		}
		}
		
        // PREV mirrors NEXT, with panel1 as the target and the slide directions reversed.
        if (action.equals("PREV")){
        	
        	// panel1 is scrolled to the top even when the request returns an error.
        	this.panel1.scrollTo(0, 0);
        	
    		if(result.getErrorMessage() != null && !"".equals(result.getErrorMessage())){
            	if (panel2.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage2.getVisibility() == View.VISIBLE){
            			if(!errorShown2){
                			errorMessage2.setVisibility(View.VISIBLE);
                    		errorMessage2.setText(result.getErrorMessage());
                        	Log.e("===>", "^: " + result.getErrorMessage());
            			}
            		}else{
                    	errorMessage2.setVisibility(View.VISIBLE);
                    	errorMessage2.setText(result.getErrorMessage());
                    	Log.e("===>", "^^: " + result.getErrorMessage());
            		}
            	} 
            	
            	if (panel3.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage3.getVisibility() == View.VISIBLE){
            			if(!errorShown3){
                			errorMessage3.setVisibility(View.VISIBLE);
                    		errorMessage3.setText(result.getErrorMessage());
                        	Log.e("===>", "^^^: " + result.getErrorMessage());
            			}
            		}else{
                    	errorMessage3.setVisibility(View.VISIBLE);
                    	errorMessage3.setText(result.getErrorMessage());
                    	Log.e("===>", "^^^^: " + result.getErrorMessage());
            		}
            	}
            	
            	// When panel1's line is visible with errorShown1 set, the method returns at once.
            	// Nothing follows in this branch, so this only skips the write.
            	if (panel1.getVisibility() == View.VISIBLE ){
            		
            		if (errorMessage1.getVisibility() == View.VISIBLE){
            			
            			if (errorShown1){
            				return;
            			}
            			
                    	errorMessage1.setVisibility(View.VISIBLE);
                		errorMessage1.setText(result.getErrorMessage());
                    	Log.e("===>", "?: " + result.getErrorMessage());
        			
            		}else{
                    	errorMessage1.setVisibility(View.VISIBLE);
                    	errorMessage1.setText(result.getErrorMessage());
                    	errorMessage1.setTextColor(Color.RED);
                    	Log.e("===>", "??: " + result.getErrorMessage());
            		}
            	}
    		}else{
    			
    			errorMessage1.setVisibility(View.GONE);
    	    	errorMessage2.setVisibility(View.GONE);
    	    	errorMessage3.setVisibility(View.GONE);
    	    	
            	// Moving back, panel2 or panel3 leaves to the right and panel1 enters from the
            	// left. The third block then runs because panel1 is now visible, sliding it out
            	// and back in.
            	if (panel2.getVisibility() == View.VISIBLE ){
            		slideView(0, MainActivity.screenWidth, 0, 0 , 350, panel2, true);
                	panel2.setVisibility(View.GONE);
                	
                	slideView(-MainActivity.screenWidth, 0, 0, 0 , 350, panel1, true);
                	panel1.setVisibility(View.VISIBLE);
                	panel1.bringToFront();
            	}
            	
            	if (panel3.getVisibility() == View.VISIBLE ){
            		slideView(0, MainActivity.screenWidth, 0, 0 , 350, panel3, true);
                	panel3.setVisibility(View.GONE);
                	
                	slideView(-MainActivity.screenWidth, 0, 0, 0 , 350, panel1, true);
                	panel1.setVisibility(View.VISIBLE);
                	panel1.bringToFront();
            	}
            	
            	if (panel1.getVisibility() == View.VISIBLE ){
            		slideView(0, MainActivity.screenWidth, 0, 0 , 350, panel1, true);
                	panel1.setVisibility(View.GONE);
                	
                	slideView(-MainActivity.screenWidth, 0, 0, 0 , 350, panel1, true);
                	panel1.setVisibility(View.VISIBLE);
                	panel1.bringToFront();
            	}
            	
        		resultLayout1.setVisibility(View.VISIBLE);
        		noResultLayout1.setVisibility(View.GONE);
        		
        		currentData1.setText(result.getSummaries().get(0).getDataLabel());
                String lanTo = result.getSummaries().get(0).getLane();
                if (result.getSummaries().get(0).getLaneNote() != null && !"".equals(result.getSummaries().get(0).getLaneNote())) {
      	              lanTo += " (" + result.getSummaries().get(0).getLaneNote() + ")";
                }
                lane1.setText(lanTo);
                vesselName1.setText(result.getSummaries().get(0).getVesselName());
                comnVoyage1.setText(result.getSummaries().get(0).getCommonVoyage());
                ymlVslVoy1.setText(result.getSummaries().get(0).getYmlVesselVoyage());

                // Same message-over-notice rule for panel1. The text color here is not changed,
                // unlike the red set for panel2.
                if(result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage()) 
               && result.getSummaries().get(0).getNotice() != null && !"".equals(result.getSummaries().get(0).getNotice())){
                	
                	errorMessage1.setVisibility(View.VISIBLE);
                	errorMessage1.setText(result.getSummaries().get(0).getMessage());
                	this.errorShown1 =true;
                	
                }else if (result.getSummaries().get(0).getNotice() != null && !"" .equals(result.getSummaries().get(0).getNotice()) 
                      && (result.getSummaries().get(0).getMessage() == null || "".equals(result.getSummaries().get(0).getMessage()) )	 ){
                	
                	errorMessage1.setVisibility(View.VISIBLE);
                	errorMessage1.setText(result.getSummaries().get(0).getNotice());
                }else if ((result.getSummaries().get(0).getNotice() == null || "".equals(result.getSummaries().get(0).getNotice())) 
                      && result.getSummaries().get(0).getMessage() != null && !"".equals(result.getSummaries().get(0).getMessage())){
                	
                	errorMessage1.setVisibility(View.VISIBLE);
                	errorMessage1.setText(result.getSummaries().get(0).getMessage());
                	this.errorShown1 =true;
                }
        		
        		// Stores the token of the page now in panel1 for the next request.
        		this.pageToken = result.getSummaries().get(0).getPageToken();
                
                // Flag rule as for panel3: only the "[Current Data]" label counts as current.
                if (currentData1.getText().equals("[Current Data]")){
                	this.currentDataFlag = 1;
                }else{
                	this.currentDataFlag = 0;
                }

        		// An empty port-call list hides panel1's list wrapper instead of installing a new
        		// adapter.
        		if (result.getPortCalls().size() > 0) {
        			listLayout1.setVisibility(View.VISIBLE);
        			resultAdapter1 = new ScheduleAdapter(this, result.getPortCalls());
        			this.resultList1.setAdapter(resultAdapter1);
        		}
        		else {
        			listLayout1.setVisibility(View.GONE);
        		}
    		}
		}
    }

    /**
     * Closes any loading dialog before leaving; finish() and the default back handling both end
     * the activity.
     */
    public void onBackPressed() {
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    	}
    	
    	this.finish();
		super.onBackPressed();
	}
    
    /**
     * Binds every view, hides the message lines and reads the intent. It shows only panel2 and
     * renders the intent's result. showCurrentData is called last because it uses nearly every
     * view field bound above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vessel_tracking_vessel_search_detail);
    	
    	
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        // The tracker registration here is paired with the unregister call in onDestroy.
        ViewHelper.adjustLayout(mainLayout);
        ActivityTracker.register(this);
        
        errorMessage1 = (TextView) findViewById(R.id.errorMessage1);
        errorMessage2 = (TextView) findViewById(R.id.errorMessage2);
        errorMessage3 = (TextView) findViewById(R.id.errorMessage3);
        
    	// Message lines start hidden, because the keep-or-overwrite checks read their visibility.
    	errorMessage1.setVisibility(View.GONE);
    	errorMessage2.setVisibility(View.GONE);
    	errorMessage3.setVisibility(View.GONE);
        
        // getExtras() is dereferenced directly, so the activity must be started with extras that
        // contain a serialized VesselDetail under "result".
        result = (VesselDetail) getIntent().getExtras().getSerializable("result");
        // The vessel code is sent with every later request, both current-voyage and
        // adjacent-voyage.
        vesselCode = getIntent().getStringExtra("vessel");
        
		currentData1 = (TextView) findViewById(R.id.Current_Data1);
		vesselName1 = (TextView) findViewById(R.id.vesselName1);
		comnVoyage1 = (TextView) findViewById(R.id.comnVoyage1);
		ymlVslVoy1 = (TextView) findViewById(R.id.ymlVslVoy1);
		lane1 = (TextView) findViewById(R.id.lane1);
		
		currentData2 = (TextView) findViewById(R.id.Current_Data2);
		vesselName2 = (TextView) findViewById(R.id.vesselName2);
		comnVoyage2 = (TextView) findViewById(R.id.comnVoyage2);
		ymlVslVoy2 = (TextView) findViewById(R.id.ymlVslVoy2);
		lane2 = (TextView) findViewById(R.id.lane2);
		
		currentData3 = (TextView) findViewById(R.id.Current_Data3);
		vesselName3 = (TextView) findViewById(R.id.vesselName3);
		comnVoyage3 = (TextView) findViewById(R.id.comnVoyage3);
		ymlVslVoy3 = (TextView) findViewById(R.id.ymlVslVoy3);
		lane3 = (TextView) findViewById(R.id.lane3);
		
        this.noResultText = (TextView) findViewById(R.id.noResultText2);
        
        this.panel1 = (ScrollView) findViewById(R.id.layout1);
        this.panel2 = (ScrollView) findViewById(R.id.layout2);
        this.panel3 = (ScrollView) findViewById(R.id.layout3);
        
        this.resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
        this.noResultLayout1 = (LinearLayout) findViewById(R.id.noResultLayout1);
        this.resultLayout2 = (LinearLayout) findViewById(R.id.resultLayout2);
        this.noResultLayout2 = (LinearLayout) findViewById(R.id.noResultLayout2);
        this.resultLayout3 = (LinearLayout) findViewById(R.id.resultLayout3);
        this.noResultLayout3 = (LinearLayout) findViewById(R.id.noResultLayout3);
        
        this.resultList1 = (ListView) findViewById(R.id.listView1);
        this.resultList2 = (ListView) findViewById(R.id.listView2);
        this.resultList3 = (ListView) findViewById(R.id.listView3);
        
        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        // All seven buttons share this activity's onTouch.
        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);
        
        this.previousButton = (Button) findViewById(R.id.previousBtn);
        this.nextButton = (Button) findViewById(R.id.nextBtn);
        this.rightButton = (Button) findViewById(R.id.rightBtn);
        this.leftButton = (Button) findViewById(R.id.leftBtn);
        this.currentButton = (Button) findViewById(R.id.currentBtn);
        
        this.rightButton.setOnTouchListener(this);
        this.leftButton.setOnTouchListener(this);
        this.currentButton.setOnTouchListener(this);
        this.previousButton.setOnTouchListener(this);
        this.nextButton.setOnTouchListener(this);
        
        // Starts on the current-voyage panel with both side panels hidden.
        this.panel1.setVisibility(View.GONE);
        this.panel2.setVisibility(View.VISIBLE);
        this.panel3.setVisibility(View.GONE);

        this.listLayout1 = (LinearLayout) findViewById(R.id.listLayout1);
    	this.listLayout2 = (LinearLayout) findViewById(R.id.listLayout2);
    	this.listLayout3 = (LinearLayout) findViewById(R.id.listLayout3);

        // Code 1 marks this as the first load, so an error here shows the no-result layout in
        // panel2.
        showCurrentData(result,1);
    }
    
    protected void onDestroy() {
    	// Dismissing the progress dialog cancels the running task through its dismiss listener.
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    	}
    	// Any alert still open is closed together with the activity.
    	if (dialog != null) {
    		dialog.dismiss();
    	}
    	// Removes what onCreate registered with ActivityTracker.
    	ActivityTracker.unregister(this);
    	super.onDestroy();
    }

    /**
     * Fetches the vessel's current voyage off the UI thread. params[0] is the vessel code.
     */
    private class CurrentDataTask extends AsyncTask<String, Integer, VesselDetail> {
    	
        @Override
		protected VesselDetail doInBackground(String... params) {
			return VesselApi.getCurrentVoyage(params[0], VesselTackingByVesselActviity_Detail.this);
		}
        
        /**
         * Runs on the UI thread. A null result means the request failed, and an alert with
         * network_error is shown. Otherwise the result is drawn with code 2, so an error keeps the
         * visible panel in place. Both happen only while currentDataFlag is 0.
         */
        @Override
		protected void onPostExecute(VesselDetail result) {
        	
        	if (progressDialog != null) {
        		progressDialog.dismiss();
        		// panel2 is scrolled to the top before the flag check. When the current voyage is
        		// already shown (flag 1), closing the dialog and this scroll are the only effects.
        		panel2.scrollTo(0, 0);
        		
        		if(currentDataFlag == 0){
	        		if (result == null) {
	            		dialog = new AlertDialog.Builder(VesselTackingByVesselActviity_Detail.this)
	            		.setMessage(R.string.network_error)
	            		.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	                			
	            			public void onClick(DialogInterface dialog, int which) {}
	            		})
	            		.create();
	            		dialog.show();
	    			}
	    			else {
	    				showCurrentData(result,2);
	    			}
        		}
        	}
        }
        
        @Override
        protected void onProgressUpdate(Integer ... progress) {
        	
        }
        
        @Override
        protected void onCancelled() {
        	
        }
        
        /**
         * Creates a new loading dialog for each request. Whatever dismisses it, including
         * onPostExecute, onBackPressed or onDestroy, cancels the task held in currentDataTask.
         */
        @Override
        protected void onPreExecute() {
        	progressDialog = new ProgressDialog(VesselTackingByVesselActviity_Detail.this);
    		progressDialog.setMessage(getString(R.string.loading_data));
    		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    			
    			@Override
    			public void onDismiss(DialogInterface dialog) {
    				currentDataTask.cancel(true);
    			}
    		});
    		progressDialog.show();
        }
    }
    
    /**
     * params are the action ("PREV" or "NEXT"), the current page token and the vessel code, passed
     * to VesselApi.getAdjacentVoyage in that order.
     */
    private class NavigateTask extends AsyncTask<String, Integer, VoyageNavigationResult> {
    	
        @Override
		protected VoyageNavigationResult doInBackground(String... params) {
        	// Saved so onPostExecute knows which direction was requested.
        	lastAction = params[0];
			return VesselApi.getAdjacentVoyage(params[0], params[1], params[2], VesselTackingByVesselActviity_Detail.this);
		}
        
        @Override
		protected void onPostExecute(VoyageNavigationResult result) {
        	
        	// Unlike CurrentDataTask there is no flag check: every non-null result is drawn by
        	// showVoyageData, and a null result shows network_error.
        	if (progressDialog != null) {
        		progressDialog.dismiss();
        		
        		if (result == null) {
            		dialog = new AlertDialog.Builder(VesselTackingByVesselActviity_Detail.this)
            		.setMessage(R.string.network_error)
            		.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
                			
            			public void onClick(DialogInterface dialog, int which) {}
            		})
            		.create();
            		dialog.show();
    			}
    			else {
    				showVoyageData(result, lastAction);
    			}
        	}
        }
        
        @Override
        protected void onProgressUpdate(Integer ... progress) {
        	
        }
        
        @Override
        protected void onCancelled() {
        	
        }
        
        @Override
        protected void onPreExecute() {
        	// Works like CurrentDataTask's dialog, but dismissal cancels the task held in
        	// navigateTask.
        	progressDialog = new ProgressDialog(VesselTackingByVesselActviity_Detail.this);
    		progressDialog.setMessage(getString(R.string.loading_data));
    		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    			
    			@Override
    			public void onDismiss(DialogInterface dialog) {
    				navigateTask.cancel(true);
    			}
    		});
    		progressDialog.show();
        }
    }
    
	/**
	 * List adapter for panels 1 and 3. It builds each port-call row from
	 * vessel_tracking_vessel_search_detail_item.
	 */
	private class ScheduleAdapter extends ArrayAdapter<PortCall> {
        
		private ArrayList<PortCall> items;

        public ScheduleAdapter(Context context, ArrayList<PortCall> items) {
                super(context, R.layout.vessel_tracking_vessel_search_detail_item, items);
                this.items = items;
        }
        
        /**
         * Reuses convertView when the ListView supplies one and inflates a new row only when it is
         * null. Every field is therefore rewritten on each call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (v == null) {
                    v = vi.inflate(R.layout.vessel_tracking_vessel_search_detail_item, null);
                }
                PortCall p = items.get(position);
                
                TextView portValue = (TextView) v.findViewById(R.id.port_value);
                portValue.setText(p.getPortName());
                TextView arrivalValue = (TextView) v.findViewById(R.id.arrival_value);
                // Time and note are shown on two lines, so time "10:00" with note "ETA" displays
                // as "10:00" over "(ETA)".
                arrivalValue.setText(p.getArrivalTime() + "\n(" + p.getArrivalNote() + ")");
                TextView departureValue = (TextView) v.findViewById(R.id.departure_value);
                departureValue.setText(p.getDepartureTime() + "\n(" + p.getDepartureNote() + ")");
                LinearLayout lanLayout = (LinearLayout)v.findViewById(R.id.lanLayout);
                // lanLayout is shown only under the last row: with three port calls, only position
                // 2 shows it.
                lanLayout.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
                // A highlight flag of exactly "Y" gives all three texts the first color; any other
                // value gives the second. The color is set on every call because a recycled row
                // keeps the color of the row it last showed.
                String color = p.getHighlightFlag().equals("Y") ? "#015d91" :"#737373";
                portValue.setTextColor(Color.parseColor(color));
                arrivalValue.setTextColor(Color.parseColor(color));
                departureValue.setTextColor(Color.parseColor(color));
                return v;
        }
	}

	/**
	 * Adapter for panel2's list. Its rows are built the same way as ScheduleAdapter's, from the
	 * same item layout.
	 */
	private class ScheduleItemAdapter extends ArrayAdapter<PortCall> {
        
		private ArrayList<PortCall> items;

        public ScheduleItemAdapter(Context context, ArrayList<PortCall> items) {
                super(context, R.layout.vessel_tracking_vessel_search_detail_item, items);
                this.items = items;
        }
        
        /**
         * Same recycling rule: the row is inflated only when convertView is null.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (v == null) {
                    v = vi.inflate(R.layout.vessel_tracking_vessel_search_detail_item, null);
                }
                PortCall p = items.get(position);
                
                TextView portValue = (TextView) v.findViewById(R.id.port_value);
                portValue.setText(p.getPortName());
                TextView arrivalValue = (TextView) v.findViewById(R.id.arrival_value);
                arrivalValue.setText(p.getArrivalTime() + "\n(" + p.getArrivalNote() + ")");
                TextView departureValue = (TextView) v.findViewById(R.id.departure_value);
                departureValue.setText(p.getDepartureTime() + "\n(" + p.getDepartureNote() + ")");
                LinearLayout lanLayout = (LinearLayout)v.findViewById(R.id.lanLayout);
                // Only the final port call shows lanLayout.
                lanLayout.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
                // Colors are reapplied on every call so recycled rows do not keep another row's
                // highlight.
                String color = p.getHighlightFlag().equals("Y") ? "#015d91" :"#737373";
                portValue.setTextColor(Color.parseColor(color));
                arrivalValue.setTextColor(Color.parseColor(color));
                departureValue.setTextColor(Color.parseColor(color));
                return v;
        }
	}

	/**
	 * Dispatches on the touched view. Each branch first swaps that button's background for the
	 * event's phase through ViewHelper.setTouchBackground, then acts on ACTION_UP. Returning true
	 * for every event, including ACTION_DOWN, keeps the rest of the gesture coming to this
	 * listener.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if(v== backButton){
        	
        	ViewHelper.setTouchBackground(this, backButton, event, R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
	        if (event.getAction() == MotionEvent.ACTION_UP) {
	            // The back button ends the activity with finish(), without the progress-dialog
	            // dismissal that onBackPressed does.
	            finish();
	        }
	        
    	}else if(v== menuButton){
    		
        	ViewHelper.setTouchBackground(this, menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
			}
			
    	}else if(v == previousButton){
        	
			ViewHelper.setTouchBackground(this, previousButton, event, R.drawable.previous_touch, R.drawable.previous_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// A request starts only when NetworkChecker reports a connection; otherwise a
				// no_network alert appears and nothing is sent.
				if (NetworkChecker.isAvailable(this)) {
					
	            	// The task is assigned to the field before execute, so the dismiss listener
	            	// created in onPreExecute can cancel it.
	            	navigateTask = new NavigateTask();
	            	// Sends the token of the page last rendered, which is null if no load has
	            	// succeeded yet.
	            	navigateTask.execute(new String[]{"PREV", this.pageToken, this.vesselCode});
	
	            }else{
	            	dialog = new AlertDialog.Builder(this)
	    			.setMessage(R.string.no_network)
	    			.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	            			
	    				public void onClick(DialogInterface dialog, int which) {}
	    			})
	    			.create();
	    			dialog.show();
	            }
			}
		}else if(v == nextButton){
        	
			ViewHelper.setTouchBackground(this, nextButton, event, R.drawable.next_touch, R.drawable.next_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isAvailable(this)) {
					
	                	navigateTask = new NavigateTask();
	                	// NEXT uses the same token, and the result is drawn into panel3.
	                	navigateTask.execute(new String[]{"NEXT", this.pageToken, this.vesselCode});
	                	
	            	} else {
	            		dialog = new AlertDialog.Builder(this)
	        			.setMessage(R.string.no_network)
	        			.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	                			
	        				public void onClick(DialogInterface dialog, int which) {}
	        			})
	        			.create();
	        			dialog.show();
	            }
			}
		}else if(v == currentButton){
			
			// The left, current and right buttons change background together, so touching any of
			// them highlights all three as one control.
			ViewHelper.setTouchBackground(this, leftButton, event, R.drawable.current01_touch, R.drawable.current01_normal);
			ViewHelper.setTouchBackground(this, currentButton, event, R.drawable.current02_touch, R.drawable.current02_normal);
			ViewHelper.setTouchBackground(this, rightButton, event, R.drawable.current03_touch, R.drawable.current03_normal);
			
			// Panel2's message line is hidden on every event of this button, including
			// ACTION_DOWN, even if no request follows.
			errorMessage2.setVisibility(View.GONE);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isAvailable(this)) {
					
	            	currentDataTask = new CurrentDataTask();
	            	// Reloads the current voyage by vessel code alone; the page token is not sent.
	            	currentDataTask.execute(new String[]{this.vesselCode});
	
	            }else{
	            	dialog = new AlertDialog.Builder(this)
	    			.setMessage(R.string.no_network)
	    			.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	            			
	    				public void onClick(DialogInterface dialog, int which) {}
	    			})
	    			.create();
	    			dialog.show();
	            }
			}
			
		}else if(v == rightButton){
			
			// Same request as the current button, except that panel2's message line is not hidden
			// first.
			ViewHelper.setTouchBackground(this, leftButton, event, R.drawable.current01_touch, R.drawable.current01_normal);
			ViewHelper.setTouchBackground(this, currentButton, event, R.drawable.current02_touch, R.drawable.current02_normal);
			ViewHelper.setTouchBackground(this, rightButton, event, R.drawable.current03_touch, R.drawable.current03_normal);
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isAvailable(this)) {
					
	            	currentDataTask = new CurrentDataTask();
	            	currentDataTask.execute(new String[]{this.vesselCode});
	
	            }else{
	            	dialog = new AlertDialog.Builder(this)
	    			.setMessage(R.string.no_network)
	    			.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	            			
	    				public void onClick(DialogInterface dialog, int which) {}
	    			})
	    			.create();
	    			dialog.show();
	            }
			}
			
		}else if(v == leftButton){
			
			// Same request again, started from the left part of the current-voyage control.
			ViewHelper.setTouchBackground(this, leftButton, event, R.drawable.current01_touch, R.drawable.current01_normal);
			ViewHelper.setTouchBackground(this, currentButton, event, R.drawable.current02_touch, R.drawable.current02_normal);
			ViewHelper.setTouchBackground(this, rightButton, event, R.drawable.current03_touch, R.drawable.current03_normal);
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isAvailable(this)) {
					
	            	currentDataTask = new CurrentDataTask();
	            	currentDataTask.execute(new String[]{this.vesselCode});
	
	            }else{
	            	dialog = new AlertDialog.Builder(this)
	    			.setMessage(R.string.no_network)
	    			.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
	            			
	    				public void onClick(DialogInterface dialog, int which) {}
	    			})
	    			.create();
	    			dialog.show();
	            }
			}
			
		}
		
		// Every event is consumed, even for views that match no branch.
		return true;
	}

    
}
