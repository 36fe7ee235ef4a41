package cn.obbenix.team;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.team.databinding.TeamFragmentNewLeaveBinding;

/**
 * Data binding mapper of cn.obbenix.team, in the form the compiler writes: its binding layouts by
 * id and by root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (!(view.getTag() instanceof String)) return null;
    if (layoutId == R.layout.team_fragment_new_leave) return new TeamFragmentNewLeaveBinding(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag == null ? "" : tag) {
      case "layout/team_fragment_new_leave_0": return R.layout.team_fragment_new_leave;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
