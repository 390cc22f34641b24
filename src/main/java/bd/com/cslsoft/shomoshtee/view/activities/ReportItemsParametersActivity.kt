/*
 * Lets the user pick report parameters (project, item type, item group, item) from four fixed
 * in-memory lists, each shown in its own CommonSpinnerDialog keyed by a type string. A dialog asks
 * for its list through onGetSpinnerItemData, and its done and cancel actions come back through
 * onSpinnerItemDoneClick and onSpinnerItemCancelClick, which route on the same type string.
 * Confirming clears every flag in that list, then marks one entry as both checked and selected and
 * shows it in the matching EditText. Cancelling resets each isChecked to that entry's isSelected,
 * so the checked flags fall back to the last confirmed choice. The "item_id" extra picks the title
 * and which parameter rows are visible.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.view.dialogs.CommonSpinnerDialog

import kotlinx.android.synthetic.main.activity_report_items_parameters.*

class ReportItemsParametersActivity : AppCompatActivity(),
    CommonSpinnerDialog.CommonSpinnerItemClickListener {
    private val TAG = ReportItemsParametersActivity::class.java.name
    var selectedItemId: Int = 0
    // Holds the "item_id" extra; it stays empty when the extra is missing, which falls into the
    // last branch of the title choice.
    var selectedItem: String = ""

    val mProjectList: MutableList<CommonSpinnerItem> = mutableListOf()
    private val mItemTypeList: MutableList<CommonSpinnerItem> = mutableListOf()
    private val mItemGroupList: MutableList<CommonSpinnerItem> = mutableListOf()
    private val mItemList: MutableList<CommonSpinnerItem> = mutableListOf()

    // Each dialog is null until its row is first clicked, then kept and reused, so
    // onGetSpinnerItemData has no dialog to fill for a type never opened.
    private var projectListDialog: CommonSpinnerDialog? = null
    private var itemTypeListDialog: CommonSpinnerDialog? = null
    private var itemGroupListDialog: CommonSpinnerDialog? = null
    private var itemListDialog: CommonSpinnerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_items_parameters)

        if (intent.hasExtra("item_id")) {
            selectedItem = intent.getStringExtra("item_id")!!
            Log.d(TAG, "MPoTD ${selectedItem}")
        }
        // The lists are filled before any click listener exists, so a dialog always gets a
        // populated list.
        setDummyData()
        setDummyDataFOrItemType()
        setDummyDataFOrItemGroup()
        setDummyDataFOrItem()
        llBack.setOnClickListener { onBackPressed() }
        // "0" hides the item row and "1" shows it; any other value, including an empty one, hides
        // the project row instead.
        if (selectedItem == "0") {
            llItem.visibility = View.GONE
            txt_title.setText("Stock Position")
        } else if (selectedItem == "1") {
            llItem.visibility = View.VISIBLE
            txt_title.setText("Project Stock Position")
        } else {
            llProject.visibility = View.GONE

            txt_title.setText("Item Stock")
        }
        llSelectProject.setOnClickListener {

            // Created once and made non-cancelable, so back press or touching outside does not
            // dismiss it; all four dialogs share the "FILTER_DIALOG" tag.
            if (projectListDialog == null) {
                projectListDialog = CommonSpinnerDialog.getInstance("Project")
                projectListDialog?.isCancelable = false
            }
            projectListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
        }

        llSelectItemType.setOnClickListener {

            if (itemTypeListDialog == null) {
                itemTypeListDialog = CommonSpinnerDialog.getInstance("ItemType")
                itemTypeListDialog?.isCancelable = false
            }
            itemTypeListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
        }

        llSelectItemGroup.setOnClickListener {

            if (itemGroupListDialog == null) {
                itemGroupListDialog = CommonSpinnerDialog.getInstance("ItemGroup")
                itemGroupListDialog?.isCancelable = false
            }
            itemGroupListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
        }

        llSelectItem.setOnClickListener {

            if (itemListDialog == null) {
                itemListDialog = CommonSpinnerDialog.getInstance("Item")
                itemListDialog?.isCancelable = false
            }
            itemListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
        }
    }

    fun setDummyData() {
        mProjectList.add(CommonSpinnerItem("Sample Builders, Site A", "1", "1", false))
        mProjectList.add(CommonSpinnerItem("Sample Builders Ltd.", "2", "1", false))
    }

    fun setDummyDataFOrItemType() {
        mItemTypeList.add(CommonSpinnerItem("General", "1", "1", false))
        mItemTypeList.add(CommonSpinnerItem("Electrical", "2", "2", false))
    }

    fun setDummyDataFOrItemGroup() {
        mItemGroupList.add(CommonSpinnerItem("Column Shutter, Corner Shutter", "1", "1", false))
        mItemGroupList.add(CommonSpinnerItem("Cable, LED Light", "2", "1", false))
        mItemGroupList.add(CommonSpinnerItem("Corner Shutter", "3", "1", false))
    }

    fun setDummyDataFOrItem() {
        mItemList.add(CommonSpinnerItem("All", "1", "1", false))
        mItemList.add(CommonSpinnerItem("test", "3", "1", false))
    }

    // The type string must match the one given to getInstance; a null or unknown type matches no
    // branch and nothing is set.
    override fun onGetSpinnerItemData(itemTpe: String?) {
        Log.d(TAG, "onGetSpinnerItemData ${itemTpe}")
        when (itemTpe) {
            "Project" -> {

                if (projectListDialog != null) {
                    projectListDialog?.setData(mProjectList)
                }
            }
            "ItemType" -> {

                if (itemTypeListDialog != null) {
                    itemTypeListDialog?.setData(mItemTypeList)
                }
            }

            "ItemGroup" -> {

                if (itemGroupListDialog != null) {
                    itemGroupListDialog?.setData(mItemGroupList)
                }
            }

            "Item" -> {

                if (itemListDialog != null) {
                    itemListDialog?.setData(mItemList)
                }
            }

        }
    }

    // The position is used directly as an index into the matching list, so a value outside that
    // list's bounds throws in the onGet method.
    override fun onSpinnerItemDoneClick(position: Int, itemTpe: String?) {
        when (itemTpe) {
            "Project" -> {
                onGetProject(position)
            }
            "ItemType" -> {
                onGetItemType(position)
            }
            "ItemGroup" -> {
                onGetItemGroup(position)
            }
            "Item" -> {
                onGetItem(position)
            }
        }
    }

    override fun onSpinnerItemCancelClick(itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemCancelClick ${itemTpe}")
        when (itemTpe) {
            "Project" -> {
                cancelProjectListDialog()
            }
            "ItemType" -> {
                cancelItemTypeListDialog()
            }
            "ItemGroup" -> {
                cancelItemGroupListDialog()
            }
            "Item" -> {
                cancelItemListDialog()
            }
        }
    }

    // Example: if project "2" was confirmed earlier and project "1" is checked when cancel
    // arrives, project "1" ends unchecked and project "2" checked again.
    fun cancelProjectListDialog() {
        Log.d(TAG, "cancelProjectDialog ")
        mProjectList.forEach {
            if (it.isSelected) {
                it.isChecked = true
            } else {
                it.isChecked = false
            }
        }
    }

    // Clearing every entry first leaves exactly one project both checked and selected, which is
    // the state the cancel method later restores from.
    fun onGetProject(position: Int) {
        Log.d(TAG, "POSITION: " + position)
        mProjectList.forEach {
            it.isChecked = false
            it.isSelected = false
        }
        val project = mProjectList[position]
        project.isChecked = true
        project.isSelected = true
        edtProject.setText(project.itemName)
        Log.d(TAG, "edtProject ${project.itemName}")
        // The text turns black once a value is chosen.
        edtProject.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        // The tag keeps the chosen itemId next to the displayed name.
        edtProject.setTag(project.itemId)
    }

    // Same restore as for projects: isChecked is copied from isSelected for every item type.
    fun cancelItemTypeListDialog() {
        mItemTypeList.forEach {
            if (it.isSelected) {
                it.isChecked = true
            } else {
                it.isChecked = false
            }
        }
    }

    // Same single-selection update as onGetProject, applied to item types and edtItemType.
    fun onGetItemType(position: Int) {
        Log.d(TAG, "POSITION: " + position)
        mItemTypeList.forEach {
            it.isChecked = false
            it.isSelected = false
        }
        val itemType = mItemTypeList[position]
        itemType.isChecked = true
        itemType.isSelected = true
        edtItemType.setText(itemType.itemName)
        edtItemType.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        edtItemType.setTag(itemType.itemId)
    }

    // Restores item-group checked flags from the confirmed selection.
    fun cancelItemGroupListDialog() {
        mItemGroupList.forEach {
            if (it.isSelected) {
                it.isChecked = true
            } else {
                it.isChecked = false
            }
        }
    }

    // Single-selection update for item groups; the chosen group's name and itemId go to
    // edtItemGroup.
    fun onGetItemGroup(position: Int) {
        Log.d(TAG, "POSITION: " + position)
        mItemGroupList.forEach {
            it.isChecked = false
            it.isSelected = false
        }
        val itemGroup = mItemGroupList[position]
        itemGroup.isChecked = true
        itemGroup.isSelected = true
        edtItemGroup.setText(itemGroup.itemName)
        edtItemGroup.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        edtItemGroup.setTag(itemGroup.itemId)
    }

    // Restores item checked flags from the confirmed selection.
    fun cancelItemListDialog() {
        mItemList.forEach {
            if (it.isSelected) {
                it.isChecked = true
            } else {
                it.isChecked = false
            }
        }
    }

    // Single-selection update for items; the chosen item's name and itemId go to edtItem.
    fun onGetItem(position: Int) {
        Log.d(TAG, "POSITION: " + position)
        mItemList.forEach {
            it.isChecked = false
            it.isSelected = false
        }
        val item = mItemList[position]
        item.isChecked = true
        item.isSelected = true
        edtItem.setText(item.itemName)
        edtItem.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        edtItem.setTag(item.itemId)
    }
}
