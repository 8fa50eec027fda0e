/*
 * Reads assets/rockets.json and maps each array element, in order, to an unliked RocketData; a
 * missing name or info field throws JSONException.
 */
package mar.iom.oddzz76

import android.content.Context
import org.json.JSONArray

object JsonParser {
    fun readJson(context: Context) = context.assets.open("rockets.json").bufferedReader().use { it.readText() }

    fun parseRockets(text: String): ArrayList<RocketData> {
        val a = JSONArray(text)
        return (0 until a.length()).mapTo(ArrayList()) { a.getJSONObject(it).run { RocketData(getString("name"), getString("info")) } }
    }
}
