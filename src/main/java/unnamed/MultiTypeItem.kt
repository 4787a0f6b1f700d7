package unnamed

/**
 * 多类型项接口
 */
interface MultiTypeItem : com.chad.library.adapter.base.entity.MultiItemEntity {

    /**
     * 获取项类型
     *
     * @return 类型标识
     */
    override val itemType: Int
}
