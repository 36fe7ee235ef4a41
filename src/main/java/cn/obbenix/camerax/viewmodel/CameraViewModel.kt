package cn.obbenix.camerax.viewmodel

import androidx.lifecycle.ViewModel

/** The camera screens' view model (the layouts' viewModel variable). */
open class CameraViewModel : ViewModel()
