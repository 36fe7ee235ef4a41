package cn.obbenix.map.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.map.R
import cn.obbenix.map.repository.LbsRepository
import cn.obbenix.map_services.pojo.MapResultBean
import com.google.gson.Gson
import com.zenletor.core.ext.config
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import eventbus.AppEventBus
import kotlinx.coroutines.launch

/**
 * The place picker (map_activity_map): the places the back-end knows in the given city, narrowed by
 * a searched word; the picked one is answered as the "selectAddressByMap" event. AMap's map view,
 * which would show them, can't render here.
 */
class MapActivity : AppCompatActivity() {

    private val places = object : BaseListAdapter<MapResultBean, BaseViewHolder>(R.layout.map_item_nearby_address) {
        override fun convert(holder: BaseViewHolder, item: MapResultBean?, position: Int) {
            holder.findView<TextView>(R.id.tvTitle)?.text = item?.shortName
            holder.findView<TextView>(R.id.tvAddress)?.text = item?.fullName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_activity_map)
        findViewById<TextView>(R.id.tvTitle)!!.text = intent.getStringExtra("title")
        findViewById<RecyclerView>(R.id.recyclerView)!!.config(places)
        places.setOnItemClickListener { _, _, position -> pick(places.data[position]) }
        val input = findViewById<EditText>(R.id.etSearch)!!
        findViewById<View>(R.id.tvSearch)!!.setOnClickListener { search(input.text.toString()) }
        search("")
    }

    private fun search(keyword: String) {
        lifecycleScope.launch {
            val found = runCatching {
                LbsRepository.searchPlaces(mapOf("keyword" to keyword, "cityCode" to intent.getStringExtra("cityCode")))
            }.getOrNull()
            places.replaceAll(found.orEmpty())
        }
    }

    private fun pick(place: MapResultBean) {
        AppEventBus.get<String>("selectAddressByMap").post(Gson().toJson(place))
        finish()
    }

    companion object {
        fun start(context: Context, title: String?, cityCode: String?) {
            context.startActivity(Intent(context, MapActivity::class.java).putExtra("title", title).putExtra("cityCode", cityCode))
        }
    }
}
