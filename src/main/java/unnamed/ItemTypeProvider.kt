package unnamed

interface ItemTypeProvider : MultiTypeItem {
        // 全宽度项返回头部类型，否则返回尾部类型
        override val itemType: Int
            get() = if (isFullSpan()) TYPE_HEADER else TYPE_FOOTER

 fun isFullSpan(): Boolean

 companion object {
     const val TYPE_HEADER = -99
     const val TYPE_FOOTER = -100

 }
}
