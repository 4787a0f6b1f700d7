package unnamed

interface Descriptive {
    public val descriptor: Descriptor
}
