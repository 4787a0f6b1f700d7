package unnamed

internal class DispatcherStub private constructor() : BaseDispatcher() {

}
