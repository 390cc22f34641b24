/*
 * Immutable record holding an integer id, text fields, a Double vote_average and an Int
 * vote_count.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class Result(
    val id: Int,
    val overview: String,
    val poster_path: String,
    val release_date: String,
    val title: String,
    val vote_average: Double,
    val vote_count: Int
)
