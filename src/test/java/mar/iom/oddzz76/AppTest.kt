/*
 * Robolectric tests of app start and the rocket list. start seeds the stub's owned purchases,
 * launches injection and returns the next activity it started; launch expects bulbs with none
 * owned and needle with Purchase(eus). rocketList opens needle with that intent and checks ra's
 * itemCount after each click.
 */
package mar.iom.oddzz76

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private fun start(vararg owned: Purchase): Intent {
        BillingClient.owned.run { clear(); addAll(owned) }
        val a = buildActivity(injection::class.java).setup().get()
        // Runs main-looper tasks due within three seconds, so a delayed start is recorded before
        // nextStartedActivity is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun launch() {
        assertEquals(bulbs::class.java.name, start().component!!.className)
        assertEquals(needle::class.java.name, start(Purchase(eus)).component!!.className)
    }

    @Test
    fun rocketList() {
        val a = buildActivity(needle::class.java, start(Purchase(eus))).setup().get()
        // Measuring and laying out at 480 by 800 makes the list create its rows now, so
        // getChildAt(0) is the first row.
        fun row(): View = a.rcv.run { measure(0, 0); layout(0, 0, 480, 800); getChildAt(0) }
        assertEquals(3, a.ra.itemCount)
        val like = row().findViewById<ImageView>(R.id.like).apply { performClick() }
        assertEquals(R.drawable.like_vector, shadowOf(like.drawable).createdFromResId)
        a.fb.performClick()
        assertEquals(1, a.ra.itemCount)
        row().performClick()
        // Runs posted main-thread work before fragments[0] is read.
        shadowOf(getMainLooper()).idle()
        val d = a.supportFragmentManager.fragments[0].requireView()
        assertEquals("Saturn V\nUSA, 1967, 140 t to LEO", d.findViewById<TextView>(R.id.rocket).text)
        d.findViewById<View>(R.id.like).performClick()
        assertEquals(0, a.ra.itemCount)
        a.mb.performClick()
        assertEquals(3, a.ra.itemCount)
    }
}
