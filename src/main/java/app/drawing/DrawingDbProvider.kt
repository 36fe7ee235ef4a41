/*
 * Builds the Realm configuration for DrawingData and opens a Realm from it; each getDatabase call
 * opens a new Realm instance with that configuration.
 */
package app.drawing

import cn.obbenix.common.drawingmanager.db.DrawingData
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

object DrawingDbProvider {

    fun createDbConfig(): RealmConfiguration {
        return RealmConfiguration.Builder(setOf(DrawingData::class))
            .schemaVersion(1)
            .name("drewingManager")
            .build()
    }

    fun getDatabase(): Realm {
        // Open the realm with the drawing configuration
        return Realm.open(createDbConfig())
    }

}
