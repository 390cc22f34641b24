/*
 * A bottom-sheet list picker that reports the user's choice back through
 * CommonSpinnerItemClickListener, tagged with the item type given to getInstance. The host context
 * must implement that listener, because onAttach rejects any other host. setupDialog builds the
 * list and, when no items were supplied yet, asks the listener for them via onGetSpinnerItemData;
 * the host is then expected to call setData, which hands the list to the adapter. Row taps only
 * record a position and tell the adapter to reLoad; nothing is reported until Done or Cancel is
 * pressed.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.view.adapters.CommonSpinnerListIItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CommonSpinnerDialog : BottomSheetDialogFragment(),
    CommonSpinnerListIItemAdapter.OnItemClickListeners {
    private val TAG = CommonSpinnerDialog::class.java.name
    /**
     * Starts at 0, so pressing Done without tapping a row reports position 0.
     */
    private var mSelectedPosition =0
    var mCommonSpinnerItemLists: List<CommonSpinnerItem> = ArrayList()
    private var mSpinnerItemType: String? = null
    private var onItemClickListeners: CommonSpinnerItemClickListener? = null
    private var commonSpinnerListIItemAdapter: CommonSpinnerListIItemAdapter? = null

    fun getOnItemClickListeners(): CommonSpinnerItemClickListener? {
        return onItemClickListeners
    }

    fun setOnItemClickListeners(onItemClickListeners: CommonSpinnerItemClickListener?) {
        this.onItemClickListeners = onItemClickListeners
    }
    /**
     * This runs when the fragment attaches, so it replaces any listener passed earlier through
     * setOnItemClickListeners or setListener with the host context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CommonSpinnerItemClickListener) {
            onItemClickListeners = context
        } else {
            throw RuntimeException(context.toString() + " must implement LoginFragmentInteraction")
        }
    }
    fun setListener(listener: CommonSpinnerItemClickListener){
        this.onItemClickListeners = listener
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment was created without arguments, so
        // instances must come from getInstance.
        mSpinnerItemType = arguments!!.getString("item_type")
    }
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        Log.d(TAG, " setupDialog ")
        val contentView = View.inflate(context, R.layout.dialog_common_spinner_list, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        contentView.findViewById<View>(R.id.txtCancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View){
                // The sheet is dismissed before the listener is told, so the callback runs with
                // the sheet already closing.
                this@CommonSpinnerDialog.dialog!!.dismiss()
                if(onItemClickListeners!=null)
                    onItemClickListeners!!.onSpinnerItemCancelClick(mSpinnerItemType)
            }
        })
        contentView.findViewById<View>(R.id.txtDone).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View){
                this@CommonSpinnerDialog.dialog!!.dismiss()
                if(onItemClickListeners!=null)
                    onItemClickListeners!!.onSpinnerItemDoneClick(mSelectedPosition, mSpinnerItemType)
            }
        })
        commonSpinnerListIItemAdapter =
            CommonSpinnerListIItemAdapter(mCommonSpinnerItemLists, this)
        val rcvComponent = contentView.findViewById<View>(R.id.rcvCompanyList) as RecyclerView
        rcvComponent.layoutManager = LinearLayoutManager(rcvComponent.context)
        rcvComponent.adapter = commonSpinnerListIItemAdapter
        // If items were assigned before the sheet was built, they are shown at once; otherwise the
        // listener is asked to load them, and setData fills the adapter later.
        if (mCommonSpinnerItemLists.isNotEmpty()) {
            commonSpinnerListIItemAdapter!!.setData(mCommonSpinnerItemLists)
            commonSpinnerListIItemAdapter!!.notifyDataSetChanged()
        } else {
            if (onItemClickListeners != null) {
                onItemClickListeners!!.onGetSpinnerItemData(mSpinnerItemType)
            }
        }
    }
    /**
     * Before setupDialog the items are only stored and picked up there; afterwards they also go
     * straight to the existing adapter.
     */
    fun setData(items: List<CommonSpinnerItem>) {
        Log.d(TAG, "setData $items")
        mCommonSpinnerItemLists = items
        if (commonSpinnerListIItemAdapter != null) {
            commonSpinnerListIItemAdapter!!.setData(mCommonSpinnerItemLists)
        }
    }
    /**
     * Called by the adapter when a row is tapped; the position is kept for the Done callback.
     */
    override fun onItemClickListener(position: Int) {
        Log.d(TAG, "onItemClickListener $position")
        mSelectedPosition = position
        if (commonSpinnerListIItemAdapter != null)
            commonSpinnerListIItemAdapter!!.reLoad(position)
    }
    interface CommonSpinnerItemClickListener {
        fun onGetSpinnerItemData(itemTpe: String?)
        fun onSpinnerItemCancelClick(itemTpe: String?)
        fun onSpinnerItemDoneClick(position: Int, itemTpe: String?)
    }
    companion object {
        /**
         * Stores the type under "item_type", which onCreate reads back; a null type is stored and
         * returned as null in every callback.
         */
        fun getInstance(spinnerItemType: String?): CommonSpinnerDialog {
            val fragment = CommonSpinnerDialog()
            val bundle = Bundle()
            bundle.putString("item_type", spinnerItemType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
