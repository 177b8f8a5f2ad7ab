/*
 * List adapter for the theme shop. Each row shows a sample text view built for its ThemeItem,
 * using the theme's font, background and text color, together with the price. A ThemeViewHolder
 * stored as the row's tag keeps the row's views for reuse, and a tap on the sample area starts the
 * purchase flow through ThemeClickListener.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import java.util.ArrayList;

class ThemeAdapter extends BaseAdapter {
	private ArrayList themes;
	/**
	 * Screen density, which must be set with setDensity before rows are drawn or all padding and
	 * margins come out as 0.
	 */
	private float density;
	final ThemesFragment fragment;
	public ThemeAdapter(ThemesFragment themesFragment,
			ArrayList themes) {
		fragment = themesFragment;
		this.themes = themes;
	}

	public void setDensity(float scaleFactor) {
		density = scaleFactor;
	}

	@Override
	public int getCount() {
		return themes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ThemeViewHolder holder;
		// A new row is inflated only when the list offers none to reuse.
		if (view == null) {
			LayoutInflater vi = fragment.getActivity().getLayoutInflater();
			view = vi.inflate(R.layout.theme_item, parent, false);
			holder = new ThemeViewHolder();
			holder.container = (LinearLayout) view.findViewById(R.id.theme_item_linear_layout);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			holder.sampleView = (TextView) view.findViewById(R.id.sample_text_view);
			view.setTag(holder);
		}else {
			holder = (ThemeViewHolder) view.getTag();
		}
		ThemeItem item = (ThemeItem) themes.get(pos);
		// A new FontTextView is made on every call, and it loads its font from assets.
		TextView sampleText =  new FontTextView(fragment.getActivity(), item.fileName);
		sampleText.setBackgroundDrawable(fragment.getActivity().getResources().getDrawable(item.drawableId));
		sampleText.setText(item.label);
		//center text
		sampleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		// Density converts dp to pixels: at 2.0, 5 dp becomes 10 px.
		sampleText.setPadding((int)(density * 5), (int)(density * 5), (int)(density * 5), (int)(density * 5));
		
		//set scaled margins
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins((int)(density * 5), (int)(density * 5), (int)(density * 5), (int)(density * 5));
		sampleText.setLayoutParams(params);
		sampleText.setTextColor(item.textColor);
		sampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.textSize);
		// This replaces the label set above as the text shown.
		sampleText.setText("This is sample text for the " + item.label + "!");
		// A recycled row drops the sample of the theme it showed before.
		holder.container.removeAllViews();
		holder.container.addView(sampleText);
		holder.priceView.setText(item.price + ""); 
		// The listener goes on the row's sample view, not on the generated text view added to the
		// container.
		holder.sampleView.setOnClickListener(new ThemeClickListener(this, item));
		return view;
	}
}
