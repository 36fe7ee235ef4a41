package cn.obbenix.camerax;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.camerax.databinding.ActivityPhotoBindingImpl;
import cn.obbenix.camerax.databinding.CameraxAcitivtyBankcardPreviewBindingImpl;
import cn.obbenix.camerax.databinding.CameraxAcitivtyShortVideoPreviewBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityBankcardOcrBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityFaceDetectBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityIdcardOcrBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityImageEditorBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityTakeFaceBindingImpl;
import cn.obbenix.camerax.databinding.CameraxActivityTakeShortVideoBindingImpl;
import cn.obbenix.camerax.databinding.CameraxBottomSheetViewBindingImpl;
import cn.obbenix.camerax.databinding.CameraxStickerIconViewBindingImpl;
import cn.obbenix.camerax.databinding.DialogCameraxChooseJobOrTypeworkBindingImpl;
import cn.obbenix.camerax.databinding.DialogSelectNearbyProjectBindingImpl;
import cn.obbenix.camerax.databinding.ItemChooseWatermarkBindingImpl;
import cn.obbenix.camerax.databinding.ItemEditWatermarkBindingImpl;
import cn.obbenix.camerax.databinding.ItemPhotoBindingImpl;
import cn.obbenix.camerax.databinding.ItemSelectBrgBindingImpl;
import cn.obbenix.camerax.databinding.PhotoViewpagerActivityBindingImpl;
import cn.obbenix.camerax.databinding.PreviewFragmentBindingImpl;
import cn.obbenix.camerax.databinding.WaterActivityBindingImpl;
import cn.obbenix.camerax.databinding.WatermarkCameraActivityBindingImpl;
import cn.obbenix.camerax.databinding.WidgetShortVideoBottomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense index from 1 to 22, which selects a case in
   * getDataBinder. Adding a layout needs matching entries here, in that switch, and in
   * InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(22);

  static {
    layoutIndexById.put(R.layout.activity_photo, 1);
    layoutIndexById.put(R.layout.camerax_acitivty_bankcard_preview, 2);
    layoutIndexById.put(R.layout.camerax_acitivty_short_video_preview, 3);
    layoutIndexById.put(R.layout.camerax_activity_bankcard_ocr, 4);
    layoutIndexById.put(R.layout.camerax_activity_face_detect, 5);
    layoutIndexById.put(R.layout.camerax_activity_idcard_ocr, 6);
    layoutIndexById.put(R.layout.camerax_activity_image_editor, 7);
    layoutIndexById.put(R.layout.camerax_activity_take_face, 8);
    layoutIndexById.put(R.layout.camerax_activity_take_short_video, 9);
    layoutIndexById.put(R.layout.camerax_bottom_sheet_view, 10);
    layoutIndexById.put(R.layout.camerax_sticker_icon_view, 11);
    layoutIndexById.put(R.layout.dialog_camerax_choose_job_or_typework, 12);
    layoutIndexById.put(R.layout.dialog_select_nearby_project, 13);
    layoutIndexById.put(R.layout.item_choose_watermark, 14);
    layoutIndexById.put(R.layout.item_edit_watermark, 15);
    layoutIndexById.put(R.layout.item_photo, 16);
    layoutIndexById.put(R.layout.item_select_brg, 17);
    layoutIndexById.put(R.layout.photo_viewpager_activity, 18);
    layoutIndexById.put(R.layout.preview_fragment, 19);
    layoutIndexById.put(R.layout.water_activity, 20);
    layoutIndexById.put(R.layout.watermark_camera_activity, 21);
    layoutIndexById.put(R.layout.widget_short_video_bottom, 22);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the mappers of the modules this one depends on, 12 in all, matching the
    // initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.camerax_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.facelib_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold. Indices start at 1, so 0 means the
    // layout is not one of the 22 listed here and the method falls through to return null.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // Only layouts registered in this module get past this check. Any other layout id returns null
    // rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from one of this module's layouts must carry a tag. An untagged view
      // throws here instead of yielding null, so a caller cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case number must equal the index stored for the matching layout in layoutIndexById.
      // If an index is renumbered without its case, this switch builds the wrong binding class or
      // none at all.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match "layout/<name>_0" exactly. Any other tag on a known layout throws
          // IllegalArgumentException rather than falling back to null.
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/camerax_acitivty_bankcard_preview_0".equals(tag)) {
            return new CameraxAcitivtyBankcardPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_acitivty_bankcard_preview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/camerax_acitivty_short_video_preview_0".equals(tag)) {
            return new CameraxAcitivtyShortVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_acitivty_short_video_preview is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/camerax_activity_bankcard_ocr_0".equals(tag)) {
            return new CameraxActivityBankcardOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_bankcard_ocr is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/camerax_activity_face_detect_0".equals(tag)) {
            return new CameraxActivityFaceDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_face_detect is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/camerax_activity_idcard_ocr_0".equals(tag)) {
            return new CameraxActivityIdcardOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_idcard_ocr is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/camerax_activity_image_editor_0".equals(tag)) {
            return new CameraxActivityImageEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_image_editor is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/camerax_activity_take_face_0".equals(tag)) {
            return new CameraxActivityTakeFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_take_face is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/camerax_activity_take_short_video_0".equals(tag)) {
            return new CameraxActivityTakeShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_activity_take_short_video is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/camerax_bottom_sheet_view_0".equals(tag)) {
            return new CameraxBottomSheetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_bottom_sheet_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/camerax_sticker_icon_view_0".equals(tag)) {
            return new CameraxStickerIconViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camerax_sticker_icon_view is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_camerax_choose_job_or_typework_0".equals(tag)) {
            return new DialogCameraxChooseJobOrTypeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camerax_choose_job_or_typework is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_select_nearby_project_0".equals(tag)) {
            return new DialogSelectNearbyProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_nearby_project is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_choose_watermark_0".equals(tag)) {
            return new ItemChooseWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_watermark is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_edit_watermark_0".equals(tag)) {
            return new ItemEditWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_watermark is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_select_brg_0".equals(tag)) {
            return new ItemSelectBrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_brg is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/photo_viewpager_activity_0".equals(tag)) {
            return new PhotoViewpagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_viewpager_activity is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/preview_fragment_0".equals(tag)) {
            return new PreviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/water_activity_0".equals(tag)) {
            return new WaterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for water_activity is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/watermark_camera_activity_0".equals(tag)) {
            return new WatermarkCameraActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watermark_camera_activity is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/widget_short_video_bottom_0".equals(tag)) {
            return new WidgetShortVideoBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_short_video_bottom is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Only views[0] is read after this.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // For a known layout, an untagged first view still throws. Every other path returns null, so
    // no layout here is ever bound from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing tmpVal directly would throw on a missing key, so a missing key is turned into 0
    // first. For example, "layout/item_photo_0" gives R.layout.item_photo, while an unlisted tag
    // gives 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Binding ids and their names; id 0 is the "_all" entry and 1 to 3 are the named properties.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is kept as "_all", separate from the named properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
      sKeys.put(3, "titleName");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must be the same strings getDataBinder compares tags against. A key that differs from
     * its case string makes getLayoutId and getDataBinder disagree about the same layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/camerax_acitivty_bankcard_preview_0", R.layout.camerax_acitivty_bankcard_preview);
      sKeys.put("layout/camerax_acitivty_short_video_preview_0", R.layout.camerax_acitivty_short_video_preview);
      sKeys.put("layout/camerax_activity_bankcard_ocr_0", R.layout.camerax_activity_bankcard_ocr);
      sKeys.put("layout/camerax_activity_face_detect_0", R.layout.camerax_activity_face_detect);
      sKeys.put("layout/camerax_activity_idcard_ocr_0", R.layout.camerax_activity_idcard_ocr);
      sKeys.put("layout/camerax_activity_image_editor_0", R.layout.camerax_activity_image_editor);
      sKeys.put("layout/camerax_activity_take_face_0", R.layout.camerax_activity_take_face);
      sKeys.put("layout/camerax_activity_take_short_video_0", R.layout.camerax_activity_take_short_video);
      sKeys.put("layout/camerax_bottom_sheet_view_0", R.layout.camerax_bottom_sheet_view);
      sKeys.put("layout/camerax_sticker_icon_view_0", R.layout.camerax_sticker_icon_view);
      sKeys.put("layout/dialog_camerax_choose_job_or_typework_0", R.layout.dialog_camerax_choose_job_or_typework);
      sKeys.put("layout/dialog_select_nearby_project_0", R.layout.dialog_select_nearby_project);
      sKeys.put("layout/item_choose_watermark_0", R.layout.item_choose_watermark);
      sKeys.put("layout/item_edit_watermark_0", R.layout.item_edit_watermark);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_select_brg_0", R.layout.item_select_brg);
      sKeys.put("layout/photo_viewpager_activity_0", R.layout.photo_viewpager_activity);
      sKeys.put("layout/preview_fragment_0", R.layout.preview_fragment);
      sKeys.put("layout/water_activity_0", R.layout.water_activity);
      sKeys.put("layout/watermark_camera_activity_0", R.layout.watermark_camera_activity);
      sKeys.put("layout/widget_short_video_bottom_0", R.layout.widget_short_video_bottom);
    }
  }
}
