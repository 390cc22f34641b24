/*
 * Shows a fixed list of report entries in a RecyclerView and opens ReportItemsParametersActivity
 * when one is clicked. The clicked value is passed unchanged as the "item_id" extra that the
 * parameters screen uses to pick its layout.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ReportItem
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListener
import bd.com.cslsoft.shomoshtee.view.adapters.ReportsAdapter

import kotlinx.android.synthetic.main.activity_reports.*

class ReportsActivity : BaseActivity(), OnItemClickListener {
    override var TAG = ReportsActivity::class.java.name
    val reportItem:MutableList<ReportItem> = mutableListOf()
    // A request to open this same activity does nothing; any other class is started. A null class
    // throws at the !!.
    override fun startActivity(cls: Class<*>?) {
        if (cls!!.name == ReportsActivity::class.java.name) {
        } else {
            startActivity(Intent(this, cls))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reports
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list must be filled before the adapter is built from it.
        setDataToList()
        setDataToAdapter()
    }

    fun setDataToList(){
        reportItem.add(ReportItem("Stock Position",1))
        reportItem.add(ReportItem("Project Stock Position",2))
        reportItem.add(ReportItem("Item Stock",2))
    }

    fun setDataToAdapter() {
        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = ReportsAdapter(reportItem, this)
    }

    // The adapter supplies position as a String, and the parameters screen compares it with "0"
    // and "1".
    override fun onItemClickListener(position: String) {
        Log.d(TAG, "onItemClickListener"+position)
        val mIntent = Intent(this, ReportItemsParametersActivity::class.java)
        mIntent.putExtra("item_id", position)
        startActivity(mIntent)
    }
}
