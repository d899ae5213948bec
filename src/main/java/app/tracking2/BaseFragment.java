package app.tracking2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l0_2;

import touch.ViewTouchListener;
import tw.com.peldetra.yangming.R;
import ui.ViewUtils;

/**
 * Base for fragments here: subclasses build the content view, wire it in setupViews, and fetch
 * data in loadData.
 */
public abstract class BaseFragment extends Fragment {
    public FragmentActivity hostActivity;

    public abstract void setupViews(View view);
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);
    public abstract void loadData();

    public final void showToast(String str) {
        FragmentHostCallback host = C;
        Toast.makeText(host == null ? null : host.m, str, Toast.LENGTH_SHORT).show();
    }

    public final void showChildFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = B;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.setCustomAnimations(2130772011, 2130772010, 2130772012, 2130772013);
        // The child is added over the flExpanded container. The back-stack entry lets popBackStack
        // take it off again.
        transaction.doAddOp(R.id.flExpanded, baseFragment, null, 1);
        transaction.addToBackStack(null);
        transaction.commitInternal(true);
    }

    public final void popBackStack() {
        FragmentManager fragmentManager = B;
        // The pop is queued on the fragment manager, so it has not happened yet when this method
        // returns.
        fragmentManager.enqueueAction(new l0_2(fragmentManager, null, -1, 0), false);
    }

    @Override
    public final void onAttach(Activity activity) {
        M = true;
        // The host must be a FragmentActivity; any other Activity throws ClassCastException here.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // createContentView must return a ViewGroup or the cast below throws. setupViews runs only
        // after the root view is set up.
        View view = createContentView(layoutInflater, viewGroup);
        ViewUtils.setupRootView((ViewGroup) view);
        setupViews(view);
        view.setOnTouchListener(new ViewTouchListener(1));
        return view;
    }

    @Override
    public final void w() {
        M = true;
        // loadData runs each time this override is called, not just once.
        loadData();
    }
}
