/*
 * Activity that only shows activity_bulbs; AppTest expects it when no purchase is owned.
 */
package mar.iom.oddzz76

import androidx.appcompat.app.AppCompatActivity

class bulbs : AppCompatActivity(R.layout.activity_bulbs)
