/*
 * Sorts lists of indent, purchase-order, transfer-request and spinner records in place, each
 * method by one text field, and offers two helpers for plain string lists. Every record sorter
 * follows one pattern: Collections.sort runs with a comparator that trims the field on both sides
 * and compares the results with String.compareTo. When the boolean flag is false,
 * Collections.reverse then turns the ascending result into descending order. No state is kept
 * between calls, so callers see the result only through the list they passed in, and that list
 * must be modifiable.
 */
package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem;
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult;
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static methods and no fields, so calls share nothing and can be made in any order.
 */
public class Sorting {

    /**
     * Copies the strings into a HashSet, empties the list, then refills it from the set, so each
     * distinct string stays once. The new order follows HashSet iteration, not input or sorted
     * order: [b, a, b] comes back with a and b once each, in hash order. Call sortList afterwards
     * if a predictable order is needed.
     */
    public static void removeDuplicateEntry(List<String> duplicateList){
        Set<String> set = new HashSet<>(); // HashSet to remove duplicate entry
        set.addAll(duplicateList);

        // clear the list
        duplicateList.clear();

        // The set now holds the only copy of the values, which is why it had to be filled before
        // the list was cleared.
        duplicateList.addAll(set);
    }

    /**
     * Ignores case, so [Banana, apple, cherry] becomes [apple, Banana, cherry], where plain
     * compareTo would put Banana first. Strings equal apart from case, such as abc and ABC, keep
     * their input order because Collections.sort is stable. There is no descending option here.
     */
    public static void sortList(List<String> option) {
        Collections.sort(option, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * A shorting value of true leaves the list ascending by project name and false leaves it
     * descending. The same flag meaning holds for every sorter below.
     */
    public static void projectNameSort(List<IndentAssesmentResult> projectNameList, boolean shorting) {

        //Sorting
        Collections.sort(projectNameList, new Comparator<Object>() {
            // Comparator<Object> compiles because Collections.sort accepts a Comparator of any
            // supertype of the element type. The casts inside assume every element is an
            // IndentAssesmentResult.
            @Override
            public int compare(Object o1, Object o2) {
                // trim runs on both sides, so "  Alpha" and "Alpha" tie. The compare is
                // case-sensitive, so Zeta sorts before alpha because uppercase letters have lower
                // char codes. The field must be non-null, since trim is called on it directly.
                return ((IndentAssesmentResult) o1).getProjectName().trim().compareTo(((IndentAssesmentResult) o2).getProjectName().trim());
            }
        });

        // Reversing after a stable sort also flips ties. With two Alpha records A then B in the
        // input, the ascending sort keeps A, B and the descending result gives B, A.
        if (!shorting) {
            Collections.reverse(projectNameList);
        }
    }


    /**
     * Same pattern keyed on the indent status text. Each element's status must be non-null because
     * it is trimmed.
     */
    public static void statusSort(List<IndentAssesmentResult> statusList, boolean shorting) {

        //Sorting
        Collections.sort(statusList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((IndentAssesmentResult) o1).getIndentStatus().trim().compareTo(((IndentAssesmentResult) o2).getIndentStatus().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(statusList);
        }
    }

    /**
     * Indent numbers compare as text, not as numbers, so "10" sorts before "9" because '1' is
     * lower than '9'.
     */
    public static void indentReferenceSort(List<IndentAssesmentResult> referenceList, boolean shorting) {

        //Sorting
        Collections.sort(referenceList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((IndentAssesmentResult) o1).getIndentNo().trim().compareTo(((IndentAssesmentResult) o2).getIndentNo().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(referenceList);
        }
    }

    /**
     * Same pattern keyed on the item master group name.
     */
    public static void indentMasterGroupSort(List<IndentAssesmentResult> indentMasterGroupList, boolean shorting) {

        //Sorting
        Collections.sort(indentMasterGroupList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((IndentAssesmentResult) o1).getItemMasterGroupName().trim().compareTo(((IndentAssesmentResult) o2).getItemMasterGroupName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(indentMasterGroupList);
        }
    }

    /**
     * Same pattern keyed on getRasisedByEmpName.
     */
    public static void indentRaisedBySort(List<IndentAssesmentResult> raisedByList, boolean shorting) {

        //Sorting
        Collections.sort(raisedByList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((IndentAssesmentResult) o1).getRasisedByEmpName().trim().compareTo(((IndentAssesmentResult) o2).getRasisedByEmpName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(raisedByList);
        }
    }

    /**
     * The date is compared as raw trimmed text, one character at a time, with no parsing.
     * ReverseDateComparator, by contrast, turns dates into Date values before comparing.
     */
    public static void indentRaisedDateSort(List<IndentAssesmentResult> raisedDateList, boolean shorting) {

        //Sorting
        Collections.sort(raisedDateList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((IndentAssesmentResult) o1).getIndentDate().trim().compareTo(((IndentAssesmentResult) o2).getIndentDate().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(raisedDateList);
        }
    }

    //function for sorting of po ids
    public static void poIdsDataSort(List<PurchaseOrderResult> poIdsDataList, boolean shorting) {

        //Sorting
        Collections.sort(poIdsDataList, new Comparator<Object>() {
            // Same pattern for PurchaseOrderResult elements, keyed on the PO id.
            @Override
            public int compare(Object o1, Object o2) {
                // Ids compare as text, so "100" sorts before "99".
                return ((PurchaseOrderResult) o1).getPoId().trim().compareTo(((PurchaseOrderResult) o2).getPoId().trim());
            }
        });

        // Only a false flag reverses, so descending output is the ascending sort read backwards.
        if (!shorting) {
            Collections.reverse(poIdsDataList);
        }
    }
    //function for sorting of po nos
    public static void poNosDataSort(List<PurchaseOrderResult> poNosDataList, boolean shorting) {

        //Sorting
        Collections.sort(poNosDataList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // PO numbers are also ordered as text, not as numeric values.
                return ((PurchaseOrderResult) o1).getPoNo().trim().compareTo(((PurchaseOrderResult) o2).getPoNo().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(poNosDataList);
        }
    }
    //function for sorting of supplier name
    public static void supplierNameDataSort(List<PurchaseOrderResult> supplierNamesDataList, boolean shorting) {

        //Sorting
        Collections.sort(supplierNamesDataList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Supplier names compare case-sensitively, so lowercase-initial names follow all
                // uppercase-initial ones.
                return ((PurchaseOrderResult) o1).getSupplierName().trim().compareTo(((PurchaseOrderResult) o2).getSupplierName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(supplierNamesDataList);
        }
    }

    //function for sorting of supplier code
    public static void supplierCodeDataSort(List<PurchaseOrderResult> suppliersCodeDataList, boolean shorting) {

        //Sorting
        Collections.sort(suppliersCodeDataList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Supplier codes compare as trimmed text.
                return ((PurchaseOrderResult) o1).getSupplierCode().trim().compareTo(((PurchaseOrderResult) o2).getSupplierCode().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(suppliersCodeDataList);
        }
    }

    //function for sorting of po date
    public static void poDateDateSort(List<PurchaseOrderResult> poDateDataList, boolean shorting) {

        //Sorting
        Collections.sort(poDateDataList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // The PO date text is compared as a string, like indentRaisedDateSort, with no
                // parsing.
                return ((PurchaseOrderResult) o1).getPoDate().trim().compareTo(((PurchaseOrderResult) o2).getPoDate().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(poDateDataList);
        }
    }

    //function for sorting of purchase order status
    public static void purchaseOrderStatusSort(List<PurchaseOrderResult> purchaseOrderStatusList, boolean shorting) {

        //Sorting
        Collections.sort(purchaseOrderStatusList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the purchase order status text; getStatus must be non-null for every
                // element.
                return ((PurchaseOrderResult) o1).getStatus().trim().compareTo(((PurchaseOrderResult) o2).getStatus().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(purchaseOrderStatusList);
        }
    }

    //function for Parchase or Project name sort
    public static void parchaseOrderProjectNameSort(List<PurchaseOrderResult> parchaseOrderProjectName, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderProjectName, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the full project name of the purchase order.
                return ((PurchaseOrderResult) o1).getProjectName().trim().compareTo(((PurchaseOrderResult) o2).getProjectName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderProjectName);
        }
    }

    //function for Parchase or Project short name sort
    public static void parchaseOrderProjectShortNameSort(List<PurchaseOrderResult> parchaseOrderProjectShortNameList, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderProjectShortNameList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the project short name rather than the full name.
                return ((PurchaseOrderResult) o1).getProjectShortName().trim().compareTo(((PurchaseOrderResult) o2).getProjectShortName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderProjectShortNameList);
        }
    }

    //function for Parchase order Type sort
    public static void parchaseOrderPurchaseTypeSort(List<PurchaseOrderResult> parchaseOrderPurchaseTypeList, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderPurchaseTypeList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the purchase type text.
                return ((PurchaseOrderResult) o1).getPurchaseType().trim().compareTo(((PurchaseOrderResult) o2).getPurchaseType().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderPurchaseTypeList);
        }
    }

    //function for Parchase order Approved by sort
    public static void parchaseOrderApprovedBySort(List<PurchaseOrderResult> parchaseOrderApprovedByList, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderApprovedByList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the approver's name text.
                return ((PurchaseOrderResult) o1).getApprovedBy().trim().compareTo(((PurchaseOrderResult) o2).getApprovedBy().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderApprovedByList);
        }
    }

    //function for Parchase order Approved Date sort
    public static void parchaseOrderApprovedDateSort(List<PurchaseOrderResult> parchaseOrderApprovedDateList, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderApprovedDateList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // The approval date is compared as a plain string, not converted to a date.
                return ((PurchaseOrderResult) o1).getApprovedDate().trim().compareTo(((PurchaseOrderResult) o2).getApprovedDate().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderApprovedDateList);
        }
    }

    //function for Parchase order Item Master Group sort
    public static void parchaseOrderItemMasterGroupSort(List<PurchaseOrderResult> parchaseOrderItemMasterGroupList, boolean shorting) {

        //Sorting
        Collections.sort(parchaseOrderItemMasterGroupList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on getItemMasterGroup, the PurchaseOrderResult accessor, which differs
                // from the IndentAssesmentResult one.
                return ((PurchaseOrderResult) o1).getItemMasterGroup().trim().compareTo(((PurchaseOrderResult) o2).getItemMasterGroup().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(parchaseOrderItemMasterGroupList);
        }
    }

    //function for Transfer Request From  Location Name sorting
    public static void transferRequestFromLocationSort(List<TransferRequestList> transferRequestFromLocationList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestFromLocationList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Same pattern for TransferRequestList elements, keyed on the source location
                // name.
                return ((TransferRequestList) o1).getFromLocationName().trim().compareTo(((TransferRequestList) o2).getFromLocationName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestFromLocationList);
        }
    }

    //function for Transfer Request Status sorting
    public static void transferRequestStatusSort(List<TransferRequestList> transferRequestStatusList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestStatusList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the transfer request status text.
                return ((TransferRequestList) o1).getStatus().trim().compareTo(((TransferRequestList) o2).getStatus().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestStatusList);
        }
    }

    //function for Transfer Request Id sorting
    public static void transferRequestIdSort(List<TransferRequestList> transferRequestIdList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestIdList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Transfer request ids compare as text, so numeric-looking ids follow character
                // order.
                return ((TransferRequestList) o1).getTransferReqID().trim().compareTo(((TransferRequestList) o2).getTransferReqID().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestIdList);
        }
    }

    //function for Transfer Request To Location Name sorting
    public static void transferRequestToLocationSort(List<TransferRequestList> transferRequestToLocationList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestToLocationList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the destination location name.
                return ((TransferRequestList) o1).getToLocationName().trim().compareTo(((TransferRequestList) o2).getToLocationName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestToLocationList);
        }
    }

    //function for Transfer Request Send Status sorting
    public static void transferRequestSendStatusSort(List<TransferRequestList> transferRequestSendStatusList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestSendStatusList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the send status text.
                return ((TransferRequestList) o1).getSendStatus().trim().compareTo(((TransferRequestList) o2).getSendStatus().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestSendStatusList);
        }
    }

    //function for Transfer Request Receive Status sorting
    public static void transferRequestReceiveStatusSort(List<TransferRequestList> transferRequestReceiveStatusList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestReceiveStatusList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the received status text.
                return ((TransferRequestList) o1).getReceivedStatus().trim().compareTo(((TransferRequestList) o2).getReceivedStatus().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestReceiveStatusList);
        }
    }

    //function for Transfer Request Raised By sorting
    public static void transferRequestRaisedBySort(List<TransferRequestList> transferRequestRaisedByList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestRaisedByList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on getRasisedByEmpName of the transfer request.
                return ((TransferRequestList) o1).getRasisedByEmpName().trim().compareTo(((TransferRequestList) o2).getRasisedByEmpName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestRaisedByList);
        }
    }

    //function for Transfer Request Date sorting
    public static void transferRequestDateSort(List<TransferRequestList> transferRequestDateList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestDateList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // The request date compares as text. TransferRequestDateComparator instead parses
                // it before comparing.
                return ((TransferRequestList) o1).getRequestDate().trim().compareTo(((TransferRequestList) o2).getRequestDate().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestDateList);
        }
    }

    //function for Transfer request Item Master Group sorting
    public static void transferRequestItemMasterGroupSort(List<TransferRequestList> transferRequestItemMasterGroupList, boolean shorting) {

        //Sorting
        Collections.sort(transferRequestItemMasterGroupList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Keyed on the transfer request's item master group.
                return ((TransferRequestList) o1).getItemMasterGroup().trim().compareTo(((TransferRequestList) o2).getItemMasterGroup().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(transferRequestItemMasterGroupList);
        }
    }

    /**
     * Orders spinner items by item name, case-sensitively, unlike sortList's case-insensitive
     * order.
     */
    public static void sortItem(List<CommonSpinnerItem> itemArrayList, boolean shorting) {

        //Sorting
        Collections.sort(itemArrayList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((CommonSpinnerItem) o1).getItemName().trim().compareTo(((CommonSpinnerItem) o2).getItemName().trim());
            }
        });

        // A false flag yields descending item names, with ties flipped as well.
        if (!shorting) {
            Collections.reverse(itemArrayList);
        }
    }


}
