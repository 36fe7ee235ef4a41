package region

/** Administrative division codes: the six digits of a district, its city's end in 00. */
object AdCodeConverter {
    fun toCityCode(adCode: String): String = adCode.take(4) + "00"
}
