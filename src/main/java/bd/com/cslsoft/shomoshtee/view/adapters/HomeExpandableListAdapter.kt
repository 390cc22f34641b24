/*
 * Feeds an ExpandableListView with group titles and the child strings under each title, for a menu
 * with icons. Groups are the title list in order. The children of a group are looked up in the map
 * by that group's title, so each title needs a map entry. Group and child rows reuse convertView
 * when one is given and inflate a layout otherwise. Group rows also get an icon chosen by position
 * and an up or down arrow chosen by expanded state. Ids are plain positions.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import bd.com.cslsoft.shomoshtee.R

class HomeExpandableListAdapter(private val mContext: Context, private val mExpandableListTitle: List<String>, private val mExpandableListDetail: Map<String, List<String>>) : BaseExpandableListAdapter() {

    private val TAG = HomeExpandableListAdapter::class.java.name
    private val mLayoutInflater: LayoutInflater

    init {
        Log.d(TAG, "Init")
        // The inflater is fetched once from the context and serves both view builders.
        mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): String? {
        // Returns null when the title has no map entry; a child index out of range throws
        // IndexOutOfBoundsException.
        val childArray = mExpandableListDetail[mExpandableListTitle[listPosition]] ?: return null
        return childArray[expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        var view = convertView
        if (view == null) {
            // A new row is inflated only when no recycled view is offered.
            view = mLayoutInflater.inflate(R.layout.list_item_expandable_directory, null)
        }
        val expandedListTextView = view!!.findViewById<TextView>(R.id.expandedListItem)
        expandedListTextView.text = expandedListText

        return view
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // The !! throws NullPointerException if a title has no map entry.
        return mExpandableListDetail[mExpandableListTitle[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any? {
        return mExpandableListTitle[listPosition]
    }

    override fun getGroupCount(): Int {
        return mExpandableListTitle.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val listTitle = getGroup(listPosition) as String
        var view = convertView
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_group_expandable_directory, null)
        }
        val listTitleTextView = view!!.findViewById<TextView>(R.id.listTitle)
        val imgArrow = view.findViewById<ImageView>(R.id.imgArrow)
        val icon = view.findViewById<ImageView>(R.id.icon)

        listTitleTextView.text = listTitle

        // Only positions 0 to 4 get an icon here; a group at position 5 or later keeps whatever
        // icon the reused or inflated view already holds.
        if (listPosition == 0) {
            icon.setImageResource(R.drawable.home_icon)
        } else if (listPosition == 1) {
            icon.setImageResource(R.drawable.indent_assesment_icon)
        } else if (listPosition == 2) {
            icon.setImageResource(R.drawable.purchase_orders_icon)
        } else if (listPosition == 3) {
            icon.setImageResource(R.drawable.transfer_request_icon)
        } else if (listPosition == 4) {
            icon.setImageResource(R.drawable.reports_icon)
        }

        // Arrow stays hidden if its image could not be set
        var arrowImageNotSet = true
        try {
            // An expanded group shows the upward arrow and a collapsed one shows the downward
            // arrow.
            if (isExpanded) {
                imgArrow.setImageResource(R.drawable.ic_arow_top)
                arrowImageNotSet = false

            } else {
                imgArrow.setImageResource(R.drawable.ic_arow_below)
                arrowImageNotSet = false

            }

        } catch (e: Exception) {

        }
        // Visibility is set in both cases, so a recycled view that once hid its arrow shows it
        // again.
        if (arrowImageNotSet) {
            imgArrow.visibility = View.INVISIBLE
        } else {
            imgArrow.visibility = View.VISIBLE

        }

        return view
    }

    /**
     * Ids are positions, which change when the data changes, and this reports them as not stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    /**
     * Both group callbacks only delegate to BaseExpandableListAdapter and add no behaviour.
     */
    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }
}
