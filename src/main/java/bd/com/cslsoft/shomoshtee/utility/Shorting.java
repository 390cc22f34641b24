package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Same helpers as in Sorting, limited to duplicate removal, case-insensitive text sort and
 * item-name sort.
 */
public class Shorting {

    /**
     * Changes the list in place, so it must be mutable. The order of what remains is the HashSet's
     * order: ["b", "a", "b"] keeps one "a" and one "b" in no fixed order.
     */
    public static void removeDuplicateEntry(List<String> duplicateList){
        Set<String> set = new HashSet<>(); // HashSet to remove duplicate entry
        set.addAll(duplicateList);

        // clear the list
        duplicateList.clear();

        duplicateList.addAll(set);
    }

    public static void sortList(List<String> option) {
        Collections.sort(option, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * When shorting is true the list sorts ascending by trimmed item name. When false, the
     * ascending result is reversed.
     */
    public static void sortItem(List<CommonSpinnerItem> itemArrayList, boolean shorting) {
        //Sorting
        Collections.sort(itemArrayList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((CommonSpinnerItem) o1).getItemName().trim().compareTo(((CommonSpinnerItem) o2).getItemName().trim());
            }
        });

        if (!shorting) {
            Collections.reverse(itemArrayList);
        }
    }
}
