package unnamed

interface DepthAware {
    var depth: Int

    /** 递归给树形结构赋深度 */
    companion object DepthAssigner {
        fun <T> assignDepth(models: List<T>, depth: Int = 0): List<T> {
            for (model in models) {
                // 直接使用安全转换
                if (model is DepthAware) {
                    model.depth = depth
                }

                // 递归处理子节点
                if (model is ChildrenHolder) {
                    model.children?.let { children ->
                        assignDepth(children, depth + 1)
                    }
                }
            }
            return models
        }
    }
}
