/*
 * Binds RocketData to rocket_item rows; showRocket fills a row and is also used by DetF, and each
 * row forwards its icon and row taps, with the bound position, to the Clicker.
 */
package mar.iom.oddzz76

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface Clicker {
    fun likeClick(pos: Int, rkt: RocketData, iv: ImageView)
    fun itemClick(rd: RocketData, pos: Int)
}

/**
 * Writes name and info on two lines and picks the icon by rocketLike; it returns the icon so
 * callers can attach their own click listener.
 */
fun showRocket(v: View, r: RocketData): ImageView {
    v.findViewById<TextView>(R.id.rocket).text = "${r.name}\n${r.info}"
    return v.findViewById<ImageView>(R.id.like).apply { setImageResource(if (r.rocketLike) R.drawable.like_vector else R.drawable.unlike_vector) }
}

class RocketAdapter(private val clicker: Clicker) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = listOf<RocketData>()

    fun setList(list: List<RocketData>) {
        this.list = list
        // Redraws every row, since replacing the whole list gives no per-item changes.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.rocket_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val r = list[position]
        val iv = showRocket(holder.itemView, r)
        iv.setOnClickListener { clicker.likeClick(position, r, iv) }
        holder.itemView.setOnClickListener { clicker.itemClick(r, position) }
    }
}
