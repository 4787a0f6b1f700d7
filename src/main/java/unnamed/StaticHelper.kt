package unnamed

class StaticHelper private constructor() : UtilityBase() {
}
