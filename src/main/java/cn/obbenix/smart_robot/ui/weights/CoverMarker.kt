/*
 * Declares an empty marker interface; the shown code gives it no members.
 */
package cn.obbenix.smart_robot.ui.weights

interface CoverMarker
