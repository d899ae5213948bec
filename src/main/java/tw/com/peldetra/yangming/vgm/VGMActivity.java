/*
 * Drives one screen on which a logged-in user fills in a container's verified gross mass record,
 * and can switch to a web page listing past submissions. When the container or booking/PR field
 * loses focus, its listener stores the text in a plain field and may start a background lookup.
 * That lookup fills size type, tare, SOC and origin country. The tare, cargo and VGM focus
 * listeners, the method spinner and the unit spinner all read and write the same weight fields,
 * and they recompute VGM as tare plus cargo rounded to two places. The submit button runs an
 * ordered chain of checks and then starts PayloadCheckTask. If the payload is accepted, that task
 * shows a confirmation dialog whose Confirm button starts SubmitTask. Login values read from
 * shared preferences in onCreate feed both the submission and the cookies of the history page.
 */
package tw.com.peldetra.yangming.vgm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.a.CountryDatabase;
import tw.com.peldetra.yangming.a.CountryInfo;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.ContainerLookupResult;
import tw.com.peldetra.yangming.model.CountryLookupResult;
import tw.com.peldetra.yangming.model.PayloadCheckResult;
import tw.com.peldetra.yangming.model.SubmitResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Screen for submitting a container's verified gross mass (VGM) and viewing the submission history.
 */
@SuppressLint("setJavaScriptEnabled")
public class VGMActivity extends NoticeActivity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, View.OnFocusChangeListener {
	private String logTag = VGMActivity.class.getSimpleName();
	/**
	 * Reused by showToast, and each call replaces it. A timer from an earlier call keeps showing
	 * and then cancels whatever toast this field holds when it ticks, which may be a newer one.
	 */
	private Toast toast;
	/**
	 * Local country table. It turns a code returned by a lookup into a display name, and turns a
	 * typed name back into a code. It is created in onCreate before any listener that reads it is
	 * attached.
	 */
	private CountryDatabase countryDatabase;
	/**
	 * Kept in a field so the progress dialog's dismiss listener can reach and cancel the running
	 * lookup. A new task is assigned each time the container field loses focus holding exactly 11
	 * characters.
	 */
	private ContainerLookupTask containerLookupTask;
	/**
	 * The dismiss listener of this task's progress dialog cancels the task through this field, so
	 * the field must be assigned before execute is called.
	 */
	private CountryLookupTask bkprLookupTask;//"BKPR" = "Booking/PR"
	private PayloadCheckTask payloadCheckTask;
	private SubmitTask submitTask;
	/**
	 * Hosts the submission history page. The page is loaded on the first switch to the history tab
	 * while the device is online, and later switches show the page that is already loaded.
	 */
	private WebView webView;
	/**
	 * Shared by all four tasks and replaced in each onPreExecute. onBackPressed and onDestroy can
	 * therefore dismiss only the dialog of the most recently started task.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds the latest network-error or no-network prompt so it can be shown after it is built.
	 */
	private AlertDialog alertDialog;
	/**
	 * Used to hide the keyboard when the method spinner is touched and when a country suggestion
	 * is picked.
	 */
	private InputMethodManager inputMethodManager;
	private LinearLayout rootLayout;
	private LinearLayout submitTabButton;
	private LinearLayout historyTabButton;
	private TextView submitTabTitle;
	private TextView historyTabTitle;
	private LinearLayout submitLayout;
	private LinearLayout historyLayout;
	private TextView titleInfoTv;
	private TextView containerNumberTv;
	private TextView bookingNumberTv;
	private TextView prNumberTv;
	private TextView origLoadingCountryTv;
	private TextView shipperNameTv;
	private TextView signatureTv;
	private TextView vgmTv;
	private EditText containerNoEt;
	private ImageButton containerNoDeleteButton;
	private EditText bkprNoEt;
	private ImageButton bkprNoDeleteButton;
	private EditText shipperNameEt;
	private ImageButton shipperNameDeleteButton;
	private EditText shipperAddressEt;
	private ImageButton shipperAddressDeleteButton;
	private EditText signatureEt;
	private ImageButton signatureDeleteButton;
	private EditText vgmEt;
	private ImageButton vgmDeleteButton;
	/**
	 * Auto-complete field whose suggestion adapter is rebuilt on every change by
	 * originCountryWatcher. It is disabled when a lookup supplies the country, so the shown name
	 * stays matched to originCountryCode.
	 */
	private AutoCompleteTextView originCountryEt;
	private ImageButton originDeleteButton;
	private EditText tareWtEt;
	private ImageButton tareDeleteButton;
	private EditText cargoWtEt;
	private ImageButton cargoDeleteButton;
	private Spinner sizeTypeSpinner;
	/**
	 * Hidden text that mirrors the chosen or looked-up size type. Its visibility also decides
	 * whether the confirmation dialog lists the size type and SOC rows.
	 */
	private AutoCompleteTextView sizeTv;
	private Spinner methodSpinner;
	/**
	 * Mirrors the method spinner's label, which is "-", "1" or "2". The code compares this label
	 * in several places, while the method field holds the code that is sent to the server.
	 */
	private AutoCompleteTextView methodCheckText;
	private Spinner unitSpinner;
	/**
	 * Mirrors the unit spinner's label, KGS or LBS. The weight focus listeners compare it to
	 * decide which way to convert between kilograms and pounds.
	 */
	private AutoCompleteTextView unitCheckText;
	/**
	 * Wraps the size type picker. It is shown only when a container lookup returns no size type.
	 */
	private RelativeLayout checkBtnLayout;
	/**
	 * SOC toggle. It appears when the lookup's SOC answer is neither Y nor N, and a press flips
	 * soc between Y and N in onTouch.
	 */
	private ImageView socIcon;
	private TextView socTv;		
	private RadioGroup bkprTypeGroup; 
	private LinearLayout tareLayout;
	private LinearLayout cargoLayout;
	/**
	 * Shows whether the agreement was accepted. Touching it opens the agreement dialog, whose
	 * buttons set agreed.
	 */
	private ImageView agreeIcon;
	private ImageButton verificationDateButton;
	private TextView verificationDateTv;
	private Button submitButton;
	private ImageButton backButton;
	private ImageButton menuButton;
	
	/**
	 * Looks up the origin loading country of a booking/PR number.
	 */	
	private class CountryLookupTask extends AsyncTask<String, Integer, CountryLookupResult> {
		/**
		 * Runs on the UI thread before the request. The dismiss listener fires on every dismissal,
		 * including the one at the start of onPostExecute, and cancels the task through
		 * bkprLookupTask.
		 */
		@Override
		protected void onPreExecute() {
			Log.i(logTag, "onPreExecute() called");
			progressDialog = new ProgressDialog(VGMActivity.this);
			progressDialog.setMessage("Getting country information...");
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				 @Override
			    public void onDismiss(DialogInterface dialog) {
			      bkprLookupTask.cancel(true);
			    }
			});
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected CountryLookupResult doInBackground(String... params) {
			// params[0] is bkprType (BK or PR) and params[1] is the typed number, passed in that
			// order by the booking field's focus listener. A null result is treated below as a
			// network failure.
			return VesselApi.getOriginCountry(params[0], params[1], VGMActivity.this);
		}
		@Override
		protected void onPostExecute(CountryLookupResult result) {
			// Dismissing first also fires the cancel listener that was set in onPreExecute.
			progressDialog.dismiss();
			Log.e(logTag, "result===" + result);			
			if (result != null) {
				Log.e(logTag, "Result Country: " + result.getCountryCode());
			}
			
			// A null result means the API returned nothing, and it is reported as a network error.
			// An empty country code means the number was answered without a country, so the branch
			// below opens the field for manual entry.
			if (result == null) {
				Log.e(logTag, "prompt No Network" );
				alertDialog = new AlertDialog.Builder(VGMActivity.this)
		    		.setMessage(R.string.network_error)
		    		.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {   		
		    			      // Do nothing.
		    			}})
		    	.create();		// Prompt user "no network"
		    	alertDialog.show();			
			} else if(!result.getCountryCode().equals("")) {
				// The service's code is turned into a display name. The field is then locked so
				// that the name shown and the code kept in originCountryCode cannot drift apart.
				CountryInfo countryInfo = countryDatabase.getByCode(result.getCountryCode());			// Query a country by country code.
				originCountryEt.setText(countryInfo.getName());
				originCountryEt.setEnabled(false);
				originCountryEt.dismissDropDown();
				originDeleteButton.setVisibility(View.INVISIBLE);
				originCountryCode  = countryInfo.getCode();
				Log.e(logTag, "countryCode: " + originCountryCode);
			} else {
				// The service gave no country, so typing is allowed again and any name an earlier
				// lookup locked in is cleared together with its code. The delete button ends
				// hidden in both branches.
				originCountryEt.setEnabled(true);
				if(!originCountryEt.getText().toString().equals("")) {
					originDeleteButton.setVisibility(View.INVISIBLE);
					originCountryEt.setText("");
					originCountryCode = "";
				} else {
					originDeleteButton.setVisibility(View.INVISIBLE);
				}
			}
			// Runs after the UI updates; the AsyncTask base method has no work of its own here.
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {}
	}
	
	/**
	 * Looks up booking number, size type, origin country, tare weight and SOC of a container.
	 */
	private class ContainerLookupTask extends AsyncTask<String, Integer, ContainerLookupResult> {
		@Override
		protected void onPreExecute() {
			// Same progress pattern as the country lookup. Dismissing this dialog cancels the task
			// through containerLookupTask.
			Log.i(logTag, "onPreExecute() called");
			progressDialog = new ProgressDialog(VGMActivity.this);
			progressDialog.setMessage("Getting container information...");
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				 @Override
			    public void onDismiss(DialogInterface dialog) {
			      containerLookupTask.cancel(true);
			    }
			});
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected ContainerLookupResult doInBackground(String... params) {
			// params[0] is the 11-character container number taken from the container field's
			// focus listener.
			return VesselApi.getContainerInfo(params[0], VGMActivity.this);
		}
		@Override
		protected void onPostExecute(ContainerLookupResult result) {
			progressDialog.dismiss();
			Log.e(logTag, "result===" + result);			
			if (result != null) {
				Log.e(logTag, "Booking Number: " + result.getBookingNo());
				Log.e(logTag, "SizeType: " + result.getSizeType());
				Log.e(logTag, "Origin Loading Country: " + result.getOriginCountry());
				Log.e(logTag, "TareKGS: " + result.getTareKgs());
				Log.e(logTag, "TareLBS: " + result.getTareLbs());
				Log.e(logTag, "soc: " + result.getSoc());
			}
			if (result == null) {
				Log.e(logTag, "prompt No Network");
				alertDialog = new AlertDialog.Builder(VGMActivity.this)
					.setMessage(R.string.network_error)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {   		
						      // Do nothing.
						}
					})
				.create();		// Prompt user "no network"
				alertDialog.show();			
			} else{
				// Tare is stored in both units so that the method and unit spinners can refill the
				// tare field later without another lookup. An empty string from the service leaves
				// the earlier stored value in place.
				if(!result.getTareKgs().equals("")) {
					tareKgs = Double.parseDouble(result.getTareKgs());
				}
				if(!result.getTareLbs().equals("")) {
					tareLbs = Double.parseDouble(result.getTareLbs());
				}
				// A booking number from the service checks the BK radio button, which runs
				// onCheckedChanged and sets bkprType and the field's hint. With no number, the
				// field and bookingNo are both cleared.
				if(!result.getBookingNo().equals("")) {
					bkprNoEt.setText(result.getBookingNo());		
					bookingNo = result.getBookingNo();
					bkprTypeGroup.check(R.id.BKRadio);
				} else {
					bkprNoEt.setText("");			
					bookingNo = "";
				}
				
				if(!result.getTareKgs().equals("")) {
					// The tare shown is always the kilogram value, whatever unit is selected. It
					// is rounded to two places and then trimmed by formatNumber, so "2200.456"
					// becomes "2200.46" and "2200.00" becomes "2200".
					tareWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(result.getTareKgs()))))));
					tareEntered = Double.parseDouble(tareWtEt.getText().toString());
				} else {
					tareWtEt.setText("");
				}
				// When cargo is already filled, VGM is recomputed as tare plus cargo. For example,
				// tare 2200 plus cargo 18000.5 gives "20200.5".
				if(!cargoWtEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
					vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));
				}
								
				// With no size type from the service, the picker and its mirror are made visible
				// so the user must choose one. The submit checks then need a 4-character choice
				// other than the " - " placeholder.
				if(result.getSizeType().isEmpty()) {
					Toast.makeText(VGMActivity.this, "Please choose container size type.", Toast.LENGTH_LONG).show();
					checkBtnLayout.setVisibility(View.VISIBLE);
					sizeTv.setVisibility(View.VISIBLE);
				} else {
					checkBtnLayout.setVisibility(View.GONE);
					sizeTv.setVisibility(View.GONE);
					sizeTv.setText(result.getSizeType());
					sizeType = sizeTv.getText().toString();
				}
				
				// Only Y and N are taken as answers. Any other value leaves soc at its previous
				// value and shows the SOC toggle, whose padding depends on whether the size picker
				// sits beside it.
				if(result.getSoc().equals("Y") || result.getSoc().equals("N")) {
					socIcon.setVisibility(View.GONE);
					socTv.setVisibility(View.GONE);
					soc = result.getSoc();
				} else {
					Toast.makeText(VGMActivity.this, "Please check if the container No. is correct or it's SOC(Shipper Own Container).", Toast.LENGTH_LONG).show();
					socIcon.setVisibility(View.VISIBLE);
					socTv.setVisibility(View.VISIBLE);
					if(result.getSizeType().isEmpty()) {
						socIcon.setPadding(0,0,0,0);
						socTv.setPadding(0,0,0,0);
					} else {
						socIcon.setPadding(20,0,0,0);
						socTv.setPadding(0,0,20,0);
					}
				}
			
				// Same country handling as in CountryLookupTask: a code locks the field to the
				// matching name, and an empty code reopens and clears the field.
				if(!result.getOriginCountry().equals("")) {
					CountryInfo countryInfo = countryDatabase.getByCode(result.getOriginCountry());			// Query a country by country code.
					originCountryEt.setText(countryInfo.getName());
					originCountryEt.setEnabled(false);
					originCountryEt.dismissDropDown();
					originDeleteButton.setVisibility(View.INVISIBLE);
					originCountryCode  = countryInfo.getCode();
					Log.e(logTag, "countryCode: " + originCountryCode);
				} else {
					originCountryEt.setEnabled(true);
					if(!originCountryEt.getText().toString().equals("")) {
						originDeleteButton.setVisibility(View.INVISIBLE);
						originCountryEt.setText("");
						originCountryCode = "";
					} else {
						originDeleteButton.setVisibility(View.INVISIBLE);
					}
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {}
	}
	
	/**
	 * Checks the payload and, when accepted, asks the user to confirm the data before submitting.
	 */
	private class PayloadCheckTask extends AsyncTask<String, Integer, PayloadCheckResult> {
		@Override
		protected void onPreExecute() {
			Log.i(logTag, "onPreExecute() called");
			progressDialog = new ProgressDialog(VGMActivity.this);
			// Dismissing this dialog, including the dismiss call in onPostExecute, cancels the
			// task through payloadCheckTask.
			progressDialog.setMessage("Checking payload information...");
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				 @Override
			    public void onDismiss(DialogInterface dialog) {
			      payloadCheckTask.cancel(true);
			    }
			});
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected PayloadCheckResult doInBackground(String... params) {
			// params are containerNo, the unit code (K or L) and vgmKgsText, in the order the
			// submit button handler passes them.
			return VesselApi.checkPayload(params[0], params[1], params[2], VGMActivity.this);
		}
		@Override
		protected void onPostExecute(PayloadCheckResult result) {
			progressDialog.dismiss();
			Log.e(logTag, "result===" + result);			
			if (result != null) {
				Log.e(logTag, "Result Status: " + result.getStatus());
				Log.e(logTag, "Result Desc: " + result.getDescription());
			}
			
			if (result == null) {
				Log.e(logTag, "prompt No Network" );
				alertDialog = new AlertDialog.Builder(VGMActivity.this)
		    		.setMessage(R.string.network_error)
		    		.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {   		
		    			      // Do nothing.
		    			}})
		    	.create();		// Prompt user "no network"
		    	alertDialog.show();			
			} else {
				// Status Y means the payload passed. Any other status shows the service's
				// description as a long toast.
				if(result.getStatus().equals("Y")) {
					// The agreement flag is read only after the server accepts the payload, so the
					// check request is made whether or not the user has agreed.
					if(agreed == 1) {
						AlertDialog.Builder builder = new AlertDialog.Builder(VGMActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
						
						// The tare and cargo lines carry the current unit label, and they stay
						// empty strings when their field is empty.
						String af_tare = "" ;
						String af_cargo = "";
						if(!tareWtEt.getText().toString().equals("")) {
							af_tare = tareWtEt.getText() + " " + unitCheckText.getText();
						}
						if(!cargoWtEt.getText().toString().equals("")) {
							af_cargo = cargoWtEt.getText() +" " + unitCheckText.getText();
						}
						// Removes this four-letter prefix from the bookingNo field itself.
						// SubmitTask sends the field text rather than bookingNo, so the change
						// affects what the dialog shows.
						if(bookingNo.startsWith("YMLU")) {
							bookingNo = bookingNo.substring(4);
						}
						// socCheckString stays empty when soc is neither Y nor N.
						String socCheckString = "";
						if(soc.equals("Y")) {
							socCheckString = "YES";
						} else if(soc.equals("N")) {
							socCheckString = "NO";
						}
						
						// From API level N, Html.fromHtml takes a mode flag. Both branches build
						// matching message variants, and the older branch uses the one-argument
						// call.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
							// Each variant depends on three things: the number type, which picks
							// the Booking or PR label; whether sizeTv is visible, which adds size
							// type and SOC rows; and whether the method label is "1", which drops
							// the tare and cargo rows. The conditions exclude each other, so at
							// most one setMessage runs.
							if (bkprType.equals("BK")) {
								if (sizeTv.getVisibility() == View.GONE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											, Html.FROM_HTML_MODE_LEGACY));
								}
								// A visible sizeTv means the size was chosen by hand after the
								// lookup lacked it, so the size type and the SOC answer are listed
								// for the user to confirm.
								if (sizeTv.getVisibility() == View.VISIBLE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
											"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
											+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
											+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
											+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
											+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
											+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
											+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											, Html.FROM_HTML_MODE_LEGACY));
								}
								// Methods other than "1" add tare and cargo rows, which are empty
								// when their fields are empty.
								if (sizeTv.getVisibility() == View.GONE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
									+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											, Html.FROM_HTML_MODE_LEGACY));
								}
								if (sizeTv.getVisibility() == View.VISIBLE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
										+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
												, Html.FROM_HTML_MODE_LEGACY));
								}
							} else if (bkprType.equals("PR")) {
								// The PR variants differ from the BK ones only in the label of the
								// number row.
								if (sizeTv.getVisibility() == View.GONE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
											"<b><font color='#365F91'>Container No</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
											+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
											+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
											+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
											+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
													, Html.FROM_HTML_MODE_LEGACY));		
								}
								if (sizeTv.getVisibility() == View.VISIBLE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
											"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
											+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
											+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
											+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
											+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
											+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
											+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
													, Html.FROM_HTML_MODE_LEGACY));				
								}
								if (sizeTv.getVisibility() == View.GONE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
											"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
											+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
											+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
											+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
											+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
											+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
											+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
											+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
											+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
													, Html.FROM_HTML_MODE_LEGACY));					
								}
								if (sizeTv.getVisibility() == View.VISIBLE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
										+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
												, Html.FROM_HTML_MODE_LEGACY));								}
							}
						} else {
							// Below API level N, the same markup is passed to the one-argument
							// fromHtml.
							if(bkprType.equals("BK")) {
								if(sizeTv.getVisibility() == View.GONE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											));
								}
								if (sizeTv.getVisibility() == View.VISIBLE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
												));
								}
								if(sizeTv.getVisibility() == View.GONE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
									+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											));
								}
								if(sizeTv.getVisibility() == View.VISIBLE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>Booking No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
										+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											   ));					}
							} else if(bkprType.equals("PR")) {
								if(sizeTv.getVisibility() == View.GONE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											   ));		
								}
								if (sizeTv.getVisibility() == View.VISIBLE && methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
													   ));				}
								if (sizeTv.getVisibility() == View.GONE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
									"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
									+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
									+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
									+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
									+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
									+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
									+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
									+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
									+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											   ));		
								}
								if (sizeTv.getVisibility() == View.VISIBLE && !methodCheckText.getText().toString().equals("1")) {
									builder.setMessage(Html.fromHtml(
										"<b><font color='#365F91'>Container No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + containerNo + "</font>"
										+ "<br><b><font color='#365F91'>Container SizeType:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + sizeType + "</font>"
										+ "<br><b><font color='#365F91'>SOC:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + socCheckString + "</font>"
										+ "<br><b><font color='#365F91'>PR No.</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + bookingNo + "</font>"
										+ "<br><b><font color='#365F91'>Origin Loading Country</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + originCountryEt.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Name</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperName + "</font>"
										+ "<br><b><font color='#365F91'>Shipper Address:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + shipperAddress + "</font>"
										+ "<br><b><font color='#365F91'>Verification Signature</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + signature + "</font>"
										+ "<br><b><font color='#365F91'>Method:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + methodCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Tare Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_tare + "</font>"
										+ "<br><b><font color='#365F91'>Cargo Weight:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + af_cargo + "</font>"
										+ "<br><b><font color='#365F91'>VGM</font><font color='#FF0000'>*</font><font color='#365F91'>:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + vgmEt.getText() + " " + unitCheckText.getText() + "</font>"
										+ "<br><b><font color='#365F91'>Verification Date:</font></b><br>&nbsp;&nbsp;&nbsp;<font color='#777777'>" + verificationDate + "</font><br>"
											  	   ));					}
							}
						}
						// Confirm sends 17 strings in the order that SubmitTask passes them to
						// VesselApi.submitVgm. sizeType, soc, originCountryCode, unit,
						// verificationDate and method come from fields, and the rest are the
						// current text of the inputs. Reordering here must be mirrored in
						// doInBackground.
						builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
		        	        public void onClick(DialogInterface dialog, int whichButton) {
	        	        		  submitTask = new SubmitTask();
					  			  submitTask.execute(companyId, companyKey, bkprType, bkprNoEt.getText().toString(), containerNoEt.getText().toString(), sizeType, soc, originCountryCode, shipperNameEt.getText().toString(), shipperAddressEt.getText().toString(), vgmEt.getText().toString(), tareWtEt.getText().toString(), cargoWtEt.getText().toString(), unit, verificationDate, signatureEt.getText().toString(), method);
		        	        }
						});
						// Back to edit only closes the dialog, so every field keeps its value.
						builder.setNegativeButton("Back to edit", new DialogInterface.OnClickListener() {
		        	        public void onClick(DialogInterface dialog, int whichButton) {
		        	        }
		        	    });
						// Reset starts a fresh instance of this screen with empty fields. This
						// handler does not finish the current instance.
						builder.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
		        	       	public void onClick(DialogInterface dialog, int whichButton) {
		        	       		startActivity(new Intent(VGMActivity.this, VGMActivity.class));
		        	       	}
		        	    });
						// The buttons are styled after show, once the dialog has built them: blue
						// for Confirm and Back to edit, red for Reset.
						AlertDialog dialog = builder.create();
						dialog.show();
						
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007aff"));
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
						dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(18);
						dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#ff3b30"));
						dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
						dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
						dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007aff"));
						dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
					} else {
						// Shown instead of the confirmation when the agreement dialog was not
						// accepted, even though the payload check passed.
						Toast.makeText(VGMActivity.this, "You did not agree with the VGM Clause.", Toast.LENGTH_LONG).show();
					}
				} else {		
					// The server's description explains why the payload was refused.
					Toast.makeText(VGMActivity.this, result.getDescription(), Toast.LENGTH_LONG).show();
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {}
	}
	
	/**
	 * Submits the VGM data.
	 */
	private class SubmitTask extends AsyncTask<String, Integer, SubmitResult> {
		@Override
		protected void onPreExecute() {
			Log.i(logTag, "onPreExecute() called");
			// Dismissing this dialog cancels the task through submitTask.
			progressDialog = new ProgressDialog(VGMActivity.this);
			progressDialog.setMessage("Submitting...");
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				 @Override
			    public void onDismiss(DialogInterface dialog) {
			      submitTask.cancel(true);
			    }
			});
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected SubmitResult doInBackground(String... params) {
			// Passes the 17 strings straight through, in the order built by the Confirm button.
			// Any change to the API's parameter order must be matched there.
			return VesselApi.submitVgm(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11], params[12], params[13], params[14], params[15], params[16], VGMActivity.this);
		}
		@Override
		protected void onPostExecute(SubmitResult result) {
			progressDialog.dismiss();
			Log.e(logTag, "result===" + result);			
			if (result != null) {
				Log.e(logTag, "Result Status: " + result.getStatus());
				Log.e(logTag, "Result Desc: " + result.getDescription());
			}
			
			if (result == null) {
				Log.e(logTag, "prompt No Network" );
				alertDialog = new AlertDialog.Builder(VGMActivity.this)
		    		.setMessage(R.string.network_error)
		    		.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {   		
		    			      // Do nothing.
		    			}})
		    	.create();		// Prompt user "no network"
		    	alertDialog.show();			
			} else {
				// On success the message is shown briefly and a fresh screen is opened for the
				// next entry.
				if(result.getStatus().equals("Y")) {
					Toast.makeText(VGMActivity.this, result.getDescription(), Toast.LENGTH_SHORT).show();
			        startActivity(new Intent(VGMActivity.this, VGMActivity.class));
				} else {
					// Longer messages stay on screen longer
					if(result.getDescription().length() >=90) {
						showToast(result.getDescription(), 10000);
					} else if(result.getDescription().length() > 80) {
						showToast(result.getDescription(), 8500);
					} else if(result.getDescription().length() > 60) {
						showToast(result.getDescription(), 6500);
					} else if(result.getDescription().length() > 40) {
						showToast(result.getDescription(), 4500);
					} else {
						showToast(result.getDescription(), 1500);
					}
				}
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {}
	}
	
	/**
	 * Formats a number without a fraction when it is a whole number.
	 */
	public static String formatNumber(double number) {
    	// The cast truncates toward zero, so the equality holds only for whole values. For
    	// example, 20200.0 gives "20200", while 20200.5 gives "20200.5" from the double's own
    	// string form. Values outside the long range saturate the cast, fail the test and use the
    	// %s form.
    	long longVal = (long) number;
    	if(number == longVal){
    		return String.format(Locale.US, "%d",longVal);
    	}else{
			return String.format(Locale.US, "%s", number);
    	}
	}
	
	/**
	 * Clears the given text field when its delete button is clicked.
	 */
	private void bindClearButton(ImageButton deleteButton, final AutoCompleteTextView editText) {
		// The second listener replaces the first. A click then clears the field and hides the
		// button, and the cleared text also fires originCountryWatcher.
		deleteButton.setOnClickListener(this);
     	deleteButton.setOnClickListener(new View.OnClickListener() {
     		public void onClick(View v) {
     			editText.setText("");
     			deleteButton.setVisibility(View.GONE);
   		  	}
     	});
	}
	
	/**
	 * Wires each text field to its watcher and clear button, then turns the agreement sentence
	 * into a tappable link. It is called at the end of onCreate because it dereferences every view
	 * field found there.
	 */
	private void setupListeners(){
        containerNoEt.addTextChangedListener(containerNoWatcher);
        // Each clear button acts only while shown, and hides itself before clearing. The field's
        // watcher would also hide it once the text is empty.
        containerNoDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (containerNoDeleteButton.isShown()) {
					containerNoDeleteButton.setVisibility(View.GONE);
					containerNoEt.setText("");
				}
		    }
		});
        
        bkprNoEt.addTextChangedListener(bkprNoWatcher);
        bkprNoDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (bkprNoDeleteButton.isShown()) {
					bkprNoDeleteButton.setVisibility(View.GONE);
					bkprNoEt.setText("");
				}
		    }
		});
        
        shipperNameEt.addTextChangedListener(shipperNameWatcher);
        shipperNameDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (shipperNameDeleteButton.isShown()) {
					shipperNameDeleteButton.setVisibility(View.GONE);
					shipperNameEt.setText("");
				}
		    }
		});
        
        shipperAddressEt.addTextChangedListener(shipperAddressWatcher);
        shipperAddressDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (shipperAddressDeleteButton.isShown()) {
					shipperAddressDeleteButton.setVisibility(View.GONE);
					shipperAddressEt.setText("");
				}
		    }
		});
        
        signatureEt.addTextChangedListener(signatureWatcher);
        signatureDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (signatureDeleteButton.isShown()) {
					signatureDeleteButton.setVisibility(View.GONE);
					signatureEt.setText("");
				}
		    }
		});
        
        tareWtEt.addTextChangedListener(tareWatcher);
        tareDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (tareDeleteButton.isShown()) {
					tareDeleteButton.setVisibility(View.GONE);
					tareWtEt.setText("");
				}
		    }
		});
        
        cargoWtEt.addTextChangedListener(cargoWatcher);
        cargoDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (cargoDeleteButton.isShown()) {
					cargoDeleteButton.setVisibility(View.GONE);
					cargoWtEt.setText("");
				}
		    }
		});
        
        vgmEt.addTextChangedListener(vgmWatcher);
        vgmDeleteButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				if (vgmDeleteButton.isShown()) {
					vgmDeleteButton.setVisibility(View.GONE);
					vgmEt.setText("");
				}
		    }
		});

		// "[VGM Clause]" opens the agreement page
        String desc = "I Agree [VGM Clause]";
        // Offsets 8 to 20 cover "[VGM Clause]" in this 20-character string, so both spans must
        // move if the sentence changes.
        SpannableString span  = new SpannableString(desc);
		span.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Each tap loads the bundled agreement page into a new WebView. This dialog offers
				// only Close, unlike the one opened from agreeIcon, which sets the agreement flag.
				WebView wv = new WebView(VGMActivity.this); 
		        wv.loadUrl("file:///android_asset/Agreement.html");
		        
		        AlertDialog.Builder builder = new AlertDialog.Builder(VGMActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		        TextView titleTextView = new TextView(VGMActivity.this);
		        titleTextView.setText("VGM Agreement");
				titleTextView.setTextColor(getResources().getColor(R.color.black));
				titleTextView.setPadding(10, 10, 10, 10);
				titleTextView.setGravity(Gravity.CENTER);
				titleTextView.setTextSize(24);
				titleTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		        builder.setView(wv);
		        builder.setCustomTitle(titleTextView);
		        
		        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
		             @Override
		             public void onClick(DialogInterface dialog, int which) {
		            	 
		            }
		        });
		        
		        AlertDialog dialog = builder.create();
		        
		        dialog.show();			   
		        
		        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007aff"));
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			}
			@Override
			public void updateDrawState(TextPaint ds) {
			    super.updateDrawState(ds);
			    ds.setUnderlineText(false);// no link underline
			}
		},8,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The same range is coloured so the link text stands out without an underline.
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#6699FF")), 8, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView tv=(TextView)findViewById(R.id.agreement);
		tv.setText(span);
		// LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
		// hides the press colour.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setHighlightColor(Color.TRANSPARENT);
	}
	
	String twoDigits(int n) {		// month and day format
        // Pads to two digits for the date text, so 3 gives "03" and 12 gives "12".
        return (n<=9) ? ("0"+n) : String.valueOf(n);
     }
	
    /**
	 * Keeps a toast on screen for a while.
	 * @param duration time for the toast to show (milliseconds)
	 **/
	public void showToast(String text, int duration) {

		  // The timer re-shows the same LENGTH_SHORT toast on each 1000 ms tick until the duration
		  // runs out, then cancels it. This keeps the message up longer than either standard toast
		  // length.
		  int toastInterval = 1000;
		  
		  toast = Toast.makeText(VGMActivity.this, text, Toast.LENGTH_SHORT);
		  
		  new CountDownTimer(duration, toastInterval) {
		      public void onTick(long millisUntilFinished) {
		    	  toast.show();
		      }

		      public void onFinish() {
		    	  toast.cancel();
		      }
		  }.start();
	}

	/**
	 * Clears the focus of an EditText and hides the keyboard when touching outside of it.
	 **/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only presses are examined. The event is then passed on unchanged, so the view that was
        // tapped still receives it.
        if ( ev.getAction() == MotionEvent.ACTION_DOWN ) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, like getGlobalVisibleRect. A tap anywhere
                // outside the focused field, including on another field, clears its focus, which
                // fires that field's focus-lost checks and hides the keyboard.
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                		v.clearFocus();
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent( ev );
	}

	@Override
	public void onBackPressed() {
		// Dismissing the dialog also fires the cancel listener of the task that owns it.
		// ActivityTracker.clear runs before the default back handling.
		if (progressDialog != null) progressDialog.dismiss();		
		ActivityTracker.clear();
        super.onBackPressed();
	}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	// Only the booking/PR group is handled. bkprType chooses the lookup parameter, the blank
    	// and length messages, and the label used in the confirmation dialog.
    	switch(group.getId()){
			case R.id.radio_BKPRNo:
				switch(checkedId){
					// Also reached when ContainerLookupTask checks this button after a booking
					// number is found.
					case R.id.BKRadio:
						bkprType = "BK";
						bkprNoEt.setHint("Booking No.");	
						break;
					case R.id.PrRadio:
						bkprType = "PR";
						bkprNoEt.setHint("PR No.");
						break;
				}	
				break;
			default:
				break;
    	}
    	return;
    }

	@Override
	public void onClick(View v) {
		// The submit tab only swaps layouts and tab styling; its field values are untouched.
		if (v == submitTabButton) {	    		
			//========================================Show Layout
			submitLayout.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
			//========================================Set TAB UI
			submitTabButton.setBackgroundResource(R.drawable.btn_title_02_touch);
				historyTabButton.setBackgroundResource(R.drawable.btn_title_02_normal);
			submitTabTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
				historyTabTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			//========================================Set TAB Bold
			submitTabTitle.getPaint().setFakeBoldText(true);
				historyTabTitle.getPaint().setFakeBoldText(false);
		}

		if (v == historyTabButton) {
			// Cookie values come from the login preferences read in onCreate. A missing key leaves
			// the value null, which string concatenation writes as "null".
			String cookie_cid  = "companyid=" + encryptCompanyId +"; path=/";
			String cookie_func = "func="      + userFunc         +"; path=/";
			String cookie_uid  = "user_id="   + uid			     +"; path=/";
		//=====================================Show Layout
			submitLayout.setVisibility(View.GONE);
				historyLayout.setVisibility(View.VISIBLE);
		//=====================================Set TAB UI
			submitTabButton.setBackgroundResource(R.drawable.btn_title_02_normal);
				historyTabButton.setBackgroundResource(R.drawable.btn_title_02_touch);			
			submitTabTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
				historyTabTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
		//=====================================Set TAB Bold
			submitTabTitle.getPaint().setFakeBoldText(false);
				historyTabTitle.getPaint().setFakeBoldText(true);
		//=====================================Network Check	
				if(NetworkChecker.isConnected(this)) {
					// The cookie sync manager is created before getInstance().sync() is used. All
					// cookies are set before the page is requested, so the first load carries
					// them.
					CookieSyncManager.createInstance(webView.getContext());
					CookieManager cm = CookieManager.getInstance();
					cm.setAcceptCookie(true);
					cm.setCookie("www.yangming.com", cookie_cid );
					cm.setCookie("www.yangming.com", cookie_func);
					cm.setCookie("www.yangming.com", cookie_uid );
					cm.setCookie("www.yangming.com", "loginflag=Y; path=/" );
					cm.setCookie("www.yangming.com", "APP=Y; path=/" );
					CookieSyncManager.getInstance().sync();
									
					WebSettings webSettings = webView.getSettings();
					final ProgressDialog progress;
					webSettings.setSupportZoom(true);
					webSettings.setBuiltInZoomControls(true);
					webSettings.setJavaScriptEnabled(true);
					
					// A progress dialog is shown on every switch to this tab. On switches after
					// the first it is dismissed below at once, because the page is already loaded.
					progress = ProgressDialog.show(this, "", "Loading...");
					//==========Webview Page Start
					webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							if (progress != null) progress.dismiss();						
						}
						@Override
						public void onPageStarted(WebView view, String url, Bitmap favicon) {
							// pageLoadCount is already 1 when a page starts, so navigation inside
							// the page shows the dialog again. onPageFinished dismisses it.
							if (pageLoadCount == 1) progress.show();
		    			}
						@Override
	    				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            Toast.makeText(VGMActivity.this, description, Toast.LENGTH_SHORT).show();
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            // After toasting the error, the failed page is replaced with a blank
                            // one.
                            view.loadUrl("about:blank");
	    		        }
				    });
					// The history page is only loaded the first time
					if(pageLoadCount == 0 ){
						webView.loadUrl("https://www.yangming.com/About_Us/Security_Regulation/SOLAS_VGM/VGM_Submit_History_APP.aspx");
						// From here on, switching back to this tab does not reload the page.
						pageLoadCount++;
		 			} else {
		 				progress.dismiss();
		 			}
					//==========Webview Page End	
		        } else {
	        		// Offline, the tab still switches but the page is not requested, and
	        		// pageLoadCount stays 0 so a later online switch loads it.
	        		alertDialog = new AlertDialog.Builder(this)
				    	.setMessage(R.string.no_network)
				    	.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
				    		public void onClick(DialogInterface dialog, int which) {   		
	        	      	 		// Do nothing.
	        	       		}})
				    	.create();
				    	alertDialog.show();
				}
			}//end historyTabButton
	}//end onClick

	
	/**
	 * 0 until the history page is first requested, then 1. It is not reset anywhere in this class.
	 */
	private int pageLoadCount = 0;
	/**
	 * Seed for the date picker built in onCreateDialog. onDateSet updates it.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Set to 1 by AGREE and to 0 by DISAGREE in the agreement dialog. PayloadCheckTask reads it
	 * before showing the confirmation.
	 */
	private int agreed = 0;
	/**
	 * Starts at 1. The tare field's focus listener sets it to 0 when tare is left empty. All
	 * VGM-over-tare checks run only while it is 1.
	 */
	private int tareEnabled = 1;
	/**
	 * Used both to format today and to parse the picked date, so both sides lose the time of day
	 * before they are compared.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Login values filled from shared preferences in onCreate. Each one is null if its key is
	 * absent there.
	 */
	private String uid = "";
	private String userFunc = "";
	private String companyId = "";
	private String encryptCompanyId = "";
	private String companyKey = "";
	/**
	 * Copied from the field each time it loses focus. The submit checks need this copy and the
	 * field text to be non-empty together.
	 */
	private String containerNo = "";
	/**
	 * Set by the container lookup or the size spinner. The submit check requires 4 characters.
	 */
	private String sizeType = "";
	private String bkprType = "BK";
	/**
	 * Trimmed copy of the booking/PR field, set on focus loss or by the container lookup.
	 * PayloadCheckTask may strip a prefix from it for display.
	 */
	private String bookingNo = "";
	/**
	 * Defaults to N. The container lookup or the SOC toggle sets it to Y or N.
	 */
	private String soc = "N";
	/**
	 * The submit check requires two characters. It is cleared whenever the typed name has no match
	 * or the field is blank.
	 */
	private String originCountryCode = "";
	private String shipperName = "";
	private String shipperAddress = "";
	/**
	 * Last VGM text accepted by a focus or spinner listener, in whichever unit was shown at the
	 * time. It is sent to the payload check, which must find it non-zero and below 100000.
	 */
	private String vgmKgsText = "";
	/**
	 * Kilogram and pound copies of VGM, tare and cargo. The unit spinner writes these back instead
	 * of re-converting the rounded field text, so switching units back and forth does not drift.
	 */
	private double vgmKgs;
	private double vgmLbs;
	private double vgmEntered;
	private double tareKgs;
	private double tareLbs;
	private double tareEntered;
	private double cargoKgs;
	private double cargoLbs;
	private double cargoEntered;
	private String signature = "";
	private String method = "";
	/**
	 * K or L, set by the unit spinner and sent to both the payload check and the submission.
	 */
	private String unit = "K";
	/**
	 * yyyy/MM/dd text from the date picker. It is empty until a date is picked.
	 */
	private String verificationDate = "";

	// Upper-cases the country input and refreshes the country suggestions
	TextWatcher originCountryWatcher = new TextWatcher() {
		String current;
		String previous;
		String inserted;
		int cursor;

		@Override
		public void afterTextChanged(Editable s) {
			// The clear button is shown only while there is text, and the right padding of 45
			// leaves room for it.
			if (s.length() == 0) {
				originDeleteButton.setVisibility(View.GONE);
			} else {
				originDeleteButton.setVisibility(View.VISIBLE);
				originCountryEt.setPadding(originCountryEt.getPaddingLeft(), 0, 45, 0);
			}
			// If the cursor is past the start and the key_vaules string resource contains the
			// inserted part, the field is rewritten in upper case. The cursor is then put back,
			// because setText would otherwise move it.
			cursor = originCountryEt.getSelectionStart();
			if (cursor > 0 && getResources().getString(R.string.key_vaules).contains(inserted)) {
				int selection = cursor;
				originCountryEt.setText(current);
				originCountryEt.setSelection(selection);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// current is the upper-cased text after the change.
			current = s.toString().toUpperCase();
			// When previous is null or empty, inserted is the whole upper-cased text.
			inserted = (previous != null && !"".equals(previous)) ? current.replaceAll(java.util.regex.Pattern.quote(previous), "") : current;
			if (s.length() > 0) {
				Log.e(logTag, "temp :" + current);
				// Suggestions come from a database search on every keystroke. An empty field keeps
				// the last adapter.
				ArrayList<CountryInfo> countries = countryDatabase.searchByName("" + current);
				ArrayList<String> names = new ArrayList<String>();
				if (countries != null) {
					for (int i = 0; i < countries.size(); i++) {
						names.add(countries.get(i).getName().trim());
					}
				}
				// A new adapter is built for each search, so CountryAdapter always indexes the
				// latest name list.
				originCountryEt.setAdapter(new CountryAdapter(VGMActivity.this, names));
			}
		}
	};

	// Verification date must not be later than today
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			try {
				// monthOfYear is zero-based, hence the +1. For example, month 0 and day 5 become
				// "01" and "05".
				String picked = year + "/" + twoDigits(monthOfYear + 1) + "/" + twoDigits(dayOfMonth);
				// Today is formatted and parsed back, so both dates are at midnight and picking
				// today compares equal, which is allowed.
				String today = dateFormat.format(new Date());
				Date pickedDate = dateFormat.parse(picked);
				Date todayDate = dateFormat.parse(today);
				// A later date is refused: the field shows today instead, after a toast.
				if (pickedDate.compareTo(todayDate) > 0) {
					Toast.makeText(VGMActivity.this, "Verification Date should not greater than current date.", Toast.LENGTH_LONG).show();
					verificationDateTv.setText(today);
					calendar.set(todayDate.getYear(), todayDate.getMonth(), todayDate.getDay());
				} else {
					verificationDateTv.setText(year + "/" + twoDigits(monthOfYear + 1) + "/" + twoDigits(dayOfMonth));
					calendar.set(year, monthOfYear, dayOfMonth);
				}
				// Read back from the text view so that both branches store the same text.
				verificationDate = verificationDateTv.getText().toString();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};

	// Upper-cases the input and toggles the delete button
	TextWatcher containerNoWatcher = new TextWatcher() {
		String current;
		String previous;
		String inserted;
		int cursor;

		@Override
		public void afterTextChanged(Editable s) {
			// Same upper-casing step as the country watcher, done before the clear button is
			// toggled.
			cursor = containerNoEt.getSelectionStart();
			if (cursor > 0 && getResources().getString(R.string.key_vaules).contains(inserted)) {
				int selection = cursor;
				containerNoEt.setText(current);
				containerNoEt.setSelection(selection);
			}
			if (s.length() == 0) {
				if (containerNoDeleteButton.isShown()) {
					containerNoDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!containerNoDeleteButton.isShown()) {
					containerNoDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// previous holds the text before the change, so onTextChanged can isolate what was
			// added. For example, "AB" becoming "ABC" gives inserted "C".
			previous = s.toString().toUpperCase();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			current = s.toString().toUpperCase();
			// String.replace removes every occurrence of the old text. A deletion such as "ABC" to
			// "AB" leaves inserted as "AB".
			inserted = (previous != null && !"".equals(previous)) ? current.replace(previous, "") : current;
		}
	};

	// Upper-cases the input and toggles the delete button
	TextWatcher bkprNoWatcher = new TextWatcher() {
		String current;
		String previous;
		String inserted;
		int cursor;

		@Override
		public void afterTextChanged(Editable s) {
			// Same upper-casing step and clear-button toggle as the container watcher.
			cursor = bkprNoEt.getSelectionStart();
			if (cursor > 0 && getResources().getString(R.string.key_vaules).contains(inserted)) {
				int selection = cursor;
				bkprNoEt.setText(current);
				bkprNoEt.setSelection(selection);
			}
			if (s.length() == 0) {
				if (bkprNoDeleteButton.isShown()) {
					bkprNoDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!bkprNoDeleteButton.isShown()) {
					bkprNoDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previous = s.toString().toUpperCase();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			current = s.toString().toUpperCase();
			inserted = (previous != null && !"".equals(previous)) ? current.replace(previous, "") : current;
		}
	};

	/**
	 * Only toggles the clear button. The name is copied into shipperName when the field loses
	 * focus.
	 */
	TextWatcher shipperNameWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				if (shipperNameDeleteButton.isShown()) {
					shipperNameDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!shipperNameDeleteButton.isShown()) {
					shipperNameDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	/**
	 * Only toggles the clear button. The address is copied on focus loss.
	 */
	TextWatcher shipperAddressWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				if (shipperAddressDeleteButton.isShown()) {
					shipperAddressDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!shipperAddressDeleteButton.isShown()) {
					shipperAddressDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	// Upper-cases the input and toggles the delete button
	TextWatcher signatureWatcher = new TextWatcher() {
		String current;
		String previous;
		String inserted;
		int cursor;

		@Override
		public void afterTextChanged(Editable s) {
			// Same upper-casing step as the container watcher, applied to the signature.
			cursor = signatureEt.getSelectionStart();
			if (cursor > 0 && getResources().getString(R.string.key_vaules).contains(inserted)) {
				int selection = cursor;
				signatureEt.setText(current);
				signatureEt.setSelection(selection);
			}
			if (s.length() == 0) {
				if (signatureDeleteButton.isShown()) {
					signatureDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!signatureDeleteButton.isShown()) {
					signatureDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previous = s.toString().toUpperCase();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			current = s.toString().toUpperCase();
			inserted = (previous != null && !"".equals(previous)) ? current.replace(previous, "") : current;
		}
	};

	/**
	 * Only toggles the clear button. Tare parsing and the VGM recomputation happen on focus loss.
	 */
	TextWatcher tareWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				if (tareDeleteButton.isShown()) {
					tareDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!tareDeleteButton.isShown()) {
					tareDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	/**
	 * Only toggles the clear button. Cargo handling happens on focus loss.
	 */
	TextWatcher cargoWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				if (cargoDeleteButton.isShown()) {
					cargoDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!cargoDeleteButton.isShown()) {
					cargoDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	/**
	 * Only toggles the clear button. Values set by the recomputations also pass through here.
	 */
	TextWatcher vgmWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				if (vgmDeleteButton.isShown()) {
					vgmDeleteButton.setVisibility(View.GONE);
				}
			} else {
				if (!vgmDeleteButton.isShown()) {
					vgmDeleteButton.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			// menu_mode 0 selects the menu theme, and a missing extra or any other value uses the
			// default theme. setTheme must run before super.onCreate and setContentView to take
			// effect.
			Intent i = getIntent();
			int themeSelect = 1;
			if(i != null) {
				themeSelect = i.getIntExtra("menu_mode", 1);
			}
			if(themeSelect == 0) {
				setTheme(R.style.MenuTheme);
			} else {
				setTheme(R.style.MyTheme);
			}
        	super.onCreate(savedInstanceState);
    		setContentView(R.layout.vgm);
    		//======================================
    		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
    		ViewHelper.setupRootLayout(rootLayout);
    		//======================================
    		submitTabButton = (LinearLayout) findViewById(R.id.vgmSubmitBtn);
    		historyTabButton = (LinearLayout) findViewById(R.id.vgmHistoryBtn);
    		submitTabTitle = (TextView) findViewById(R.id.submitTitle);
    		historyTabTitle = (TextView) findViewById(R.id.historyTitle);
    		submitLayout = (LinearLayout) findViewById(R.id.submitLayout);
    		historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
    		webView = (WebView) findViewById(R.id.webView);
    		//======================================
    		ActivityTracker.add(this);
    		// Created before any listener that queries it is attached below.
    		countryDatabase = new CountryDatabase(this);
    		//======================================
    		titleInfoTv = (TextView) findViewById(R.id.titleInfo);
    		//======================================
    		containerNumberTv = (TextView) findViewById(R.id.containerNumberTv);
    		bookingNumberTv = (TextView) findViewById(R.id.bookingNumberTv);
    		prNumberTv = (TextView) findViewById(R.id.PRNumberTv);
    		origLoadingCountryTv = (TextView) findViewById(R.id.origLoadingCntryTv);
    		shipperNameTv = (TextView) findViewById(R.id.shipperNameTv);
    		signatureTv = (TextView) findViewById(R.id.verificationSignatureTv);
    		vgmTv = (TextView) findViewById(R.id.VGMTv);
    		//======================================
    		containerNoEt = (EditText) findViewById(R.id.ContainerNoEt);
    		containerNoDeleteButton = (ImageButton) findViewById(R.id.ContainerNoDeleteImg);
    		//======================================
    		bkprNoEt = (EditText) findViewById(R.id.BKPRNoEt);
    		bkprNoDeleteButton = (ImageButton) findViewById(R.id.BKPRNoDeleteImg);
    		//======================================
    		shipperNameEt = (EditText) findViewById(R.id.ShipperNameEt);
    		shipperNameDeleteButton = (ImageButton) findViewById(R.id.ShipperNameDeleteImg);
    		//======================================
    		shipperAddressEt = (EditText) findViewById(R.id.ShipperAddressEt);
    		shipperAddressDeleteButton = (ImageButton) findViewById(R.id.ShipperAddressDeleteImg);
    		//======================================
    		signatureEt = (EditText) findViewById(R.id.VerificationSignatureEt);
    		signatureDeleteButton = (ImageButton) findViewById(R.id.VerificationSignatureDeleteImg);
    		//======================================
			tareWtEt = (EditText) findViewById(R.id.TareWTEt);
			tareDeleteButton = (ImageButton) findViewById(R.id.TareDeleteImg);
    		//======================================
			cargoWtEt = (EditText) findViewById(R.id.CargoWTEt);
			cargoDeleteButton = (ImageButton) findViewById(R.id.CargoDeleteImg);
    		//======================================
    		vgmEt = (EditText) findViewById(R.id.VGMEt);
    		vgmDeleteButton = (ImageButton) findViewById(R.id.VGMDeleteImg);
	    	//======================================
			originDeleteButton = (ImageButton) findViewById(R.id.OriginLoadingCountryDeleteImg);
			originCountryEt = (AutoCompleteTextView) findViewById(R.id.OriginLoadingCountryEt);
	    	originCountryEt.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
	        inputMethodManager = (InputMethodManager) originCountryEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    	originCountryEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    	// A threshold of 0 lets the drop-down open without a minimum number of typed
	    	// characters.
	    	originCountryEt.setThreshold(0);
	    	originCountryEt.setOnItemClickListener(this);
	    	originCountryEt.addTextChangedListener(originCountryWatcher);
	    	bindClearButton(originDeleteButton, originCountryEt);
	    	//======================================
	    	sizeTypeSpinner = (Spinner) findViewById(R.id.sizeTypeSpinner);
	    	sizeTv = (AutoCompleteTextView) findViewById(R.id.sizeTv);
	    	//======================================
	    	methodSpinner = (Spinner) findViewById(R.id.methodSpinner);
	    	methodCheckText = (AutoCompleteTextView) findViewById(R.id.methodCheckText);
	    	//======================================
	    	unitSpinner = (Spinner) findViewById(R.id.unitSpinner);
	    	unitCheckText = (AutoCompleteTextView) findViewById(R.id.unitCheckText);
	    	//======================================
			checkBtnLayout = (RelativeLayout) findViewById(R.id.checkBtn);
	    	socIcon = (ImageView) findViewById(R.id.sociv);
	    	socTv = (TextView) findViewById(R.id.socTv);	    	
	    	//======================================
    		bkprTypeGroup = (RadioGroup)findViewById(R.id.radio_BKPRNo);
			// Matches the BK default in the field declaration before the radio listener is
			// attached.
			bkprType = "BK";
			bkprTypeGroup.setOnCheckedChangeListener(this);
	    	//======================================
			tareLayout = (LinearLayout) findViewById(R.id.tareLayout);
			cargoLayout = (LinearLayout) findViewById(R.id.cargoLayout);
	    	//======================================
			agreeIcon = (ImageView) findViewById(R.id.iv);
	    	//======================================
			verificationDateButton = (ImageButton) findViewById(R.id.verificationDateBtn);
			verificationDateTv = (TextView) findViewById(R.id.VerificationDateTv);
    		//======================================
			submitButton = (Button) findViewById(R.id.submitBtn);				
			// Input validation when a field loses focus
			containerNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {                       
	            public void onFocusChange(View v, boolean hasFocus) {
	                // Runs whenever focus leaves, including when dispatchTouchEvent clears it.
	                // Only a length of exactly 11 starts the lookup, so 10 characters shows the
	                // length toast instead. containerNo is updated in every case, even to blank.
	                if (!hasFocus) {
	                	if(containerNoEt.getText().toString().equals("")) {
	            			Toast.makeText(VGMActivity.this, "Container No. cannot be blank.", Toast.LENGTH_LONG).show();
	            		} else if(containerNoEt.getText().length() >= 4 && containerNoEt.getText().length() == 11) {
	            			containerLookupTask = new ContainerLookupTask();
	                    	containerLookupTask.execute(containerNoEt.getText().toString());
	            		} else {
	            			Toast.makeText(VGMActivity.this, "The length of Container No. should be 11.", Toast.LENGTH_LONG).show();
	            		}
	                	containerNo = containerNoEt.getText().toString();
	                }
	            }
	        });
			
			bkprNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {                       
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
	                	// At least 4 characters start the country lookup with the current
	                	// bkprType. bookingNo is stored trimmed even when the checks fail.
	                	if(bkprNoEt.getText().toString().equals("")) {
	                		if(bkprType.equals("BK")) {
	                			Toast.makeText(VGMActivity.this, "Booking No. cannot be blank.", Toast.LENGTH_LONG).show();
	                		} else if(bkprType.equals("PR")) {
	                			Toast.makeText(VGMActivity.this, "PR No. cannot be blank.", Toast.LENGTH_LONG).show();
	                		}
	            			
	            		} else {
	            			if(bkprNoEt.getText().length() >= 4) {
	            				//Query origin loading country
	            				bkprLookupTask = new CountryLookupTask();
	                			bkprLookupTask.execute(bkprType, bkprNoEt.getText().toString());
	                		} else {
	                			if(bkprType.equals("BK")) {
		                			Toast.makeText(VGMActivity.this, "The length of Booking No. should be at least 4-digits.", Toast.LENGTH_LONG).show();
		                		} else if(bkprType.equals("PR")) {
		                			Toast.makeText(VGMActivity.this, "The length of PR No. should be at least 4-digits.", Toast.LENGTH_LONG).show();
		                		}
	                		}
	            		}
	                	bookingNo = bkprNoEt.getText().toString().trim();
	                }
	            }
	        });
			
			originCountryEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {                       
	           public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
	                	if(originCountryEt.getText().toString().equals("")) {							
	            			Toast.makeText(VGMActivity.this, "Origin Loading Country cannot be blank.", Toast.LENGTH_LONG).show();
	            			originCountryCode = "";
	            		} else {
	            			// An empty code in the result marks a name with no match.
	            			// originCountryCode is then cleared, so the submit check reports an
	            			// incorrect country.
	            			CountryInfo countryInfo = countryDatabase.getByName(originCountryEt.getText().toString());
	            			if(!countryInfo.getCode().equals("")) {
	            				originCountryCode = countryInfo.getCode();
	            			} else {
	            				Toast.makeText(VGMActivity.this, "Incorrect country. Please check the Origin Loading Country again.", Toast.LENGTH_LONG).show();
	            				originCountryCode = "";
	            			}
	            		}
	                }
	            }
	        });
	             
	        shipperNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
	                	// Blank or over-long names leave shipperName at its previous value. The
	                	// submit check therefore also tests the field text.
	                	if(shipperNameEt.getText().toString().equals("")) {								
	            			Toast.makeText(VGMActivity.this, "Shipper Name cannot be blank.", Toast.LENGTH_LONG).show();
	            		} else if(shipperNameEt.getText().length() <= 240) {
	                		shipperName = shipperNameEt.getText().toString().trim();
	                	} else {
	                		Toast.makeText(VGMActivity.this, "Shipper Name cannot longer than 240 characters.", Toast.LENGTH_LONG).show();
	                	}
		            }
	            }
	        });
	        
	        shipperAddressEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
	                	// The address is optional: blank clears it, and text over 240 characters
	                	// keeps the previous value.
	                	if(shipperAddressEt.getText().toString().equals("")) {								
	            			shipperAddress = "";
	                	} else if(shipperAddressEt.getText().length() <= 240) {
	                		shipperAddress = shipperAddressEt.getText().toString().trim();
	                	} else {
	                		Toast.makeText(VGMActivity.this, "Shipper Address cannot exceed 240 characters.", Toast.LENGTH_LONG).show();
	                	}
		            }
	            }
	        });
	        
	        signatureEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
	                	// Same rules as the shipper name, with a 100-character limit.
	                	if(signatureEt.getText().toString().equals("")) {								
		            		Toast.makeText(VGMActivity.this, "Verification Signature cannot be blank.", Toast.LENGTH_LONG).show();
		            	} else if(signatureEt.getText().length() <= 100) {
	                		signature = signatureEt.getText().toString().trim();
	                	} else {
	                		Toast.makeText(VGMActivity.this, "Verification Signature cannot exceed 100 characters.", Toast.LENGTH_LONG).show();
	                	}
		            }
	            }
	        });
	        
	        // This key listener accepts unsigned decimals only, so the parsing below sees digits
	        // and a point.
	        vgmEt.setKeyListener(DigitsKeyListener.getInstance(false, true));
	        vgmEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	            	if (!hasFocus) {
		                if (vgmEt.getText().toString().equals("")) {
		            		Toast.makeText(VGMActivity.this, "VGM cannot be blank.", Toast.LENGTH_LONG).show();
		            	} else {
		            			// VGM is kept in both units using 0.45359237 kg per lb. For
		            			// example, 20000 KGS stores vgmLbs of about 44092.45.
		            			vgmEntered = Double.parseDouble(vgmEt.getText().toString());
			                	if(unitCheckText.getText().toString().equals("KGS")) {
			                		vgmKgs = vgmEntered;
			                		vgmLbs = vgmEntered/0.45359237; // kg -> lb
			                	} else if(unitCheckText.getText().toString().equals("LBS")) {
			                		vgmLbs = vgmEntered;
			                		vgmKgs = vgmEntered*0.45359237; // lb -> kg
			                	}
			                	
			                	// Skipped when tare was left empty or the method is SM1.
			                	if(tareEnabled == 1) {
			                		if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
			                			if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
			                				Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
			                			}
			                		}
			                	}
			                	
			                	// Here vgmKgsText is stored whatever the size, and the submit
			                	// check rejects values of 100000 and above.
			                	if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
			                		Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
			                	} 
			                	vgmKgsText = vgmEt.getText().toString();
			            }
		            }	            		
	            }
	        });
	        
	        tareWtEt.setKeyListener(DigitsKeyListener.getInstance(false, true));
	        tareWtEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
		            if (!hasFocus) {
		            		// An empty tare sets tareEnabled to 0, which turns off every
		            		// VGM-over-tare check. A filled tare sets it back to 1.
		            		if(tareWtEt.getText().toString().equals("") && !method.equals("1")) {
		            			tareEnabled = 0;
		            		} else if(!tareWtEt.getText().toString().equals("") && !method.equals("1")) {
		            			tareEnabled = 1;
		            		}
		            		
		            		// An empty tare counts as 0. Otherwise the value is parsed and stored
		            		// in both units.
		            		if(tareWtEt.getText().toString().equals("") && !method.equals("1")) {
		            			tareEntered = 0;
		            		} else {
		            			
			                	tareEntered = Double.parseDouble(tareWtEt.getText().toString());
			                	if(unitCheckText.getText().toString().equals("KGS")) {
			                		tareKgs = tareEntered;
			                		tareLbs = tareEntered/0.45359237; // kg -> lb
			                	} else if(unitCheckText.getText().toString().equals("LBS")) {
			                		tareLbs = tareEntered;
			                		tareKgs = tareEntered*0.45359237; // lb -> kg
			                	}
			                	// With both weights present, VGM is rewritten. For example, tare
			                	// 2200 and cargo 18000.456 give "20200.46".
			                	if(!cargoWtEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
			                		// VGM = tare + cargo, rounded to 2 decimal places
			                		vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));
			                		
			                		if(tareEnabled == 1) {
			                			if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
				                			if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
				                				Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
				                			}
				                		}
			                		}
			                		
			                		// Unlike the VGM listener, this path stores vgmKgsText only
			                		// when VGM is below 100000.
			                		if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
			                			Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
			                		} else {
			                			vgmKgsText = vgmEt.getText().toString();
			                		}
			                	}			                	
		            		}
		            }	            		
	            }
	        });
	        
	        cargoWtEt.setKeyListener(DigitsKeyListener.getInstance(false, true));
	        cargoWtEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (!hasFocus) {
		            		// Same handling as tare, for cargo: an empty field counts as 0, both
		            		// units are stored, and VGM is recomputed when tare is present.
		            		if(cargoWtEt.getText().toString().equals("") && !method.equals("1")) {
		            			cargoEntered = 0;
		            		} else {
			                	cargoEntered = Double.parseDouble(cargoWtEt.getText().toString());
			                	if(unitCheckText.getText().toString().equals("KGS")) {
			                		cargoKgs = cargoEntered;
			                		cargoLbs = cargoEntered/0.45359237; // kg -> lb
			                	} else if(unitCheckText.getText().toString().equals("LBS")) {
			                		cargoLbs = cargoEntered;
			                		cargoKgs = cargoEntered*0.45359237; // lb -> kg
			                	}
			                	if(!tareWtEt.getText().toString().equals("") && !cargoWtEt.getText().toString().equals("")) {
			                		// VGM = tare + cargo, rounded to 2 decimal places
			                		vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));

			                		if(tareEnabled == 1) {
			                			if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
				                			if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
				                				Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
				                			}
				                		}
			                		}
			                		
			                		if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
			                			Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
			                		} else {
			                			vgmKgsText = vgmEt.getText().toString();
			                		}
			                	}
		            		}
	            	}	            		
	            }
	        });
	        //======================================
			String[] sizeTypeItems = new String[] {" - ", "20DC", "20HQ", "20FC", "20FO", "20RQ", "20RF", "20TK"
										 ,"40DC", "40HQ", "40FC", "40FO", "40RQ", "40RF", "40TK"
										 ,"45DC", "45HQ", "45FC", "45FO", "45RQ", "45RF", "45TK"};
			List<String> sizeTypeList = new ArrayList<String>();
			for (int j = 0; j < sizeTypeItems.length; j++) {
				sizeTypeList.add(sizeTypeItems[j]);
			}
			sizeTypeSpinner.setPrompt(" - ");
			ArrayAdapter<String> sizeTypeSpinnerList = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, sizeTypeList);
			sizeTypeSpinnerList.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			sizeTypeSpinner.setAdapter(sizeTypeSpinnerList);
			sizeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					((TextView) parent.getChildAt(0)).setTextColor(Color.TRANSPARENT);
					// The spinner's own label is made transparent, and its choice is copied into
					// the sizeTv mirror and sizeType.
					sizeTv.setText(parent.getSelectedItem().toString());
					sizeType = sizeTv.getText().toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			sizeTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// false lets the click through
					return false;
				}
			});
			//======================================
			String[] methodItems = new String[] {"-", "1", "2"};
			List<String> methodList = new ArrayList<String>();
			for (int k = 0; k < methodItems.length; k++) {
				methodList.add(methodItems[k]);
			}
			methodSpinner.setPrompt("-");
			ArrayAdapter<String> methodSpinnerList = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, methodList);
			sizeTypeSpinnerList.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			methodSpinner.setAdapter(methodSpinnerList);
			methodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					((TextView) parent.getChildAt(0)).setTextColor(Color.TRANSPARENT);
					methodCheckText.setText(parent.getSelectedItem().toString());
					if(parent.getSelectedItem().toString().equals("1")) {
						// Method 1 weighs the whole container, no tare or cargo weight
						method = "SM1";
						// Clearing the fields fires their watchers, which hide the clear buttons.
						// The stored tare and cargo copies keep their values for a later switch
						// back.
						tareLayout.setVisibility(View.GONE);
						tareWtEt.setText("");
						cargoLayout.setVisibility(View.GONE);
						cargoWtEt.setText("");
						if(vgmEt.getText().toString().equals("")) {
							return;
						}
						if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
	                		Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
	                		return;
	                	} 
					} else {
						if(!parent.getSelectedItem().toString().equals("2") && !parent.getSelectedItem().toString().equals("-")) {
							return;
						}
						// Only "2" and "-" reach this point, and they set SM2 or an empty method.
						if(parent.getSelectedItem().toString().equals("2")) {
							method = "SM2";
						} else if(parent.getSelectedItem().toString().equals("-")) {
							method = "";
						}
						tareLayout.setVisibility(View.VISIBLE);
						cargoLayout.setVisibility(View.VISIBLE);
						
						// Tare is refilled from the stored copy in the unit shown, so switching
						// back from method 1 restores a looked-up or typed tare. A stored 0 leaves
						// the field as it is.
						if(unitCheckText.getText().toString().equals("KGS")) {
							if(tareKgs != 0) {
								tareWtEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", tareKgs))));
							}
						} else if(unitCheckText.getText().toString().equals("LBS")) {
							if(tareLbs != 0) {
								tareWtEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", tareLbs))));
							}
						}
						//======================================
						if(tareWtEt.getText().toString().equals("") || cargoWtEt.getText().toString().equals("")) {
							return;
						}
						// VGM is recomputed only when both weights are present; otherwise the
						// early return above leaves VGM alone.
						vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));
						//======================================
						
						if(tareEnabled == 1) {
                			if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
                				if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
                					Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
                				}
                			}
                		}
						
						if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
	                		Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
	                		return;
	                	}
					}
					// Reached after method 1 with VGM below 100000 or empty, or after SM2 or "-"
					// with both weights present and VGM below 100000.
					vgmKgsText = vgmEt.getText().toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			methodSpinner.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Hides the keyboard before the spinner opens. Returning false lets the
					// spinner handle the touch.
					View focus = getCurrentFocus();
					if (focus != null) {
						inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					// false lets the click through
					return false;
				}
			});
			
			String[] unitItems = new String[] {"KGS", "LBS"};
			List<String> unitList = new ArrayList<String>();
			for (int l = 0; l < unitItems.length; l++) {
				unitList.add(unitItems[l]);
			}
			unitSpinner.setPrompt("-");
			ArrayAdapter<String> unitSpinnerList = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, unitList);
			sizeTypeSpinnerList.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			unitSpinner.setAdapter(unitSpinnerList);
			unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					((TextView) parent.getChildAt(0)).setTextColor(Color.TRANSPARENT);
					unitCheckText.setText(parent.getSelectedItem().toString());
					// Convert the entered weights into the selected unit
					if(parent.getSelectedItem().toString().equals("KGS")) {
						// The letter K or L is what the server receives.
						unit = "K";
						// With method 1, only VGM exists, so its text is converted directly. For
						// example, 44092.45 lbs becomes 19999.9998, which formats to "20000".
						if(methodCheckText.getText().toString().equals("1") && !vgmEt.getText().toString().equals("")) {
							vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(vgmEt.getText().toString())*0.45359237)))));
							vgmKgsText = vgmEt.getText().toString();
							return;
						} else {
							// Otherwise the stored kilogram copies are written back rather than
							// converting the rounded text. Each weight over 100000 gets its own
							// toast.
							if(!tareWtEt.getText().toString().equals("") && !cargoWtEt.getText().toString().equals("")) {
								tareWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", tareKgs)))));
								if(Double.parseDouble(tareWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Tare weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								cargoWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", cargoKgs)))));
								if(Double.parseDouble(cargoWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Cargo weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));

								if(tareEnabled == 1) {
									if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
										if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
											Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
										}
									}
								}
								
		                		if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
	                				Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
		                		} else {
		                			vgmKgsText = vgmEt.getText().toString();
		                		}
		                		return;
								
							} else if(!tareWtEt.getText().toString().equals("") && cargoWtEt.getText().toString().equals("")) {
								tareWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", tareKgs)))));
								if(Double.parseDouble(tareWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Tare weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmKgs))));
								}
								return;
							} else if(!cargoWtEt.getText().toString().equals("") && tareWtEt.getText().toString().equals("")) {
								cargoWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", cargoKgs)))));
								if(Double.parseDouble(cargoWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Cargo weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmKgs))));
								}
								return;
							} else {
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmKgs))));
									return;
								}
							}
						}
					} else if(parent.getSelectedItem().toString().equals("LBS")) {
						// Mirrors the KGS branch: VGM in method 1 is divided by 0.45359237, and
						// the other paths restore the pound copies.
						unit = "L";
						if(methodCheckText.getText().toString().equals("1") && !vgmEt.getText().toString().equals("")) {
							vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(vgmEt.getText().toString())/0.45359237)))));
							vgmKgsText = vgmEt.getText().toString();
							return;
						} else {
							if(!tareWtEt.getText().toString().equals("") && !cargoWtEt.getText().toString().equals("")) {
								tareWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", tareLbs)))));
								if(Double.parseDouble(tareWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Tare weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								cargoWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", cargoLbs)))));
								if(Double.parseDouble(cargoWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Cargo weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								vgmEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(tareWtEt.getText().toString()) + Double.parseDouble(cargoWtEt.getText().toString()))))));

								if(tareEnabled == 1) {
									if(!method.equals("SM1") && !vgmEt.getText().toString().equals("") && !tareWtEt.getText().toString().equals("")) {
										if(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString())) {
											Toast.makeText(VGMActivity.this, "VGM should not be less than and equal to tare weight.", Toast.LENGTH_LONG).show();
										}
									}
								}
								
								if(Double.parseDouble(vgmEt.getText().toString()) >= 100000) {
	                				Toast.makeText(VGMActivity.this, "VGM should not be more than 5-digits integer.", Toast.LENGTH_LONG).show();
	                			} else {
	            					vgmKgsText = vgmEt.getText().toString();
	            				}
								return;
								
							} else if(!tareWtEt.getText().toString().equals("") && cargoWtEt.getText().toString().equals("")) {
								tareWtEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", tareLbs))));
								if(Double.parseDouble(tareWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Tare weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmLbs))));
								}
								return;
							} else if(!cargoWtEt.getText().toString().equals("") && tareWtEt.getText().toString().equals("")) {
								cargoWtEt.setText(formatNumber((Double.parseDouble(String.format(Locale.US, "%.2f", cargoLbs)))));
								if(Double.parseDouble(cargoWtEt.getText().toString()) >= 100000) {
									Toast.makeText(VGMActivity.this, "Cargo weight should not be more than 5-digit integer.", Toast.LENGTH_LONG).show();
								}
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmLbs))));
								}
								return;
							} else {
								if(!vgmEt.getText().toString().equals("")) {
									vgmEt.setText(formatNumber(Double.parseDouble(String.format(Locale.US, "%.2f", vgmLbs))));
									return;
								}
							}
						}
					} else {
						// Labels other than KGS and LBS change nothing.
						return;
					}
					// Reached only when the selected unit's branch found VGM already empty, so
					// this clears an empty field.
					vgmEt.setText("");
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			unitSpinner.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// false lets the click through
					return false;
				}
			});

			// Fits the title's text size, starting from the size it already has.
			ViewHelper.fitTextSize(this, titleInfoTv, (int) titleInfoTv.getTextSize());
			// Shows the icon that matches agreed, which is 0 on a new screen.
			if (agreed == 1) {
				agreeIcon.setImageResource(R.drawable.choose_touch);
			} else if (agreed == 0) {
				agreeIcon.setImageResource(R.drawable.choose_normal);
			}
			submitTabTitle.getPaint().setFakeBoldText(true);
			submitTabButton.setOnClickListener(this);
			historyTabButton.setOnClickListener(this);
			backButton = (ImageButton) findViewById(R.id.backToMain);
			// These views are routed to onTouch rather than to click listeners.
			backButton.setOnTouchListener(this);
			menuButton = (ImageButton) findViewById(R.id.menu_btn);
			menuButton.setOnTouchListener(this);
			agreeIcon.setOnTouchListener(this);
			socIcon.setOnTouchListener(this);
			verificationDateButton.setOnTouchListener(this);
			submitButton.setOnTouchListener(this);
			setupListeners();

			// Mark the required-field asterisk of each label red
			SpannableStringBuilder containerNumberSpan = new SpannableStringBuilder(containerNumberTv.getText().toString());
			SpannableStringBuilder bookingNumberSpan = new SpannableStringBuilder(bookingNumberTv.getText().toString());
			SpannableStringBuilder prNumberSpan = new SpannableStringBuilder(prNumberTv.getText().toString());
			SpannableStringBuilder origLoadingCountrySpan = new SpannableStringBuilder(origLoadingCountryTv.getText().toString());
			SpannableStringBuilder shipperNameSpan = new SpannableStringBuilder(shipperNameTv.getText().toString());
			SpannableStringBuilder signatureSpan = new SpannableStringBuilder(signatureTv.getText().toString());
			SpannableStringBuilder vgmSpan = new SpannableStringBuilder(vgmTv.getText().toString());
			// Each offset must fall on the asterisk in that label's text, such as index 3 in the
			// VGM label. Editing a label resource means updating its offset here.
			containerNumberSpan.setSpan(new ForegroundColorSpan(Color.RED), 13, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			bookingNumberSpan.setSpan(new ForegroundColorSpan(Color.RED), 11, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			prNumberSpan.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			origLoadingCountrySpan.setSpan(new ForegroundColorSpan(Color.RED), 22, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			shipperNameSpan.setSpan(new ForegroundColorSpan(Color.RED), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			signatureSpan.setSpan(new ForegroundColorSpan(Color.RED), 22, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			vgmSpan.setSpan(new ForegroundColorSpan(Color.RED), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			containerNumberTv.setText(containerNumberSpan);
			bookingNumberTv.setText(bookingNumberSpan);
			prNumberTv.setText(prNumberSpan);
			origLoadingCountryTv.setText(origLoadingCountrySpan);
			shipperNameTv.setText(shipperNameSpan);
			signatureTv.setText(signatureSpan);
			vgmTv.setText(vgmSpan);

			// Both the submission and the history cookies use these values.
			SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
			uid = sharedPreferences.getString("UID", null);
			encryptCompanyId = sharedPreferences.getString("EncryptCompanyID", null);
			companyId = sharedPreferences.getString("CompanyID", null);
			companyKey = sharedPreferences.getString("CompanyKey", null);
			userFunc = sharedPreferences.getString("UserFunc", null);
			// The submit tab is shown first.
			submitLayout.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.GONE);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// 1 = verification date picker
		if (id != 1) {
			return null;
		}
		// The date picker starts from calendar's year, month and day. Activity's managed dialogs
		// build it on the first showDialog(1) and reuse it afterwards, so the start date comes
		// from calendar at that first call.
		return new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog of the most recently started task, which also fires its cancel
		// listener, before unregistering from the tracker.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == originCountryEt) {
			if (hasFocus) {
				inputMethodManager.showSoftInputFromInputMethod(originCountryEt.getWindowToken(), 0);
			} else {
				inputMethodManager.hideSoftInputFromWindow(originCountryEt.getWindowToken(), 0);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hides the keyboard after a suggestion is picked. The country's focus listener resolves
		// the code when focus later leaves.
		inputMethodManager.hideSoftInputFromWindow(originCountryEt.getWindowToken(), 0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every branch returns true, which consumes the event, so these views get no click
		// callbacks. Each branch acts on a press or a release as it needs.
		if (v == backButton) {
			ViewHelper.setTouchBackground(backButton, event, R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if (v == menuButton) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				startActivity(new Intent(this, MenuActivity.class));
			}
			ViewHelper.setTouchImage(this, menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
		} else if (v == verificationDateButton) {
			ViewHelper.setTouchImage(this, verificationDateButton, event, R.drawable.date_01_btn_touch, R.drawable.date_01_btn_normal);
			showDialog(1);
		} else if (v == agreeIcon) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// AGREE sits on the negative button slot and DISAGREE on the positive one, so the
				// styling below colours DISAGREE red and AGREE blue.
				WebView wv = new WebView(this);
				wv.loadUrl("file:///android_asset/Agreement.html");

				AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				TextView titleTextView = new TextView(this);
				titleTextView.setText("VGM Agreement");
				titleTextView.setTextColor(getResources().getColor(R.color.black));
				titleTextView.setPadding(10, 10, 10, 10);
				titleTextView.setGravity(Gravity.CENTER);
				titleTextView.setTextSize(24);
				titleTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
				builder.setView(wv);
				builder.setCustomTitle(titleTextView);
				builder.setNegativeButton("AGREE", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						agreed = 1;
						agreeIcon.setImageResource(R.drawable.choose_touch);
					}
				});
				builder.setPositiveButton("DISAGREE", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						agreed = 0;
						agreeIcon.setImageResource(R.drawable.choose_normal);
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff3b30"));
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007aff"));
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			}
		} else if (v == socIcon) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The toggle acts on the press. The image pair is swapped so the icon matches the
				// new soc value.
				if (soc.equals("Y")) {
					soc = "N";
					ViewHelper.setTouchImage(this, socIcon, event, R.drawable.choose_normal, R.drawable.choose_touch);
				} else if (soc.equals("N")) {
					soc = "Y";
					ViewHelper.setTouchImage(this, socIcon, event, R.drawable.choose_touch, R.drawable.choose_normal);
				}
			}
		} else if (v == submitButton) {
			ViewHelper.setTouchImage(this, submitButton, event, R.drawable.btn_03_touch, R.drawable.btn_03_normal);
			// Press and release change the text colour and shadow for the pressed look. The checks
			// below run on release only.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				submitButton.setTextColor(Color.parseColor("#5f5f5f"));
				submitButton.setShadowLayer(0.0f, 0.0f, 0.0f, Color.parseColor("#000000"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				submitButton.setTextColor(Color.parseColor("#FFFFFF"));
				submitButton.setShadowLayer(0.7f, -1.0f, 1.0f, Color.parseColor("#000000"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Log.e(logTag, "================================");
				Log.e(logTag, "Container Number: " + containerNoEt.getText());
				Log.e(logTag, "Booking Number: " + bkprNoEt.getText());
				Log.e(logTag, "Origin Loading Country: " + originCountryCode);
				Log.e(logTag, "Shipper Name: " + shipperNameEt.getText());
				Log.e(logTag, "Shipper Address: " + shipperAddressEt.getText());
				Log.e(logTag, "Verification Signature: " + signatureEt.getText());
				Log.e(logTag, "Method: " + method);
				Log.e(logTag, "VGM: " + vgmEt.getText());
				Log.e(logTag, "Unit: " + unit);
				Log.e(logTag, "Verification Date: " + verificationDate);
				Log.e(logTag, "companyID: " + companyId);
				// The company key is masked in the log.
				Log.e(logTag, "companyKey: ***");
				Log.e(logTag, "sizeType: " + sizeType);
				Log.e(logTag, "SOC: " + soc);
				Log.e(logTag, "tareWT: " + tareWtEt.getText());
				Log.e(logTag, "cargoWT: " + cargoWtEt.getText());
				Log.e(logTag, "bkprType: " + bkprType);
				Log.e(logTag, "================================");
				String message;
				// Checks run in order, and the first failure becomes the toast. Each check needs
				// both the stored copy and the field text, because the copies are updated only on
				// focus loss.
				if (containerNo.length() != 0 && !containerNoEt.getText().toString().equals("")) {
					if (containerNo.length() != 11) {
						message = "The length of Container No. should be 11.";
					} else if (sizeType.length() == 4 && !sizeTv.getText().toString().equals(" - ")) {
						if (bookingNo.length() != 0 && !bkprNoEt.getText().toString().equals("")) {
							if (originCountryCode.length() == 0 && originCountryEt.getText().toString().equals("")) {
								message = "Origin Loading Country cannot be blank.";
							} else if (originCountryCode.length() != 2) {
								message = "Incorrect country. Please check the Origin Loading Country again.";
							} else if (shipperName.length() != 0 && !shipperNameEt.getText().toString().equals("")) {
								if (signature.length() != 0 && !signatureEt.getText().toString().equals("")) {
									if (vgmKgsText.length() != 0 && !vgmEt.getText().toString().equals("")) {
										// Both the stored VGM text and the field must be below
										// 100000 and non-zero.
										if (!(Double.parseDouble(vgmKgsText) >= 100000) && !(Double.parseDouble(vgmEt.getText().toString()) >= 100000)) {
											if (Double.parseDouble(vgmKgsText) != 0 && Double.parseDouble(vgmEt.getText().toString()) != 0) {
												// The VGM-over-tare rule is skipped when tare was
												// left empty, the method is SM1, or either field is
												// empty. Otherwise VGM 2200 with tare 2200 is
												// refused, while 2200.01 passes.
												if (tareEnabled != 1 || method.equals("SM1") || vgmEt.getText().toString().equals("") || tareWtEt.getText().toString().equals("")) {
													payloadCheckTask = new PayloadCheckTask();
													// All checks passed, so the payload check starts and
													// the touch is consumed without a toast.
													payloadCheckTask.execute(containerNo, unit, vgmKgsText);
													return true;
												}
												if (!(Double.parseDouble(vgmEt.getText().toString()) <= Double.parseDouble(tareWtEt.getText().toString()))) {
													payloadCheckTask = new PayloadCheckTask();
													payloadCheckTask.execute(containerNo, unit, vgmKgsText);
													return true;
												}
												message = "VGM should not be less than and equal to tare weight.";
											} else {
												message = "VGM should not be equal to 0.";
											}
										} else {
											message = "VGM should not be more than 5-digits integer.";
										}
									} else {
										message = "VGM cannot be blank.";
									}
								} else {
									message = "Verification Signature cannot be blank.";
								}
							} else {
								message = "Shipper Name cannot be blank.";
							}
						} else if (bkprType.equals("BK")) {
							message = "Booking No. cannot be blank.";
						} else {
							// A bkprType other than BK or PR consumes the touch without a message.
							// This class sets only BK and PR.
							if (!bkprType.equals("PR")) {
								return true;
							}
							message = "PR No. cannot be blank.";
						}
					} else {
						message = "Please choose container size type.";
					}
				} else {
					message = "Container No. cannot be blank.";
				}
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			}
		}
		return true;
	}

	/**
	 * Suggestion list of the origin loading country field.
	 */
	class CountryAdapter extends ArrayAdapter<String> {
		/**
		 * Kept so that getView can read names by position.
		 */
		private List<String> items;

		public CountryAdapter(Context context, List<String> items) {
			super(context, R.layout.simple_dropdown_item_1line_custom, items);
			this.items = items;
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Limit the drop-down height when there are more than 5 suggestions
			if (getCount() > 5) {
				// The 245 is in pixels, so the visible height varies with screen density. It is
				// set from getView so that it follows each rebuilt suggestion list.
				originCountryEt.setDropDownHeight(245);
			} else {
				originCountryEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// convertView is reused when the list supplies one, and a row is inflated only when it
			// is null.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.simple_dropdown_item_1line_custom, null);
			}
			// items is the same list passed to the superclass, so position indexes it directly.
			String name = items.get(position);
			((TextView) convertView.findViewById(R.id.tv)).setText(name);
			return convertView;
		}
	}
}
