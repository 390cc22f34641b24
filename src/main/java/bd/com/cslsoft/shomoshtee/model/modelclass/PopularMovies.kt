/*
 * Wraps a list of Result entries under the results property.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class PopularMovies(
    val results: List<Result>
)
