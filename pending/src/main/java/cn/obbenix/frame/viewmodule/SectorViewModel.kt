package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.DepartmentDetail
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.OrganizationData
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.services.flowex.FlowSupport

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.g1

import sector.SectorSideEffect
import sector.SectorState

import org.orbitmvi.orbit.syntax.d_2

import json.JsonHelper

internal fun SectorViewModel.loadDetail(isShowLoad: Boolean) = intent {
    LoadingFlow(isShowLoad, this@loadDetail)(this)
}

internal fun SectorViewModel.loadBreadCrumb(json: String?) = intent {
    BreadCrumbFlow(json, this@loadBreadCrumb)(this)
}

private class LoadingFlow(
    private val isShowLoad: Boolean,
    private val viewModel: SectorViewModel
) {
    suspend operator fun invoke(intent: d_2<SectorState, SectorSideEffect>) {
        // catch only sees failures from the fetch flow. Exceptions thrown inside DetailCollector
        // are downstream and pass through.
        val detailFlow = FlowSupport.responseFlow(FetchDepartmentDetail(isShowLoad, intent, viewModel))
            .catch(DepartmentDetailErrorHandler(intent, isShowLoad))

        detailFlow.collect(DetailCollector(isShowLoad, intent))
    }

    private class DetailCollector(
        private val isShowLoad: Boolean,
        private val intent: d_2<SectorState, SectorSideEffect>
    ) : FlowCollector<DepartmentDetail> {
        override suspend fun emit(value: DepartmentDetail) {
            applyDetail(value)
        }

        private suspend fun applyDetail(detail: DepartmentDetail) {
            if (isShowLoad) intent.b(SectorSideEffect.HideLoading())
            intent.c { a().withDetail(detail) }
        }
    }

    companion object {
        private fun SectorState.withDetail(detail: DepartmentDetail): SectorState {
            return copy(
                departmentDetail = detail,
            )
        }
    }
}

private class BreadCrumbFlow(
    private val json: String?,
    private val viewModel: SectorViewModel
) {
    suspend operator fun invoke(intent: d_2<SectorState, SectorSideEffect>) {
        val producer = BreadCrumbProducer(json, viewModel)
        // flowOn moves only the parsing upstream. Collection and the state update run in the
        // caller's context.
        flow { producer(this) }
            .flowOn(g1.a())
            .collect(BreadCrumbCollector(intent))
    }

    private class BreadCrumbProducer(
        private val json: String?,
        private val viewModel: SectorViewModel
    ) {
        @Suppress("UNCHECKED_CAST")
        suspend operator fun invoke(collector: FlowCollector<Pair<TreeBean?, List<String>?>>) {
            try {
                val parent = mutableListOf<String>()
                val projectManagerService = viewModel.projectManagerOf()
                val organizationData = json?.let {
                    JsonHelper.get().adapter(OrganizationData::class.java).lenient().fromJson(it)
                }
                organizationData?.breadCrumbs?.let {
                    // breadCrumbs is itself JSON text parsed a second time. The unchecked cast
                    // assumes every element is a String.
                    val parentList = JsonHelper.get()
                        .adapter(List::class.java)
                        .lenient()
                        .fromJson(it) as List<String>?
                    if (parentList != null) parent.addAll(parentList)
                }
                // The node's own name is always appended, so the list is never empty, even when
                // json is null or has no crumbs. A missing name becomes an empty crumb.
                parent.add(organizationData?.tree?.nodeName ?: "")
                // The first crumb is dropped only when at least two entries exist and
                // getIsEntApp() is explicitly false, so the current node always stays and a null
                // service keeps every crumb. Example: crumbs ["A","B"] plus node "C" give
                // ["A","B","C"], or ["B","C"] outside the enterprise app.
                if (parent.size > 1) {
                    // Outside the enterprise app the first crumb is dropped
                    if (projectManagerService?.getIsEntApp() == false) parent.removeAt(0)
                }
                collector.emit(organizationData?.tree to parent)
            } catch (e: Exception) {
                collector.emit(null to null)
            }
        }
    }

    private class BreadCrumbCollector(
        private val intent: d_2<SectorState, SectorSideEffect>
    ) : FlowCollector<Pair<TreeBean?, List<String>?>> {
        override suspend fun emit(value: Pair<TreeBean?, List<String>?>) {
            applyBreadCrumbs(value)
        }

        private suspend fun applyBreadCrumbs(value: Pair<TreeBean?, List<String>?>) {
            intent.c { a().withBreadCrumbs(value) }
        }
    }

    companion object {
        private fun SectorState.withBreadCrumbs(value: Pair<TreeBean?, List<String>?>): SectorState {
            return copy(
                breadCrumbsList = value.second,
                treeBean = value.first,
                breadCrumbFinish = true
            )
        }
    }
}

internal class SectorFetcher(
    private val intent: d_2<SectorState, SectorSideEffect>,
    private val viewModel: SectorViewModel
) {
    suspend operator fun invoke(): HttpResponse<Sector> {
        intent.b(SectorSideEffect.ShowLoading())
        return viewModel.repositoryOf().fetchSector(nodeId = viewModel.getNodeId())
    }
}

internal class SectorErrorHandler(
    private val intent: d_2<SectorState, SectorSideEffect>
) {
    suspend operator fun invoke(collector: FlowCollector<Sector>, exception: Throwable) {
        // Only ErrorResponse shows a message, with a null message shown as empty. Every failure
        // hides loading, pairing with the ShowLoading in SectorFetcher.
        if (exception is ErrorResponse) intent.b(SectorSideEffect.ShowError(exception.message ?: ""))
        intent.b(SectorSideEffect.HideLoading())
    }
}

internal class SectorCollector(
    private val intent: d_2<SectorState, SectorSideEffect>
) : FlowCollector<Triple<Sector, ArrayList<MemberItem>, TreeBean>> {
    override suspend fun emit(value: Triple<Sector, ArrayList<MemberItem>, TreeBean>) {
        applySector(value)
    }

    private suspend fun applySector(value: Triple<Sector, ArrayList<MemberItem>, TreeBean>) {
        intent.b(SectorSideEffect.HideLoading())
        intent.c { a().withSectorTree(value) }
    }

    companion object {
        /**
         * Crumbs come from the tree's parentNameList, and breadCrumbFinish is reset to false.
         * withBreadCrumbs also writes treeBean, so whichever update runs last wins.
         */
        private fun SectorState.withSectorTree(value: Triple<Sector, ArrayList<MemberItem>, TreeBean>): SectorState {
            return copy(
                sector = value.first,
                managerList = value.second,
                treeBean = value.third,
                breadCrumbsList = value.third.parentNameList,
                breadCrumbFinish = false
            )
        }
    }
}
