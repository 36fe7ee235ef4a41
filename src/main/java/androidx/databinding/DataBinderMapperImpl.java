package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, as the data-binding compiler writes it for an
 * app: it gathers the mapper of each module that has layouts (each brings the mappers its module
 * depends on). Modules are named, so each mapper is loaded when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("cn.obbenix.app.login");
    addMapper("cn.obbenix.camerax");
    addMapper("cn.obbenix.community");
    addMapper("cn.obbenix.frame");
    addMapper("cn.obbenix.home");
    addMapper("cn.obbenix.job_hunting");
    addMapper("cn.obbenix.map");
    addMapper("cn.obbenix.nim");
    addMapper("cn.obbenix.resources");
    addMapper("cn.obbenix.smart_robot");
    addMapper("cn.obbenix.startup");
    addMapper("cn.obbenix.user");
    addMapper("cn.obbenix.app.webview");
    addMapper("cn.obbenix.manager");
    addMapper("cn.obbenix.nim.databinding");
    addMapper("cn.obbenix.setting");
    addMapper("cn.obbenix.frame.databinding");
    addMapper("cn.obbenix.resume");
    addMapper("cn.obbenix.labour");
    addMapper("cn.obbenix.team");
  }
}
