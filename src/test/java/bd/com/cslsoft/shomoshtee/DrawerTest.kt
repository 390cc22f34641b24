/*
 * Checks Home's navigation drawer after signIn(): the header shows the user's name and
 * designation, the menu control leaves the drawer open, and each row starts its screen. pick()
 * taps a row by position after checking its title, then reads the intent that tap started. A
 * ReportsActivity built last checks that its own drawer's first row leads back to Home.
 */
package bd.com.cslsoft.shomoshtee

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import bd.com.cslsoft.shomoshtee.view.activities.HomeActivity
import bd.com.cslsoft.shomoshtee.view.activities.IndentAssessmentsActivity
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderActivity
import bd.com.cslsoft.shomoshtee.view.activities.ReportsActivity
import bd.com.cslsoft.shomoshtee.view.activities.SettingsActivity
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestActivity
import com.google.android.material.navigation.NavigationView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 7: the drawer's entries, its header with the user, and the header's edit icon. */
class DrawerTest : ServerTest() {

    /** Home's answers reach it through the main looper, after its pages exist, as on a device. */
    @Before
    fun answerOnMainLooper() {
        // From here on, every AndroidSchedulers.mainThread() returns a scheduler that posts to the
        // main looper. Work observed on it is held until the test idles that looper, rather than
        // running inline during setup().
        val main = AndroidSchedulers.from(Looper.getMainLooper())
        RxAndroidPlugins.setMainThreadSchedulerHandler { main }
    }

    /** Taps the drawer row that reads [title] and returns the screen it starts. */
    private fun pick(screen: Activity, row: Int, title: String): String? {
        val list = screen.findViewById<ExpandableListView>(R.id.navList)
        // getChildAt counts only the rows currently laid out, so row works as an adapter position
        // only while the list is unscrolled. The title check catches a wrong row before it is
        // tapped.
        val view = list.getChildAt(row)
        assertEquals(title, view.findViewById<TextView>(R.id.listTitle).text.toString())
        list.performItemClick(view, row, list.adapter.getItemId(row))
        // nextStartedActivity removes the intent it returns, so each pick sees only what its own
        // tap started. It is null when the tap started nothing.
        return shadowOf(screen).nextStartedActivity?.component?.className
    }

    @Test
    fun drawerOpensEachScreenAndShowsTheUser() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val header = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Rahim Uddin", header.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Project Manager", header.findViewById<TextView>(R.id.tv_designation).text.toString())
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        home.findViewById<View>(R.id.ll_nav_menu).performClick()
        // The drawer slides as the screen draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The bitmap takes the drawer's laid-out size, so setup() must already have given the
        // drawer a nonzero width and height; otherwise createBitmap throws.
        home.window.decorView.draw(Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888)))
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        assertEquals(IndentAssessmentsActivity::class.java.name, pick(home, 1, "Indent Assessment"))
        assertEquals(PurchaseOrderActivity::class.java.name, pick(home, 2, "Purchase Orders"))
        assertEquals(TransferRequestActivity::class.java.name, pick(home, 3, "Transfer Requests"))
        assertEquals(ReportsActivity::class.java.name, pick(home, 4, "Reports"))
        header.findViewById<View>(R.id.tv_view_profile_edit).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        idle()
        assertEquals(HomeActivity::class.java.name, pick(reports, 0, "Home"))
    }
}
