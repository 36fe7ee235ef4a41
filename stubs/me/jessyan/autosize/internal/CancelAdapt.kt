/* Stand-in for AndroidAutoSize's CancelAdapt (see ../AutoSize.kt): marks a screen that AutoSize leaves at the system density; this stand-in converts no density anyway. */
package me.jessyan.autosize.internal

interface CancelAdapt
