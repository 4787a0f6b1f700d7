package unnamed

/**
 * 多类型项接口
 */
interface MultiTypeItem {

    /**
     * 获取项类型
     *
     * @return 类型标识
     */
    val itemType: Int
}
