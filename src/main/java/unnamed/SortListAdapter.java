/*
 * List adapter for alphabetically grouped names that shows a letter header above the first row of
 * each group. A section is the character code of a row's upper-cased first sort letter, and a row
 * gets a header when it is the first position holding that section, so the list must be ordered by
 * sort letter for each letter's header to appear once.
 */
package unnamed;

import com.telrilix.rent.pro.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

public class SortListAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> models = null;
	private Context context;

	public SortListAdapter(Context context, List<SortModel> models) {
		this.context = context;
		this.models = models;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateModels(List<SortModel> list) {
		this.models = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are inflated once and their views cached in the tag, so recycled rows skip the
		// lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sortlistview_item, null);
			viewHolder.titleView = convertView.findViewById(R.id.title);
			viewHolder.catalogView = convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (this.models == null || this.models.isEmpty()) {
			return convertView;
		}

		SortModel model = this.models.get(position);
		// textview index
		int section = getSectionForPosition(position);
		// Example: for sort letters A, A, B, rows 0 and 2 show the headers "A" and "B" and row 1
		// hides its header.
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(model.getSortLetters());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		// textview show data
		viewHolder.titleView.setText(this.models.get(position).getName());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the character code of the upper-cased first letter, for example 'A' or 'a'
		// gives 65.
		return models.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose upper-cased first letter equals the section, giving
		// -1 when none matches; every sort letters string must be non-empty or charAt throws.
		for (int i = 0, n = getCount(); i < n; i++) {
			String sortLetters = models.get(i).getSortLetters();
			char firstChar = sortLetters.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	static final class ViewHolder {
		TextView titleView;
		TextView catalogView;
	}

}
