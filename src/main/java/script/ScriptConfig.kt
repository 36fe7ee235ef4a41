package script

/**
 * Where a React Native app's script comes from: a bundle file under the app's files directory, or
 * the dev server (the debug host), serving the module at [ScriptConfig.source] or "index".
 */
enum class ScriptType { FILE, NETWORK }

/**
 * The React Native app [appName] and where its script is.
 */
data class ScriptConfig(val appName: String, val scriptType: ScriptType, val source: String)
