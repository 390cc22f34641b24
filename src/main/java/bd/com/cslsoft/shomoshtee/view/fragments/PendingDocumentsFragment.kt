/*
 * Shows counts of pending approvals, indents, transfers, purchase requisitions and overdue
 * purchase-order receives, and passes taps and pull-to-refresh on to the host activity. onAttach
 * requires the host to implement PendingDocumentsFragmentInteraction.ForActivity, and each tap
 * calls one of its three start methods with a HomeDrillDownComeFrom value naming the row. The host
 * sends data through setPendingDocumentSummary, which stores it, stops the refresh spinner and
 * fills the text views. onActivityCreated fills them again from any stored result, so a result
 * kept from an earlier view is shown again.
 */
package bd.com.cslsoft.shomoshtee.view.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.PendingDocumentsSummaryResult
import bd.com.cslsoft.shomoshtee.view.fragment.listener.PendingDocumentsFragmentInteraction

class PendingDocumentsFragment : Fragment() {

    /**
     * Assigned in onAttach; every call goes through ?., so events are dropped while it is null.
     */
    private var fragmentInteraction: PendingDocumentsFragmentInteraction.ForActivity? = null
    /**
     * Last result passed to setPendingDocumentSummary; while it is null,
     * showPendingDocumentSummary draws nothing.
     */
    private var pendingDocumentsSummaryResult: PendingDocumentsSummaryResult? = null
    private val TAG = PendingDocumentsFragment::class.java.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive the callbacks, instead of failing
        // silently on the first tap.
        if (context is PendingDocumentsFragmentInteraction.ForActivity) {
            fragmentInteraction = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement PendingDocumentsFragmentInteraction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the returned view is what requireView() gives back in the
        // later methods.
        return inflater.inflate(R.layout.fragment_pending_documents, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh only asks the host for data; the spinner keeps turning until
        // setPendingDocumentSummary turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            fragmentInteraction?.onRefreshPendingDocuments()
        }

        // Several rows share one host method, for example assessmentApproval, pendingIndent and
        // pendingPurchaseReq all call onStartIndentAssessmentsActivity, so the
        // HomeDrillDownComeFrom value is the only thing that tells them apart.
        requireView().findViewById<LinearLayout>(R.id.assessmentApproval).setOnClickListener {
            fragmentInteraction?.onStartIndentAssessmentsActivity(HomeDrillDownComeFrom.AssessmentApproval)
        }

        requireView().findViewById<LinearLayout>(R.id.poApproval).setOnClickListener {
            fragmentInteraction?.onStartPurchaseOrderActivity(HomeDrillDownComeFrom.POApproval)
        }

        requireView().findViewById<LinearLayout>(R.id.transferApproval).setOnClickListener {
            fragmentInteraction?.onStartTransferRequestActivity(HomeDrillDownComeFrom.TransferApproval)
        }

        requireView().findViewById<LinearLayout>(R.id.pendingIndent).setOnClickListener {
            fragmentInteraction?.onStartIndentAssessmentsActivity(HomeDrillDownComeFrom.PendingIndent)
        }

        requireView().findViewById<LinearLayout>(R.id.pendingTransfers).setOnClickListener {
            fragmentInteraction?.onStartTransferRequestActivity(HomeDrillDownComeFrom.PendingTransfers)
        }

        requireView().findViewById<LinearLayout>(R.id.pendingPurchaseReq).setOnClickListener {
            fragmentInteraction?.onStartIndentAssessmentsActivity(HomeDrillDownComeFrom.PendingPurchaseReq)
        }

        requireView().findViewById<LinearLayout>(R.id.overduePOReceives).setOnClickListener {
            fragmentInteraction?.onStartPurchaseOrderActivity(HomeDrillDownComeFrom.OverduePOReceives)
        }
    }

    /**
     * The view exists by now, so the requireView() calls in showPendingDocumentSummary can
     * succeed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showPendingDocumentSummary()
    }

    /**
     * requireView() throws IllegalStateException when the fragment has no view, so the host must
     * call this only while the view exists. A null response is stored and stops the spinner, but
     * the texts already shown stay as they are.
     */
    fun setPendingDocumentSummary(response: PendingDocumentsSummaryResult?) {
        Log.d(TAG, "showPendingDocumentSummary $response")
        pendingDocumentsSummaryResult = response
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        layout.isRefreshing = false
        showPendingDocumentSummary()
    }

    private fun showPendingDocumentSummary() {
        // The early return keeps the previous texts instead of blanking them.
        if (pendingDocumentsSummaryResult == null) return;
        Log.d(TAG, "gfg $pendingDocumentsSummaryResult")
        val summary = pendingDocumentsSummaryResult
        // The three approval counts are assigned as they are, with no toString() call.
        requireView().findViewById<TextView>(R.id.txt_pendingAssessmentApprovalNo).text = summary?.noOfPendingAssessmentApproval
        requireView().findViewById<TextView>(R.id.txt_pendingPOApprovalNo).text = summary?.noOfPendingPOApproval
        requireView().findViewById<TextView>(R.id.txt_pendingTransferApprovalNo).text = summary?.noOfPendingTransferApproval
        // Calling toString() on a nullable value turns a null field into the text "null", while a
        // value of 5 shows "5".
        requireView().findViewById<TextView>(R.id.txt_pendingIndentsNo).text = summary?.noOfPendingIndents.toString()
        requireView().findViewById<TextView>(R.id.txt_pendingIndentsWaitingDay).text = summary?.pendingIndentsWaitingDay.toString()
        requireView().findViewById<TextView>(R.id.txt_pendingTransfersRequestNo).text = summary?.noOfPendingTransferRequest.toString()
        requireView().findViewById<TextView>(R.id.txt_pendingTransfersRequestWaitingDay).text = summary?.pendingTransfersRequestWaitingDay.toString()
        requireView().findViewById<TextView>(R.id.txt_pendingPurchaseRequisitionsNo).text = summary?.noOfPendingPurchaseRequisitions.toString()
        requireView().findViewById<TextView>(R.id.txt_pendingPurchaseRequisitionsWaitingDay).text = summary?.pendingPurchaseRequisitionsWaitingDay.toString()
        requireView().findViewById<TextView>(R.id.txt_overduePOReceivesNo).text = summary?.noOfOverduePOReceives.toString()
        requireView().findViewById<TextView>(R.id.txt_overduePOReceivesItem).text = summary?.overduePOReceivesItem.toString()
    }
}
