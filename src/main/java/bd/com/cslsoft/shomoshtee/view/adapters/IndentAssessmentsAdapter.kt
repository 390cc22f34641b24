/*
 * Shows indent assessment results in a RecyclerView and narrows them by a text query. The adapter
 * keeps two lists: the constructor list is the source every filter searches, and
 * mIndentAssessmentList is what the rows show. performFiltering builds the matching rows off the
 * source list, then publishResults swaps them in and redraws; clicks go to the listener through
 * each holder.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult

import java.util.Locale

class IndentAssessmentsAdapter (var indentAssessmentList: List<IndentAssesmentResult>,
                                val mOnClickListener: OnItemClickListener) : RecyclerView.Adapter<IndentAssessmentViewHolder>(),Filterable{
    /**
     * Rows actually shown; starts as the full constructor list and is replaced by setData or by a
     * filter result.
     */
    private var mIndentAssessmentList :  List<IndentAssesmentResult> = indentAssessmentList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndentAssessmentViewHolder {

        val indentAssessmentView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.indent_assessment_list, parent, false)

        return IndentAssessmentViewHolder(indentAssessmentView,mOnClickListener)
    }

    override fun onBindViewHolder(holder: IndentAssessmentViewHolder, position: Int) {
        holder.bind(mIndentAssessmentList[position])
    }

    override fun getItemCount(): Int {
        Log.d("IndentAssessAdapter"," getItemCount ${mIndentAssessmentList.size}")
        return mIndentAssessmentList.size
    }

    /**
     * Replaces only the shown rows; the filter source stays the constructor list, so a later query
     * searches that list again, not this one.
     */
    fun setData(indentAssessmentList: List<IndentAssesmentResult>){
        this.mIndentAssessmentList = indentAssessmentList
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object :Filter(){
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filteredList: List<IndentAssesmentResult>
                // A null query counts as empty; both query and fields use default-locale
                // lowercase, so "TOWER" matches a project named "North Tower".
                val charString = charSequence?.toString()?.lowercase(Locale.getDefault()) ?: ""
               // An empty query restores the whole constructor list.
               if(charString.isEmpty()){
                  filteredList = indentAssessmentList
               }else{
                   val matches = ArrayList<IndentAssesmentResult>()
                   for(p in indentAssessmentList){
                       // A row matches when any of these five fields contains the query as a
                       // substring.
                       if(p.projectName.lowercase(Locale.getDefault()).contains(charString) ||
                           p.indentNo.lowercase(Locale.getDefault()).contains(charString) ||
                               p.rasisedByEmpName.lowercase(Locale.getDefault()).contains(charString) ||
                               p.itemMasterGroupName.lowercase(Locale.getDefault()).contains(charString) ||
                               p.itemGroupNames.lowercase(Locale.getDefault()).contains(charString)
                           ){
                           matches.add(p)
                       }
                   }
                   filteredList = matches
               }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores a List in values.
                mIndentAssessmentList = filterResults.values as List<IndentAssesmentResult>
                notifyDataSetChanged()
            }

        }
    }


}
