/*
 * Hosts PublishRecruitFragment in frameLayout and asks for confirmation before a back press leaves
 * the page.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.JobHuntingActivityPublishRecruitBinding
import cn.obbenix.ui.dialogs.showCommDialog

class PublishRecruitActivity : BaseDbActivity<JobHuntingActivityPublishRecruitBinding>() {
    private val layoutId = R.layout.job_hunting_activity_publish_recruit

    override fun getLayout(): Int = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, PublishRecruitFragment())
        transaction.commit()
    }

    override fun onBackPressed() {
        // Ask before leaving, since the entered content would be lost
        showCommDialog {
            title("\u5185\u5bb9\u672a\u4fdd\u5b58")
            content("\u9000\u51fa\u5f53\u524d\u9875\u9762\u540e\uff0c\u4f60\u6240\u586b\u5199\u7684\u5185\u5bb9\u5c06\u6e05\u7a7a\uff0c\u662f\u5426\u786e\u8ba4\u9000\u51fa\uff1f")
            positiveButton("\u786e\u8ba4\u9000\u51fa") {
                // The back press reaches the default handling only from the positive button;
                // otherwise the page stays open.
                super@PublishRecruitActivity.onBackPressed()
            }
            negativeButton("\u53d6\u6d88")
        }
    }
}
