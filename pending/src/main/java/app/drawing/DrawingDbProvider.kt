package app.drawing

import cn.obbenix.common.drawingmanager.db.DrawingData
import tp.i
import tp.j_2

object DrawingDbProvider {

    /**
     * Builds a new configuration on every call; getDatabase opens with it.
     */
    fun createDbConfig(): j_2 {
        return j_2.a_2(setOf(DrawingData::class))
            .l(1)
            .p("drewingManager")
            .n()
    }

    fun getDatabase(): i {
        // Open the realm with the drawing configuration
        return i.j0.d(createDbConfig())
    }

}
