/*
 * Base for screens hosted as fragments. onCreateView asks the subclass for its content view,
 * prepares it through ViewUtils, runs the view hooks and adds a touch listener, while onResume
 * calls loadData. onAttach records the host activity under two fields. Child screens are stacked
 * in the parent fragment manager's flExpanded container and removed with popBackStack.
 */
package app.tracking2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import touch.ViewTouchListener;
import tw.com.peldetra.yangming.R;
import utils.ViewUtils;

public abstract class BaseFragment extends Fragment {
    public FragmentActivity hostActivity;
    /** The same host as hostActivity, under the name some screens read. */
    public FragmentActivity activity;

    /**
     * Subclasses wire their views under one of these names; each is called here in turn.
     */
    public void setupViews(View view) {
        // The seven hooks run in this fixed order, once per onCreateView, so a later hook can rely
        // on views an earlier one looked up.
        initView(view);
        initViews(view);
        bindView(view);
        bindViews(view);
        bindContent(view);
        setupView(view);
        onViewReady(view);
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void bindView(View view) {
    }

    public void bindViews(View view) {
    }

    public void bindContent(View view) {
    }

    public void setupView(View view) {
    }

    public void onViewReady(View view) {
    }

    /**
     * The returned view is cast to ViewGroup in onCreateView, so it must be a layout, not a single
     * widget.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);
    public abstract void loadData();

    public final void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public final void showChildFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.push_out, R.anim.slide_in_pop, R.anim.slide_out);
        transaction.add(R.id.flExpanded, baseFragment, null);
        transaction.addToBackStack(null);
        // The back stack entry lets popBackStack or the back key undo the add; committing while
        // allowing state loss avoids an exception when the host's state is already saved, but the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public final void openFragment(BaseFragment baseFragment) {
        showChildFragment(baseFragment);
    }

    public final void popBackStack() {
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.popBackStack();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity or this cast throws ClassCastException.
        hostActivity = (FragmentActivity) activity;
        this.activity = hostActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = createContentView(layoutInflater, viewGroup);
        ViewUtils.setupRootView((ViewGroup) view);
        setupViews(view);
        view.setOnTouchListener(new ViewTouchListener(1));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so data is reloaded whenever the screen
        // returns from a child fragment or the background.
        loadData();
    }
}
