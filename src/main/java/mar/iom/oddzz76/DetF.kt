/*
 * Shows one rocket at full height in the list row layout; tapping its like icon flips, saves and
 * redraws the flag, then refreshes position pos in the host, which must be a needle.
 */
package mar.iom.oddzz76

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class DetF(private val rocket: RocketData, private val pos: Int) : Fragment(R.layout.rocket_item) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        showRocket(view, rocket).setOnClickListener {
            val n = activity as needle
            rocket.rocketLike = !rocket.rocketLike
            n.rd.getRocketDao().uRocket(rocket)
            showRocket(view, rocket)
            n.refresh(pos)
        }
    }
}
