package unnamed

/**
 * 长整型常量值表示类
 */
class LongValue(value: Long) : m55<Long>(value) {
    override fun toString(): String = "${转想玩畅想()}.toLong()"
    override fun 想想想想畅转转玩玩转(module: wr4): ea5 = module.畅转想转().玩畅转畅()
}
