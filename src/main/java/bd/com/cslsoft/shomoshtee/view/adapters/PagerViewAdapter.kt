/*
 * Pages through fragments added with addFragment, in add order. getCount is fixed at two, so two
 * fragments must be added before paging; with fewer, getItem throws IndexOutOfBoundsException.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A null FragmentManager throws NullPointerException at construction.
 */
class PagerViewAdapter(fm : FragmentManager?) : FragmentPagerAdapter(fm!!){

    private var fragments = ArrayList<Fragment>(2)

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return 2
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

}
