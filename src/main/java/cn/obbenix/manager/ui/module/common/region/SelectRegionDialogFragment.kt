/*
 * Shows a three-column province, city and district picker filled from a bundled regions JSON
 * asset. onBindView loads and parses the asset in a lifecycle coroutine, preselects entries from
 * the last known location, then builds the province, city and district lists in that order. The
 * three index fields are shared by every adapter. Tapping a row updates its index, resets the
 * indices to its right to 0 and refills the columns below it. Confirming reads the names at the
 * current indices, passes them to onResult and dismisses.
 */
package cn.obbenix.manager.ui.module.common.region

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.Region
import com.obbenix.map.SyncLocationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenletor.core.ext.click
import com.zenletor.core.ext.config
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.BaseDialogFragment
import com.zenletor.core.utils.JLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.launch

/**
 * @Description  省市区选择
 * */
class SelectRegionDialogFragment(private val onResult: ((province: String, city: String, district: String) -> Unit)) : BaseDialogFragment() {

    /**
     * Current selection in each column, as a position into that column's adapter data. A
     * lower-level index only has meaning under the current higher-level choice.
     */
    var provinceIndex = 0
    var cityIndex = 0
    var districtIndex = 0

    /**
     * These are assigned only once the asset load succeeds. Each column's click handler reaches
     * the other columns' adapters through these fields.
     */
    private lateinit var provinceAdapter: BaseListAdapter<Region, BaseViewHolder>
    private lateinit var cityAdapter: BaseListAdapter<Region.City, BaseViewHolder>
    private lateinit var districtAdapter: BaseListAdapter<String, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        setAnimStyle(R.style.BottomAnimation)
        super.onCreate(savedInstanceState)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        findView<TextView>(R.id.tvNo)?.click {
            dismissAllowingStateLoss()
        }
        findView<TextView>(R.id.tvYes)?.click {
            // A null province or city name is passed on as an empty string. District entries are
            // plain strings, so they are passed as they are.
            onResult.invoke(
                provinceAdapter.data[provinceIndex].name ?: "",
                cityAdapter.data[cityIndex].name ?: "",
                districtAdapter.data[districtIndex]
            )
            dismissAllowingStateLoss()
        }
        // The asset read and parse run in lifecycleScope, which ties the work to the fragment's
        // lifecycle. Any exception inside is logged and closes the dialog.
        lifecycleScope.launch {
            try {
                val json = getAssetsJson("regions.json")
                // The TypeToken keeps the generic List<Region> type, so Gson builds Region objects
                // instead of generic maps.
                val list: List<Region>? = Gson().fromJson<List<Region>>(
                    json, object : TypeToken<List<Region>>() {}.type
                )
                // With nothing to choose from, the dialog closes without calling onResult.
                if (list.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                } else {
                    val location = SyncLocationUtils.lastLocation
                    if (location != null) {
                        // Removes the province, city and district suffix characters so that list
                        // names can be matched by substring, whether or not they carry the suffix.
                        val pr = location.province.replace("省", "")
                        val ci = location.city.replace("市", "")
                        val di = location.district.replace("区", "")
                        // Every province is checked, so the last matching one in list order
                        // decides the indices. Each match resets the lower indices to 0 before
                        // searching its cities and districts. If no city matches, the district
                        // index stays at 0.
                        list.forEachIndexed { index, it ->
                            if (it.name?.contains(pr) == true) {
                                provinceIndex = index
                                cityIndex = 0
                                districtIndex = 0
                                list[provinceIndex].city.forEachIndexed { cIndex, region ->
                                    if (region.name?.contains(ci) == true) {
                                        cityIndex = cIndex
                                        districtIndex = 0
                                        it.city[cityIndex].area.forEachIndexed { dIndex, area ->
                                            if (area.contains(di)) {
                                                districtIndex = dIndex
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The province list is built first. The city and district columns come from
                    // the province and city at the chosen indices, so without a location all three
                    // start at position 0.
                    initProvince(list)
                    list[provinceIndex].city.let {
                        initCity(it)
                        it[this@SelectRegionDialogFragment.cityIndex].area.let { districts ->
                            initDistrict(districts)
                        }
                    }
                }
            } catch (e: Exception) {
                // The error is logged and the dialog closed rather than rethrown, so a bad asset
                // never leaves a half-built picker on screen.
                JLog.e(e.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 　读取本地的assets文件
     * 　fileName:带后缀名的文件名
     */
    private fun getAssetsJson(fileName: String): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = currentActivity.assets
            //通过管理器打开文件并读取
            BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
            var line = bf.readLine()
            // Lines are joined without separators. JSON parsing still works because newlines are
            // only whitespace.
            while (line != null) {
                stringBuilder.append(line)
                line = bf.readLine()
            }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // After an IOException, whatever was read so far is returned, possibly an empty string.
        // Its parse then either throws into the caller's catch or yields nothing, and both paths
        // close the dialog.
        return stringBuilder.toString()
    }

    private fun initProvince(list: List<Region>) {
        findView<RecyclerView>(R.id.rvProvince)?.let {
            val adapter = object : BaseListAdapter<Region, BaseViewHolder>(
                R.layout.item_region,
                list.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: Region?, position: Int) {
                    holder.findView<TextView>(R.id.tvRegion)?.let { tv ->
                        tv.text = item?.name
                        // The highlight comes from the shared index, not from the view, so
                        // recycled rows redraw correctly after notifyDataSetChanged.
                        tv.isSelected = position == provinceIndex
                        tv.click {
                            // The lower indices are reset before the lists are refilled, so the
                            // new city and district rows bind with position 0 highlighted.
                            provinceIndex = position
                            cityIndex = 0
                            districtIndex = 0
                            // A full refresh is needed because both the previously selected row
                            // and the newly selected row must redraw.
                            provinceAdapter.notifyDataSetChanged()
                            // The city and district columns are refilled from the tapped province,
                            // and the district column shows the areas of its first city.
                            cityAdapter.replaceAll(item!!.city)
                            districtAdapter.replaceAll(item.city[cityIndex].area)
                        }
                    }
                }
            }
            provinceAdapter = adapter
            it.config(adapter)
            // Brings the preselected row into view. This is position 0 when no location matched.
            it.scrollToPosition(provinceIndex)
        }
    }

    private fun initCity(list: List<Region.City>) {
        findView<RecyclerView>(R.id.rvCity)?.let {
            val adapter = object : BaseListAdapter<Region.City, BaseViewHolder>(
                R.layout.item_region,
                list.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: Region.City?, position: Int) {
                    holder.findView<TextView>(R.id.tvRegion)?.let { tv ->
                        tv.text = item?.name
                        tv.isSelected = position == cityIndex
                        tv.click {
                            cityIndex = position
                            districtIndex = 0
                            // The district column is refilled with the tapped city's areas. The
                            // province column is left unchanged.
                            cityAdapter.notifyDataSetChanged()
                            districtAdapter.replaceAll(item!!.area)
                        }
                    }
                }
            }
            cityAdapter = adapter
            it.config(adapter)
            it.scrollToPosition(cityIndex)
        }
    }

    private fun initDistrict(list: List<String>) {
        findView<RecyclerView>(R.id.rvDistrict)?.let {
            val adapter =
                object : BaseListAdapter<String, BaseViewHolder>(
                    R.layout.item_region,
                    list.toMutableList()
                ) {
                    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
                        holder.findView<TextView>(R.id.tvRegion)?.let { tv ->
                            tv.text = item
                            tv.isSelected = position == districtIndex
                            tv.click {
                                districtIndex = position
                                // Only the district column changes. The confirm button reads
                                // districtIndex directly.
                                districtAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            districtAdapter = adapter
            it.config(adapter)
            it.scrollToPosition(districtIndex)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_select_region
    }

}
