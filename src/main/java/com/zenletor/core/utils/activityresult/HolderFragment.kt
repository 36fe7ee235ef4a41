/*
 * Launches activities for result from a retained fragment and hands each result to its own
 * callback. Request codes map to callbacks in a SparseArray: entries are added on launch and
 * removed when the result arrives.
 */
package com.zenletor.core.utils.activityresult

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import java.util.Random

class HolderFragment : Fragment() {
    companion object {
        fun getInstance(): HolderFragment {
            return HolderFragment()
        }
    }

    private val callbacks = SparseArray<ActivityResultHelper.Callback>()
    private val random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the pending callbacks across configuration changes.
        retainInstance = true
    }

    fun startActivityForResult(intent: Intent, options: Bundle?, callback: ActivityResultHelper.Callback) {
        val requestCode = createRequestCode()
        callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode, options)
    }

    private fun createRequestCode(): Int {
        var code: Int
        var i = 0
        do {
            // Codes fall in 0..65534, within 16 bits. A code that is already pending is redrawn,
            // up to 100 tries.
            code = random.nextInt(65535)
            i++
        } while (callbacks.indexOfKey(code) >= 0 && i < 100)
        return code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks[requestCode]?.onActivityResult(requestCode, resultCode, data)
        // Removing the entry after dispatch makes each callback fire once. A result with an
        // unknown code finds no callback and is ignored.
        callbacks.remove(requestCode)
    }
}
