package cn.obbenix.app.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.login.databinding.ActivityLoginHistoryBindingImpl;
import cn.obbenix.app.login.databinding.DialogAuthBindPhoneTipsBindingImpl;
import cn.obbenix.app.login.databinding.DialogMergeTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the data binding mapper for the login module. It maps this module's layout resource ids
 * and view tags to their binding classes, maps local variable ids to names, and lists the mappers
 * of the modules it depends on. The lookup tables are static and filled once when the class loads,
 * and no method writes to them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because 0 is the "not found" value of
     * INTERNAL_LAYOUT_ID_LOOKUP.get. Each constant must be unique and nonzero, and must match both
     * its put in the static block and its case in getDataBinder. A constant set to 0 could never
     * reach the switch, and a duplicate would send two layouts to the same binding class.
     */
    private static final int LAYOUT_ACTIVITYLOGINHISTORY = 6;

    private static final int LAYOUT_DIALOGMERGETIPS = 8;

    private static final int LAYOUT_DIALOGAUTHBINDPHONETIPS = 49;

    /**
     * The initial capacity of 48 was the number of the module's layouts. It is only a size hint:
     * SparseIntArray grows if more layouts are added. The table is filled once in the static block
     * when the class loads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

    static {
        // Each put links an app resource id to the local constant that the switch in getDataBinder
        // uses. Adding a layout takes four matching edits: a new constant, a put here, a case in
        // getDataBinder, and a tag entry in InnerLayoutIdLookup. If a later put uses the same
        // resource id, it replaces the earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_history, LAYOUT_ACTIVITYLOGINHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_merge_tips, LAYOUT_DIALOGMERGETIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_bind_phone_tips, LAYOUT_DIALOGAUTHBINDPHONETIPS);
    }

    /**
     * Builds the binding for a single inflated root view. The method returns null when layoutId is
     * not one of this module's layouts. It throws RuntimeException when a known layout's view has
     * no tag, and IllegalArgumentException when the tag is present but is not the exact string
     * expected for that layout. The component is passed unchanged to the binding constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the app-wide resource id into the local layout number used by the
        // switch. Any id not put in the static block comes back as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a key it does not hold, so 0 means this layout does not
        // belong to this module. Every local constant is therefore at least 1, and a layout from
        // another module falls through to the null return instead of reaching the switch.
        if(localizedLayoutId > 0) {
            // The view's tag, not the layout id alone, confirms that the inflated view carries the
            // expected data binding root marker. An untagged root for a known layout is treated as
            // a hard error rather than as "not mine".
            final Object tag = view.getTag();
            // This check comes after the local-id check. A null tag on a view whose layout is not
            // in this module therefore returns null instead of throwing.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case returns or throws, so none falls through into the next. Control reaches
            // the null return only when localizedLayoutId was 0.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGINHISTORY: {
                    if ("layout/activity_login_history_0".equals(tag)) {
                        return new ActivityLoginHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_history is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGETIPS: {
                    if ("layout/dialog_merge_tips_0".equals(tag)) {
                        return new DialogMergeTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGAUTHBINDPHONETIPS: {
                    if ("layout/dialog_auth_bind_phone_tips_0".equals(tag)) {
                        return new DialogAuthBindPhoneTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auth_bind_phone_tips is invalid. Received: " + tag);
                }
            }
        }
        // A null result here means "not handled by this mapper", not an error.
        return null;
    }

    /**
     * This overload handles a layout inflated as several root views. A null or empty array returns
     * null before any lookup, so an empty array never reaches views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. Tags on the other roots in the array are never
            // examined by this method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Resolves a root view tag to the app resource id of its layout. The result is 0 for a null or
     * unrecognised tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0, the same value as an unknown tag, so callers see "no
        // layout" rather than an exception.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag. That null is turned into 0 before unboxing,
        // which avoids a NullPointerException on the int return.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Resolves a local variable id to its name using InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No fallback is applied. An id outside 0..5 returns null from SparseArray.get, so callers
        // must accept a null name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the dependency mappers so that layouts and ids this class does not hold can be
     * looked up in those modules. This class adds only the mappers listed below and nothing else.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 18 matches the number of mappers added below. A new list with
        // new mapper instances is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        // These are the mappers of the modules this one depends on. Layouts and variables owned by
        // those modules are resolved through them, not through the tables in this class, which
        // cover only this module's built layouts and 6 variable ids.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
        result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.base.DataBinderMapperImpl());
        result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.community_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.labour_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.resources.DataBinderMapperImpl());
        result.add(new cn.obbenix.resume_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.team_services.DataBinderMapperImpl());
        result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
        return result;
    }

    /**
     * This maps local variable ids to their names for convertBrIdToString. The ids are dense from
     * 0 to 5, and 6 is the initial capacity for those six entries. A new variable needs an entry
     * here, or its name resolves to null.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 is reserved for "_all", the data binding convention for a change notification
            // that covers every property, so named variables start at 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "R");
            sKeys.put(2, "act");
            sKeys.put(3, "contentLabel");
            sKeys.put(4, "hintLabel");
            sKeys.put(5, "model");
        }
    }

    /**
     * This map is the inverse of the tag checks in getDataBinder. Each key must be spelled exactly
     * like the literal tested in the matching case, or getLayoutId returns 0 for a tag that
     * getDataBinder would accept. It is filled once when the nested class loads; 48 is only the
     * initial capacity.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

        static {
            sKeys.put("layout/activity_login_history_0", R.layout.activity_login_history);
            sKeys.put("layout/dialog_merge_tips_0", R.layout.dialog_merge_tips);
            sKeys.put("layout/dialog_auth_bind_phone_tips_0", R.layout.dialog_auth_bind_phone_tips);
        }
    }
}
