/*
 * Shows a three-second loading screen while it seeds the rocket database and checks subscriptions.
 * On first launch, when the rocket table is empty, rockets parsed from the bundled JSON are
 * inserted. At the same time a billing connection queries subscription purchases and sets a flag
 * if the eus product is owned. When the timer ends, the connection is closed and the flag picks
 * the next activity: needle if it is set, bulbs if not.
 */
package mar.iom.oddzz76

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Product id compared with the sku of each owned subscription in the billing callback.
 */
const val eus = "rocket_list"

class injection : AppCompatActivity(), PurchasesUpdatedListener {

    lateinit var dots: TextView
    /**
     * Set only by the billing callback and read in onFinish. If the purchase query has not
     * returned within three seconds, it is still false and bulbs opens.
     */
    var sosizka = false
    private var rockets: ArrayList<RocketData>? = null
    lateinit var trusi: BillingClient
    lateinit var timer: CountDownTimer
    private val timerLength: Long = 3000
    private val timerInterval: Long = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_kotlin)

        val kontex = this
        val db = RocketDatabase.getDatabase(kontex)

        // Inserts the parsed rockets one at a time. The !! means it must run after rockets is
        // assigned.
        fun insertRockets() {
            for (j in 0 until rockets!!.size) {
                db.getRocketDao().putRocket(rockets!![j])
            }
        }

        dots = findViewById(R.id.dotsContainer)


        // Fill the database from the bundled JSON on first launch
        if (db.getRocketDao().rocketCount() == 0) {
            rockets = JsonParser.parseRockets(JsonParser.readJson(kontex))
            insertRockets()
        }

        trusi = BillingClient.newBuilder(kontex).enablePendingPurchases().setListener(this).build()
        trusi.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(p0: BillingResult) {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    // One purchase whose sku equals eus is enough. A null list leaves the flag
                    // false.
                    val purchasesResult = trusi.queryPurchases(BillingClient.SkuType.SUBS)
                    val purchases = purchasesResult.purchasesList
                    if (purchases != null) {
                        for (i in purchases) {
                            if (i.sku == eus) {
                                sosizka = true
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })


        // Counts down 3000 ms and calls onTick about every 100 ms with the time left.
        timer = object : CountDownTimer(timerLength, timerInterval) {
            override fun onTick(millisUntilFinished: Long) {
                when {
                    // The dots grow as time runs out: 2400 ms left shows one dot, 1800 shows two
                    // and 1200 shows three. Ticks above 2433 keep the layout's text, and ticks
                    // below 453 keep three dots.
                    1866 <= millisUntilFinished && 2433 >= millisUntilFinished -> {
                        dots.text = "."
                    }
                    1265 <= millisUntilFinished && 1865 >= millisUntilFinished -> {
                        dots.text = ".."
                    }
                    453 <= millisUntilFinished && 1264 >= millisUntilFinished -> {
                        dots.text = "..."
                    }
                }
            }

            override fun onFinish() {
                trusi.endConnection()
                if (sosizka) {
                    startActivity(Intent(kontex, needle::class.java))
                    finish()
                } else {
                    startActivity(Intent(kontex, bulbs::class.java))
                    finish()
                }

            }
        }
        timer.start()
    }

    override fun onDestroy() {
        // Cancelling the timer keeps onFinish from starting another activity after this one is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {

    }
}
