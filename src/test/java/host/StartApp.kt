package host

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.therouter.TheRouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric has created the manifest's Application; this sends the
 * launcher intent, or the one given in -Dintent as `am start` takes it (a route path or -n
 * package/.Activity, then --es/--ei/--el/--ez key value extras), prints which Activity shows and
 * writes its PNG to target/screens/. Left out of `mvn test`; tools/start.sh runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Stand-in back-end: ${AppHost.useStandInBackend()}")
        val args = System.getProperty("intent").orEmpty().split(" ").filter { it.isNotEmpty() }
        val intent = if (args.isEmpty()) AppHost.launcherIntent() else parse(args)
        val shown = AppHost.start(intent)
        val png = AppHost.screenshot(shown, File("target/screens/${shown.javaClass.simpleName}.png"))
        println("Activity shown: ${shown.javaClass.name}")
        println("Screen: ${png.absolutePath}")
    }

    private fun parse(args: List<String>): Intent {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = Intent()
        var i = 0
        while (i < args.size) {
            val arg = args[i]
            when {
                arg == "-n" -> intent.component = ComponentName.unflattenFromString(args[++i])
                arg.startsWith("/") -> intent = TheRouter.build(arg).createIntent(context).putExtras(intent)
                arg == "--es" -> intent.putExtra(args[++i], args[++i])
                arg == "--ei" -> intent.putExtra(args[++i], args[++i].toInt())
                arg == "--el" -> intent.putExtra(args[++i], args[++i].toLong())
                arg == "--ez" -> intent.putExtra(args[++i], args[++i].toBoolean())
                else -> error("unknown argument $arg")
            }
            i++
        }
        return intent
    }
}
