/*
 * Scans camera preview frames with zbar for QR codes whose text begins "YMBL::", "YMBK::" or
 * "YMCT::", then looks the number up through VesselApi in a background task and opens the matching
 * result screen. Frames reach previewCallback through CameraPreview; on a match it stops the
 * preview, the focus loop and the torch, vibrates and passes prefix and number to
 * dispatchScanResult, which starts one of three AsyncTasks. Each task shows the shared
 * progressDialog, and a null result shows an error dialog whose OK button calls resumeScanning.
 * The camera is opened in initCamera once permission is granted, released in onStop and reopened
 * in onRestart, while autoFocusEnabled gates the self-rescheduling focus loop.
 */
package tw.com.peldetra.yangming.qr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import support.core.content.PermissionHelper;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.cargo.WelteNix_BLActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_BookingActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_ContainerActivity;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * 限宣告為單一個方向場景
 */
public class QRCodeScannerActivity extends NoticeActivity implements View.OnTouchListener {
	private Camera camera;
	private CameraPreview cameraPreview;
	private Handler handler;
	private FrameLayout rootLayout;
	private ImageButton backButton, menuButton, torchButton;
	/**
	 * Mirrors the torch state set through cameraPreview, so the torch button and onStop know
	 * whether to switch it off.
	 */
	private boolean torchOn = false;

    private final String QR_TITLE = "Place the QR code from shipment" ;
	/**
	 * Cleared when a scan matches or the camera is released; autoFocusRunnable stops rescheduling
	 * while it is false, and resumeScanning restarts only when it is false.
	 */
	private boolean autoFocusEnabled = true;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it, and each onPostExecute returns
	 * without any UI when it is null.
	 */
	private ProgressDialog progressDialog;
	private AlertDialog alertDialog;

	private ContainerTask containerTask;
	private BookingTask bookingTask;
	private BillOfLadingTask blTask;

	/**
	 * The looked-up numbers are kept in fields so onPostExecute can pass them on as extras.
	 */
	private String containerNumber;
	private String bookingNumber;
	private String blNumber;

	static {
		try { System.loadLibrary("iconv"); } catch (UnsatisfiedLinkError e) { /* zbar's native part is absent (JVM): the stand-in decodes in Java */ }
	}

	private ImageScanner scanner;

	/**
	 * Example: "YMBL::YMLU1234" arrives as prefix "YMBL" and number "YMLU1234", and the leading
	 * "YMLU" is cut, so the lookup uses "1234"; container numbers are sent whole.
	 */
	private void dispatchScanResult(String prefix, String number) {
		if(prefix.equals("YMBL")) {
			this.blNumber = number.startsWith("YMLU") ? number.substring(4) : number;
			this.blTask = new BillOfLadingTask();
			this.blTask.execute(new String[] { blNumber });

		} else if (prefix.equals("YMBK")) {
			this.bookingNumber = number.startsWith("YMLU") ? number.substring(4) : number;
			this.bookingTask = new BookingTask();
			this.bookingTask.execute(new String[] { bookingNumber });

		} else if (prefix.equals("YMCT")) {
			this.containerNumber = number;
			this.containerTask = new ContainerTask();
			this.containerTask.execute(new String[] { this.containerNumber });
		}

	}


	/**
	 * Runs queryContainer off the UI thread, then on the UI thread shows either the network-error
	 * dialog or WelteNix_ContainerActivity with the result and number as extras.
	 */
	private class ContainerTask extends AsyncTask<String, Integer, ContainerDetailResult> {
		@Override
		protected ContainerDetailResult doInBackground(String... params) {
			return VesselApi.queryContainer(params[0], QRCodeScannerActivity.this);
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(ContainerDetailResult containerDetailResult) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			} else {
				return;
			}

			// A null result counts as a network failure; OK restarts the stopped preview so the
			// user can scan again.
			if (containerDetailResult == null || "".equals(containerDetailResult)) {
				alertDialog = new AlertDialog.Builder(QRCodeScannerActivity.this).setMessage(R.string.network_error).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resumeScanning();
					}
				}).create();
				alertDialog.show();
				return;
			}

			Intent intent = new Intent();
			intent.setClass(QRCodeScannerActivity.this, WelteNix_ContainerActivity.class);
			intent.putExtra("containerResult", containerDetailResult);
			intent.putExtra("containerNumber", containerNumber);
			startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(QRCodeScannerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Dismissing the dialog, for example with the back key, cancels the task with
					// interruption; a cancelled task skips onPostExecute, so no result screen
					// opens.
					containerTask.cancel(true);
				}
			});
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Same flow as ContainerTask, with queryBooking, WelteNix_BookingActivity and the
	 * "bookingResult" and "bookingNumber" keys.
	 */
	private class BookingTask extends AsyncTask<String, Integer, BookingResult> {
		@Override
		protected BookingResult doInBackground(String... params) {
			return VesselApi.queryBooking(params[0], QRCodeScannerActivity.this);
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(BookingResult bookingResult) {
			if (progressDialog != null)
				progressDialog.dismiss();
			else
				return;

			if (bookingResult == null || "".equals(bookingResult)) {
				alertDialog = new AlertDialog.Builder(QRCodeScannerActivity.this).setMessage(R.string.network_error).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resumeScanning();
					}
				}).create();
				alertDialog.show();
				return;
			}

			Intent intent = new Intent();
			intent.setClass(QRCodeScannerActivity.this, WelteNix_BookingActivity.class);
			intent.putExtra("bookingResult", bookingResult);
			intent.putExtra("bookingNumber", bookingNumber);
			startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(QRCodeScannerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					bookingTask.cancel(true);
				}
			});
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

	}

	/**
	 * Same flow as ContainerTask, with queryBillOfLading, WelteNix_BLActivity and the keys
	 * "blResult" and "BLnumber", whose exact spelling the receiving screen must match.
	 */
	private class BillOfLadingTask extends AsyncTask<String, Integer, BlResult> {
		@Override
		protected BlResult doInBackground(String... params) {
			return VesselApi.queryBillOfLading(params[0], QRCodeScannerActivity.this);
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(BlResult blResult) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			} else {
				return;
			}

			if (blResult == null || "".equals(blResult)) {
				alertDialog = new AlertDialog.Builder(QRCodeScannerActivity.this).setMessage(R.string.network_error).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resumeScanning();
					}
				}).create();
				alertDialog.show();
				return;
			}

			Intent intent = new Intent();
			intent.setClass(QRCodeScannerActivity.this, WelteNix_BLActivity.class);
			intent.putExtra("blResult", blResult);
			intent.putExtra("BLnumber", blNumber);
			startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(QRCodeScannerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					blTask.cancel(true);
				}
			});
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Called for each preview frame while the callback is installed; after a match it is removed,
	 * so no more frames arrive until resumeScanning installs it again.
	 */
	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				Camera.Size size = parameters.getPreviewSize();

				// The frame is read as 8-bit greyscale of the current preview size, the only
				// format zbar needs for QR decoding here.
				Image barcode = new Image(size.width, size.height, "Y800");
				barcode.setData(data);

				// scanImage returns the number of symbols found, so 0 means this frame had no QR
				// code.
				int result = scanner.scanImage(barcode);

				if (result != 0) {
					SymbolSet syms = scanner.getResults();
					for (Symbol sym : syms) {
						String data_result = sym.getData();

						// Other QR codes are ignored and scanning goes on with the next frame.
						if (data_result.startsWith("YMBL::") || data_result.startsWith("YMBK::")
								|| data_result.startsWith("YMCT::")) {

							cameraPreview.setTorchOn(false);
							torchOn = false;
							autoFocusEnabled = false;
							// Removing the callback and stopping the preview before dispatching
							// keeps later frames from starting a second lookup while the task
							// runs.
							QRCodeScannerActivity.this.camera.setPreviewCallback(null);
							QRCodeScannerActivity.this.camera.stopPreview();
							Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
							vib.vibrate(400);

							SymbolSet syms2 = scanner.getResults();
							for (Symbol sym2 : syms2) {
								String data2 = sym2.getData().trim();
								// substring(0, 4) takes the prefix without "::", and substring(6)
								// skips the six characters "YMBL::", so "YMCT::ABCU123" gives
								// prefix "YMCT" and number "ABCU123"; only the first symbol of the
								// result set is dispatched.
								dispatchScanResult(data2.substring(0, 4), data2.substring(6));
								break;
							}
							break;
						}
					}
				}
			} catch (Exception e) {
				// Any failure, from getParameters or from decoding, is logged and that frame is
				// dropped.
				e.printStackTrace();
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Each finished focus attempt schedules the next one second later, which forms a
			// continuous focus loop.
			handler.postDelayed(autoFocusRunnable, 1000L);
		}
	};

	private final Runnable autoFocusRunnable = new Runnable() {
		public void run() {
			// The loop ends once a scan clears the flag or the camera is released, because no
			// further attempt is scheduled.
			if (autoFocusEnabled && camera != null) {
				try {
					camera.autoFocus(autoFocusCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	public static Camera openCamera() {
		Camera camera = null;
		try {
			// Camera.open() opens the first back-facing camera; a failure is logged and null is
			// returned.
			camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return camera;
	}

	private void initCamera() {
		// Locked to portrait, so the preview is laid out for one orientation only.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The Handler binds to the thread calling initCamera, the UI thread in onCreate, onRestart
		// and the permission result, so focus attempts run there.
		handler = new Handler();
		camera = openCamera();

		scanner = new ImageScanner();
		// disable all symbologies, then enable QR codes only
		scanner.setConfig(0, Config.ENABLE, 0);
		scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);

		// Each call builds a new preview around the newly opened camera; onRestart removes the old
		// one first.
		cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
		FrameLayout cameraPreviewLayout = (FrameLayout) findViewById(R.id.cameraPreview);
		cameraPreviewLayout.addView(cameraPreview);

	}

	private void releaseCamera() {
		if (camera != null) {
			// The flag is cleared before release so that a pending autoFocusRunnable finds it
			// false and never touches the released camera.
			autoFocusEnabled = false;
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	/**
	 * Restarts the preview, the frame callback and the focus loop after a scan stopped them.
	 */
	private void resumeScanning() {
		// Acts only after a scan has stopped scanning: with the flag still true, as after a fresh
		// onCreate, it does nothing.
		if (camera != null && !autoFocusEnabled) {
			autoFocusEnabled = true;
			try {
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The focus loop ended when the flag was false, so it has to be posted again here.
			handler.post(autoFocusRunnable);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Mode 0 selects MenuTheme, and a missing extra or any other value selects MyTheme; the
		// theme is set before super.onCreate so the layout uses it.
		int menuMode = 1;
		if(intent != null){
			menuMode = intent.getIntExtra("menu_mode", 1);
		}
		if(menuMode == 0)
			setTheme(R.style.MenuTheme);
		else
			setTheme(R.style.MyTheme);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_scanner);
		ActivityTracker.register(this);

        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later the window may extend past the screen decorations, which lets
            // the camera preview fill the whole screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

		// Every creation of this screen stores "Y" under "QR_CODE" in the private "QR_Flag"
		// preferences.
		SharedPreferences settings = getSharedPreferences("QR_Flag", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("QR_CODE", "Y");
		editor.apply();
		editor.commit();

		backButton = (ImageButton) findViewById(R.id.backToMain);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		torchButton = (ImageButton) findViewById(R.id.torch);

		backButton.setOnTouchListener(this);
		menuButton.setOnTouchListener(this);

		// Without a camera, onCreate returns before the title and torch listener are set up, while
		// back and menu still work.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			Log.e("QRCodeScannerActivity", "Device has no camera!");
			return;
		}

		//若有裝置沒有權限則詢問權限
		if(PermissionHelper.checkPermission(this,Manifest.permission.CAMERA) ==
				PackageManager.PERMISSION_GRANTED) {
			// When permission is missing, the camera opens later in onRequestPermissionsResult
			// under request code 1001.
			initCamera();
		} else {
			String permissions[] = new String[]{Manifest.permission.CAMERA};
			int requestCode = 1001; //自訂識別碼
			ActivityCompat.requestPermissions(this,permissions,requestCode);
		}
		rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        ViewHelper.scaleLayout(rootLayout);

		FrameLayout frameLayout = new FrameLayout(getApplicationContext());
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		frameLayout.setLayoutParams(frameParams);

		TextView titleView = new TextView(getApplicationContext());
		titleView.setText(QR_TITLE);
		titleView.setTextSize(15.0f);
		titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		titleView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		// The 32 dp bottom padding is converted to pixels and rounded: at density 2.0, 64 + 0.5
		// gives 64.5, which the int cast turns into 64.
		titleView.setPadding(0, 0, 0, (int) (32.0f * getResources().getDisplayMetrics().density + 0.5f));

		rootLayout.addView(titleView);

		/**
		 * 小燈泡按鈕
		 */
		torchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    // cameraPreview exists only after initCamera, so the torch button does nothing
			    // until camera permission is granted.
			    if(cameraPreview == null) {
			        return;
			    }
			    if(!torchOn) {
                    cameraPreview.setTorchOn(true);
                    torchButton.setBackgroundResource(R.drawable.torch_on);
                    torchOn = true;
                } else {
                    cameraPreview.setTorchOn(false);
                    torchButton.setBackgroundResource(R.drawable.torch_off);
                    torchOn = false;
                }
			}
		});
	}

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window goes away, which also cancels the running task
        // through its dismiss listener.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityTracker.unregister(this);
        super.onDestroy();
        releaseCamera();
    }

	/**
	 * 處理權限回傳
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults){
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		switch (requestCode) {
			case 1001: {
				// An empty grantResults array, as with an interrupted request, is handled as a
				// denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initCamera();
				} else {
					Toast.makeText(QRCodeScannerActivity.this, "You need to allow camera permission to scan shipment.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Return from a result screen: onStop released the camera, onRestart opened a new one, and
		// the flag is still false from the scan, so the preview and focus loop restart here.
		resumeScanning();
		// The flag is set even when resumeScanning did nothing, such as before permission is
		// granted.
		autoFocusEnabled = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// torchOn can be true only after cameraPreview existed, so the preview is never null here.
		if(torchOn) {
			cameraPreview.setTorchOn(false);
			torchOn = false;
		}
		// Frees the camera for other screens and apps; onRestart opens it again.
		releaseCamera();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Only a camera that onCreate or the permission result opened is opened again, with a new
		// preview in place of the one bound to the released camera.
		if (cameraPreview != null) {
			((FrameLayout) findViewById(R.id.cameraPreview)).removeView(cameraPreview);
			initCamera();
		}
	}


	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view == backButton){
			// The dialog is dismissed on every touch phase of the back button, so even pressing it
			// cancels a running lookup.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			ViewHelper.setTouchDrawable(backButton, event, R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if(view == menuButton) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent();
                intent.setClass(QRCodeScannerActivity.this, MenuActivity.class);
                startActivity(intent);
            }
            ViewHelper.setTouchBackground(this,menuButton,event,R.drawable.nav_menu_btn_touch,R.drawable.nav_menu_btn_normal);
        }
		// Returning true keeps touch events coming through to the ACTION_UP that triggers the
		// action.
		return true;
	}
}
