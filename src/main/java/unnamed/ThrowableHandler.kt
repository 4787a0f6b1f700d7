package unnamed

abstract class ThrowableHandler : SingleArgFunction<Throwable, EmptyResult> {

    /**
     * 错误传递
     */
    abstract fun onError(throwable: Throwable?)
}
