/*
 * Supplies a shared navigation drawer for activities built on it. onCreate inflates the subclass
 * layout, wires the drawer toggle, the header profile row and its edit icon, and fills the header
 * with the user's name and designation from SharedPrefsHandler. On each onStart, loadData builds a
 * fixed menu list on an AsyncTask and passes it on the main thread to addDrawerItems.
 * addDrawerItems fills the ExpandableListView and sends clicks to onSelectNavMenu, which closes
 * the drawer and picks the next activity by menu name. Subclasses must supply getLayoutId and
 * startActivity(Class), and their layout must contain every view id looked up here.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.MenuItem
import bd.com.cslsoft.shomoshtee.model.modelclass.SubmenuItem
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.adapters.HomeExpandableListAdapter
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.TreeMap

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Replaced on every addDrawerItems call; as a lateinit it throws
     * UninitializedPropertyAccessException if read before the first menu load finishes.
     */
    private lateinit var mExpandableListAdapter: ExpandableListAdapter
    /**
     * Group titles in the same order as the menuList passed to addDrawerItems, so a group position
     * also indexes that list in the click listeners.
     */
    private lateinit var mExpandableListTitle: MutableList<String>
    /**
     * Maps each title to its child names, so two menu items with the same name would share one
     * entry.
     */
    private lateinit var mExpandableListData: MutableMap<String, MutableList<String>>
    /**
     * Stays null until setOnClickListener finds it in the navigation header.
     */
    protected var tvUserName: TextView? = null
    protected var tvUserDesignation: TextView? = null

    /**
     * setContentView uses this layout before any findViewById call, so every id used below must
     * exist in it.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * onSelectNavMenu checks whether this value contains an activity class name to tell whether
     * that screen is the current one, so subclasses are expected to override it with their own
     * class name.
     */
    open var TAG: String = BaseActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setOnClickListener, which looks up drawer and header views; without a
        // content view those lookups return null and the listener setup fails.
        setContentView(getLayoutId())
        setOnClickListener()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again, so the drawer menu and its
        // adapter are rebuilt on every return to the screen.
        loadData()
    }

    /**
     * Called from setOnClickListener; open so a subclass can give the nav icon different
     * behaviour.
     */
    open fun setOnClickListenerOnNavIcon() {
        Log.d(TAG, "setOnClickListenerOnNavIcon Base")
        findViewById<LinearLayout>(R.id.ll_nav_menu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the drawer: closes it if open, otherwise opens it.
                if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START)) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)

                } else {
                    findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
                }


            }
        })
    }

    fun setOnClickListener() {
        setOnClickListenerOnNavIcon()
        var navView = findViewById<NavigationView>(R.id.nav_view)
        // A null tint list lets menu icons keep their own colours instead of the NavigationView
        // tint.
        navView.itemIconTintList = null
        // The cast assumes the NavigationView's first child is its NavigationMenuView and throws
        // ClassCastException otherwise; the decoration draws a divider between menu rows.
        val menuView =
            findViewById<NavigationView>(R.id.nav_view).getChildAt(0) as NavigationMenuView
        menuView.addItemDecoration(
            DividerItemDecoration(
                this@BaseActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        // Assumes the NavigationView has at least one header view at index 0.
        val headView = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        val linearLayout = headView.findViewById<LinearLayout>(R.id.ll_profile)
        linearLayout
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping the profile row only closes the drawer; it starts no activity.
                    if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
                        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
                    }
                }
            })
        var imageView: CircleImageView = headView.findViewById(R.id.navPic)
        var imageViewEdit: ImageView = headView.findViewById(R.id.tv_view_profile_edit)
        imageViewEdit.setOnClickListener((object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
                }
                // Calls the subclass's startActivity(Class), not Activity.startActivity(Intent).
                startActivity(SettingsActivity::class.java)
            }

        }))
        tvUserName = headView.findViewById<TextView>(R.id.tv_name)
        tvUserDesignation = headView.findViewById<TextView>(R.id.tv_designation)

        // The name and designation are read once per onCreate, so later preference changes appear
        // only after the activity is recreated.
        val sharedPrefsHandler = SharedPrefsHandler(this@BaseActivity)
        tvUserName?.setText(sharedPrefsHandler.userName)
        tvUserDesignation?.setText(sharedPrefsHandler.userDesignation)
    }

    fun loadData() {
        val asyncTask = @SuppressLint("StaticFieldLeak")
        // onPostExecute runs on the main thread, which addDrawerItems needs because it touches
        // views.
        object : AsyncTask<String?, Void?, List<MenuItem>>() {
            override fun doInBackground(vararg params: String?): List<MenuItem> {
                // One placeholder sub-list, with empty names and zero ids, is shared by every menu
                // item below.
                val subList: MutableList<SubmenuItem> = ArrayList<SubmenuItem>()
                subList.add(SubmenuItem("", 0, 0, 0))
                subList.add(SubmenuItem("", 0, 0, 0))
                subList.add(SubmenuItem("", 0, 0, 0))
                val menuItems: MutableList<MenuItem> = ArrayList<MenuItem>()
                // These display names are the strings onSelectNavMenu matches on, so renaming an
                // entry changes where it navigates.
                menuItems.add(MenuItem(subList, 1, false, 1, "nav_menu", "Home"))
                menuItems.add(
                    MenuItem(
                        subList,
                        1,
                        false,
                        1, "nav_menu", "Indent Assessment"
                    )
                )
                menuItems.add(
                    MenuItem(
                        subList,
                        1,
                        false,
                        1,
                        "nav_menu",
                        "Purchase Orders"
                    )
                )
                menuItems.add(
                    MenuItem(
                        subList,
                        1,
                        false,
                        1,
                        "nav_menu",
                        "Transfer Requests"
                    )
                )

                menuItems.add(
                    MenuItem(
                        subList,
                        1,
                        false,
                        1,
                        "nav_menu",
                        "Reports"
                    )
                )
                return menuItems
            }

            override fun onPostExecute(menuList: List<MenuItem>) {
                super.onPostExecute(menuList)
                addDrawerItems(menuList)
            }
        }
        // Started with no parameters; doInBackground ignores its params.
        asyncTask.execute()
    }

    open fun addDrawerItems(menuList: List<MenuItem>) {
        // Title list and map are rebuilt from scratch on every call, so repeated loads do not
        // duplicate groups.
        mExpandableListData = TreeMap()
        mExpandableListTitle = ArrayList()

        for (item in menuList) {
            mExpandableListTitle.add(item.menuName)
            // Only items flagged with a non-null, non-empty sub-menu get child rows.
            if (item.hasSubMenu && item.submenuList != null && item.submenuList.size > 0) {
                val itemList: MutableList<String> = ArrayList()
                for (subitem in item.submenuList) {
                    itemList.add(subitem.subMenuName)
                }
                mExpandableListData.put(item.menuName, itemList)
            } else {
                // Every title still gets a map entry, so the adapter finds a child list for each
                // group.
                mExpandableListData.put(item.menuName, ArrayList())
            }
        }

        mExpandableListAdapter = HomeExpandableListAdapter(
            this@BaseActivity,
            mExpandableListTitle,
            mExpandableListData
        )

        findViewById<ExpandableListView>(R.id.navList).setAdapter(mExpandableListAdapter)

        findViewById<ExpandableListView>(R.id.navList).setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { groupPosition ->
        })
        findViewById<ExpandableListView>(R.id.navList).setOnGroupCollapseListener(ExpandableListView.OnGroupCollapseListener { groupPosition ->
        })
        // groupPosition indexes menuList directly, which relies on titles having been added in
        // menuList order.
        findViewById<ExpandableListView>(R.id.navList).setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
            Log.d(TAG, " onGroupClick groupPosition $groupPosition, id $id")
            val item = menuList[groupPosition]
            if (item != null) {
                Log.d(
                    TAG,
                    " onGroupClick groupPosition $groupPosition, id $id , ${item.menuName}"
                )
                // Items with a sub-menu navigate only through a child click; here they just
                // expand.
                if (!item.hasSubMenu) {
                    Log.d(TAG, "onGroupClick groupPosition not clickable ")
                    onSelectNavMenu(item.menuId, item.menuName, false, 0, null)
                }
            }
            // Returning false leaves the default expand and collapse handling to the
            // ExpandableListView.
            false
        })
        findViewById<ExpandableListView>(R.id.navList).setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                Log.d(
                    TAG,
                    " onChildClick groupPosition $groupPosition, childPosition $childPosition, id $id"
                )
                val item = menuList[groupPosition]
                // childPosition indexes submenuList in the same order the child names were added
                // above.
                val subMenuItem = item.submenuList[childPosition]
                onSelectNavMenu(
                    item.menuId,
                    item.menuName,
                    true,
                    subMenuItem.subMenuId,
                    subMenuItem.subMenuName
                )
                // Returning false marks the click as not consumed.
                return false
            }
        })
    }

        open fun onSelectNavMenu(
            menuId: Int,
            menuName: String,
            hasSubMenu: Boolean,
            subMenuId: Int,
            subMenuName: String?
        ) {
            Log.d(
                TAG,
                " onSelectFragment menuId " + menuId + ", menuName " + menuName + ", hasSubMenu " + hasSubMenu + ", hasSubMenu " + subMenuId + ", subMenuName " + subMenuName
            )
            // Closes the drawer before starting the next screen, so it is not left open if the
            // user comes back.
            if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
            }

            // Matching uses contains() in this order, so the first name found wins; for example a
            // name holding both "Home" and "Reports" goes to HomeActivity.
            if (menuName.contains("Home")) {
                startActivity(HomeActivity::class.java)
            } else if (menuName.contains("Indent Assessment")) {
                Log.d(TAG, "Indent Assessment asdf asfd ")
                // Already on this screen: bring the existing instance to the front
                if (TAG.contains("IndentAssessmentsActivity")) {
                    // REORDER_TO_FRONT brings an existing instance of this activity forward in the
                    // task instead of stacking a new copy.
                    startActivity(
                        Intent(
                            this,
                            IndentAssessmentsActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    );
                } else {
                    startActivity(IndentAssessmentsActivity::class.java)
                }


            } else if (menuName.contains("Purchase Orders")) {
                // Same current-screen check as above, based on whether TAG contains the
                // PurchaseOrderActivity name.
                if (TAG.contains("PurchaseOrderActivity")) {
                    startActivity(
                        Intent(
                            this,
                            PurchaseOrderActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    );
                } else {
                    startActivity(PurchaseOrderActivity::class.java)
                }

            } else if (menuName.contains("Transfer Requests")) {
                // Same current-screen check, based on whether TAG contains the
                // TransferRequestActivity name.
                if (TAG.contains("TransferRequestActivity")) {
                    startActivity(
                        Intent(
                            this,
                            TransferRequestActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    );
                } else {
                    startActivity(TransferRequestActivity::class.java)
                }
            } else {
                // Any name matching none of the checks above, "Reports" included, opens
                // ReportsActivity.
                startActivity(ReportsActivity::class.java)
            }


        }

        /**
         * Subclasses decide how a target class becomes an Intent; this overloads
         * Activity.startActivity by parameter type.
         */
        protected abstract fun startActivity(clazz: Class<*>?)
}
