/*
 * App Startup initializer whose own work is only a log line. Its dependencies make Startup run the
 * Bugly, ShanYan and UniApp initializers before it.
 */
package cn.obbenix.manager.initial

import android.content.Context
import androidx.startup.Initializer
import com.zenletor.core.utils.JLog

class AppInitial : Initializer<AppInitial.Dependency> {
    override fun create(context: Context): Dependency {
        JLog.i("-------> 初始化App")
        return Dependency()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf<Class<out Initializer<*>>>().apply {
        add(BuglyInitial::class.java)
        addAll(mutableListOf(
            ShanYanInitial::class.java,
            UniAppInitial::class.java,
        ))
    }

    class Dependency
}
