/*
 * Dialog list adapter that shows each label with its icon drawn to the left of the text.
 */
package com.quaretec.media.playlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ActionMenuAdapter extends ArrayAdapter {

	private List icons;
	public ActionMenuAdapter(Context context, String strings[], Integer iconIds[]) {
		super(context, android.R.layout.select_dialog_item, strings);
		// Icons are matched to labels by index, so both arrays must have the same length and
		// order.
		icons = Arrays.asList(iconIds);
	}
	public final View getView(int position, View view, ViewGroup viewgroup) {
		View view1 = super.getView(position, view, viewgroup);
		TextView textview = (TextView)view1.findViewById(android.R.id.text1);
		textview.setCompoundDrawablesWithIntrinsicBounds(((Integer)icons.get(position)).intValue(), 0, 0, 0);
		// The 12dp gap is converted to pixels for the screen's density; at a density of 2 it
		// becomes 24 pixels.
		textview.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, getContext().getResources().getDisplayMetrics()));
		return view1;
	}
}
