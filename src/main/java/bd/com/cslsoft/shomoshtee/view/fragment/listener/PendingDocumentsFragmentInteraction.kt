/*
 * Callbacks a host activity implements so the pending-documents screen can open drill-down
 * screens, each tagged with a HomeDrillDownComeFrom value, or ask for fresh data.
 */
package bd.com.cslsoft.shomoshtee.view.fragment.listener

import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom

interface PendingDocumentsFragmentInteraction {

    interface ForActivity {
        fun onStartTransferRequestActivity(comeFrom: HomeDrillDownComeFrom)
        fun onStartPurchaseOrderActivity(comeFrom: HomeDrillDownComeFrom)
        fun onStartIndentAssessmentsActivity(comeFrom: HomeDrillDownComeFrom)
        fun onRefreshPendingDocuments()
    }

    interface ForFragment
}
