package di

import cn.obbenix.labour.models.ShareLabourViewModel
import org.koin.dsl.module

/** The labour share page's view model, made for the labour id. */
fun shareLabourModule() = module {
    factory { (id: String?) -> ShareLabourViewModel(id) }
}
