/*
 * Hosts the cargo tracking search page. onCreate registers two result launchers: one for the
 * scanner, whose result goes to TypedHolder, and one for the camera permission, whose answer goes
 * to CameraPermissionCallback. initView wires the input and the buttons. loadData sets the header,
 * redraws the recent list from PreferencesStore and, in scan mode, calls startScan once. startScan
 * and the permission callback form a loop that ends in launching ActivityQrScan.
 */
package weltenix;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.optimus.edittextfield.EditTextField;

import java.util.ArrayList;

import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import barcode.decode.TypedHolder;
import json.JsonConverter;
import model.HistoryItem;
import tw.com.peldetra.yangming.ActivityQrScan;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import utils.ViewUtils;

/**
 * Cargo tracking search: a B/L, booking or container number (upper-cased as typed), Search
 * (SearchActionListener 1), the recent numbers of CARGO_RECENT (tap: SearchActionListener 2; Clear:
 * SearchActionListener 3), and the scan button, which opens ActivityQrScan; the scanned code comes
 * back to TypedHolder, which tracks it. With BUNDLE_CARGO_TRACKING_SCAN (launcher shortcut 1) the
 * scanner opens at once.
 */
public class SearchFragment extends BaseFragment {
    /**
     * Registered in onCreate and used by startScan; both launchers must exist before any click or
     * loadData reaches startScan.
     */
    public ActivityResultLauncher<Intent> scanLauncher;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    /** Scan mode opens the scanner once, not on every resume. */
    public boolean scanStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult to be called before the fragment reaches
        // STARTED, so both launchers are created here rather than on click.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TypedHolder(19, this));
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionCallback(this));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cargo_search, container, false);
    }

    @Override
    public final void initView(View view) {
        EditTextField input = (EditTextField) view.findViewById(R.id.cargo_search_input);
        input.addTextChangedListener(new UppercaseTextWatcher(input, 0));
        // Kind 1 receives the input field; kind 2 receives a HistoryItem and kind 3 nothing, as
        // set in refreshRecentList.
        view.findViewById(R.id.cargo_search_btn).setOnClickListener(new SearchActionListener(this, input, 1));
        view.findViewById(R.id.cargo_scan_btn).setOnClickListener(new ScanClickListener(this));
    }

    @Override
    public final void loadData() {
        ((MainActivity) hostActivity).setHeaderTitle("Cargo Tracking");
        refreshRecentList(getView());
        Bundle args = getArguments();
        // The argument stays in the bundle for the fragment's whole life, so only scanStarted
        // keeps later loadData calls from reopening the scanner.
        if (!scanStarted && args != null && args.getBoolean("BUNDLE_CARGO_TRACKING_SCAN", false)) {
            scanStarted = true;
            startScan();
        }
    }

    /**
     * Opens the scanner, asking for the camera permission first when it is not granted yet.
     */
    public final void startScan() {
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanLauncher.launch(new Intent(hostActivity, ActivityQrScan.class));
        } else {
            // Without the permission the system dialog is shown; its answer reaches
            // CameraPermissionCallback, which calls back here and takes the first branch when
            // granted.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Rebuilds the recent list, newest first; the Clear button shows only when there are entries.
     */
    public final void refreshRecentList(View view) {
        // Callers such as ConfirmDialogListener pass getView(), which is null when the fragment
        // has no view.
        if (view == null) {
            return;
        }
        LinearLayout list = (LinearLayout) view.findViewById(R.id.cargo_recent_list);
        // Old rows are removed first so that repeated calls rebuild the list instead of appending
        // duplicates.
        list.removeAllViews();
        ImageButton clear = (ImageButton) view.findViewById(R.id.cargo_recent_clear);
        TextView empty = (TextView) view.findViewById(R.id.cargo_recent_empty);
        PreferencesStore.getInstance(hostActivity);
        ArrayList entries = PreferencesStore.getSortedEntries("CARGO_RECENT");
        JsonConverter converter = new JsonConverter();
        for (Object entry : entries) {
            // Each stored entry is a JSON string decoded into a HistoryItem that holds the number
            // and its type.
            HistoryItem item = (HistoryItem) converter.fromJson(HistoryItem.class, (String) entry);
            View row = LayoutInflater.from(hostActivity).inflate(R.layout.item_cargo_recent, list, false);
            ((TextView) row.findViewById(R.id.cargo_recent_no)).setText(item.trackingNo);
            ((TextView) row.findViewById(R.id.cargo_recent_type)).setText(item.trackType);
            row.setOnClickListener(new SearchActionListener(this, item, 2));
            ViewUtils.applyTouchFeedback(row);
            list.addView(row);
        }
        boolean hasEntries = entries.size() > 0;
        clear.setVisibility(hasEntries ? View.VISIBLE : View.GONE);
        // The Clear listener is set on every redraw. Example: with no entries the button is gone
        // and the empty text is shown; with one entry it is the reverse.
        clear.setOnClickListener(new SearchActionListener(this, null, 3));
        empty.setVisibility(hasEntries ? View.GONE : View.VISIBLE);
    }
}
