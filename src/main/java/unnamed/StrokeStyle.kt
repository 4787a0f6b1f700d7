package unnamed

import androidx.annotation.ColorInt

data class StrokeStyle(
    @ColorInt
    var normalColor: Int,
    @ColorInt
    var fillColor: Int,
    @ColorInt
    var hitColor: Int,
    @ColorInt
    var errorColor: Int,
    var lineWidth: Float
    ) {
    override fun toString(): String {
        return StringBuilder().append(StringDecoder.encodedString01("")).append(this.normalColor).append(StringDecoder.encodedString01("")).append(this.fillColor).append(StringDecoder.encodedString01("")).append(this.hitColor).append(StringDecoder.encodedString01("")).append(this.errorColor).append(StringDecoder.encodedString01("")).append(this.lineWidth).append(")").toString()
    }
}
