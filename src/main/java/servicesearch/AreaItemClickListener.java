/*
 * Swaps the area list shown in a ServiceSearchAreaFragment view to the entry at a given position
 * of the fetched area data. The constructor captures the fragment, its root view, the response
 * object and a label. b then builds a new AreaListAdapter for serviceAreaList at that position and
 * copies that entry's fromText into the label.
 */
package servicesearch;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.list.AreaListAdapter;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchAreaDO;

public final class AreaItemClickListener implements w0.b {

	public final ServiceSearchAreaFragment fragment;
	public final View view;
	public final ServiceSearchAreaDO data;
	public final TextView textView;

	public AreaItemClickListener(
			ServiceSearchAreaFragment serviceSearchAreaFragment,
			View view,
			ServiceSearchAreaDO data,
			TextView textView) {
		fragment = serviceSearchAreaFragment;
		this.view = view;
		this.data = data;
		this.textView = textView;
	}

	@Override
	public final void b(int position) {

		final ServiceSearchAreaFragment fragment = this.fragment;
		final View view = this.view;
		final ServiceSearchAreaDO data = this.data;
		final TextView textView = this.textView;
		ListView lvAreaList = (ListView) view.findViewById(R.id.lvAreaList);
		// The position must lie within serviceAreaList, or get throws IndexOutOfBoundsException
		// here, before the label is changed.
		lvAreaList.setAdapter(new AreaListAdapter(fragment.hostActivity, data.data.serviceAreaList.get(position), fragment));
		textView.setText(data.data.serviceAreaList.get(position).fromText);
	}
}
