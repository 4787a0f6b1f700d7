package com.talratra.guang.convert

import org.json.JSONObject
import java.security.MessageDigest

/**
 * Stand-in for the app's request codec, which is missing from the tree (the shipped app carries it as a
 * library, with its keys). Like StringDecoder it encodes nothing: each member hands back its argument as
 * text, so the backend stand-in reads plain JSON. sign and signRequestBody give the SHA-256 of the text,
 * since no signing key is in the tree.
 */
object Convert {
    @JvmStatic
    fun encode(text: String): String = text

    @JvmStatic
    fun encode(json: JSONObject): String = json.toString()

    @JvmStatic
    fun encrypt(text: String): String = text

    @JvmStatic
    fun encrypt(json: JSONObject): String = json.toString()

    @JvmStatic
    fun encodeBody(body: String): String = body

    @JvmStatic
    fun decodeBody(body: String): String = body

    @JvmStatic
    fun convert(text: String): String = text

    @JvmStatic
    fun sign(json: JSONObject): String = signRequestBody(json.toString())

    @JvmStatic
    fun signRequestBody(body: String): String =
        MessageDigest.getInstance("SHA-256").digest(body.toByteArray()).joinToString("") { "%02x".format(it) }
}
