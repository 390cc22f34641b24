/*
 * Shows transfer requests in a RecyclerView and narrows them by a text query. Filtering always
 * starts from the list given to the constructor. performFiltering builds the matching subset on
 * the Filter's worker thread, and publishResults swaps it into mTransferRequestList, the list that
 * every count and bind reads. Row clicks reach the holders through mOnClickListener.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList

import java.util.Locale

class TransferRequestAdapter(val transferRequestList: List<TransferRequestList>, val mOnClickListener: OnClickListener):
    RecyclerView.Adapter<TransferRequestViewHolder>() ,Filterable {
    /**
     * Starts as the full list; setData and publishResults replace it, while transferRequestList
     * stays unchanged.
     */
    private var mTransferRequestList: List<TransferRequestList> = transferRequestList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferRequestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.transfer_request_list,parent,false)
        return TransferRequestViewHolder(view, mOnClickListener)
    }

    override fun onBindViewHolder(holder: TransferRequestViewHolder, position: Int) {
        holder.bind(mTransferRequestList[position])
    }

    override fun getItemCount(): Int {
        return mTransferRequestList.size
    }
    /**
     * Replaces the shown rows only; a later filter still searches the constructor's list, not this
     * one.
     */
    fun setData(transferRequestList: List<TransferRequestList>){
        this.mTransferRequestList = transferRequestList
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun publishResults(_query: CharSequence?, results: FilterResults) {
                mTransferRequestList = results.values as List<TransferRequestList>
                notifyDataSetChanged()
            }

            override fun performFiltering(_query: CharSequence?): FilterResults {
                // A null query becomes empty, which returns the whole list.
                val query: String = _query?.toString()?.lowercase(Locale.getDefault())?:""
                val filterResults = FilterResults()

                filterResults.values = if(query.isEmpty())
                    transferRequestList
                else{
                    // Case-insensitive substring match on five fields: the query "cen" keeps a
                    // request whose fromLocationName is "Central Store".
                    transferRequestList.filter {
                        it.transferReqID.lowercase(Locale.getDefault()).contains(query) ||
                                it.fromLocationName.lowercase(Locale.getDefault()).contains(query) ||
                                it.rasisedByEmpName.lowercase(Locale.getDefault()).contains(query) ||
                                it.itemMasterGroup.lowercase(Locale.getDefault()).contains(query) ||
                                it.itemGroupNames.lowercase(Locale.getDefault()).contains(query)
                    }
                }
                return filterResults
            }
        }
    }

}
