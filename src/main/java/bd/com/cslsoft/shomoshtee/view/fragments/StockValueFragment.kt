/*
 * Shows stock figures in three parts: a summary of total, cs and project stock values, a bar chart
 * of stock value per project, and a bar chart of stock quantity per project for one chosen item
 * group or item. The host activity fetches the data and pushes it in through the set… methods.
 * Each setter stores the result in a field and redraws from it, and onResume redraws from the same
 * fields. A second panel holds a searchable, sorted list of group or item names; picking one saves
 * its id in SharedPrefsHandler and asks the activity to reload the quantity chart. The
 * group-or-item mode lives in isItemGroupSelected, is mirrored in text view tags and is saved in
 * shared preferences.
 */
package bd.com.cslsoft.shomoshtee.view.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemGroups
import bd.com.cslsoft.shomoshtee.model.modelclass.StockQtyBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueSummaryResult
import bd.com.cslsoft.shomoshtee.utility.CurrencyConverter
import bd.com.cslsoft.shomoshtee.utility.Device
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.adapters.SideSliderAdapter
import bd.com.cslsoft.shomoshtee.view.custom.XYMarkerViewForStockQntyBreakdown
import bd.com.cslsoft.shomoshtee.view.custom.XYMarkerViewForStockValueBreakdown
import bd.com.cslsoft.shomoshtee.view.customviews.SideSelector
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import bd.com.cslsoft.shomoshtee.view.fragment.listener.StockValueFragmentInteraction

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate

/**
 * Implements the adapter's click callback and ForFragment, so the activity can forward back
 * presses and keyboard hiding into this fragment.
 */
class StockValueFragment : Fragment(), SideSliderAdapter.OnClickListener,
    StockValueFragmentInteraction.ForFragment{
    /**
     * Callback into the host, set in onAttach or replaced through setListener. Every call on it is
     * null-safe, so with no listener the title, icon, back counter and refresh requests are simply
     * skipped.
     */
    private var stockValueFragmentInteraction: StockValueFragmentInteraction.ForActivity? =
        null

    /**
     * Context captured in onAttach; initializeGlobalVariable and setSideSliderView use it with !!,
     * so they must only run after attach.
     */
    private var mcontext: Context? = null
    private  val TAG = StockValueFragment::class.java.name
    /**
     * Raw list from setItemGroupData; each entry carries both group and item names and ids, used
     * to build the name list and to map a clicked name back to its id.
     */
    private var itemsGroups: List<ItemGroups>? = null

    private var sideSliderAdapter: SideSliderAdapter? = null
    private var haveUnsavedData = false
    /**
     * Last results received from the activity; kept so onViewCreated and onResume can redraw
     * without a new fetch. While null, the summary shows zero values and the charts stay empty.
     */
    private var stockValueSummaryResult: StockValueSummaryResult? = null
    private var stockValueBreakdownByProjectResult: List<StockValueBreakdownByProjectResult>? = null
    private var stockQtyBreakdownByProjectResult: List<StockQtyBreakdownByProjectResult>? = null

    private var alertDialog: AlertDialog? = null
    private var sharePressHander: SharedPrefsHandler? = null
    /**
     * True means item group mode, false means item mode; read from preferences in onCreate,
     * flipped by the txt_itemGroup click and saved back.
     */
    private var isItemGroupSelected: Boolean = true

    /**
     * Fails at attach with a RuntimeException if the host context is not a
     * StockValueFragmentInteraction.ForActivity, so the listener is non-null from here on unless
     * setListener replaces it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mcontext = context
        if (context is StockValueFragmentInteraction.ForActivity) {
            stockValueFragmentInteraction = context
        } else {
            throw RuntimeException("$context must implement CompanyLiabilitiesFragmentInteraction")
        }
    }

    /**
     * Lets a caller swap the listener set in onAttach; later callbacks go only to the new one.
     */
    fun setListener(listener: StockValueFragmentInteraction.ForActivity){
        this.stockValueFragmentInteraction = listener
    }

    /**
     * Runs after onAttach, so mcontext is already set when SharedPrefsHandler is built and the
     * saved mode is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePressHander = SharedPrefsHandler(mcontext)
        isItemGroupSelected = sharePressHander?.isSelectedItemGroup()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_stock_value, null)
    }

    /**
     * initializeGlobalVariable must come first: it builds the list adapter and sets the mode tags
     * that setOnClick later compares. The charts draw from whatever results are stored, empty on
     * first show; the summary is drawn in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeGlobalVariable()
        showStockValueBreakdownByProject()
        showStockQtyBreakdownByProject()
        setOnClick()

        // A pull asks the activity to refetch; the spinner is only turned off in
        // setStockValueBreakdownByProject, so it keeps spinning until that result arrives.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            stockValueFragmentInteraction?.onRefreshStockValue()
        }

        // Registered after setOnClick, so this listener replaces the one setOnClick put on the
        // same view. It opens the list panel, switches the title bar to back mode and sets the
        // back counter to 1 so the next back press reaches onBackPress.
        view.findViewById<TextView>(R.id.txt_selectItemGroup).setOnClickListener {
            view.findViewById<LinearLayout>(R.id.consMainLayout).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
            stockValueFragmentInteraction?.onChangeTitleBarText("Select Item Group")
            stockValueFragmentInteraction?.onChangeNavBarIcon(R.drawable.arrow_left)
            stockValueFragmentInteraction?.onChangeBackPressCounter(1)
        }
    }

    /**
     * Wires the mode toggle. The txt_itemGroup tag holds the current mode ("ItemGroup" or "Item"),
     * set in initializeGlobalVariable, and each click flips the tag, the three labels and
     * isItemGroupSelected together.
     */
    private fun setOnClick(){
        requireView().findViewById<TextView>(R.id.txt_selectItemGroup).tag.toString()
        requireView().findViewById<TextView>(R.id.txt_itemGroup).setOnClickListener {
            // If the tag matches neither value, both branches are skipped and the mode stays as it
            // was, but it is still saved and a reload is still requested below.
            if (requireView().findViewById<TextView>(R.id.txt_itemGroup).tag.toString() == "ItemGroup"){
               requireView().findViewById<TextView>(R.id.txt_itemGroup).tag = "Item"
                requireView().findViewById<TextView>(R.id.txt_itemGroup).text = "Item"
                requireView().findViewById<TextView>(R.id.txt_selectItemGroup).text = "Select Item"
                requireView().findViewById<TextView>(R.id.txt_selectItemGroup).tag = "SelectItem"
                requireView().findViewById<TextView>(R.id.txt_groupOrItem).text = "Item: "
               isItemGroupSelected = false

            }else if (requireView().findViewById<TextView>(R.id.txt_itemGroup).tag.toString() == "Item"){
                requireView().findViewById<TextView>(R.id.txt_itemGroup).tag = "ItemGroup"
                requireView().findViewById<TextView>(R.id.txt_itemGroup).text = "Item Group"
                requireView().findViewById<TextView>(R.id.txt_selectItemGroup).text = "Select Item Group"
                requireView().findViewById<TextView>(R.id.txt_selectItemGroup).tag = "SelectItemGroup"
                requireView().findViewById<TextView>(R.id.txt_groupOrItem).text = "Group: "
                isItemGroupSelected = true
            }

            Log.d(TAG, "setOnClick  ${isItemGroupSelected}, ${sharePressHander?.isSelectedItemGroup()}")
            // Saving here is what lets the next onCreate restore the same mode.
            sharePressHander?.setIsSelectedItemGroup(isItemGroupSelected)

            // An empty id asks the activity to reload for the new mode with no particular entry
            // chosen, then the list is rebuilt with the names of that mode.
            stockValueFragmentInteraction?.onRefreshStockQtyByItemOrItemGroupId(isItemGroupSelected, "")
            setSideSliderView(isItemGroupSelected)
        }


        requireView().findViewById<TextView>(R.id.txt_selectItemGroup).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.consMainLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
        }
    }

    /**
     * Redraws all three parts from the stored fields each time the fragment comes back to the
     * front, with no new fetch.
     */
    override fun onResume() {
        super.onResume()
        showStockValueSummary()
        showStockValueBreakdownByProject()
        showStockQtyBreakdownByProject()
    }

    /**
     * Starts with an empty adapter so the list and side selector are wired before any data
     * arrives; setSideSliderView later swaps in a filled adapter.
     */
    private fun initializeGlobalVariable(){
        sideSliderAdapter = SideSliderAdapter(
            mcontext!!,
            android.R.layout.simple_list_item_1,
            listOf()
        )
        sideSliderAdapter?.setListener(this@StockValueFragment)
        requireView().findViewById<ListView>(R.id.list_view).adapter = sideSliderAdapter
        val sideSelector: SideSelector = requireView().findViewById(R.id.side_selector)
        sideSelector.listView = requireView().findViewById(R.id.list_view)


        // These tag strings must stay equal to the ones setOnClick compares, or the toggle stops
        // switching.
        if (isItemGroupSelected == true){
            requireView().findViewById<TextView>(R.id.txt_itemGroup).tag = "ItemGroup"
            requireView().findViewById<TextView>(R.id.txt_itemGroup).text = "Item Group"
            requireView().findViewById<TextView>(R.id.txt_selectItemGroup).text = "Select Item Group"
            requireView().findViewById<TextView>(R.id.txt_selectItemGroup).tag = "SelectItemGroup"
            requireView().findViewById<TextView>(R.id.txt_groupOrItem).text = "Group: "
        }else{
            requireView().findViewById<TextView>(R.id.txt_itemGroup).tag = "Item"
            requireView().findViewById<TextView>(R.id.txt_itemGroup).text = "Item"
            requireView().findViewById<TextView>(R.id.txt_selectItemGroup).text = "Select Item"
            requireView().findViewById<TextView>(R.id.txt_selectItemGroup).tag = "SelectItem"
            requireView().findViewById<TextView>(R.id.txt_groupOrItem).text = "Item: "
        }

        Log.d(
            TAG,
            "initializeGlobalVariable ${isItemGroupSelected},  ${sharePressHander?.getSelectedItemGroupId()}, ${sharePressHander?.getSelectedItemId()}"
        )

        // Maps the clicked name back to an id by scanning every entry of itemsGroups. The loop
        // does not stop at a match, so the last matching entry wins, and no match leaves the id
        // empty. Example: entries (A, "1") and (B, "2") in group mode, click "B" gives "2".
        requireView().findViewById<ListView>(R.id.list_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val item = parent.getItemAtPosition(position) as String
                Log.d(TAG, "setOnItemClickListener $position $item")

                // Returns to the main panel before the reload is requested, so the chart is
                // visible when the new data lands.
                onChangeLayout()

                var itemOrItemGroupId = ""
                if (!itemsGroups.isNullOrEmpty()){
                    for(itemGroup in itemsGroups!!){
                        if (isItemGroupSelected == true){
                            itemOrItemGroupId = if(item == itemGroup.groupItemName){
                                itemGroup.groupItemID
                            }else{
                                itemOrItemGroupId
                            }
                        }else{
                            itemOrItemGroupId = if(item == itemGroup.itemName){
                                itemGroup.itemID
                            }else{
                                itemOrItemGroupId
                            }
                        }

                    }
                }

                // Each mode keeps its own stored id, so switching modes does not overwrite the
                // other mode's choice.
                if (isItemGroupSelected == true){ //Item Group
                    sharePressHander?.setSelectedItemGroupId(itemOrItemGroupId)
                }else{//Item
                    sharePressHander?.setSelectedItemId(itemOrItemGroupId)
                }
                stockValueFragmentInteraction?.onRefreshStockQtyByItemOrItemGroupId(isItemGroupSelected, itemOrItemGroupId)

            }


        // Every keystroke runs the adapter's filter on the typed text; both handlers return false
        // so SearchView keeps its default handling.
        requireView().findViewById<SearchView>(R.id.search_category).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (sideSliderAdapter != null) {
                    sideSliderAdapter!!.filter?.filter(newText)
                }
                return false
            }
        })
    }

    /**
     * Entry point for the item group list from the activity; stores it and rebuilds the name list
     * for the current mode.
     */
    fun setItemGroupData(data: List<ItemGroups>?){
        itemsGroups = data
        setSideSliderView(isItemGroup = isItemGroupSelected)
    }

    /**
     * Collects groupItemName or itemName from every entry according to isItemGroupSelected, sorts
     * them with Sorting.sortList and installs a fresh adapter. Repeated names are kept. Because
     * the adapter is rebuilt, any earlier search filter starts over on the full list.
     */
    fun setSideSliderView(isItemGroup: Boolean){
        val names =ArrayList<String>()

        if (!itemsGroups.isNullOrEmpty()){
            for(itemGroup in itemsGroups!!){
                if (isItemGroupSelected == true){
                    names.add(itemGroup.groupItemName)
                }else{
                    names.add(itemGroup.itemName)
                }
            }
        }

        Sorting.sortList(names)

        Log.d(TAG, "setSideSliderView " + names.size)
        sideSliderAdapter = null
        requireView().findViewById<ListView>(R.id.list_view).adapter = null
        sideSliderAdapter = SideSliderAdapter(
                mcontext!!, android.R.layout.simple_list_item_1, names
            )
            sideSliderAdapter?.setListener(this@StockValueFragment)
            requireView().findViewById<ListView>(R.id.list_view).adapter = sideSliderAdapter
            val sideSelector: SideSelector = requireView().findViewById(R.id.side_selector)
            sideSelector.listView = requireView().findViewById(R.id.list_view)
    }

    /**
     * Called by the activity with the summary; a null response is stored too and draws zero
     * values.
     */
    fun setStockValueSummary(response: StockValueSummaryResult?){
        Log.d(TAG, "setStockValueSummary $response")
        stockValueSummaryResult = response
        showStockValueSummary()
    }

    /**
     * Besides storing the list, this ends the pull-to-refresh spinner started in onViewCreated.
     */
    fun setStockValueBreakdownByProject(response: List<StockValueBreakdownByProjectResult>?){
        Log.d(TAG, "setStockValueBreakdownByProject $response")
        stockValueBreakdownByProjectResult = response
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        showStockValueBreakdownByProject()
    }

    fun setStockQtyBreakdownByProject(response: List<StockQtyBreakdownByProjectResult>?){
        Log.d(TAG, "setStockQtyBreakdownByProject $response")
        stockQtyBreakdownByProjectResult = response
        showStockQtyBreakdownByProject()
    }

    /**
     * Each value is shown as "symbol amount", with "0" for a null or empty amount. A missing
     * symbol falls back on the currency code: "BDT" gives ৳, anything else gives $. Example:
     * symbol empty, code "BDT", total "1500" gives "৳ 1500"; with no result at all every field
     * reads "$ 0".
     */
    private fun showStockValueSummary(){

        Log.d(
            TAG,
            "stockValueSvcufdmmaRelts " + stockValueSummaryResult?.currencySymbol
        )

        var currencySymbol: String? = if (stockValueSummaryResult?.currencySymbol.isNullOrEmpty()) {
            if (stockValueSummaryResult?.currencyCode.equals("BDT")) "৳"
            else "$"
        } else {
            stockValueSummaryResult?.currencySymbol
        }
        val totalStockValue = if (stockValueSummaryResult?.totalStockValue.isNullOrEmpty()) "$currencySymbol 0"
        else "$currencySymbol " + stockValueSummaryResult?.totalStockValue.toString()

        val csStockValue = if (stockValueSummaryResult?.csStockValue.isNullOrEmpty()) "$currencySymbol 0"
        else "$currencySymbol " + stockValueSummaryResult?.csStockValue.toString()

        val projectStockValue = if (stockValueSummaryResult?.projectStockValue.isNullOrEmpty()) "$currencySymbol 0"
        else "$currencySymbol " + stockValueSummaryResult?.projectStockValue.toString()

        requireView().findViewById<TextView>(R.id.txt_totalStock).text = totalStockValue
        requireView().findViewById<TextView>(R.id.txt_csStock).text = csStockValue
        requireView().findViewById<TextView>(R.id.txt_projectStock).text = projectStockValue
    }

    /**
     * Builds one bar per row of stockValueBreakdownByProjectResult; every row needs a non-null
     * totalStockValue and projectShortCode because both are read with !!. A null list still
     * configures the chart, with no bars.
     */
    private fun showStockValueBreakdownByProject(){
        // Bar x is the row index (0, 1, 2…), and IndexAxisValueFormatter turns index i into
        // projectCodes[i], so entries and labels must be added in the same order.
        val barEntries = ArrayList<BarEntry>()
        val projectCodes = ArrayList<String>()
        if (stockValueBreakdownByProjectResult != null){
            // Float counter because BarEntry takes a float x. Example: rows P1=500 and P2=800 give
            // entries (0, 500) and (1, 800) with labels [P1, P2].
            var i = 0f
            for (result in stockValueBreakdownByProjectResult!!){
                Log.d(TAG, " showStockValueBreakdownByProject " + result.totalStockValue?.toFloat() + " ${result.projectShortCode}")
                barEntries.add(BarEntry(i, result.totalStockValue!!.toFloat()))
                projectCodes.add(result.projectShortCode!!)
                i++
            }
        }

        Log.d(TAG, " showStockValueBreakdownByProject Label $projectCodes")

        val bardataset = BarDataSet(barEntries, "")
        val data = BarData(bardataset)
        bardataset.setColors(*ColorTemplate.COLORFUL_COLORS)
        requireView().findViewById<BarChart>(R.id.barchart).data = data
        data.setDrawValues(false)
        data.setValueTextColor(Color.WHITE)


        val  labels: ValueFormatter = IndexAxisValueFormatter(projectCodes)
        val chart = requireView().findViewById<BarChart>(R.id.barchart)
        val xAxis: XAxis = chart.xAxis
        // One label per bar with granularity 1, so each integer x gets exactly its own project
        // code, drawn tilted by -70 degrees.
        xAxis.setLabelCount(barEntries.size)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = labels
        xAxis.typeface = Typeface.DEFAULT
        xAxis.setDrawGridLines(false);
        xAxis.granularity = 1f;
        xAxis.labelRotationAngle = -70f;
        val leftAxis: YAxis = requireView().findViewById<BarChart>(R.id.barchart).getAxisLeft()
        val rightAxis: YAxis = requireView().findViewById<BarChart>(R.id.barchart).getAxisRight()

        // The marker gets the same label formatter, so the popup for a touched bar can show that
        // bar's project code.
        val mv =
            XYMarkerViewForStockValueBreakdown(
                getContext(),
                labels
            )
        mv.chartView = requireView().findViewById<BarChart>(R.id.barchart) // For bounds control
        requireView().findViewById<BarChart>(R.id.barchart).marker = mv // Set the marker to the chart

        // Y-axis ticks are formatted through CurrencyConverter.convert rather than shown as raw
        // floats.
        requireView().findViewById<BarChart>(R.id.barchart).axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return CurrencyConverter.convert(value)
            }
        }

        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceTop = 15f
        leftAxis.spaceBottom = 15f
        // Both axes start at 0 so bar heights are measured from zero and not from the smallest
        // value.
        leftAxis.axisMinimum = 0f //set the Y minimum
        rightAxis.axisMinimum = 0f //set the Y minimum

        requireView().findViewById<BarChart>(R.id.barchart).animateY(1000)

        requireView().findViewById<BarChart>(R.id.barchart).centerOffsets
        requireView().findViewById<BarChart>(R.id.barchart).setDrawBarShadow(false)

        requireView().findViewById<BarChart>(R.id.barchart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.barchart).legend.isEnabled = false
        requireView().findViewById<BarChart>(R.id.barchart).setMaxVisibleValueCount(60)
        requireView().findViewById<BarChart>(R.id.barchart).setPinchZoom(false)
        requireView().findViewById<BarChart>(R.id.barchart).setDrawGridBackground(false)

        rightAxis.isEnabled = false

        leftAxis.isEnabled = true

        requireView().findViewById<BarChart>(R.id.barchart).axisRight.isEnabled =
            false
        requireView().findViewById<BarChart>(R.id.barchart).axisLeft.isEnabled =
            true
    }

    /**
     * Same chart setup as the value chart, for quantity. For each row, values keeps stockValue as
     * text at the same index as its bar, for the marker. Each row needs non-null stockQty and
     * projectShortCode, and each stockQty is also added to totalQty.
     */
    private fun showStockQtyBreakdownByProject(){
        val barEntries = ArrayList<BarEntry>()
        val projectCodes = ArrayList<String>()
        val values = ArrayList<String>()
        var totalQty = 0.0;
        if (stockQtyBreakdownByProjectResult != null){
            var i = 0f
            for (result in stockQtyBreakdownByProjectResult!!){
                // Example: quantities 10 and 5.5 give bars at x 0 and 1 and a totalQty of 15.5,
                // shown below as "15.5 kg" when the first row's unit is "kg".
                barEntries.add(BarEntry(i, result.stockQty?.toFloat()!!))
                projectCodes.add(result.projectShortCode!!)
                values.add(result.stockValue.toString())
                i++
                totalQty += result.stockQty
            }
        }

        // A missing or empty list clears the chart and its labels, so nothing of the previous
        // selection stays on screen.
        try {
            if (stockQtyBreakdownByProjectResult.isNullOrEmpty()) {
                requireView().findViewById<BarChart>(R.id.barchart_1).clear()
                requireView().findViewById<TextView>(R.id.txt_itemGroupName).text = ""
                requireView().findViewById<TextView>(R.id.txt_totalValue).text = ""
                return
            }

            // The unit and the field name both come from the first row only, and the unit is
            // applied to the total of all rows.
            val uom = stockQtyBreakdownByProjectResult?.get(0)?.uomShortCode.toString()

            requireView().findViewById<TextView>(R.id.txt_itemGroupName).text = stockQtyBreakdownByProjectResult?.get(0)?.fieldName.toString()
            requireView().findViewById<TextView>(R.id.txt_totalValue).text = "$totalQty $uom"

            val bardataset = BarDataSet(barEntries, "")
            val data = BarData(bardataset)
            data.setDrawValues(false)
            bardataset.setColors(*ColorTemplate.COLORFUL_COLORS)
            requireView().findViewById<BarChart>(R.id.barchart_1).data = data

            val labels: ValueFormatter = IndexAxisValueFormatter(projectCodes)
            // The marker gets the stock value strings, not the project codes, so the popup for bar
            // i shows values[i] with the unit.
            val labelsValues: ValueFormatter = IndexAxisValueFormatter(values)
            val chart = requireView().findViewById<BarChart>(R.id.barchart_1)
            val xAxis: XAxis = chart.xAxis
            xAxis.setLabelCount(barEntries.size)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = labels
            xAxis.typeface = Typeface.DEFAULT
            xAxis.granularity = 1f;
            xAxis.labelRotationAngle = -70f;
            val leftAxis: YAxis = requireView().findViewById<BarChart>(R.id.barchart_1).getAxisLeft()
            val rightAxis: YAxis = requireView().findViewById<BarChart>(R.id.barchart_1).getAxisRight()
            leftAxis.typeface = Typeface.DEFAULT

            // The quantity axis reuses CurrencyConverter.convert for its tick labels.
            requireView().findViewById<BarChart>(R.id.barchart_1).axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return CurrencyConverter.convert(value)
                }
            }

            val mv =
                XYMarkerViewForStockQntyBreakdown(
                    getContext(),
                    labelsValues,
                    uom)
            mv.chartView = requireView().findViewById<BarChart>(R.id.barchart_1) // For bounds control
            requireView().findViewById<BarChart>(R.id.barchart_1).marker = mv // Set the marker to the chart

            leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            leftAxis.spaceTop = 15f
            leftAxis.axisMinimum = 0f //set the Y minimum
            rightAxis.axisMinimum = 0f //set the Y minimum

            requireView().findViewById<BarChart>(R.id.barchart_1).animateY(1000)

            requireView().findViewById<BarChart>(R.id.barchart_1).centerOffsets
            requireView().findViewById<BarChart>(R.id.barchart_1).setDrawBarShadow(false)

            requireView().findViewById<BarChart>(R.id.barchart_1).description.isEnabled = false
            requireView().findViewById<BarChart>(R.id.barchart_1).legend.isEnabled = false
            requireView().findViewById<BarChart>(R.id.barchart_1).setMaxVisibleValueCount(60)
            requireView().findViewById<BarChart>(R.id.barchart_1).setPinchZoom(false)
            requireView().findViewById<BarChart>(R.id.barchart_1).setDrawGridBackground(false)

            rightAxis.isEnabled = false

            leftAxis.isEnabled = true

            requireView().findViewById<BarChart>(R.id.barchart_1).axisRight.isEnabled =
                false
            requireView().findViewById<BarChart>(R.id.barchart_1).axisLeft.isEnabled =
                true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reached when the activity forwards a back press while the counter is 1; it returns to the
     * main panel.
     */
    override fun onBackPress() {
        Log.d(TAG, "onBackPress")
        onChangeLayout()
    }

    /**
     * Hides the keyboard opened by the search view; does nothing if the fragment has no context.
     */
    override fun onHideSoftKeyboard() {
        val mcontext = this.mcontext
        if (mcontext != null)
            Device.hideSoftKeyboard(mcontext, requireView().findViewById<SearchView>(R.id.search_category))
    }

    override fun onSelectSideSelectorItem(position: Int) {
    }

    /**
     * Undoes what the txt_selectItemGroup click does: shows the main panel, restores the normal
     * title and icon, and sets the back counter to 0 so back presses go to the activity again.
     */
    private fun onChangeLayout(){
        requireView().findViewById<LinearLayout>(R.id.consMainLayout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
        stockValueFragmentInteraction?.onChangeNavBarIcon(R.drawable.navigation)
        stockValueFragmentInteraction?.onChangeTitleBarText("Stock Value")
        stockValueFragmentInteraction?.onChangeBackPressCounter(0)
    }
}
