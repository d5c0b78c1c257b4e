/*
 * Feeds an ExpandableListView from a list of group labels and a map from each group label to that
 * group's list of child labels. Group and child rows are inflated from layouts, or reused when the
 * list passes in a recycled view, and then get the app font through TypefaceApplier. Children of
 * group 0 take an icon from categoryIcons and children of group 1 take one from settingIcons, both
 * chosen by child position. Item ids are plain positions.
 */
package myutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ir.pririvik.jokbazar.R;

import java.util.HashMap;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group labels in display order; each one is also the key used to look up its children in the
	 * map below.
	 */
	private List groups;
	/**
	 * Maps each group object to a List of its children; every group needs an entry, since getChild
	 * and getChildrenCount use the looked-up list directly.
	 */
	private HashMap children;
	/**
	 * Right-hand icon for each child of group 0, indexed by child position, so child 3 shows the
	 * fourth drawable; 21 entries, so group 0 may hold at most 21 children.
	 */
	int[] categoryIcons = new int[] { R.drawable.cat_all, R.drawable.cat_bahal,
			R.drawable.cat_sarekari, R.drawable.cat_jomlesazi,
			R.drawable.cat_varzeshi, R.drawable.cat_dostane,
			R.drawable.cat_zedpesar, R.drawable.cat_zeddokhtar,
			R.drawable.cat_daneshjuei, R.drawable.cat_heyvanat,
			R.drawable.cat_bimaze, R.drawable.cat_panapa, R.drawable.cat_deghat,
			R.drawable.cat_fakofamil, R.drawable.cat_mored,
			R.drawable.cat_fantsy, R.drawable.cat_eteraf,
			R.drawable.cat_zedhal, R.drawable.cat_khaterat,
			R.drawable.cat_anchist, R.drawable.cat_motfareghe };

	/**
	 * Icons for the children of group 1 by position; five entries, so group 1 may hold at most
	 * five children.
	 */
	int[] settingIcons = new int[] { R.drawable.setting, R.drawable.emtiaz,
			R.drawable.share, R.drawable.about, R.drawable.help };

	public CategoryExpandableAdapter(Context context, List groups,
			HashMap children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Two lookups: from the position to the group label, then from the label to its child
		// list.
		List chList = (List) children.get(groups.get(groupPosition));
		return chList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the position within the group, so ids repeat across groups; this fits hasStableIds
		// returning false.
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Children must be Strings; any other type makes this cast throw.
		String text = (String) getChild(groupPosition, childPosition);
		// Inflate child item layout from XML
		View row = convertView;
		// Inflates only when the list has no recycled row, and with no parent, which is what the
		// InflateParams suppression covers.
		if (row == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = infalInflater.inflate(R.layout.list_item, null);
		}

		// The font is set again on every call, recycled rows included.
		new TypefaceApplier().applyTypeface(context, row);
		TextView child = (TextView) row.findViewById(R.id.lblListItem);
		child.setText(text);

		// add icons
		if (groupPosition == 0) {
			// The drawable goes in the right slot, the third argument; groups other than 0 and 1
			// get no icon set here.
			child.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					categoryIcons[childPosition], 0);
		}
		if (groupPosition == 1) {
			child.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					settingIcons[childPosition], 0);
		}
		return row;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Same two-step lookup as getChild, so the same map entry is needed.
		List chList = (List) children.get(groups.get(groupPosition));
		return chList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group labels must be Strings for this cast.
		String text = (String) getGroup(groupPosition);
		// Inflate parent item layout from XML
		View row = convertView;
		if (row == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = infalInflater.inflate(R.layout.list_group, null);
		}

		new TypefaceApplier().applyTypeface(context, row);
		TextView header = (TextView) row.findViewById(R.id.lblListHeader);
		header.setText(text);
		return row;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from positions, not from the data, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be clicked.
		return true;
	}

}
