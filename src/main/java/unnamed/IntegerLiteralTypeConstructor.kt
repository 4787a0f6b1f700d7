/*
 * A type constructor for an integer literal's value type: it has no parameters and no declaration,
 * is not denotable, reports the supertypes it was given, and returns itself when refined. toString
 * shows the stored literal value.
 */
package unnamed

class IntegerLiteralTypeConstructor(
    private val value: Long,
    private val supertypes: ArrayList<KotlinType>,
    private val builtIns: ModuleDescriptor,
) : TypeConstructor {

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> = supertypes

    override fun getDeclarationDescriptor(): Nothing? = null

    override fun isDenotable(): Boolean = false

    override fun toString(): String = "IntegerValueType($value)"

    override fun getBuiltIns(): KotlinBuiltIns = builtIns.getBuiltIns()

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor = this

}
