package com.zenletor.core.widget

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zenletor.core.ui.base.BaseDialogFragment

/**
 * A [simplified][BaseDialogFragment] version of [DialogFragment]
 * @property binder OnViewBinder?
 * @property layoutId Int
 * @method setLayoutId(layoutId: Int)
 * @method setViewBinder(onBinder: (EasyDialogFragment.() -> Unit)) an easy way to bind view
 */
class EasyDialogFragment : BaseDialogFragment() {

    /**
     * This stays 0 until setLayoutId is called, and getLayout returns it unchanged. It is saved
     * with the instance state, so a recreated dialog keeps it.
     */
    private var layoutId: Int = 0
    private var binder: OnViewBinder? = null
    override fun getLayout(): Int {
        return this.layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            layoutId = getInt(CDF_LAYOUT_ID)
            // After recreation this is the empty binder built by CREATOR, because writeToParcel
            // stores nothing of the lambda.
            binder = getParcelable(CDF_BINDER)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // binder may be null here when setViewBinder was never called.
        outState.putParcelable(CDF_BINDER, binder)
        outState.putInt(CDF_LAYOUT_ID, layoutId)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        binder?.run {
            // The binder runs with this fragment as its receiver, each time onBindView is called.
            onBind(this@EasyDialogFragment)
        }
    }

    fun setLayoutId(layoutId: Int): EasyDialogFragment {
        this.layoutId = layoutId
        return this
    }

    /**
     * an easy way to bind view
     * @param bind EasyDialogFragment.() -> Unit
     */
    fun setViewBinder(bind: (EasyDialogFragment.() -> Unit)): EasyDialogFragment {
        // The lambda and whatever it captures live only in this object. They do not survive saving
        // to the Bundle.
        binder = object : OnViewBinder() {
            override fun onBind(fragment: EasyDialogFragment) {
                bind.invoke(fragment)
            }
        }
        return this
    }

    abstract class OnViewBinder() : Parcelable {
        abstract fun onBind(fragment: EasyDialogFragment)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnViewBinder> = object : Parcelable.Creator<OnViewBinder> {
                // a restored binder has nothing to bind
                override fun createFromParcel(source: Parcel): OnViewBinder = object : OnViewBinder(source) {
                    override fun onBind(fragment: EasyDialogFragment) {
                    }
                }

                override fun newArray(size: Int): Array<OnViewBinder?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        /**
         * The parcel holds no data, so this constructor ignores it.
         */
        protected constructor(p: Parcel) : this()
    }

    companion object {
        private const val CDF_BINDER = "cdf_binder"
        private const val CDF_LAYOUT_ID = "cdf_layout_id"

        /**
         * create a new [EasyDialogFragment]
         * @return EasyDialogFragment
         */
        fun newInstance() = EasyDialogFragment()

        fun show(activity: FragmentActivity, block: EasyDialogFragment.() -> Unit) {
            // block runs before show, so the layout id and binder are set before the view is
            // created.
            EasyDialogFragment().apply(block).show(activity)
        }

        fun show(fragment: Fragment, block: EasyDialogFragment.() -> Unit) {
            EasyDialogFragment().apply(block).show(fragment)
        }
    }
}
