package cn.obbenix.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.obbenix.map.R

/** A place's map (map_fragment_map): AMap's map view can't render here, so the place shows by its names. */
class MapFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.map_fragment_map, container, false).apply {
            findViewById<TextView>(R.id.tvTitle)!!.text = arguments?.getString("title")
            findViewById<TextView>(R.id.tvAddress)!!.text = arguments?.getString("address")
        }

    companion object {
        fun create(title: String?, address: String?) = MapFragment().apply { arguments = bundleOf("title" to title, "address" to address) }
    }
}
