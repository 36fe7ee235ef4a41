package cn.obbenix.resume;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resume.databinding.ItemTransChoiceBinding;
import cn.obbenix.resume.databinding.ResumeActivityRenderTeamOrProjectQrCodeBinding;
import cn.obbenix.resume.databinding.TransChoiceLayoutBinding;

/**
 * Data binding mapper of cn.obbenix.resume, in the form the compiler writes: its binding layouts
 * by id and by root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (!(view.getTag() instanceof String)) return null;
    if (layoutId == R.layout.trans_choice_layout) return new TransChoiceLayoutBinding(component, view);
    if (layoutId == R.layout.item_trans_choice) return new ItemTransChoiceBinding(component, view);
    if (layoutId == R.layout.resume_activity_render_team_or_project_qr_code) return new ResumeActivityRenderTeamOrProjectQrCodeBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag == null ? "" : tag) {
      case "layout/trans_choice_layout_0": return R.layout.trans_choice_layout;
      case "layout/item_trans_choice_0": return R.layout.item_trans_choice;
      case "layout/resume_activity_render_team_or_project_qr_code_0": return R.layout.resume_activity_render_team_or_project_qr_code;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
