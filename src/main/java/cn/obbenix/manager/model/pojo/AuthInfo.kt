/*
 * Holds identity card data mapped from JSON by Gson, plus image URL fields. Dates arrive as
 * eight-character yyyyMMdd strings, and each getter checks the length, parses with toDateMills and
 * formats with toDateString as yyyy.MM.dd. A missing or wrong-length value gives an empty string.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName
import com.zenletor.core.ext.toDateMills
import com.zenletor.core.ext.toDateString

import java.io.Serializable

data class AuthInfo(
    @SerializedName(value="address") var address: String? = "",
    @SerializedName(value="birth") var birth: String? = "",
    @SerializedName(value="endDate") var endDate: String? = "",
    @SerializedName(value="issue") var issue: String? = "",
    @SerializedName(value="name") var name: String? = "",
    @SerializedName(value="nationality") var nationality: String? = "",
    @SerializedName(value="num") var num: String? = "",
    @SerializedName(value="sex") var sex: String? = "",
    @SerializedName(value="startDate") var startDate: String? = "",
    var faceMiniImageUrl: String? = "",
    var faceImageUrl: String? = "",
    var idCardBackImageUrl: String? = "",
    var idCardFrontImageUrl: String? = ""
) : Serializable{

    fun getBirthDay(): String{
        // For example, 19900215 becomes 1990.02.15, and a null parse result falls back to an empty
        // string.
        return if (birth == null || birth?.length != 8) { "" } else (birth?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd") ?: "")
    }
    fun isStarMoreThanEnd() : Boolean {
      // True only when both dates have eight characters and the start parses later than the end;
      // any thrown error, including a null hitting !!, yields false.
      return  try {
            if (startDate == null || startDate?.length != 8 || endDate == null || endDate?.length != 8) {
              false
            } else {
                (startDate?.toDateMills("yyyyMMdd")!!) > (endDate?.toDateMills("yyyyMMdd")!!)
            }
        }catch (e:Throwable){
          false
      }
    }


    fun getExpirationStartDate(): String {
        return if (startDate == null || startDate?.length != 8) {
            ""
        } else (startDate?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd") ?: "")
    }

    fun getExpirationEndDate(): String {
        return if (endDate == null || endDate?.length != 8) {
            ""
        } else  (endDate?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd") ?: "")
    }

    fun getExpirationDate(): String {
        return if (startDate == null || startDate?.length != 8 || endDate == null || endDate?.length != 8) {
            // When the end is the literal 长期 instead of a date, the formatted start is joined to
            // that text unchanged; any other bad field gives an empty string.
            if (startDate == null || startDate?.length != 8 || endDate == null || endDate != "长期") {
                ""
            } else (startDate?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd")
                ?: "") + "-" + endDate
        } else (startDate?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd")
            ?: "") + "-" + (endDate?.toDateMills("yyyyMMdd")?.toDateString("yyyy.MM.dd") ?: "")
    }
}
