package cn.obbenix.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.resources.R;

/**
 * Data binding mapper, in the compiler's form, of the department layouts: the module's own
 * cn.obbenix.frame.DataBinderMapperImpl (and its R) name none of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDEPARTMENTDETAIL = 1;
  private static final int LAYOUT_ITEMDEPARTMENTHEAD = 2;
  private static final int LAYOUT_ACTIVITYSECTORSETTING = 3;
  private static final int LAYOUT_ACTIVITYADDSUBSECTOR = 4;
  private static final int LAYOUT_ACTIVITYDEPARTMENTPICKER = 5;
  private static final int LAYOUT_ACTIVITYSECTORSUPERVISOR = 6;
  private static final int LAYOUT_ACTIVITYEDITMEMBER = 7;
  private static final int LAYOUT_DIALOGMEMBERPOSTS = 8;
  private static final int LAYOUT_ACTIVITYMEMBERINFOV2 = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_department_detail, LAYOUT_ACTIVITYDEPARTMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_department_head, LAYOUT_ITEMDEPARTMENTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sector_setting, LAYOUT_ACTIVITYSECTORSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_sub_sector, LAYOUT_ACTIVITYADDSUBSECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_department_picker, LAYOUT_ACTIVITYDEPARTMENTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sector_supervisor, LAYOUT_ACTIVITYSECTORSUPERVISOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_member, LAYOUT_ACTIVITYEDITMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_posts, LAYOUT_DIALOGMEMBERPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_info_v2, LAYOUT_ACTIVITYMEMBERINFOV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEPARTMENTDETAIL: {
          if ("layout/activity_department_detail_0".equals(tag)) {
            return new ActivityDepartmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_department_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPARTMENTHEAD: {
          if ("layout/item_department_head_0".equals(tag)) {
            return new ItemDepartmentHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_department_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTORSETTING: {
          if ("layout/activity_sector_setting_0".equals(tag)) {
            return new ActivitySectorSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sector_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSUBSECTOR: {
          if ("layout/activity_add_sub_sector_0".equals(tag)) {
            return new ActivityAddSubSectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_sub_sector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPARTMENTPICKER: {
          if ("layout/activity_department_picker_0".equals(tag)) {
            return new ActivityDepartmentPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_department_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTORSUPERVISOR: {
          if ("layout/activity_sector_supervisor_0".equals(tag)) {
            return new ActivitySectorSupervisorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sector_supervisor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMEMBER: {
          if ("layout/activity_edit_member_0".equals(tag)) {
            return new ActivityEditMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_member is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERPOSTS: {
          if ("layout/dialog_member_posts_0".equals(tag)) {
            return new DialogMemberPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERINFOV2: {
          if ("layout/activity_member_info_v2_0".equals(tag)) {
            return new ActivityMemberInfoV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_info_v2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_department_detail_0": return R.layout.activity_department_detail;
      case "layout/item_department_head_0": return R.layout.item_department_head;
      case "layout/activity_sector_setting_0": return R.layout.activity_sector_setting;
      case "layout/activity_add_sub_sector_0": return R.layout.activity_add_sub_sector;
      case "layout/activity_department_picker_0": return R.layout.activity_department_picker;
      case "layout/activity_sector_supervisor_0": return R.layout.activity_sector_supervisor;
      case "layout/activity_edit_member_0": return R.layout.activity_edit_member;
      case "layout/dialog_member_posts_0": return R.layout.dialog_member_posts;
      case "layout/activity_member_info_v2_0": return R.layout.activity_member_info_v2;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
