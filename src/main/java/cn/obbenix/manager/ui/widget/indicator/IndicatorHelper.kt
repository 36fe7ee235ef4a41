/*
 * Builds a MagicIndicator tab strip that follows a ViewPager or ViewPager2, using a chained
 * builder. Callers start with get(ctx), chain setters and bind or bindVP2, then call create().
 * Settings are stored in fields, and the navigator's adapter reads them each time it builds its
 * views. Page changes from the pager and tab clicks both move the indicator and reach the single
 * tab callback. refreshNames swaps the titles later without rebuilding anything.
 */
package cn.obbenix.manager.ui.widget.indicator

import android.content.Context
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.obbenix.manager.App
import cn.obbenix.manager.common.getColor
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.jetbrains.anko.dip

class IndicatorHelper {

    fun isUseIndicator(isUseIndicator: Boolean): IndicatorHelper {
        this.isUseIndicator = isUseIndicator
        return this
    }

    fun setTitleViewHorizontalPadding(padding: Int): IndicatorHelper {
        titleViewHorizontalPadding = padding
        return this
    }

    fun setTabHorizontalPadding(padding: Int): IndicatorHelper {
        tabHorizontalPadding = padding
        return this
    }

    fun setShapeHorizontalPadding(padding: Int): IndicatorHelper {
        shapeHorizontalPadding = padding
        return this
    }

    fun setShapeVerticalPadding(padding: Int): IndicatorHelper {
        shapeVerticalPaddingPadding = padding
        return this
    }

    fun setIndicatorIsFill(fill: Boolean): IndicatorHelper {
        this.indicatorIsFill = fill
        return this
    }

    fun setXOffset(xOffset: Int): IndicatorHelper {
        this.xOffset = xOffset
        return this
    }

    fun setYOffset(yOffset: Int): IndicatorHelper {
        this.yOffset = yOffset
        return this
    }

    fun isAdjustMode(adjustMode: Boolean): IndicatorHelper {
        this.adjustMode = adjustMode
        return this
    }

    fun isUseShape(isUseShape: Boolean): IndicatorHelper {
        this.isUseShape = isUseShape
        return this
    }

    //绑定vp
    fun bind(vp: ViewPager?, mic: MagicIndicator): IndicatorHelper {
        this.vp = vp
        this.mic = mic
        return this
    }

    //绑定vp2
    fun bindVP2(vp2: ViewPager2?, mic: MagicIndicator): IndicatorHelper {
        this.vp2 = vp2
        this.mic = mic
        return this
    }

    fun setIndicatorColor(indicatorColor: String): IndicatorHelper {
        this.indicatorColor = indicatorColor
        return this
    }

    fun setIndicatorHeight(indicatorHeight: Int): IndicatorHelper {
        this.indicatorHeight = indicatorHeight
        return this
    }

    fun setIndicatorRoundRadius(indicatorRoundRadius: Int): IndicatorHelper {
        this.indicatorRoundRadius = indicatorRoundRadius
        return this
    }

    fun setSelectTextSize(selectTextSize: Int): IndicatorHelper {
        this.selectTextSize = selectTextSize
        return this
    }

    fun setUnSelectTextSize(unSelectTextSize: Int): IndicatorHelper {
        this.unSelectTextSize = unSelectTextSize
        return this
    }

    fun setSelectTextColor(selectTextColor: String): IndicatorHelper {
        this.selectTextColor = selectTextColor
        return this
    }

    fun setUnSelectTextColor(unSelectTextColor: String): IndicatorHelper {
        this.unSelectTextColor = unSelectTextColor
        return this
    }

    fun setData(mVals: Array<String>): IndicatorHelper {
        this.mVals = mVals
        return this
    }

    fun setOnTabClick(action: (pos: Int) -> Unit): IndicatorHelper {
        this.action = action
        return this
    }

    /**
     * Set by get(); create() reads it for the CommonNavigator, so skipping get() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private var mic: MagicIndicator? = null
    private var vp: ViewPager? = null
    private var vp2: ViewPager2? = null
    /**
     * Receives the page index both from pager selection callbacks and from tab clicks; the default
     * does nothing.
     */
    private var action: (pos: Int) -> Unit = {}
    /**
     * Read lazily by getCount and getTitleView, so replacing it and notifying the navigator
     * changes the tabs.
     */
    private var mVals: Array<String> = arrayOf()

    //选中字体颜色
    private var selectTextColor = "#222222"
    private var unSelectTextColor = "#999999"

    //选中字体大小
    private var selectTextSize = 16
    private var unSelectTextSize = 14


    private var indicatorColor = "#FF444A"
    private var indicatorRoundRadius = 2
    private var indicatorHeight = 4
    private var indicatorIsFill = true

    //是否使用'下划线'
    private var isUseIndicator = true

    private var adjustMode = false

    private var xOffset = 0
    private var yOffset = 0
    private var isUseShape = false
    private var titleViewHorizontalPadding = 10 //指示器文字的左右边距
    private var tabHorizontalPadding = 10 //指示器整个左右边距
    private var shapeHorizontalPadding = 0 //指示器文字的整体左右边距
    private var shapeVerticalPaddingPadding = 0 //指示器文字的整体上下边距

    /**
     * Setters called after this point do not affect the listeners already attached, but the
     * adapter reads colours, sizes and titles whenever it rebuilds views.
     */
    fun create(): IndicatorHelper {
        // Horizontal padding is the tab padding minus the title padding, both converted to pixels.
        // With tab 16, title 10 and density 2 this gives 32 - 20 = 12px on each side. The defaults
        // of 10 and 10 give 0.
        mic?.setPadding(
            App.instance.dip(tabHorizontalPadding) - App.instance.dip(titleViewHorizontalPadding),
            0,
            App.instance.dip(tabHorizontalPadding) - App.instance.dip(titleViewHorizontalPadding),
            0
        )
        // Drives the indicator straight away on tab clicks, before the pager reports the change.
        val helper = FragmentContainerHelper(mic)
        val navigator = CommonNavigator(mContext).apply {
            adapter = object : CommonNavigatorAdapter() {
                // Every tab gets the same weight.
                override fun getTitleWeight(context: Context?, index: Int): Float {
                    return 1f
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    //不使用指示器
                    if (!isUseIndicator) {
                        // With no indicator returned, only the title colours and sizes mark the
                        // selected tab.
                        return null
                    }

                    return LinePagerIndicator(context).apply {
                        // Wrap-content mode sizes the line to the title's content, not to the full
                        // tab width.
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        // Values are in dp and are scaled by screen density. For example, a height
                        // of 4 at density 3.0 gives a 12px line.
                        lineHeight = indicatorHeight * App.instance.resources.displayMetrics.density
                        roundRadius = indicatorRoundRadius * App.instance.resources.displayMetrics.density
                        setColors(indicatorColor.getColor())
                    }

                }

                override fun getCount(): Int {
                    return mVals.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {

                    // Receives the title padding already converted to pixels.
                    return ColorTransitionPagerTitleView(
                        context,
                        App.instance.dip(titleViewHorizontalPadding)
                    ).apply {
                        normalColor = unSelectTextColor.getColor()
                        selectedColor = selectTextColor.getColor()
                        normalTextSize = unSelectTextSize
                        selectedTextSize = selectTextSize
                        // The index comes from the navigator and stays below getCount, which is
                        // mVals.size.
                        text = mVals[index]
                        setOnClickListener {
                            helper.handlePageSelected(index)
                            // Checked before switching pages. If a bound pager is on a different
                            // page, setCurrentItem will fire onPageSelected, and that listener
                            // calls action. Calling action here as well would then report the
                            // click twice.
                            val pagerWillNotify = (vp != null && vp?.currentItem != index) ||
                                    (vp2 != null && vp2?.currentItem != index)
                            // smoothScroll is false, so the pager jumps straight to the page
                            // without animation.
                            vp?.setCurrentItem(index, false)
                            vp2?.setCurrentItem(index, false)
                            // Covers the case where no pager is bound, or the pager is already on
                            // this page, so it sends no callback and the click is reported here.
                            if (!pagerWillNotify) action(index)
                        }
                    }

                }
            }
        }

        mic?.navigator = navigator
        // Forwards all three pager events so the indicator tracks swipes while they happen.
        // Selection also calls action, so a swipe reports its page the same way a tab click does.
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mic?.onPageSelected(position)
                action(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mic?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mic?.onPageScrollStateChanged(state)
            }
        })

        // The same forwarding for ViewPager2. If both pagers are bound, each one feeds the
        // indicator and action.
        vp2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mic?.onPageSelected(position)
                action(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mic?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mic?.onPageScrollStateChanged(state)
            }
        })
        return this
    }

    //刷新标题栏名称
    fun refreshNames(names: Array<String>) {
        //titleView的数据
        mVals = names
        //更新Indicator 中的 titleView
        mic?.navigator?.notifyDataSetChanged()
    }

    companion object {
        //初始化请调用此方法
        fun get(ctx: Context): IndicatorHelper {
            return IndicatorHelper().apply {
                mContext = ctx
            }
        }
    }
}
