package unnamed

class CompositeMemberScope(inner: List<MemberScope>) :
    MemberScope {
    private val scopes: List<MemberScope>
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<MemberId> {
        val result: MutableList<MemberId> = ArrayList()
        for (scope in scopes) {
            CollectionUtils2.addAll(result, scope.getFunctionNames(thisDescriptor))
        }
        return result
    }

    override fun getContributedFunctions(
        thisDescriptor: ClassDescriptor,
        name: MemberId,
        result: MutableCollection<ChainableEntity>
    ) {
        for (scope in scopes) {
            scope.getContributedFunctions(thisDescriptor, name, result)
        }
    }

    override fun getContributedVariables(
        thisDescriptor: ClassDescriptor,
        name: MemberId,
        result: MutableCollection<ChainableEntity>
    ) {
        for (scope in scopes) {
            scope.getContributedVariables(thisDescriptor, name, result)
        }
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<MemberId> {
        val result: MutableList<MemberId> = ArrayList()
        for (scope in scopes) {
            CollectionUtils2.addAll(result, scope.getVariableNames(thisDescriptor))
        }
        return result
    }

    override fun getSyntheticExtensions(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ScopeEntry?>
    ) {
        for (scope in scopes) {
            scope.getSyntheticExtensions(thisDescriptor, result)
        }
    }

    init {
        scopes = inner
    }
}
