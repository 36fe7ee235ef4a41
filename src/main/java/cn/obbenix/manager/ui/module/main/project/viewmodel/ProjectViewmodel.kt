/*
 * Loads project data in viewModelScope coroutines and publishes it through LiveData.
 * getDefaultProject fetches the default project and, when it has an id, hands off to
 * getTreeByProjIdApp, which loads that project's department tree. projectState records which
 * outcome was reached. getProjectList_2 separately fills projectList and projectCount.
 */
package cn.obbenix.manager.ui.module.main.project.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.obbenix.manager.model.api.HomeRepository
import cn.obbenix.manager.model.api.ProjectRepository
import cn.obbenix.manager.model.pojo.ProjectDept
import cn.obbenix.manager.model.pojo.WorkerProject

import com.zenletor.core.ext.toast
import com.zenletor.core.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class ProjectViewmodel : BaseViewModel() {
    private val homeRepos = HomeRepository()
    private val projectRepos = ProjectRepository()
    var projectCount = MutableLiveData(0)
    var projectList = MutableLiveData<List<WorkerProject>>()
    var projectData = MutableLiveData<ProjectDept>()
    /**
     * Starts at 0 until a load sets one of the codes listed here.
     */
    var projectState = MutableLiveData(0)  // 1：未加入项目 2：无数据 3：正常

    //默认项目
    fun getDefaultProject() {
        viewModelScope.launch {
            try {
                val res = homeRepos.getDefaultProject()
                if (res.code == 200) {
                    if (res.data?.id != null) {
                        getTreeByProjIdApp(res.data?.id)
                    } else projectState.value = 1
                    // applySuccess runs as soon as the tree load is launched, because
                    // getTreeByProjIdApp starts its own coroutine and this one does not wait for
                    // it.
                    applySuccess()
                } else {
                    applySuccess()
                    projectState.value = 1
                    // The "not yet joined a project" message gets no toast, since state 1 already
                    // reflects that case.
                    if (res.message != "暂未加入项目") {
                        toast(res.message)
                    }
                }
            } catch (e: Exception) {
               toast(e)
                applyError()
            }
        }
    }


    //获取浮选框的数据
    fun getProjectList_2(){
        viewModelScope.launch {
            try {
                val res = homeRepos.getProjectList()
                if (res.code == 200) {
                    projectList.value = res.data
                    // If data is null, the count becomes null rather than 0.
                    projectCount.value = res.data?.size
                } else toast(res.message)
            } catch (e: Exception) {
                toast(e)
                applyError()
            }
        }
    }

    //切换项目
    private fun getTreeByProjIdApp(projId: String?) {
        viewModelScope.launch {
            try {
                // A null id is sent as an empty string.
                val res = projectRepos.getTreeByProjIdApp(projId.orEmpty())
                if (res.code == 200) {
                    if (res.data != null) {
                        //默认展开所有
                        res.data!!.depts.forEach{
                            // Every department is marked shown before projectData is published, so
                            // the tree starts fully expanded.
                            it.show = true
                        }
                        projectData.value = res.data
                        projectState.value = 3
                    } else {
                        projectState.value = 2
                    }
                    applySuccess()
                } else {
                    // On a non-200 code only a toast is shown: projectState keeps its previous
                    // value and neither applySuccess nor applyError is called.
                    toast(res.message)
                }
            } catch (e: Exception) {
                toast(e)
                applyError()
            }
        }
    }



}
