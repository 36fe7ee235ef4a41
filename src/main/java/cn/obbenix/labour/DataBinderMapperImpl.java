package cn.obbenix.labour;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.databinding.ActivityApplySuccessBinding;
import cn.obbenix.labour.databinding.FragmentFindLabourBinding;
import cn.obbenix.labour.databinding.ActivityAnswerStructureBinding;
import cn.obbenix.labour.databinding.ActivityAddLabourResultBinding;
import cn.obbenix.labour.databinding.DialogRewardWithdrawCashBinding;
import cn.obbenix.labour.databinding.DialogShareLabourBinding;
import cn.obbenix.labour.databinding.ViewLabourDetailShareBinding;

/**
 * Data binding mapper of cn.obbenix.labour, in the form the compiler writes: its binding
 * layouts by id and by root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (!(view.getTag() instanceof String)) return null;
    if (layoutId == R.layout.activity_apply_success) return new ActivityApplySuccessBinding(component, view);
    if (layoutId == R.layout.fragment_find_labour) return new FragmentFindLabourBinding(component, view);
    if (layoutId == R.layout.activity_answer_structure) return new ActivityAnswerStructureBinding(component, view);
    if (layoutId == R.layout.activity_add_labour_result) return new ActivityAddLabourResultBinding(component, view);
    if (layoutId == R.layout.dialog_reward_withdraw_cash) return new DialogRewardWithdrawCashBinding(component, view);
    if (layoutId == R.layout.dialog_share_labour) return new DialogShareLabourBinding(component, view);
    if (layoutId == R.layout.view_labour_detail_share) return new ViewLabourDetailShareBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag == null ? "" : tag) {
      case "layout/activity_apply_success_0": return R.layout.activity_apply_success;
      case "layout/fragment_find_labour_0": return R.layout.fragment_find_labour;
      case "layout/activity_answer_structure_0": return R.layout.activity_answer_structure;
      case "layout/activity_add_labour_result_0": return R.layout.activity_add_labour_result;
      case "layout/dialog_reward_withdraw_cash_0": return R.layout.dialog_reward_withdraw_cash;
      case "layout/dialog_share_labour_0": return R.layout.dialog_share_labour;
      case "layout/view_labour_detail_share_0": return R.layout.view_labour_detail_share;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
