package cn.obbenix.manager.ui.module.main.project

import cn.obbenix.manager.model.pojo.ProjectDept

import com.google.gson.reflect.TypeToken

//用来获取List<T>复杂类型
class SearchMemberUserListToken : TypeToken<List<ProjectDept.User>>()
