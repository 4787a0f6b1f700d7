package unnamed

import android.content.Context

import java.io.File

object FileHelper {

    private fun externalFilesPath(context: Context): String =
        context.getExternalFilesDir(StringDecoder.encodedString01(""))?.absolutePath + ""

    fun filePath(context: Context, name: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + 
            StringDecoder.encodedString01("")
    }

    fun pathWithSuffix(context: Context, name: String, suffix: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + "_" + suffix + 
            StringDecoder.encodedString01("")
    }

    fun pathWithInfix(context: Context, name: String, infix: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + "_" + infix + 
            StringDecoder.encodedString01("")
    }

    fun dataFilePath(context: Context, name: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + 
            StringDecoder.encodedString01("")
    }

    fun cacheFilePath(context: Context, name: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + 
            StringDecoder.encodedString01("")
    }

    fun tempFilePath(context: Context, name: String): String {
        return externalFilesPath(context) + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01("") + name + 
            StringDecoder.encodedString01("")
    }

}
