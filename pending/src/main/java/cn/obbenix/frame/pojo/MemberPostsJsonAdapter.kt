package cn.obbenix.frame.pojo

import com.squareup.moshi.h
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import fm.c_2

import java.lang.reflect.Constructor

public class MemberPostsJsonAdapter(
  moshi: v_2,
) : h<MemberPosts>() {
  /**
   * Names map to indices 0–3, which select the when branches and mask bits below; keep all three
   * in the same order.
   */
  private val options: m_2.a_2 = m_2.a_2.a("id", "name",
      "code", "readonly")

  private val nullableLongAdapter: h<Long?> = moshi.f(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, emptySet(),
      "name")

  private val nullableBooleanAdapter: h<Boolean?> = moshi.f(Boolean::class.javaObjectType,
      emptySet(), "readonly")

  /**
   * Capacity 33 fits "GeneratedJsonAdapter(MemberPosts)" exactly.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MemberPosts").append(')') }

  public override fun fromJson(reader: m_2): MemberPosts {
    var id: Long? = null
    var name: String? = null
    var code: String? = null
    var readonly: Boolean? = null
    // All bits start set. Reading field n clears bit n, so bits still set mark absent keys.
    var `mask0` = -1
    reader.c()
    while (reader.g()) {
      when (reader.E(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.I()
          reader.J()
        }
        0 -> {
          // A key present with JSON null still clears its bit, and the value stays null.
          id = nullableLongAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          readonly = nullableBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
      }
    }
    reader.e()
    // Bits 0–3 all clear means all four keys appeared. For example, reading only id and code gives
    // 0xfffffffa, so name and readonly take their defaults.
    if (`mask0` == 0xfffffff0.toInt()) {
      // All fields were present, so the primary constructor can be used directly
      return MemberPosts(
        id = id,
        name = name,
        code = code,
        readonly = readonly)
    }

    // Some fields were absent: invoke the synthetic defaults constructor reflectively,
    // passing the mask of missing fields and a null marker, so their defaults apply.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<MemberPosts>? = this.constructorRef
    if (localConstructor == null) {
      // Parameter types must follow the property order, then Int for the mask and the marker type;
      // otherwise the lookup throws.
      localConstructor = MemberPosts::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          c_2.c)
      // Concurrent first calls may each look it up; either stored constructor works.
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      /* id = */ id,
      /* name = */ name,
      /* code = */ code,
      /* readonly = */ readonly,
      /* mask0 = */ `mask0`,
      /* serializationConstructorMarker = */ null
    )
  }

  public override fun toJson(writer: s_2, value_: MemberPosts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.j("id")
    nullableLongAdapter.toJson(writer, value_.id)

    writer.j("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.j("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.j("readonly")
    nullableBooleanAdapter.toJson(writer, value_.readonly)

    writer.f()
  }

  @Volatile
  private var constructorRef: Constructor<MemberPosts>? = null
}
