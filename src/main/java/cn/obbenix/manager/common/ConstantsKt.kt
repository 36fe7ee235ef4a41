/*
 * Top-level request codes and Intent extra keys; the JvmName fixes the Java class name as
 * ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package cn.obbenix.manager.common

const val REQUEST_CODE_FACE = 128
const val REQUEST_CODE_CHOOSE_KIND = 129

const val KEY_TYPE = "KEY_TYPE"
const val KEY_ANY = "KEY_ANY"
const val KEY_ID = "KEY_ID"
