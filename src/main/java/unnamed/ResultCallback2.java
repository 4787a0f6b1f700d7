package unnamed;

public interface ResultCallback2<T> {
    /**
     * 暴露接口
     *
     * @param t 泛型对象
     */
    void accept(T t);
}
