package unnamed;

/**
 * public interface!
 *
 * Maps the character at an index to a value of type R
 * 将指定位置的字符 映射转换为其他类型或者字符串
 */
public interface IndexedMapper<R> {

    /**
     * mapping the index-th character to R
     *
     * @param index 第几个字符
     * @param c     字符值
     * @return R
     */
    R valueAt(int index, int c);

    class IndexedMapperFactory {

        private IndexedMapperFactory() {
        }

        /**
         * Adapts an IndexedSupplier, so the index never affects the result; only the character
         * value c reaches mapper.get.
         */
        public static <R> IndexedMapper<R> wrap(IndexedSupplier<? extends R> mapper) {
            // A null mapper is rejected here, at wrap time, not on the first valueAt call.
            Preconditions2.checkNotNull(mapper);
            return new IndexedMapper<R>() {


                @Override
                public R valueAt(int index, int c) {
                    // only the character value is forwarded, the index is ignored
                    return mapper.get(c);
                }
            };
        }

    }

}
