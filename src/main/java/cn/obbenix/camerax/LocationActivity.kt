package cn.obbenix.camerax

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.services.ServiceLocator

/** Locates the phone once and hands back its address, longitude and latitude; no fix: cancelled. */
class LocationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = ServiceLocator.getInstance().getService(LocationHelperService::class.java) ?: return finish()
        service.requestOnceLocation(this, onSuccess = { address, latitude, longitude, _ ->
            setResult(RESULT_OK, Intent().putExtra("address", address).putExtra("longitude", longitude).putExtra("latitude", latitude))
            finish()
        }, onFailed = { finish() }, lifecycleOwner = this)
    }
}
