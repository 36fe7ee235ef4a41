/*
 * Test screen that binds to a messenger service in the cn.obbenix.app package while its views are
 * set up, and on each throttled button tap sends that service a message whose what is 1. The
 * connection callback fills in messenger asynchronously, so taps made before the connection
 * completes send nothing. openAPP separately launches an applet through AppletsUtils.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.View
import cn.obbenix.applets.module.AppletsUtils
import cn.obbenix.manager.R
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ui.base.BaseDbActivity
import cn.obbenix.manager.databinding.ActivityTestAppBinding
import org.jetbrains.anko.startActivity

class TestAppActivity : BaseDbActivity<ActivityTestAppBinding>() {
    override fun getLayout(): Int = R.layout.activity_test_app

    /**
     * Only onServiceConnected sets this, and onServiceDisconnected leaves it as it is.
     */
    private var messenger: Messenger? = null
    override fun onBindView(savedInstanceState: Bundle?) {

        val intent =  Intent()
        intent.setClassName("cn.obbenix.app","cn.obbenix.app.service.MessengerService")
        bindService(intent, object :ServiceConnection{
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                messenger =  Messenger(iBinder)
            }
            override fun onServiceDisconnected(componentName: ComponentName) {}
        }, Context.BIND_AUTO_CREATE)


        binding.btn.throttleClicks{
            // The message comes from the shared pool and has no target handler, since it is only
            // delivered through the messenger.
            val message = Message.obtain(null,1);
            try {
                // Sent only once onServiceConnected has set messenger. Only RemoteException is
                // caught here.
                messenger?.send(message)
            }catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    companion object{
        fun start(act:Activity){
            act.startActivity<TestAppActivity>()
        }
    }

    fun openAPP(view:View){
        try {
            // Any exception from startApp is printed and swallowed, so a failed launch leaves this
            // screen unchanged.
            AppletsUtils.startApp(currentActivity,"__UNI__APPID")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
