package cn.obbenix.nim.ui.remoteassist

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.nim.RemoteAssistRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.RemoteAssistInitiateRequest
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import com.zenletor.core.ext.throttleClicks
import kotlinx.coroutines.launch

/**
 * 远程协助首页 (/nim/lorbeFen/home), a thin host: the person to help is found by phone number, the
 * back-end sets the assist up, and RemoteAssistSession calls them; the session page shows the call.
 */
class RemoteAssistCallActivity : AppCompatActivity() {

    private val repository = RemoteAssistRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.obbenix.manager.R.layout.nim_activity_remote_assist_home)
        val phone = findViewById<EditText>(R.id.etSearchValue)!!
        val name = findViewById<TextView>(R.id.tvName)!!
        findViewById<View>(R.id.btnPrimary)!!.throttleClicks {
            lifecycleScope.launch {
                runCatching {
                    val peer = repository.queryRemoteAssistUser(phone.text.toString().trim()).get()
                    name.text = peer.name
                    val info = repository.initiateRemoteAssist(RemoteAssistInitiateRequest(peer.imAccount, peer.phone)).get()
                    RemoteAssistSession.startCall(info, peer.name, peer.avatar)?.let { startActivity(RemoteAssistSessionActivity.createIntent(this@RemoteAssistCallActivity, it, peer.name, peer.avatar)) }
                        ?: toast(RemoteAssistSession.currentState().statusText)
                }.onFailure { toast(it.message.orEmpty()) }
            }
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
