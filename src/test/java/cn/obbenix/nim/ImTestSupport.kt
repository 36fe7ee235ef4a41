package cn.obbenix.nim

import android.os.Looper
import android.view.View
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.nim.ui.RecentContactListFragment
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Lets the main looper run, in real time too, until [done] (10 s at most). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}

/** Person [id] signed in (session on both sides); the app starts from its launcher, on the messages tab. */
fun startOnMessagesTab(id: Long): MainActivity {
    UserManager.clear()
    AppHost.useStandInBackend()
    StandInBackend.collection("sessions").add(mutableMapOf("token" to "t$id", "userId" to id))
    UserManager.setToken("t$id")
    UserManager.save(User(id = id, personId = id))
    var shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
    ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.resources.R.id.tvAgree)?.performClick()
    waitFor { shown = AppHost.follow(shown, Duration.ofMillis(100)); shown is MainActivity }
    val main = shown as MainActivity
    main.requireViewById<View>(cn.obbenix.home.R.id.tabMessageView).performClick()
    AppHost.follow(main, Duration.ofSeconds(1))
    return main
}

/** The messages tab's list of conversations. */
val MainActivity.contacts: RecyclerView
    get() = supportFragmentManager.fragments.filterIsInstance<RecentContactListFragment>().single().requireView().requireViewById<RecyclerView>(R.id.recyclerView)
