/*
 * Lists report items, inflating list_report_item for each holder and handing the adapter's single
 * click listener to every holder.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ReportItem

class ReportsAdapter (val reports : List<ReportItem>,val mOnClickListener : OnItemClickListener) : RecyclerView.Adapter<ReportsViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsViewHolder {
        return ReportsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_report_item,parent,false),mOnClickListener
        )
    }

    override fun getItemCount(): Int {
        return reports.size
    }

    /**
     * The row count and the bound item both come straight from the reports list passed at
     * construction.
     */
    override fun onBindViewHolder(holder: ReportsViewHolder, position: Int) {
        holder.bind(reports[position])
    }
}
