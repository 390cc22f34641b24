/*
 * Fills one movie row: Glide loads the poster into the image view while the title, overview and
 * rating text views get the movie's fields. The four views are looked up once per holder, so bind
 * only sets content.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.Result

import com.bumptech.glide.Glide

class MoviesViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    private val photo: ImageView = itemView.findViewById(R.id.movie_photo)
    private val title: TextView = itemView.findViewById(R.id.movie_title)
    private val overview: TextView = itemView.findViewById(R.id.movie_overview)
    private val rating: TextView = itemView.findViewById(R.id.movie_rating)

    fun bind(movie: Result){
        // The poster address is a fixed base path string with poster_path appended to it.
        Glide.
        with(itemView.context).
        load("http://image.tmdb.org/t/p/w500" +  movie.poster_path).
        into(photo)
        title.text = "Title: " + movie.title
        overview.text = movie.overview
        rating.text = "Rating : ${movie.vote_average}"
    }
}
