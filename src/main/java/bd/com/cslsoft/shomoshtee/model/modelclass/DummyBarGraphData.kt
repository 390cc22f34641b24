package bd.com.cslsoft.shomoshtee.model.modelclass

//region DummyBarGraphData
data class DummyBarGraphData(
    val value: Float
)
//endregion
