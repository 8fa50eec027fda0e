/*
 * Lists the rockets from the database, with two buttons that switch between all rockets and
 * favourites. The mode field stores the current list and decides how like toggles and refresh
 * update the adapter. Each like toggle flips rocketLike and writes it back through the DAO. It
 * then either swaps the row's icon or reloads the favourites. An item click adds a DetF fragment
 * onto the back stack.
 */
package mar.iom.oddzz76

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

class needle : AppCompatActivity(), View.OnClickListener {

    /**
     * 0 shows every rocket and 1 shows only favourites. It is set by onClick.
     */
    private var mode = 0
    lateinit var rd: RocketDatabase
    lateinit var mb: Button
    lateinit var fb: Button
    lateinit var list: List<RocketData>
    lateinit var ra: RocketAdapter
    lateinit var rcv: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setUp()
    }

    private fun setUp() {
        rd = RocketDatabase.getDatabase(this)//databuilder
        list = rd.getRocketDao().allRockets()//getrockets
        mb = findViewById(R.id.mb)
        mb.setOnClickListener(this)
        fb = findViewById(R.id.fb)
        fb.setOnClickListener(this)
        rcv = findViewById(R.id.rcv)
        ra = RocketAdapter(object : Clicker {
            override fun likeClick(pos: Int, rkt: RocketData, iv: ImageView) {
                // In the all-rockets list the row stays, so only its icon switches to match the
                // new like state.
                if (mode == 0) {
                    if (rkt.rocketLike) {
                        rkt.rocketLike = !rkt.rocketLike
                        rd.getRocketDao().uRocket(rkt)
                        iv.setImageResource(R.drawable.unlike_vector)
                    } else {
                        rkt.rocketLike = !rkt.rocketLike
                        rd.getRocketDao().uRocket(rkt)
                        iv.setImageResource(R.drawable.like_vector)
                    }
                } else {
                    // In favourites mode the row is animated out, then the list is reloaded from
                    // favRockets to match the database.
                    rkt.rocketLike = !rkt.rocketLike
                    rd.getRocketDao().uRocket(rkt)
                    ra.notifyItemRemoved(pos)
                    ra.setList(rd.getRocketDao().favRockets())
                }
            }

            override fun itemClick(rd: RocketData, pos: Int) {
                Log.d("logs", "cmiefhj")
                supportFragmentManager.beginTransaction()
                    .add(R.id.main, DetF(rd, pos))
                    .addToBackStack(null)
                    .commit()
            }
        })
        ra.setList(list)
        rcv.adapter = ra
    }

    override fun onClick(v: View?) {
        // The chosen button goes to full alpha, the other dims to 0.6, and that list is reloaded.
        when (v!!.id) {
            R.id.mb -> {
                mode = 0
                mb.alpha = 1f
                fb.alpha = 0.6f
                list = rd.getRocketDao().allRockets()
                ra.setList(list)
            }
            R.id.fb -> {
                mode = 1
                mb.alpha = 0.6f
                fb.alpha = 1f
                ra.setList(rd.getRocketDao().favRockets())
            }
        }
    }

    /**
     * Mode 0 only rebinds the row at position. Mode 1 reloads the favourites so the list follows
     * the database.
     */
    fun refresh(position: Int) {
        when (mode) {
            0 -> {
                mode = 0
                ra.notifyItemChanged(position)
            }
            1 -> {
                mode = 1
                mb.alpha = 0.6f
                fb.alpha = 1f
                ra.setList(rd.getRocketDao().favRockets())
            }
        }
    }
}
