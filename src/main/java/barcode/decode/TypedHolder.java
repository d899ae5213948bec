package barcode.decode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.f0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.p1_2;

import app.dispatch.SearchActionListener;
import app.grid.CodewordTables;
import app.grid.DataBlock;
import app.grid.GridSpec;
import app.task.AlignmentPattern;
import app.task.AlignmentPatternFinder;
import app.task.ResultPoint;
import app.tracking.WelteNixNavigator;

import assets.AssetLoader;
import assets.ResourceLoader;

import bitstream.BitSource;

import weltenix.SearchFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7_2;

import common.BitMatrix;
import common.DecoderResult;

import component.ComponentPair;
import component.SavedStateHolder;
import component.StateOwner;

import coordinator.ChildLayoutParams;

import correction.ScannerHolder;

import enums.ModeHelper;

import eventstore.DecoderFactory;
import eventstore.SchemaProvider;
import eventstore.StoreConfig;
import eventstore.StoreSchema;

import exceptions.ChecksumException;
import exceptions.FormatException;
import exceptions.NotFoundException;

import fonts.TextAnimator;

import fragment.FragmentCallback;
import fragment.FragmentHolder;

import galois.GaloisField;
import galois.ReedSolomonException;

import gmsclient.BrokerCallback;
import gmsclient.ClientDefaults;
import gmsclient.ServiceBroker;
import gmsclient.ServiceCallback;

import handlers.MessageCallback;

import helper.ContextHelper;

import imaging.BitSetter;
import imaging.ByteReader;
import imaging.EndOfStreamException;

import inject.ValueSupplier;

import insets.InsetsApplier;
import insets.InsetsCompat;
import insets.InsetsImpl;
import insets.ViewSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import loader.AssetPathLoader;
import loader.AssetSourceFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import measurement.AppFlags;
import measurement.AppMeasurement;
import measurement.ConnectionFailedListener;
import measurement.ErrorEventListener;
import measurement.EventLogger;
import measurement.Logger;
import measurement.ResponseReceiver;
import measurement.ServiceClient;
import measurement.ServiceConnectionListener;
import measurement.SessionManager;
import measurement.SessionPrefs;

import menu.MenuBuilder;
import menu.MenuBuilderItem;
import menu.MenuCallback;

import network.ResponseHandler;

import reflection.InstanceCreator;

import transport.ContextLoader;

import tw.com.peldetra.yangming.MainActivity;

import app.task.VgmFragment;

import wheel.ItemSelectionListener;

public final class TypedHolder implements MenuCallback, p1_2, androidx.activity.result.a_2, ItemSelectionListener,
        LoaderFactory, AssetSourceFactory, ByteReader, ValueSupplier, ResponseHandler, InstanceCreator,
        ErrorEventListener, ServiceConnectionListener, InsetsApplier, FragmentCallback {
    public static TypedHolder defaultInstance = null;
    public final int type;
    public final Object payload;

    public static volatile TypedHolder instance;

    public TypedHolder(int type, Object obj) {
        this.type = type;
        payload = obj;
    }

    public TypedHolder(Context context) {
        this.type = 14;
        payload = new ContextHelper(context, false);
    }

    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.payload = new ScannerHolder(GaloisField.DATA_MATRIX);
                break;
            case 17:
                this.payload = new Object();
                new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
                break;
            default:
                this.payload = new HashSet();
                break;
        }
    }

    public static TypedHolder ofCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new TypedHolder(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public float estimateModuleSize(ResultPoint resultPoint, ResultPoint resultPoint2) {
        float moduleSize;
        int fromX = (int) resultPoint.x;
        int fromY = (int) resultPoint.y;
        int toX = (int) resultPoint2.x;
        int toY = (int) resultPoint2.y;
        float estimateSizeFromPoints = estimateSizeFromPoints(fromX, fromY, toX, toY);
        int otherFromX = (int) resultPoint2.x;
        int otherToX = (int) resultPoint.x;
        if (Float.isNaN(estimateSizeFromPoints)) {
            moduleSize = estimateSizeFromPoints(otherFromX, toY, otherToX, fromY) / 7.0f;
        } else {
            float otherEstimate = estimateSizeFromPoints(otherFromX, toY, otherToX, fromY);
            if (Float.isNaN(otherEstimate)) {
                moduleSize = estimateSizeFromPoints / 7.0f;
            } else {
                moduleSize = (estimateSizeFromPoints + otherEstimate) / 14.0f;
            }
        }
        return moduleSize;
    }

    public float estimateSizeFromPoints(int fromX, int fromY, int toX, int toY) {
        float lineDistance = calculateLineDistance(fromX, fromY, toX, toY);
        // mirror the line on the other side of the start point, clipped to the image
        int otherToX = fromX - (toX - fromX);
        BitMatrix bitMatrix = (BitMatrix) payload;
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = bitMatrix.width;
            if (otherToX >= width) {
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                otherToX = width - 1;
            } else {
                scale = 1.0f;
            }
        }
        float fromYValue = fromY;
        int projectedY = (int) (fromYValue - (toY - fromY) * scale);
        float scaleY;
        if (projectedY < 0) {
            scaleY = fromYValue / (fromY - projectedY);
        } else {
            int height = bitMatrix.height;
            if (projectedY >= height) {
                scaleY = (float) (height - 1 - fromY) / (projectedY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = projectedY;
                scaleY = 1.0f;
            }
        }
        return calculateLineDistance(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + lineDistance - 1.0f;
    }

    public void checkAppForeground() {
        SessionManager sessionManager = (SessionManager) payload;
        sessionManager.checkOnWorkerThread();
        AppMeasurement app = (AppMeasurement) sessionManager.app;
        SessionPrefs prefs = app.prefs;
        AppMeasurement.ensurePrefs(prefs);
        app.clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            SessionPrefs expiredPrefs = app.prefs;
            AppMeasurement.ensurePrefs(expiredPrefs);
            expiredPrefs.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                Logger logger = app.logger;
                AppMeasurement.ensureLogger(logger);
                logger.verbose.log("Detected application was in foreground");
                app.clock.getClass();
                startNewSession(false, System.currentTimeMillis());
            }
        }
    }

    public void handleSessionTimeout(boolean addMarker, long timestamp) {
        SessionManager sessionManager = (SessionManager) payload;
        sessionManager.checkOnWorkerThread();
        sessionManager.checkInitialized();
        AppMeasurement app = (AppMeasurement) sessionManager.app;
        SessionPrefs prefs = app.prefs;
        AppMeasurement.ensurePrefs(prefs);
        if (prefs.isSessionExpired(timestamp)) {
            SessionPrefs expiredPrefs = app.prefs;
            AppMeasurement.ensurePrefs(expiredPrefs);
            expiredPrefs.sessionPending.set(true);
        }
        SessionPrefs timePrefs = app.prefs;
        AppMeasurement.ensurePrefs(timePrefs);
        timePrefs.sessionTime.set(timestamp);
        SessionPrefs pendingPrefs = app.prefs;
        AppMeasurement.ensurePrefs(pendingPrefs);
        if (pendingPrefs.sessionPending.get()) {
            startNewSession(addMarker, timestamp);
        }
    }

    public void startNewSession(boolean addMarker, long timestamp) {
        SessionManager sessionManager = (SessionManager) payload;
        sessionManager.checkOnWorkerThread();
        AppMeasurement app = (AppMeasurement) sessionManager.app;
        if (!app.isEnabled()) {
            return;
        }
        SessionPrefs prefs = app.prefs;
        AppMeasurement.ensurePrefs(prefs);
        prefs.sessionTime.set(timestamp);
        app.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger logger = app.logger;
        AppMeasurement.ensureLogger(logger);
        logger.verbose.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
        long seconds = timestamp / 1000L;
        Long valueOf = Long.valueOf(seconds);
        EventLogger eventLogger = app.eventLogger;
        AppMeasurement.ensureEventLogger(eventLogger);
        eventLogger.setProperty(timestamp, valueOf, "auto", "");
        SessionPrefs pendingPrefs = app.prefs;
        AppMeasurement.ensurePrefs(pendingPrefs);
        pendingPrefs.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("", seconds);
        if (app.config.isFlagEnabled(null, AppFlags.SESSION_MARKER) && addMarker) {
            bundle.putLong("", 1L);
        }
        EventLogger sessionLogger = app.eventLogger;
        AppMeasurement.ensureEventLogger(sessionLogger);
        sessionLogger.logEvent(timestamp, bundle, "auto", "");
        ((g7_2) f7_2.k.j.a()).getClass();
        if (app.config.isFlagEnabled(null, AppFlags.STORED_VALUE_EVENT)) {
            SessionPrefs valuePrefs = app.prefs;
            AppMeasurement.ensurePrefs(valuePrefs);
            String storedValue = valuePrefs.storedValue.get();
            if (!TextUtils.isEmpty(storedValue)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("", storedValue);
                EventLogger valueLogger = app.eventLogger;
                AppMeasurement.ensureEventLogger(valueLogger);
                valueLogger.logEvent(timestamp, bundle2, "auto", "");
            }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (menuBuilder instanceof MenuBuilderItem) {
            ((MenuBuilderItem) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        MenuCallback menuCallback = ((androidx.appcompat.widget.m_2) payload).n;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public void onItemSelected(int position) {
        SearchActionListener searchActionListener = (SearchActionListener) this.payload;
        VgmFragment vgmFragment = (VgmFragment) searchActionListener.fragment;
        vgmFragment.selectedItem = vgmFragment.items.get(position).toString();
        String str = ((VgmFragment) searchActionListener.fragment).items.get(position).toString();
        ((TextView) searchActionListener.label).setText(str);
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return (readByte() << 8) | (readByte());
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        if (TextUtils.isEmpty(name)) {
            ((AppMeasurement) ((EventLogger) payload).app).clock.getClass();
            ((EventLogger) payload).logEventWithFlags("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((EventLogger) payload).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public long skipBytes(long size) throws IOException {
        if (size < 0) {
            return 0;
        }
        long remaining = size;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) payload;
            long skipped = inputStream.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return size - remaining;
    }

    @Override
    public void f(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i_resultCode = activityResult.j;
        if (i_resultCode == -1) {
            String str_scanResult = activityResult.k.getExtras().getString("BUNDLE_BY_SCAN_RESULT");
            String str_qrText = str_scanResult.substring(str_scanResult.indexOf("::") + 2);
            boolean isLogin = true;
            if (!str_qrText.isEmpty()) {
                SearchFragment fragment = (SearchFragment) payload;
                WelteNixNavigator.openTracking((MainActivity) fragment.activity, str_qrText, "SEARCH", "", isLogin);
            }
        }
    }

    @Override
    public short readByte() throws IOException {
        int read = ((InputStream) payload).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 18:
                Context context = (Context) ((f0_2) payload).k;
                BitSetter bitSetter25 = new BitSetter(25);
                BitSetter bitSetter24 = new BitSetter(24);
                return new ContextLoader(context, bitSetter25, bitSetter24);
            default:
                BitSetter bitSetter = new BitSetter(25);
                BitSetter bitSetter2 = new BitSetter(24);
                StoreConfig storeConfig = StoreConfig.DEFAULT;
                return new DecoderFactory(bitSetter, bitSetter2, storeConfig, (StoreSchema) ((SchemaProvider) payload).get());
        }
    }

    @Override
    public View h(int index) {
        return ((androidx.recyclerview.widget.n0_2) payload).F(index);
    }

    @Override
    public int i() {
        androidx.recyclerview.widget.n0_2 layoutManager = (androidx.recyclerview.widget.n0_2) payload;
        return layoutManager.y - layoutManager.getPaddingBottom();
    }

    @Override
    public int j() {
        return ((androidx.recyclerview.widget.n0_2) payload).getPaddingTop();
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new AssetPathLoader((AssetManager) payload, this, 0);
    }

    @Override
    public int l(View view) {
        o0_2 layoutParams = (o0_2) view.getLayoutParams();
        ((androidx.recyclerview.widget.n0_2) payload).getClass();
        return androidx.recyclerview.widget.n0_2.J(view) + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
    }

    @Override
    public void onRequestFailed(String url, int responseCode, IOException error, byte[] body, Map headers) {
        ((ResponseReceiver) payload).handleResponse(url, responseCode, error, body, headers);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        androidx.appcompat.widget.m_2 toolbarMenu = (androidx.appcompat.widget.m_2) payload;
        MenuBuilder rootMenu = toolbarMenu.l;
        if (menuBuilder == rootMenu) {
            return false;
        }
        ((MenuBuilderItem) menuBuilder).item.getClass();
        toolbarMenu.getClass();
        MenuCallback menuCallback = toolbarMenu.n;
        if (menuCallback == null) {
            return false;
        }
        return menuCallback.onOpenSubMenu(menuBuilder);
    }

    @Override
    public int o(View view) {
        o0_2 layoutParams = (o0_2) view.getLayoutParams();
        ((androidx.recyclerview.widget.n0_2) payload).getClass();
        return androidx.recyclerview.widget.n0_2.N(view) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    @Override
    public Object newInstance() {
        Constructor constructor = (Constructor) payload;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", targetException);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object createComponent() {
        ComponentPair pair = (ComponentPair) payload;
        return new SavedStateHolder((StateOwner) pair.first, (androidx.appcompat.app.d0_2) pair.second);
    }

    @Override
    public ResourceLoader createLoader(AssetManager assetManager, String path) {
        return new AssetLoader(assetManager, path, 1);
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
        if (!Objects.equals(coordinatorLayout.w, insets)) {
            coordinatorLayout.w = insets;
            boolean willNotDraw = false;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.x = hasTopInset;
            if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                willNotDraw = true;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            InsetsImpl impl = insets.impl;
            boolean consumed = impl.isConsumed();
            if (!consumed) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public void setTypeface(Typeface typeface) {
        com.google.android.material.internal.b collapsingTextHelper = (com.google.android.material.internal.b) payload;
        TextAnimator textAnimator = collapsingTextHelper.v;
        if (textAnimator != null) {
            textAnimator.cancelled = true;
        }
        if (collapsingTextHelper.s != typeface) {
            collapsingTextHelper.s = typeface;
            collapsingTextHelper.h();
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 28:
                return super.toString() + "{fragment=" + ((FragmentHolder) payload) + "}";
            default:
                return super.toString();
        }
    }

    // Walks the line with Bresenham's algorithm and returns the length of the black-white-black run.
    public float calculateLineDistance(int fromX, int fromY, int toX, int toY) {
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startX;
        int startY;
        int endX;
        int endY;
        if (steep) {
            startX = fromY;
            startY = fromX;
            endX = toY;
            endY = toX;
        } else {
            startX = fromX;
            startY = fromY;
            endX = toX;
            endY = toY;
        }
        int dx = Math.abs(endX - startX);
        int deltaY = endY - startY;
        int dy = Math.abs(deltaY);
        int error = -dx / 2;
        int yStep = -1;
        int xStep = startX < endX ? 1 : -1;
        if (startY < endY) {
            yStep = 1;
        }
        int xLimit = endX + xStep;
        int y = startY;
        int state = 0;
        for (int x = startX; x != xLimit; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            boolean expectBlack = state == 1;
            if (expectBlack == ((BitMatrix) payload).get(realX, realY)) {
                if (state == 2) {
                    int diffX = x - startX;
                    int diffY = y - startY;
                    return (float) Math.sqrt(diffY * diffY + diffX * diffX);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                if (y == endY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        if (state == 2) {
            int diffX = xLimit - startX;
            return (float) Math.sqrt(deltaY * deltaY + diffX * diffX);
        }
        return Float.NaN;
    }

    public AlignmentPattern findAlignmentPattern(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) throws NotFoundException {
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estimatedX - allowance);
        BitMatrix bitMatrix = (BitMatrix) payload;
        int searchWidth = Math.min(bitMatrix.width - 1, estimatedX + allowance) - left;
        float minSize = 3.0f * moduleSize;
        if (searchWidth < minSize) {
            throw NotFoundException.INSTANCE;
        }
        int top = Math.max(0, estimatedY - allowance);
        int searchHeight = Math.min(bitMatrix.height - 1, estimatedY + allowance) - top;
        if (searchHeight < minSize) {
            throw NotFoundException.INSTANCE;
        }
        AlignmentPatternFinder finder = new AlignmentPatternFinder((BitMatrix) payload, left, top, searchWidth, searchHeight, moduleSize);
        int width = finder.width;
        int startX = finder.startX;
        int maxX = width + startX;
        int height = finder.height;
        int middleY = height / 2 + finder.startY;
        int[] stateCount = new int[3];
        AlignmentPattern pattern;
        for (int rowIndex = 0; rowIndex < height; rowIndex++) {
            // search rows outward from the middle: 0, +1, -1, +2, -2, ...
            int y = ((rowIndex & 1) == 0 ? (rowIndex + 1) / 2 : -((rowIndex + 1) / 2)) + middleY;
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x = startX;
            BitMatrix image;
            while (true) {
                image = finder.image;
                if (x >= maxX || image.get(x, y)) {
                    break;
                }
                x++;
            }
            int currentState = 0;
            for (; x < maxX; x++) {
                if (image.get(x, y)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        if (finder.isCrossPattern(stateCount)) {
                            pattern = finder.handlePossibleCenter(y, x, stateCount);
                            if (pattern != null) {
                                return pattern;
                            }
                        }
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        currentState++;
                        stateCount[currentState]++;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            if (finder.isCrossPattern(stateCount)) {
                pattern = finder.handlePossibleCenter(y, maxX, stateCount);
                if (pattern != null) {
                    return pattern;
                }
            }
        }
        ArrayList possibleCenters = finder.possibleCenters;
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.INSTANCE;
        }
        pattern = (AlignmentPattern) possibleCenters.get(0);
        return pattern;
    }

    public DecoderResult decodeMatrix(BitMatrix bitMatrix) throws ChecksumException, FormatException {
        androidx.appcompat.app.d0_2 moduleReader = new androidx.appcompat.app.d0_2(bitMatrix);
        GridSpec gridSpec = (GridSpec) moduleReader.m;
        int totalCodewords = gridSpec.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitMatrix mappingMatrix = (BitMatrix) moduleReader.k;
        int numRows = mappingMatrix.height;
        int column = 0;
        boolean corner1Read = false;
        int resultOffset = 0;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int row = 4;
        int numColumns;
        do {
            numColumns = mappingMatrix.width;
            if (row == numRows && column == 0 && !corner1Read) {
                // corner cases are read bit by bit, most significant bit first
                int value = moduleReader.M(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (moduleReader.M(numRows - 1, 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(numRows - 1, 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(2, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(3, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int value = moduleReader.M(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (moduleReader.M(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 4, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int value = moduleReader.M(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (moduleReader.M(numRows - 1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int value = moduleReader.M(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (moduleReader.M(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(0, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(1, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(2, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (moduleReader.M(3, numColumns - 1, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // sweep upward diagonally, then downward diagonally
                BitMatrix readMapping;
                while (true) {
                    readMapping = (BitMatrix) moduleReader.l;
                    if (row < numRows && column >= 0 && !readMapping.get(column, row)) {
                        codewords[resultOffset] = (byte) moduleReader.N(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row - 2;
                    int nextColumn = column + 2;
                    if (nextRow < 0 || nextColumn >= numColumns) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                row--;
                column += 5;
                while (true) {
                    if (row >= 0 && column < numColumns && !readMapping.get(column, row)) {
                        codewords[resultOffset] = (byte) moduleReader.N(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row + 2;
                    int nextColumn = column - 2;
                    if (nextRow >= numRows || nextColumn < 0) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                row += 5;
                column--;
            }
        } while (row < numRows || column < numColumns);
        if (resultOffset != gridSpec.totalCodewords) {
            throw FormatException.getFormatInstance();
        }
        androidx.appcompat.app.i_2 ecBlocks = gridSpec.ecBlocks;
        j0_2[] blocks = (j0_2[]) ecBlocks.k;
        int count = 0;
        for (j0_2 blockInfo : blocks) {
            count += blockInfo.b;
        }
        DataBlock[] dataBlocks = new DataBlock[count];
        int ecCodewords = ecBlocks.j;
        int index = 0;
        for (j0_2 blockInfo2 : blocks) {
            for (int blockNumber = 0; blockNumber < blockInfo2.b; blockNumber++) {
                int numDataCodewords = blockInfo2.c;
                dataBlocks[index++] = new DataBlock(numDataCodewords, new byte[ecCodewords + numDataCodewords]);
            }
        }
        // de-interleave the codewords into the blocks
        int longerBlocksTotal = dataBlocks[0].codewords.length - ecCodewords;
        int longerBlocksNumData = longerBlocksTotal - 1;
        int rawOffset = 0;
        for (int i = 0; i < longerBlocksNumData; i++) {
            for (int blockIndex = 0; blockIndex < index; blockIndex++) {
                dataBlocks[blockIndex].codewords[i] = codewords[rawOffset];
                rawOffset++;
            }
        }
        boolean specialVersion = gridSpec.versionNumber == 24;
        int numLongerBlocks = specialVersion ? 8 : index;
        for (int blockIndex = 0; blockIndex < numLongerBlocks; blockIndex++) {
            dataBlocks[blockIndex].codewords[longerBlocksNumData] = codewords[rawOffset];
            rawOffset++;
        }
        int length = longerBlocksTotal;
        int maxLength = dataBlocks[0].codewords.length;
        while (length < maxLength) {
            for (int blockIndex = 0; blockIndex < index; blockIndex++) {
                int targetBlock = specialVersion ? (blockIndex + 8) % index : blockIndex;
                int targetOffset = (!specialVersion || targetBlock <= 7) ? length : length - 1;
                dataBlocks[targetBlock].codewords[targetOffset] = codewords[rawOffset];
                rawOffset++;
            }
            length++;
        }
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }
        int totalBytes = 0;
        for (int blockIndex = 0; blockIndex < count; blockIndex++) {
            totalBytes += dataBlocks[blockIndex].numDataCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        for (int blockIndex = 0; blockIndex < count; blockIndex++) {
            DataBlock dataBlock = dataBlocks[blockIndex];
            byte[] blockCodewords = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            int blockLength = blockCodewords.length;
            int[] codewordsInts = new int[blockLength];
            for (int i = 0; i < blockLength; i++) {
                codewordsInts[i] = blockCodewords[i] & 255;
            }
            try {
                ((ScannerHolder) payload).decode(codewordsInts, blockCodewords.length - numDataCodewords);
            } catch (ReedSolomonException ignored) {
                throw ChecksumException.getChecksumInstance();
            }
            for (int i = 0; i < numDataCodewords; i++) {
                blockCodewords[i] = (byte) codewordsInts[i];
            }
            for (int i = 0; i < numDataCodewords; i++) {
                resultBytes[(i * count) + blockIndex] = blockCodewords[i];
            }
        }
        BitSource bitSource = new BitSource(resultBytes);
        StringBuilder result = new StringBuilder(100);
        StringBuilder resultTrailer = new StringBuilder(0);
        ArrayList byteSegments = new ArrayList(1);
        int mode = 2;
        do {
            if (mode == 2) {
                // ASCII
                int nextMode = 6;
                boolean upperShift = false;
                asciiLoop:
                while (true) {
                    int oneByte = bitSource.readBits(8);
                    if (oneByte == 0) {
                        throw FormatException.getFormatInstance();
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        result.append((char) (oneByte - 1));
                        nextMode = 2;
                        break;
                    }
                    if (oneByte == 129) {
                        nextMode = 1;
                        break;
                    }
                    if (oneByte <= 229) {
                        int digits = oneByte - 130;
                        if (digits < 10) {
                            result.append('0');
                        }
                        result.append(digits);
                    } else {
                        switch (oneByte) {
                            case 230:
                                nextMode = 3;
                                break asciiLoop;
                            case 231:
                                nextMode = 7;
                                break asciiLoop;
                            case 232:
                                result.append('\u001d');
                                break;
                            case 233:
                            case 234:
                            case 241:
                                break;
                            case 235:
                                upperShift = true;
                                break;
                            case 236:
                                result.append("");
                                resultTrailer.insert(0, "");
                                break;
                            case 237:
                                result.append("");
                                resultTrailer.insert(0, "");
                                break;
                            case 238:
                                nextMode = 5;
                                break asciiLoop;
                            case 239:
                                nextMode = 4;
                                break asciiLoop;
                            case 240:
                                break asciiLoop;
                            default:
                                if (oneByte != 254 || bitSource.available() != 0) {
                                    throw FormatException.getFormatInstance();
                                }
                                break;
                        }
                    }
                    if (bitSource.available() <= 0) {
                        nextMode = 2;
                        break;
                    }
                }
                mode = nextMode;
            } else {
                int encoding = ModeHelper.ordinal(mode);
                if (encoding == 2) {
                    // C40
                    int[] cValues = new int[3];
                    boolean upperShift = false;
                    int shift = 0;
                    do {
                        if (bitSource.available() == 8) {
                            break;
                        }
                        int firstByte = bitSource.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        if (!upperShift) {
                                            result.append((char) (cValue + 96));
                                        } else {
                                            result.append((char) (cValue + 224));
                                            upperShift = false;
                                        }
                                    } else if (cValue >= 27) {
                                        if (cValue != 27) {
                                            if (cValue != 30) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            upperShift = true;
                                        } else {
                                            result.append('\u001d');
                                        }
                                    } else {
                                        int shiftChar = CodewordTables.C40_SHIFT2_CHARS[cValue];
                                        if (!upperShift) {
                                            result.append((char) shiftChar);
                                        } else {
                                            result.append((char) (shiftChar + 128));
                                            upperShift = false;
                                        }
                                    }
                                } else if (!upperShift) {
                                    result.append((char) cValue);
                                } else {
                                    result.append((char) (cValue + 128));
                                    upperShift = false;
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                shift = cValue + 1;
                            } else {
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                int basicChar = CodewordTables.C40_BASIC_CHARS[cValue];
                                if (upperShift) {
                                    result.append((char) (basicChar + 128));
                                    upperShift = false;
                                } else {
                                    result.append((char) basicChar);
                                }
                            }
                        }
                    } while (bitSource.available() > 0);
                } else if (encoding == 3) {
                    // Text
                    int[] cValues = new int[3];
                    boolean upperShift = false;
                    int shift = 0;
                    do {
                        if (bitSource.available() == 8) {
                            break;
                        }
                        int firstByte = bitSource.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        if (cValue >= 32) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        int shift3Char = CodewordTables.TEXT_SHIFT3_CHARS[cValue];
                                        if (!upperShift) {
                                            result.append((char) shift3Char);
                                        } else {
                                            result.append((char) (shift3Char + 128));
                                            upperShift = false;
                                        }
                                    } else if (cValue >= 27) {
                                        if (cValue != 27) {
                                            if (cValue != 30) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            upperShift = true;
                                        } else {
                                            result.append('\u001d');
                                        }
                                    } else {
                                        int shift2Char = CodewordTables.TEXT_SHIFT2_CHARS[cValue];
                                        if (!upperShift) {
                                            result.append((char) shift2Char);
                                        } else {
                                            result.append((char) (shift2Char + 128));
                                            upperShift = false;
                                        }
                                    }
                                } else if (!upperShift) {
                                    result.append((char) cValue);
                                } else {
                                    result.append((char) (cValue + 128));
                                    upperShift = false;
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                shift = cValue + 1;
                            } else {
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                int basicChar = CodewordTables.TEXT_BASIC_CHARS[cValue];
                                if (upperShift) {
                                    result.append((char) (basicChar + 128));
                                    upperShift = false;
                                } else {
                                    result.append((char) basicChar);
                                }
                            }
                        }
                    } while (bitSource.available() > 0);
                } else if (encoding == 4) {
                    // ANSI X12
                    int[] cValues = new int[3];
                    do {
                        if (bitSource.available() == 8) {
                            break;
                        }
                        int firstByte = bitSource.readBits(8);
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (cValue == 0) {
                                result.append('\r');
                            } else if (cValue == 1) {
                                result.append('*');
                            } else if (cValue == 2) {
                                result.append('>');
                            } else if (cValue == 3) {
                                result.append(' ');
                            } else if (cValue < 14) {
                                result.append((char) (cValue + 44));
                            } else {
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                result.append((char) (cValue + 51));
                            }
                        }
                    } while (bitSource.available() > 0);
                } else if (encoding == 5) {
                    // EDIFACT
                    edifactLoop:
                    while (bitSource.available() > 16) {
                        for (int i = 0; i < 4; i++) {
                            int edifactValue = bitSource.readBits(6);
                            if (edifactValue == 31) {
                                int bitsLeft = 8 - bitSource.bitOffset;
                                if (bitsLeft != 8) {
                                    bitSource.readBits(bitsLeft);
                                }
                                break edifactLoop;
                            }
                            if ((edifactValue & 0x20) == 0) {
                                edifactValue |= 0x40;
                            }
                            result.append((char) edifactValue);
                        }
                        if (bitSource.available() <= 0) {
                            break;
                        }
                    }
                } else {
                    if (encoding != 6) {
                        throw FormatException.getFormatInstance();
                    }
                    // Base 256
                    int startOffset = bitSource.byteOffset;
                    int firstByte = bitSource.readBits(8);
                    int codewordPosition = startOffset + 2;
                    int segmentLength = CodewordTables.unrandomize255(firstByte, startOffset + 1);
                    if (segmentLength == 0) {
                        segmentLength = bitSource.available() / 8;
                    } else if (segmentLength >= 250) {
                        segmentLength -= 249;
                        int secondByte = bitSource.readBits(8);
                        startOffset += 3;
                        segmentLength = segmentLength * 250 + CodewordTables.unrandomize255(secondByte, codewordPosition);
                        codewordPosition = startOffset;
                    }
                    if (segmentLength < 0) {
                        throw FormatException.getFormatInstance();
                    }
                    byte[] segment = new byte[segmentLength];
                    int i = 0;
                    while (i < segmentLength) {
                        if (bitSource.available() < 8) {
                            throw FormatException.getFormatInstance();
                        }
                        segment[i] = (byte) CodewordTables.unrandomize255(bitSource.readBits(8), codewordPosition);
                        i++;
                        codewordPosition++;
                    }
                    byteSegments.add(segment);
                    try {
                        result.append(new String(segment, "ISO8859_1"));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException("Platform does not support required encoding: ".concat(String.valueOf(e)));
                    }
                }
                mode = 2;
            }
        } while (mode != 1 && bitSource.available() > 0);
        if (resultTrailer.length() > 0) {
            result.append(resultTrailer);
        }
        return new DecoderResult(resultBytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments, null);
    }

    public void handleConnectionResult(ConnectionResult result) {
        if (result.k == 0) {
            ServiceClient client = (ServiceClient) payload;
            client.getClass();
            Collection collection = Collections.EMPTY_SET;
            Bundle bundle = new Bundle();
            GetServiceRequest request = new GetServiceRequest(client.serviceId);
            request.m = client.context.getPackageName();
            request.p = bundle;
            if (collection != null) {
                request.o = (Scope[]) collection.toArray(new Scope[collection.size()]);
            }
            request.s = request.r = ClientDefaults.DEFAULT_FEATURES;
            Exception failure;
            try {
                synchronized (client.lock) {
                    ServiceBroker broker = client.broker;
                    if (broker != null) {
                        broker.getService(new BrokerCallback(client, client.connectionCount.get()), request);
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                    }
                    return;
                }
            } catch (DeadObjectException e) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(6, client.connectionCount.get(), 1));
                return;
            } catch (SecurityException e) {
                throw e;
            } catch (RemoteException e) {
                failure = e;
            } catch (RuntimeException e) {
                failure = e;
            }
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", failure);
            int connectionId = client.connectionCount.get();
            ServiceCallback callback = new ServiceCallback(client, 8, null, null);
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(1, connectionId, -1, callback));
            return;
        }
        ConnectionFailedListener failureListener = ((ServiceClient) payload).failureListener;
        if (failureListener != null) {
            failureListener.onConnectionFailed(result);
        }
    }
}
