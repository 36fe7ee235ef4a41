/*
 * Holds no state or logic beyond what BaseViewModel provides.
 */
package cn.obbenix.manager.ui.module.main.contact.viewmodel

import com.zenletor.core.viewmodel.BaseViewModel

class MyTeamViewModel(): BaseViewModel()
