// Stand-in for react-native-gesture-handler (an npm package, on no Maven registry): only the type
// that app.gesture.HandlerInteractionPolicy names.
package com.swmansion.gesturehandler.core

open class GestureHandler<T : GestureHandler<T>>
