package cn.obbenix.nim.ui.lorbefen

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.nim.LorbeFenRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.LorbeFenInitiateRequest
import cn.obbenix.nim.sdk.lorbefen.LorbeFenSession
import com.zenletor.core.ext.throttleClicks
import kotlinx.coroutines.launch

/**
 * 远程协助首页 (/nim/lorbeFen/home), a thin host: the person to help is found by phone number, the
 * back-end sets the assist up, and LorbeFenSession calls them; the session page shows the call.
 */
class LorbeFenCallActivity : AppCompatActivity() {

    private val repository = LorbeFenRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.obbenix.manager.R.layout.nim_activity_remote_assist_home)
        val phone = findViewById<EditText>(R.id.etSearchValue)!!
        val name = findViewById<TextView>(R.id.tvName)!!
        findViewById<View>(R.id.btnPrimary)!!.throttleClicks {
            lifecycleScope.launch {
                runCatching {
                    val peer = repository.queryLorbeFenUser(phone.text.toString().trim()).get()
                    name.text = peer.name
                    val info = repository.initiateLorbeFen(LorbeFenInitiateRequest(peer.imAccount, peer.phone)).get()
                    LorbeFenSession.startCall(info, peer.name, peer.avatar)?.let { startActivity(LorbeFenSessionActivity.createIntent(this@LorbeFenCallActivity, it, peer.name, peer.avatar)) }
                        ?: toast(LorbeFenSession.currentState().statusText)
                }.onFailure { toast(it.message.orEmpty()) }
            }
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
