package process

/** Names the processes (by their suffix, as ":web") in which a start-up also runs. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DispatchProcess(val process: Array<String>)
