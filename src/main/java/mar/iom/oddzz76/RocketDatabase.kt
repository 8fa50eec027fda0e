/*
 * Room store of rockets keyed by name, holding each like flag; getDatabase builds a fresh instance
 * that allows queries on the main thread.
 */
package mar.iom.oddzz76

import android.content.Context
import androidx.room.*

@Entity
class RocketData(@PrimaryKey val name: String, val info: String, var rocketLike: Boolean = false)

@Dao
interface RocketDao {
    @Query("SELECT COUNT(*) FROM RocketData") fun rocketCount(): Int
    // The default conflict strategy aborts, so inserting an existing name throws.
    @Insert fun putRocket(rocket: RocketData)
    @Query("SELECT * FROM RocketData") fun allRockets(): List<RocketData>
    @Query("SELECT * FROM RocketData WHERE rocketLike") fun favRockets(): List<RocketData>
    // Matches the row by name and rewrites its other fields.
    @Update fun uRocket(rocket: RocketData)
}

@Database(entities = [RocketData::class], version = 1)
abstract class RocketDatabase : RoomDatabase() {
    abstract fun getRocketDao(): RocketDao

    companion object {
        fun getDatabase(context: Context) =
            Room.databaseBuilder(context, RocketDatabase::class.java, "rockets").allowMainThreadQueries().build()
    }
}
